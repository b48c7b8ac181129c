/*
 * Converts a whole City list to and from one JSON text column for greenDAO, with Gson and a shared
 * type token. Null passes through unchanged in both directions, so a NULL column reads back as a
 * null list, not an empty one.
 */
package br.com.evdelin.prospect.data.converter;

import br.com.evdelin.prospect.data.entities.City;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a whole List<City> in one TEXT column as Gson JSON (the same keys the server uses).
 */
public class CityConverter implements PropertyConverter<List<City>, String> {

    /**
     * The anonymous TypeToken subclass keeps the generic element type at runtime; without it Gson
     * would build maps instead of City objects.
     */
    private static final Type LIST_TYPE = new TypeToken<List<City>>() {}.getType();
    private final Gson gson = new Gson();

    @Override
    public List<City> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // A stored "[]" reads back as an empty list.
        return gson.fromJson(databaseValue, LIST_TYPE);
    }

    @Override
    public String convertToDatabaseValue(List<City> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return gson.toJson(entityProperty, LIST_TYPE);
    }
}

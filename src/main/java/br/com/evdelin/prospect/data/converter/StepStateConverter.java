/*
 * Maps a StepState to its constant name for a text column and back with valueOf; null stays null
 * both ways. Renaming a constant makes rows still holding the old name throw
 * IllegalArgumentException on read.
 */
package br.com.evdelin.prospect.data.converter;

import app.types.StepState;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a StepState by its constant name.
 */
public class StepStateConverter implements PropertyConverter<StepState, String> {

    @Override
    public StepState convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return StepState.valueOf(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(StepState entityProperty) {
        return entityProperty == null ? null : entityProperty.name();
    }
}

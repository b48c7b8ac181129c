/*
 * Stores each CityResponse as one row of CITY_RESPONSE, keeping the whole City list in a single
 * TEXT column. Writing turns the list into a string through CityConverter, and reading turns the
 * column string back through the same converter, so both directions rely on that converter's
 * format. greenDAO calls bindValues on insert or update, readEntity and readKey on load, and
 * updateKeyAfterInsert to copy the new row id into the entity.
 */
package br.com.evdelin.prospect.rest.response.identification;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import br.com.evdelin.prospect.data.converter.CityConverter;
import br.com.evdelin.prospect.data.entities.City;
import br.com.evdelin.prospect.data.entities.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CITY_RESPONSE".
*/
public class CityResponseDao extends AbstractDao<CityResponse, Long> {

    /**
     * One converter per DAO instance, shared by the bind and read methods.
     */
    private final CityConverter cityConverter = new CityConverter();
    public static final String TABLENAME = "CITY_RESPONSE";

    /**
     * Properties of entity CityResponse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Typed as String because the column holds the converted text, not the List itself.
         */
        public final static Property cityResponses = new Property(1, String.class, "cityResponses", false, "CITY_RESPONSES");
    }


    public CityResponseDao(DaoConfig config) {
        super(config);
    }
    
    public CityResponseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When true, the call does nothing if the table already exists, instead of raising an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CITY_RESPONSE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CITY_RESPONSES\" TEXT);"); // 1: cityResponses
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY_RESPONSE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CityResponse entity) {
        // Clearing first means a null id or list leaves its parameter NULL instead of a value
        // bound for an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // A null list is written as NULL. An empty list is not treated as null and still goes
        // through the converter.
        List<City> cityResponses = entity.getCityResponses();
        if (cityResponses != null) {
            stmt.bindString(2, cityConverter.convertToDatabaseValue(cityResponses));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CityResponse entity) {
        // Must match the DatabaseStatement version above, column for column.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        List<City> cityResponses = entity.getCityResponses();
        if (cityResponses != null) {
            stmt.bindString(2, cityConverter.convertToDatabaseValue(cityResponses));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CityResponse readEntity(Cursor cursor, int offset) {
        // The converter runs only on a non-NULL column; a NULL column gives a null list without
        // calling it.
        CityResponse entity = new CityResponse(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cityConverter.convertToEntityProperty(cursor.getString(offset + 1)) // cityResponses
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CityResponse entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Reloads an existing entity in place, with the same NULL rule for the list.
        entity.setCityResponses(cursor.isNull(offset + 1) ? null : cityConverter.convertToEntityProperty(cursor.getString(offset + 1)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CityResponse entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so rowId is its value and the entity keeps the key it was
        // saved under.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CityResponse entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CityResponse entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

/*
 * Maps StepMenuItem objects to rows of the STEP_MENU_ITEM table and back, for use by greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, the two bindValues overloads fill
 * insert/update statements, and the readEntity pair rebuilds objects from cursor rows. The column
 * order in createTable, the Property ordinals, the bind indexes (ordinal + 1) and the cursor
 * offsets must all agree, so a new column means editing all four places. The status and type
 * fields pass through the two converter instances in both directions, and a null field is never
 * handed to a converter.
 */
package br.com.evdelin.prospect.data.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import br.com.evdelin.prospect.data.converter.FormKindConverter;
import br.com.evdelin.prospect.data.converter.StepStateConverter;
import app.types.FormKind;
import app.types.StepState;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "STEP_MENU_ITEM".
 * Kind is the step's FormKind (field type); status and kind are stored by constant name.
*/
public class StepMenuItemDao extends AbstractDao<StepMenuItem, Long> {

    /**
     * The same table name is also written literally inside createTable and dropTable, so a rename
     * has to touch all three.
     */
    public static final String TABLENAME = "STEP_MENU_ITEM";

    /**
     * Properties of entity StepMenuItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal equals the column's position in the CREATE TABLE statement and its offset
         * in readEntity; only Id is flagged as the primary key, on the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Enable = new Property(1, boolean.class, "enable", false, "ENABLE");
        public final static Property Status = new Property(2, String.class, "status", false, "STATUS");
        /**
         * The constant is called Kind, but it refers to the entity field "type" and the TYPE
         * column, so queries use Properties.Kind while the entity uses getType and setType.
         */
        public final static Property Kind = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Subtitle = new Property(5, String.class, "subtitle", false, "SUBTITLE");
    }

    /**
     * One converter of each kind is held per DAO instance and shared by every bind and read on it;
     * bindValues turns values into text and readEntity turns text back into values.
     */
    private final StepStateConverter stepStateConverter = new StepStateConverter();
    private final FormKindConverter formKindConverter = new FormKindConverter();

    public StepMenuItemDao(DaoConfig config) {
        super(config);
    }
    
    public StepMenuItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table, so it can be run
        // again without error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_MENU_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ENABLE\" INTEGER NOT NULL ," + // 1: enable
                "\"STATUS\" TEXT," + // 2: status
                "\"TYPE\" TEXT," + // 3: type
                "\"TITLE\" TEXT," + // 4: title
                "\"SUBTITLE\" TEXT);"); // 5: subtitle
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP_MENU_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StepMenuItem entity) {
        // Statements can be reused, so earlier bindings are cleared first; a field skipped below
        // then binds as SQL NULL instead of keeping the last entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // enable is a primitive boolean and is always bound, as the NOT NULL column requires: true
        // binds 1 and false binds 0.
        stmt.bindLong(2, entity.getEnable() ? 1L: 0L);
 
        StepState status = entity.getStatus();
        if (status != null) {
            // A null status is left unbound (NULL), so the converter only ever sees non-null
            // values.
            stmt.bindString(3, stepStateConverter.convertToDatabaseValue(status));
        }
 
        FormKind type = entity.getType();
        if (type != null) {
            stmt.bindString(4, formKindConverter.convertToDatabaseValue(type));
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(6, subtitle);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StepMenuItem entity) {
        // Same bindings as the DatabaseStatement overload, for the framework SQLiteStatement; both
        // must keep identical indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        stmt.bindLong(2, entity.getEnable() ? 1L: 0L);
 
        StepState status = entity.getStatus();
        if (status != null) {
            stmt.bindString(3, stepStateConverter.convertToDatabaseValue(status));
        }
 
        FormKind type = entity.getType();
        if (type != null) {
            stmt.bindString(4, formKindConverter.convertToDatabaseValue(type));
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(6, subtitle);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so id is read from offset + 0; a
        // NULL id comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public StepMenuItem readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset to offset + 5; with offset 2, for example, id
        // comes from column 2 and subtitle from column 7.
        StepMenuItem entity = new StepMenuItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // enable
            cursor.isNull(offset + 2) ? null : stepStateConverter.convertToEntityProperty(cursor.getString(offset + 2)), // status
            cursor.isNull(offset + 3) ? null : formKindConverter.convertToEntityProperty(cursor.getString(offset + 3)), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // subtitle
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StepMenuItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Any non-zero stored value reads as true, so the 1 written by bindValues comes back as
        // true and 0 comes back as false.
        entity.setEnable(cursor.getShort(offset + 1) != 0);
        entity.setStatus(cursor.isNull(offset + 2) ? null : stepStateConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setType(cursor.isNull(offset + 3) ? null : formKindConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSubtitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(StepMenuItem entity, long rowId) {
        // After an insert the new rowId becomes the entity's id; because _id is INTEGER PRIMARY
        // KEY, the rowId is that column's value.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(StepMenuItem entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StepMenuItem entity) {
        // The entity is dereferenced directly, so unlike getKey this expects a non-null argument.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO write column values back into an existing object.
        return true;
    }
    
}

/*
 * Maps SubItemResponse objects to rows of the SUB_ITEM_RESPONSE table through greenDAO's
 * AbstractDao. Every column except the integer _id key is nullable TEXT, so each field is a String
 * that is either bound as text or left as NULL. The static schema methods create or drop the
 * table, the two bindValues overloads fill insert/update statements, and the two readEntity
 * methods either build a new object or refill an existing one from a cursor row. The ten Property
 * ordinals, the CREATE TABLE column order, the bind indexes (ordinal + 1) and the cursor offsets
 * (offset + ordinal) must line up exactly, because any shift would put values in the wrong fields.
 */
package br.com.evdelin.prospect.data.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SUB_ITEM_RESPONSE".
 * SubItem is the sub-item code (field subItemIdentifier).
*/
public class SubItemResponseDao extends AbstractDao<SubItemResponse, Long> {

    /**
     * Also written literally in the CREATE and DROP statements below, so a rename must touch all
     * three.
     */
    public static final String TABLENAME = "SUB_ITEM_RESPONSE";

    /**
     * Properties of entity SubItemResponse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinals 0 to 9 match the column positions in createTable; the bind index for each
         * column is its ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The constant is named SubItem, but it points at the entity field subItemIdentifier and
         * the SUB_ITEM_IDENTIFIER column.
         */
        public final static Property SubItem = new Property(1, String.class, "subItemIdentifier", false, "SUB_ITEM_IDENTIFIER");
        public final static Property Item = new Property(2, String.class, "item", false, "ITEM");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property SubTitle = new Property(4, String.class, "subTitle", false, "SUB_TITLE");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property ComponentType = new Property(6, String.class, "componentType", false, "COMPONENT_TYPE");
        public final static Property Step = new Property(7, String.class, "step", false, "STEP");
        public final static Property Value = new Property(8, String.class, "value", false, "VALUE");
        /**
         * Status is a plain String here, with no converter, so whatever text the entity holds is
         * stored as is.
         */
        public final static Property Status = new Property(9, String.class, "status", false, "STATUS");
    }

    public SubItemResponseDao(DaoConfig config) {
        super(config);
    }
    
    public SubItemResponseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a second call on an existing schema raises no SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SUB_ITEM_RESPONSE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SUB_ITEM_IDENTIFIER\" TEXT," + // 1: subItemIdentifier
                "\"ITEM\" TEXT," + // 2: item
                "\"TITLE\" TEXT," + // 3: title
                "\"SUB_TITLE\" TEXT," + // 4: subTitle
                "\"DESCRIPTION\" TEXT," + // 5: description
                "\"COMPONENT_TYPE\" TEXT," + // 6: componentType
                "\"STEP\" TEXT," + // 7: step
                "\"VALUE\" TEXT," + // 8: value
                "\"STATUS\" TEXT);"); // 9: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing makes the SQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUB_ITEM_RESPONSE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubItemResponse entity) {
        // Clears values left from any earlier entity bound to this statement, so a null field
        // further down binds as NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL; on insert SQLite then assigns a fresh
        // AUTOINCREMENT value to _id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Every String field follows the same rule: bind it only when it is non-null, at ordinal +
        // 1 (here ordinal 1 gives index 2).
        String subItemIdentifier = entity.getSubItemIdentifier();
        if (subItemIdentifier != null) {
            stmt.bindString(2, subItemIdentifier);
        }
 
        String item = entity.getItem();
        if (item != null) {
            stmt.bindString(3, item);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String subTitle = entity.getSubTitle();
        if (subTitle != null) {
            stmt.bindString(5, subTitle);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        String componentType = entity.getComponentType();
        if (componentType != null) {
            stmt.bindString(7, componentType);
        }
 
        String step = entity.getStep();
        if (step != null) {
            stmt.bindString(8, step);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(9, value);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            // The last column, ordinal 9, binds at index 10, which matches the ten-column schema.
            stmt.bindString(10, status);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SubItemResponse entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; any change to one
        // must be repeated in the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String subItemIdentifier = entity.getSubItemIdentifier();
        if (subItemIdentifier != null) {
            stmt.bindString(2, subItemIdentifier);
        }
 
        String item = entity.getItem();
        if (item != null) {
            stmt.bindString(3, item);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String subTitle = entity.getSubTitle();
        if (subTitle != null) {
            stmt.bindString(5, subTitle);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        String componentType = entity.getComponentType();
        if (componentType != null) {
            stmt.bindString(7, componentType);
        }
 
        String step = entity.getStep();
        if (step != null) {
            stmt.bindString(8, step);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(9, value);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(10, status);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the row's offset; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SubItemResponse readEntity(Cursor cursor, int offset) {
        // offset marks where this entity's ten columns begin in the cursor row; with offset 0,
        // column 9 holds status. NULL cells become null fields instead of empty strings.
        SubItemResponse entity = new SubItemResponse( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // subItemIdentifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // item
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // subTitle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // componentType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // step
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // value
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // status
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SubItemResponse entity, int offset) {
        // Refills an existing object in place, column by column, using the same offsets as the
        // constructor path above; a NULL cell sets the field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSubItemIdentifier(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setItem(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSubTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setComponentType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStep(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setValue(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStatus(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SubItemResponse entity, long rowId) {
        // Copies the rowId returned by the insert into the entity, so the object carries its new
        // key straight away.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SubItemResponse entity) {
        // A null entity gives a null key here instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SubItemResponse entity) {
        // Any entity with a non-null id counts as keyed, whether or not its row still exists.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base DAO to refresh existing SubItemResponse objects from
        // cursor data.
        return true;
    }
    
}

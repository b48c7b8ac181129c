/*
 * Maps PhotoStatus objects to the seven-column PHOTO_STATUS SQLite table for greenDAO's
 * AbstractDao, keyed by a Long id. createTable and dropTable manage the schema. AbstractDao calls
 * bindValues to write an entity into an insert or update statement, readKey and readEntity to
 * rebuild objects from cursor rows, and updateKeyAfterInsert to store the new row id in the
 * entity. The entity's own key field lives in an ordinary KEY column and is separate from the
 * primary key, which is always the id.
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
 * DAO for table "PHOTO_STATUS".
 * Item is the status item's code (field itemIdentifier).
*/
public class PhotoStatusDao extends AbstractDao<PhotoStatus, Long> {

    public static final String TABLENAME = "PHOTO_STATUS";

    /**
     * Properties of entity PhotoStatus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals match the column order in createTable and the cursor offsets, and are one less
         * than the bind indexes: Item is ordinal 6, read at offset+6 and bound at index 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * An ordinary TEXT column holding the entity's key field; the primary key is Id, not this
         * property.
         */
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property PhotoPath = new Property(2, String.class, "photoPath", false, "PHOTO_PATH");
        public final static Property PhotoStatus = new Property(3, String.class, "photoStatus", false, "PHOTO_STATUS");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property Step = new Property(5, String.class, "step", false, "STEP");
        public final static Property Item = new Property(6, String.class, "itemIdentifier", false, "ITEM_IDENTIFIER");
    }

    public PhotoStatusDao(DaoConfig config) {
        super(config);
    }
    
    public PhotoStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so an existing
        // table is left untouched instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PHOTO_STATUS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"PHOTO_PATH\" TEXT," + // 2: photoPath
                "\"PHOTO_STATUS\" TEXT," + // 3: photoStatus
                "\"DESCRIPTION\" TEXT," + // 4: description
                "\"STEP\" TEXT," + // 5: step
                "\"ITEM_IDENTIFIER\" TEXT);"); // 6: itemIdentifier
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PHOTO_STATUS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PhotoStatus entity) {
        // Clears bindings left by the previous entity on this reused statement, so a null field
        // ends up as NULL rather than a stale value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving a null id unbound lets AUTOINCREMENT assign the _id, which updateKeyAfterInsert
        // later copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String photoPath = entity.getPhotoPath();
        if (photoPath != null) {
            stmt.bindString(3, photoPath);
        }
 
        String photoStatus = entity.getPhotoStatus();
        if (photoStatus != null) {
            stmt.bindString(4, photoStatus);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String step = entity.getStep();
        if (step != null) {
            stmt.bindString(6, step);
        }
 
        String itemIdentifier = entity.getItemIdentifier();
        if (itemIdentifier != null) {
            stmt.bindString(7, itemIdentifier);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PhotoStatus entity) {
        // Mirrors the DatabaseStatement overload; both must bind the same seven columns at the
        // same indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String photoPath = entity.getPhotoPath();
        if (photoPath != null) {
            stmt.bindString(3, photoPath);
        }
 
        String photoStatus = entity.getPhotoStatus();
        if (photoStatus != null) {
            stmt.bindString(4, photoStatus);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String step = entity.getStep();
        if (step != null) {
            stmt.bindString(6, step);
        }
 
        String itemIdentifier = entity.getItemIdentifier();
        if (itemIdentifier != null) {
            stmt.bindString(7, itemIdentifier);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PhotoStatus readEntity(Cursor cursor, int offset) {
        // Fields are read from offset onward so the row can sit inside a wider cursor: with offset
        // 4, the key is column 5 and itemIdentifier column 10. A NULL column becomes a null field.
        PhotoStatus entity = new PhotoStatus( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // photoPath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // photoStatus
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // step
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // itemIdentifier
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PhotoStatus entity, int offset) {
        // Updates the given object in place, every field including id, rather than making a new
        // one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhotoPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhotoStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStep(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setItemIdentifier(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PhotoStatus entity, long rowId) {
        // Gives the inserted object the row id SQLite picked, so later updates and deletes through
        // this DAO reach the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PhotoStatus entity) {
        if(entity != null) {
            // Returns the primary key id, not the entity's key field; a null entity gives null,
            // while hasKey calls getId directly and needs a non-null argument.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PhotoStatus entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

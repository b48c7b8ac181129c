/*
 * Maps ItemResponse objects to rows of the ITEM_RESPONSE SQLite table for greenDAO's AbstractDao,
 * keyed by the Long id. createTable and dropTable manage the schema. AbstractDao calls bindValues
 * to write an entity into an insert or update statement, readKey and readEntity to turn cursor
 * rows back into objects, and updateKeyAfterInsert to copy the new row id into the entity. The
 * column order in createTable, the Properties ordinals, the bind positions and the cursor offsets
 * all describe the same five columns and must change together.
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
 * DAO for table "ITEM_RESPONSE".
 * Item is the item code (field itemIdentifier).
*/
public class ItemResponseDao extends AbstractDao<ItemResponse, Long> {

    public static final String TABLENAME = "ITEM_RESPONSE";

    /**
     * Properties of entity ItemResponse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal equals the column's position in createTable and its cursor offset, and is
         * one less than its bind index: Status is ordinal 4, read at offset+4 and bound at index
         * 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Item = new Property(1, String.class, "itemIdentifier", false, "ITEM_IDENTIFIER");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Step = new Property(3, String.class, "step", false, "STEP");
        public final static Property Status = new Property(4, String.class, "status", false, "STATUS");
    }

    public ItemResponseDao(DaoConfig config) {
        super(config);
    }
    
    public ItemResponseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ITEM_RESPONSE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ITEM_IDENTIFIER\" TEXT," + // 1: itemIdentifier
                "\"TITLE\" TEXT," + // 2: title
                "\"STEP\" TEXT," + // 3: step
                "\"STATUS\" TEXT);"); // 4: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ITEM_RESPONSE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ItemResponse entity) {
        // Statements are reused from one entity to the next, so old bindings are cleared first; a
        // null field is then simply left unbound and is stored as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so AUTOINCREMENT chooses the new _id and updateKeyAfterInsert
        // copies it back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String itemIdentifier = entity.getItemIdentifier();
        if (itemIdentifier != null) {
            stmt.bindString(2, itemIdentifier);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String step = entity.getStep();
        if (step != null) {
            stmt.bindString(4, step);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ItemResponse entity) {
        // Binds exactly like the DatabaseStatement overload; a column change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String itemIdentifier = entity.getItemIdentifier();
        if (itemIdentifier != null) {
            stmt.bindString(2, itemIdentifier);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String step = entity.getStep();
        if (step != null) {
            stmt.bindString(4, step);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ItemResponse readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so an entity can be taken from a wider cursor: with
        // offset 3, id is column 3 and status column 7. A NULL column gives a null field, not the
        // "" that the no-argument constructor sets.
        ItemResponse entity = new ItemResponse( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // itemIdentifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // step
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // status
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ItemResponse entity, int offset) {
        // Refreshes an existing instance in place, overwriting every field, id included, instead
        // of building a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setItemIdentifier(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStep(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ItemResponse entity, long rowId) {
        // Stores the row id SQLite assigned, so a later update or delete of the same object finds
        // its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ItemResponse entity) {
        // Null-safe, unlike hasKey, which calls getId on its argument directly and so needs a
        // non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ItemResponse entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

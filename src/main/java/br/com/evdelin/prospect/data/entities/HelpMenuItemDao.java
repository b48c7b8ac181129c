/*
 * Maps HelpMenuItem objects to rows of the HELP_MENU_ITEM table for greenDAO. The static methods
 * create and drop the table. bindValues copies an entity's fields into a prepared statement,
 * readEntity turns a cursor row back into an entity, and updateKeyAfterInsert stores the new row
 * id in the entity. Property ordinals 0 to 3 set each column's position, which the CREATE TABLE
 * order, the 1-based bind indexes and the cursor offsets all follow.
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
 * DAO for table "HELP_MENU_ITEM".
*/
public class HelpMenuItemDao extends AbstractDao<HelpMenuItem, Long> {

    public static final String TABLENAME = "HELP_MENU_ITEM";

    /**
     * Properties of entity HelpMenuItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * These constants feed QueryBuilder conditions; for example Properties.idHelp.eq("01")
         * filters on the ID_HELP column.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property idHelp = new Property(1, String.class, "idHelp", false, "ID_HELP");
        public final static Property title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property information = new Property(3, String.class, "information", false, "INFORMATION");
    }

    public HelpMenuItemDao(DaoConfig config) {
        super(config);
    }
    
    public HelpMenuItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so the call is harmless when the table already
        // exists; with false an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HELP_MENU_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ID_HELP\" TEXT," + // 1: idHelp
                "\"TITLE\" TEXT," + // 2: title
                "\"INFORMATION\" TEXT);"); // 3: information
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HELP_MENU_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HelpMenuItem entity) {
        // Because the statement is reused and null fields are skipped below, clearing sets every
        // parameter to NULL first; otherwise a null title would keep the previous entity's title.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Index 1 is ordinal 0 plus one. When id is null, parameter 1 stays NULL, and on
            // insert the AUTOINCREMENT key gets a new value.
            stmt.bindLong(1, id);
        }
 
        String idHelp = entity.getHelpId();
        if (idHelp != null) {
            stmt.bindString(2, idHelp);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String information = entity.getInformation();
        if (information != null) {
            stmt.bindString(4, information);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HelpMenuItem entity) {
        // Must bind exactly what the DatabaseStatement overload binds, at the same indexes; a
        // change to one overload belongs in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String idHelp = entity.getHelpId();
        if (idHelp != null) {
            stmt.bindString(2, idHelp);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String information = entity.getInformation();
        if (information != null) {
            stmt.bindString(4, information);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the first of this entity's columns, which begin at offset in the cursor
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HelpMenuItem readEntity(Cursor cursor, int offset) {
        // The isNull checks matter because getLong yields 0 for NULL, which would turn a missing
        // id into key 0.
        HelpMenuItem entity = new HelpMenuItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // idHelp
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // information
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HelpMenuItem entity, int offset) {
        // Overwrites an existing instance's fields from the row, in the same column order as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHelpId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInformation(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HelpMenuItem entity, long rowId) {
        // Copies the SQLite row id into the entity, so hasKey becomes true and a later update or
        // delete targets this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HelpMenuItem entity) {
        // A null entity yields a null key here, while hasKey would throw NullPointerException on
        // one.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HelpMenuItem entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // true allows update() to write a modified entity back by its key.
        return true;
    }
    
}

/*
 * Maps AnswerResponse objects to rows of the ANSWER_RESPONSE table for greenDAO. createTable and
 * dropTable manage the schema, and the two bindValues overloads write an entity into an insert or
 * update statement. readEntity rebuilds an entity from a cursor row, and updateKeyAfterInsert
 * copies the generated row id back. Column positions are fixed by the Property ordinals 0 to 3:
 * the CREATE TABLE column order, the bind indexes (ordinal plus one) and the cursor offsets must
 * all agree with them.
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
 * DAO for table "ANSWER_RESPONSE".
*/
public class AnswerResponseDao extends AbstractDao<AnswerResponse, Long> {

    public static final String TABLENAME = "ANSWER_RESPONSE";

    /**
     * Properties of entity AnswerResponse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0, flagged as primary key, maps the id field onto SQLite's "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SubItem = new Property(1, String.class, "subItem", false, "SUB_ITEM");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
        public final static Property Position = new Property(3, String.class, "position", false, "POSITION");
    }

    public AnswerResponseDao(DaoConfig config) {
        super(config);
    }
    
    public AnswerResponseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing; with false an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ANSWER_RESPONSE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SUB_ITEM\" TEXT," + // 1: subItem
                "\"VALUE\" TEXT," + // 2: value
                "\"POSITION\" TEXT);"); // 3: position
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ANSWER_RESPONSE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AnswerResponse entity) {
        // The statement is reused across entities, and a null field skips its bind below. Clearing
        // first sets every parameter to NULL, so a null field is stored as NULL instead of keeping
        // the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQLite parameter indexes start at 1, so each column's index is its ordinal plus one.
            // A null id leaves parameter 1 NULL, and the AUTOINCREMENT column then assigns a new
            // row id on insert.
            stmt.bindLong(1, id);
        }
 
        String subItem = entity.getSubItem();
        if (subItem != null) {
            stmt.bindString(2, subItem);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(4, position);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AnswerResponse entity) {
        // Binds the same columns at the same indexes as the DatabaseStatement overload above; both
        // overloads must change together, or rows would differ by statement type.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String subItem = entity.getSubItem();
        if (subItem != null) {
            stmt.bindString(2, subItem);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(4, position);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the same code works
        // when other columns come first; the key is the first of its columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AnswerResponse readEntity(Cursor cursor, int offset) {
        // Each column is null-checked because Cursor.getLong returns 0 for a NULL value; the check
        // keeps a NULL id as null rather than 0.
        AnswerResponse entity = new AnswerResponse( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // subItem
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // value
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // position
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AnswerResponse entity, int offset) {
        // Refills an existing instance in place, in the same column order as the constructor-based
        // readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSubItem(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPosition(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AnswerResponse entity, long rowId) {
        // Writes the SQLite row id back into the entity, so hasKey turns true and later update or
        // delete calls address the inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AnswerResponse entity) {
        // Returns null for a null entity, whereas hasKey below would throw NullPointerException on
        // one.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AnswerResponse entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // true lets update() write a changed entity back by its primary key.
        return true;
    }
    
}

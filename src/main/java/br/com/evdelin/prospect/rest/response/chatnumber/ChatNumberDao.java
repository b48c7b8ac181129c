/*
 * Maps ChatNumber objects to rows of the CHAT_NUMBER table for greenDAO. The Properties ordinals
 * fix each field's column position, and the bind and read methods must follow the same order: the
 * bind position is the ordinal plus one, and the cursor column is offset plus the ordinal. For
 * example, obs has ordinal 3, so it is bound at 4 and read at offset+3. greenDAO calls bindValues
 * when writing, readEntity and readKey when loading, and updateKeyAfterInsert to hand the new row
 * id back to the entity.
 */
package br.com.evdelin.prospect.rest.response.chatnumber;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import br.com.evdelin.prospect.data.entities.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAT_NUMBER".
*/
public class ChatNumberDao extends AbstractDao<ChatNumber, Long> {

    public static final String TABLENAME = "CHAT_NUMBER";

    /**
     * Properties of entity ChatNumber.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property days = new Property(1, String.class, "days", false, "DAYS");
        public final static Property hours = new Property(2, String.class, "hours", false, "HOURS");
        public final static Property obs = new Property(3, String.class, "obs", false, "OBS");
        /**
         * The CHAT_NUMBER column holds the entity's number field, which is read and written
         * through getNumber and setNumber.
         */
        public final static Property chatNumber = new Property(4, String.class, "chatNumber", false, "CHAT_NUMBER");
    }


    public ChatNumberDao(DaoConfig config) {
        super(config);
    }
    
    public ChatNumberDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_NUMBER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DAYS\" TEXT," + // 1: days
                "\"HOURS\" TEXT," + // 2: hours
                "\"OBS\" TEXT," + // 3: obs
                "\"CHAT_NUMBER\" TEXT);"); // 4: chatNumber
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_NUMBER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatNumber entity) {
        // A null field is skipped below, so clearing first keeps its parameter NULL when the
        // statement is reused, rather than holding the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the key. For example, a new entity
        // with a null id gets the next rowid, which updateKeyAfterInsert copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String days = entity.getDays();
        if (days != null) {
            stmt.bindString(2, days);
        }
 
        String hours = entity.getHours();
        if (hours != null) {
            stmt.bindString(3, hours);
        }
 
        String obs = entity.getObs();
        if (obs != null) {
            stmt.bindString(4, obs);
        }
 
        String chatNumber = entity.getNumber();
        if (chatNumber != null) {
            stmt.bindString(5, chatNumber);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatNumber entity) {
        // Same binding as the DatabaseStatement version, but for the platform SQLiteStatement; the
        // two must change together when columns change.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String days = entity.getDays();
        if (days != null) {
            stmt.bindString(2, days);
        }
 
        String hours = entity.getHours();
        if (hours != null) {
            stmt.bindString(3, hours);
        }
 
        String obs = entity.getObs();
        if (obs != null) {
            stmt.bindString(4, obs);
        }
 
        String chatNumber = entity.getNumber();
        if (chatNumber != null) {
            stmt.bindString(5, chatNumber);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 is _id, and a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChatNumber readEntity(Cursor cursor, int offset) {
        // Each NULL column becomes null in the entity and replaces the "" defaults. For example, a
        // row with OBS NULL gives getObs() == null.
        ChatNumber entity = new ChatNumber(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // days
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // hours
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // obs
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // chatNumber
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChatNumber entity, int offset) {
        // Overwrites every field of an existing entity in place, setting null wherever a column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDays(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHours(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setObs(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNumber(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ChatNumber entity, long rowId) {
        // For this table rowId equals _id, so the entity now carries the key it was stored under.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ChatNumber entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ChatNumber entity) {
        // Only the id decides whether the entity has a key; no other field is checked.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update statements for this entity type.
        return true;
    }
    
}

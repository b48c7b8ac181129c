/*
 * Maps MessageItem objects to the nine-column MESSAGE_ITEM SQLite table for greenDAO's
 * AbstractDao, with the Long id as primary key. createTable and dropTable manage the schema.
 * AbstractDao calls bindValues to put an entity's fields into an insert or update statement,
 * readKey and readEntity to rebuild objects from cursor rows, and updateKeyAfterInsert to give a
 * newly inserted entity its row id. Every field, including active, is stored as TEXT exactly as
 * held in the object, so no value is converted on the way in or out.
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
 * DAO for table "MESSAGE_ITEM".
*/
public class MessageItemDao extends AbstractDao<MessageItem, Long> {

    public static final String TABLENAME = "MESSAGE_ITEM";

    /**
     * Properties of entity MessageItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals follow the column order in createTable and the cursor offsets, each one less
         * than the bind index: Link is ordinal 8, read at offset+8 and bound at index 9.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Step = new Property(1, String.class, "step", false, "STEP");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Hour = new Property(3, String.class, "hour", false, "HOUR");
        public final static Property CreatedBy = new Property(4, String.class, "createdBy", false, "CREATED_BY");
        /**
         * Kept as text like the entity field, so a query on Active must compare strings rather
         * than a boolean.
         */
        public final static Property Active = new Property(5, String.class, "active", false, "ACTIVE");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property SubTitle = new Property(7, String.class, "subTitle", false, "SUB_TITLE");
        public final static Property Link = new Property(8, String.class, "link", false, "LINK");
    }

    public MessageItemDao(DaoConfig config) {
        super(config);
    }
    
    public MessageItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so calling it
        // again on an existing database is a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite hands out ids itself whenever the
        // insert leaves it unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"STEP\" TEXT," + // 1: step
                "\"DATE\" TEXT," + // 2: date
                "\"HOUR\" TEXT," + // 3: hour
                "\"CREATED_BY\" TEXT," + // 4: createdBy
                "\"ACTIVE\" TEXT," + // 5: active
                "\"TITLE\" TEXT," + // 6: title
                "\"SUB_TITLE\" TEXT," + // 7: subTitle
                "\"LINK\" TEXT);"); // 8: link
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageItem entity) {
        // Clearing matters because the same statement is reused for many entities; without it a
        // null field could keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound so SQLite assigns a fresh _id; updateKeyAfterInsert then
        // writes it into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String step = entity.getStep();
        if (step != null) {
            stmt.bindString(2, step);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
 
        String hour = entity.getHour();
        if (hour != null) {
            stmt.bindString(4, hour);
        }
 
        String createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindString(5, createdBy);
        }
 
        // An empty string from JSON is bound as '' and stays '', while only a null field becomes
        // NULL.
        String active = entity.getActive();
        if (active != null) {
            stmt.bindString(6, active);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String subTitle = entity.getSubTitle();
        if (subTitle != null) {
            stmt.bindString(8, subTitle);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(9, link);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageItem entity) {
        // Same binding as the DatabaseStatement overload; the two must list the same columns in
        // the same order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String step = entity.getStep();
        if (step != null) {
            stmt.bindString(2, step);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
 
        String hour = entity.getHour();
        if (hour != null) {
            stmt.bindString(4, hour);
        }
 
        String createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindString(5, createdBy);
        }
 
        String active = entity.getActive();
        if (active != null) {
            stmt.bindString(6, active);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String subTitle = entity.getSubTitle();
        if (subTitle != null) {
            stmt.bindString(8, subTitle);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(9, link);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MessageItem readEntity(Cursor cursor, int offset) {
        // Reads nine columns starting at offset, so with offset 2 the step is column 3 and the
        // link column 10. NULL columns become null fields, because the constructor stores values
        // as given rather than the "" defaults the no-argument constructor sets.
        MessageItem entity = new MessageItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // step
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // hour
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // createdBy
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // active
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // subTitle
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // link
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MessageItem entity, int offset) {
        // Overwrites every field of the passed instance, id included, so it can refresh an object
        // already in use.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStep(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHour(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreatedBy(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setActive(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSubTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLink(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MessageItem entity, long rowId) {
        // Without this the inserted object would keep a null id and a later update or delete could
        // not address its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MessageItem entity) {
        // Returns null for a null entity, whereas hasKey calls getId directly and needs a non-null
        // argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageItem entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

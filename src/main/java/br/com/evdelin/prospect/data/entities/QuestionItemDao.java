/*
 * Stores Notice objects, the FAQ questions, in the twelve-column QUESTION_ITEM SQLite table for
 * greenDAO's AbstractDao, keyed by a Long id; the DAO name follows the table, not the entity.
 * createTable and dropTable manage the schema. AbstractDao calls bindValues to put a Notice's
 * fields into an insert or update statement, readKey and readEntity to rebuild Notices from cursor
 * rows, and updateKeyAfterInsert to store the new row id. Every value, dates and hour included, is
 * kept as TEXT exactly as the Notice holds it, so nothing here parses or checks them.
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
 * DAO for table "QUESTION_ITEM".
 * Stores the FAQ questions, which are Notice entities.
*/
public class QuestionItemDao extends AbstractDao<Notice, Long> {

    public static final String TABLENAME = "QUESTION_ITEM";

    /**
     * Properties of entity Notice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * These properties use lowercase names, so queries refer to
         * QuestionItemDao.Properties.title rather than Title. Each ordinal matches the column
         * order in createTable and the cursor offset and is one less than the bind index: creator
         * is ordinal 11, read at offset+11 and bound at index 12.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property client = new Property(1, String.class, "client", false, "CLIENT");
        public final static Property creationDate = new Property(2, String.class, "creationDate", false, "CREATION_DATE");
        /**
         * GUID is a plain TEXT column with no UNIQUE constraint, so storing a Notice whose guid is
         * already present adds a second row; only _id is unique.
         */
        public final static Property guid = new Property(3, String.class, "guid", false, "GUID");
        public final static Property city = new Property(4, String.class, "city", false, "CITY");
        public final static Property hour = new Property(5, String.class, "hour", false, "HOUR");
        public final static Property title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property text = new Property(7, String.class, "text", false, "TEXT");
        public final static Property image = new Property(8, String.class, "image", false, "IMAGE");
        public final static Property startDate = new Property(9, String.class, "startDate", false, "START_DATE");
        public final static Property endDate = new Property(10, String.class, "endDate", false, "END_DATE");
        public final static Property creator = new Property(11, String.class, "creator", false, "CREATOR");
    }

    public QuestionItemDao(DaoConfig config) {
        super(config);
    }
    
    public QuestionItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already holds the table is a no-op rather than an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite supplies the id whenever the insert
        // leaves it unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"QUESTION_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CLIENT\" TEXT," + // 1: client
                "\"CREATION_DATE\" TEXT," + // 2: creationDate
                "\"GUID\" TEXT," + // 3: guid
                "\"CITY\" TEXT," + // 4: city
                "\"HOUR\" TEXT," + // 5: hour
                "\"TITLE\" TEXT," + // 6: title
                "\"TEXT\" TEXT," + // 7: text
                "\"IMAGE\" TEXT," + // 8: image
                "\"START_DATE\" TEXT," + // 9: startDate
                "\"END_DATE\" TEXT," + // 10: endDate
                "\"CREATOR\" TEXT);"); // 11: creator
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUESTION_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Notice entity) {
        // The statement is reused for many Notices, so earlier bindings are cleared first; any
        // null field is then left unbound and stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound so AUTOINCREMENT assigns the _id, which updateKeyAfterInsert
        // copies back into the Notice.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String client = entity.getClient();
        if (client != null) {
            stmt.bindString(2, client);
        }
 
        String creationDate = entity.getCreationDate();
        if (creationDate != null) {
            stmt.bindString(3, creationDate);
        }
 
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(4, guid);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }
 
        String hour = entity.getHour();
        if (hour != null) {
            stmt.bindString(6, hour);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(8, text);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(9, image);
        }
 
        // START_DATE and END_DATE are stored as the Notice's strings, so any ordering or range
        // query compares text, not dates.
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(10, startDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(11, endDate);
        }
 
        String creator = entity.getCreator();
        if (creator != null) {
            stmt.bindString(12, creator);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Notice entity) {
        // Binds the same twelve columns at the same indexes as the DatabaseStatement overload; a
        // column change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String client = entity.getClient();
        if (client != null) {
            stmt.bindString(2, client);
        }
 
        String creationDate = entity.getCreationDate();
        if (creationDate != null) {
            stmt.bindString(3, creationDate);
        }
 
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(4, guid);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }
 
        String hour = entity.getHour();
        if (hour != null) {
            stmt.bindString(6, hour);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(8, text);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(9, image);
        }
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(10, startDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(11, endDate);
        }
 
        String creator = entity.getCreator();
        if (creator != null) {
            stmt.bindString(12, creator);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Notice readEntity(Cursor cursor, int offset) {
        // Reads twelve columns starting at offset, so a Notice can be taken from a wider cursor:
        // with offset 5, the guid is column 8 and the creator column 16. A NULL column becomes a
        // null argument to the Notice constructor.
        Notice entity = new Notice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // client
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // creationDate
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // guid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // city
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // hour
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // text
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // image
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // startDate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // endDate
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // creator
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Notice entity, int offset) {
        // Overwrites every field of an existing Notice, id included, so an object already in use
        // can be refreshed from the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClient(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreationDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGuid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCity(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHour(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setText(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStartDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEndDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCreator(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Notice entity, long rowId) {
        // Copies SQLite's row id into the Notice, so a later update or delete of that object
        // addresses the right row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Notice entity) {
        // Returns null for a null Notice, whereas hasKey calls getId directly and so needs a
        // non-null argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Notice entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

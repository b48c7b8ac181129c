/*
 * Maps TrainingContentItem objects to rows of TRAINING_CONTENT_ITEM through greenDAO. createTable
 * and dropTable manage the schema, the two bindValues overloads copy an entity's four fields into
 * a prepared statement, and readKey and the readEntity methods rebuild entities from a cursor row.
 * One column order (id, trainingIdentifier, cardIdentifier, link) is shared by Properties, the
 * CREATE TABLE text, bind positions 1 to 4 and cursor offsets 0 to 3, so a column change has to be
 * made in all of them.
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
 * DAO for table "TRAINING_CONTENT_ITEM".
*/
public class TrainingContentItemDao extends AbstractDao<TrainingContentItem, Long> {

    public static final String TABLENAME = "TRAINING_CONTENT_ITEM";

    /**
     * Properties of entity TrainingContentItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TrainingIdentifier = new Property(1, String.class, "trainingIdentifier", false, "TRAINING_IDENTIFIER");
        public final static Property CardIdentifier = new Property(2, String.class, "cardIdentifier", false, "CARD_IDENTIFIER");
        public final static Property Link = new Property(3, String.class, "link", false, "LINK");
    }

    public TrainingContentItemDao(DaoConfig config) {
        super(config);
    }
    
    public TrainingContentItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the SQLite row id, so an insert that leaves it NULL gets a
        // new id; the three TEXT columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TRAINING_CONTENT_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TRAINING_IDENTIFIER\" TEXT," + // 1: trainingIdentifier
                "\"CARD_IDENTIFIER\" TEXT," + // 2: cardIdentifier
                "\"LINK\" TEXT);"); // 3: link
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAINING_CONTENT_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TrainingContentItem entity) {
        // Every parameter is reset to NULL first because greenDAO reuses the statement, and a
        // field that is null now is simply not bound and must not keep the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so SQLite assigns the row id on insert and updateKeyAfterInsert
        // copies it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String trainingIdentifier = entity.getTrainingIdentifier();
        if (trainingIdentifier != null) {
            stmt.bindString(2, trainingIdentifier);
        }
 
        String cardIdentifier = entity.getCardIdentifier();
        if (cardIdentifier != null) {
            stmt.bindString(3, cardIdentifier);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(4, link);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TrainingContentItem entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String trainingIdentifier = entity.getTrainingIdentifier();
        if (trainingIdentifier != null) {
            stmt.bindString(2, trainingIdentifier);
        }
 
        String cardIdentifier = entity.getCardIdentifier();
        if (cardIdentifier != null) {
            stmt.bindString(3, cardIdentifier);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(4, link);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so with offset 2 the key
        // comes from column 2; a NULL column gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TrainingContentItem readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; a row (5, "t1", NULL, NULL) read at offset 0 yields id 5,
        // trainingIdentifier "t1" and a null cardIdentifier and link.
        TrainingContentItem entity = new TrainingContentItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // trainingIdentifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cardIdentifier
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // link
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TrainingContentItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTrainingIdentifier(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCardIdentifier(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLink(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TrainingContentItem entity, long rowId) {
        // rowId is the id SQLite gave the new row; storing it gives the entity a key, so later
        // updates and deletes by key find that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TrainingContentItem entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TrainingContentItem entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

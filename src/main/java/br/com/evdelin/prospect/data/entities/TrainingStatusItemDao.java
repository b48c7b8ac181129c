/*
 * Persists TrainingStatusItem records, each tying a training identifier and a lead code to a last
 * card, in TRAINING_STATUS_ITEM through greenDAO. The bindValues overloads write the four fields
 * at positions 1 to 4, readKey and readEntity read them back from cursor offsets 0 to 3, and
 * updateKeyAfterInsert copies the generated row id into the entity. The key property is exposed as
 * Properties.Sequence, so QueryBuilder conditions and orderings written with it act on the row id.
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
 * DAO for table "TRAINING_STATUS_ITEM".
 * Sequence is the row id (insertion order): the highest is the latest status.
*/
public class TrainingStatusItemDao extends AbstractDao<TrainingStatusItem, Long> {

    public static final String TABLENAME = "TRAINING_STATUS_ITEM";

    /**
     * Properties of entity TrainingStatusItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Sequence is only the Java constant name; the entity property is "id" and the column
         * "_id", which is what getId, setId and bind position 1 use.
         */
        public final static Property Sequence = new Property(0, Long.class, "id", true, "_id");
        public final static Property TrainingIdentifier = new Property(1, String.class, "trainingIdentifier", false, "TRAINING_IDENTIFIER");
        public final static Property CodeLead = new Property(2, String.class, "codeLead", false, "CODE_LEAD");
        public final static Property LastCard = new Property(3, String.class, "lastCard", false, "LAST_CARD");
    }

    public TrainingStatusItemDao(DaoConfig config) {
        super(config);
    }
    
    public TrainingStatusItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true makes the statement CREATE TABLE IF NOT EXISTS, so an existing table is left alone.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ever larger ids and never reuse one from a deleted
        // row, which is what lets _id order statuses by insertion.
        db.execSQL("CREATE TABLE " + constraint + "\"TRAINING_STATUS_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TRAINING_IDENTIFIER\" TEXT," + // 1: trainingIdentifier
                "\"CODE_LEAD\" TEXT," + // 2: codeLead
                "\"LAST_CARD\" TEXT);"); // 3: lastCard
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAINING_STATUS_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TrainingStatusItem entity) {
        // Reset to NULL first, so a null field of this entity does not keep the value bound for
        // the previous one.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A status saved with no id gets a new row id larger than all earlier ones.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String trainingIdentifier = entity.getTrainingIdentifier();
        if (trainingIdentifier != null) {
            stmt.bindString(2, trainingIdentifier);
        }
 
        String codeLead = entity.getCodeLead();
        if (codeLead != null) {
            stmt.bindString(3, codeLead);
        }
 
        String lastCard = entity.getLastCard();
        if (lastCard != null) {
            stmt.bindString(4, lastCard);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TrainingStatusItem entity) {
        // Same binding for a raw Android SQLiteStatement; keep both overloads in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String trainingIdentifier = entity.getTrainingIdentifier();
        if (trainingIdentifier != null) {
            stmt.bindString(2, trainingIdentifier);
        }
 
        String codeLead = entity.getCodeLead();
        if (codeLead != null) {
            stmt.bindString(3, codeLead);
        }
 
        String lastCard = entity.getLastCard();
        if (lastCard != null) {
            stmt.bindString(4, lastCard);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the column at offset, where this entity's columns start; NULL gives
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TrainingStatusItem readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; a row (9, "t1", "L2", NULL) at offset 0 yields id 9,
        // trainingIdentifier "t1", codeLead "L2" and a null lastCard.
        TrainingStatusItem entity = new TrainingStatusItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // trainingIdentifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // codeLead
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // lastCard
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TrainingStatusItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTrainingIdentifier(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCodeLead(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLastCard(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TrainingStatusItem entity, long rowId) {
        // Stores the generated row id, so the newest status carries the highest id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TrainingStatusItem entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TrainingStatusItem entity) {
        // Needs a non-null entity; true means it already has a row id.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

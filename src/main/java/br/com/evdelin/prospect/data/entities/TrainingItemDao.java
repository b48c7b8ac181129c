/*
 * Stores TrainingItem objects in TRAINING_ITEM through greenDAO: seven nullable TEXT columns plus
 * finished, a boolean kept as a NOT NULL INTEGER holding 0 or 1. The order id, trainingIdentifier,
 * area, title, text, quantity, lastCard, finished is shared by Properties, createTable, bind
 * positions 1 to 8 and cursor offsets 0 to 7, so all four must change together. The bindValues
 * overloads write an entity into a statement, the readEntity methods read it back, and
 * updateKeyAfterInsert stores the generated row id in the entity.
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
 * DAO for table "TRAINING_ITEM".
*/
public class TrainingItemDao extends AbstractDao<TrainingItem, Long> {

    public static final String TABLENAME = "TRAINING_ITEM";

    /**
     * Properties of entity TrainingItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TrainingIdentifier = new Property(1, String.class, "trainingIdentifier", false, "TRAINING_IDENTIFIER");
        public final static Property Area = new Property(2, String.class, "area", false, "AREA");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Text = new Property(4, String.class, "text", false, "TEXT");
        public final static Property Quantity = new Property(5, String.class, "quantity", false, "QUANTITY");
        public final static Property LastCard = new Property(6, String.class, "lastCard", false, "LAST_CARD");
        /**
         * Finished is a primitive boolean, so unlike the other properties it never holds null,
         * matching its NOT NULL column.
         */
        public final static Property Finished = new Property(7, boolean.class, "finished", false, "FINISHED");
    }

    public TrainingItemDao(DaoConfig config) {
        super(config);
    }
    
    public TrainingItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true adds IF NOT EXISTS, so the call is harmless when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FINISHED is the only NOT NULL column, so every insert must bind a value for it; _id is
        // the SQLite row id and is filled in when left NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TRAINING_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TRAINING_IDENTIFIER\" TEXT," + // 1: trainingIdentifier
                "\"AREA\" TEXT," + // 2: area
                "\"TITLE\" TEXT," + // 3: title
                "\"TEXT\" TEXT," + // 4: text
                "\"QUANTITY\" TEXT," + // 5: quantity
                "\"LAST_CARD\" TEXT," + // 6: lastCard
                "\"FINISHED\" INTEGER NOT NULL );"); // 7: finished
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAINING_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TrainingItem entity) {
        // Clearing first keeps a null field of this entity from inheriting the value bound for the
        // previous one on the reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound so SQLite picks the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String trainingIdentifier = entity.getTrainingIdentifier();
        if (trainingIdentifier != null) {
            stmt.bindString(2, trainingIdentifier);
        }
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(3, area);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(5, text);
        }
 
        String quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindString(6, quantity);
        }
 
        String lastCard = entity.getLastCard();
        if (lastCard != null) {
            stmt.bindString(7, lastCard);
        }
 
        // Bound with no null check: true becomes 1 and false 0, so the NOT NULL column always gets
        // a value.
        stmt.bindLong(8, entity.getFinished() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TrainingItem entity) {
        // Same binding for a raw Android SQLiteStatement; both overloads have to stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String trainingIdentifier = entity.getTrainingIdentifier();
        if (trainingIdentifier != null) {
            stmt.bindString(2, trainingIdentifier);
        }
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(3, area);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(5, text);
        }
 
        String quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindString(6, quantity);
        }
 
        String lastCard = entity.getLastCard();
        if (lastCard != null) {
            stmt.bindString(7, lastCard);
        }
 
        stmt.bindLong(8, entity.getFinished() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset, the start of this entity's columns in the cursor; NULL
        // gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TrainingItem readEntity(Cursor cursor, int offset) {
        // Text columns that are NULL become null; finished is read as a short, so a stored 1 gives
        // true, 0 gives false, and any other nonzero value also gives true.
        TrainingItem entity = new TrainingItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // trainingIdentifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // area
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // text
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // quantity
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lastCard
            cursor.getShort(offset + 7) != 0 // finished
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TrainingItem entity, int offset) {
        // Refills an existing instance in place with the same offsets and conversions as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTrainingIdentifier(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArea(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setQuantity(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastCard(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // With offset 0 this reads column 7; a value of 0 sets finished to false, anything else to
        // true.
        entity.setFinished(cursor.getShort(offset + 7) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TrainingItem entity, long rowId) {
        // Writes the new row id into the entity so its key is set and hasKey returns true
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TrainingItem entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TrainingItem entity) {
        // Expects a non-null entity, whereas getKey returns null for one.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

/*
 * Sets up the local database schema at version 1. createAllTables and dropAllTables run the same
 * per-table operation for each of the fourteen DAOs. The constructor registers those DAO classes
 * so that their configs fill daoConfigMap, and newSession hands that map to a DaoSession that
 * builds the DAO instances. OpenHelper creates every table when a database file is first created.
 * DevOpenHelper rebuilds all tables on an upgrade, so stored rows do not survive a version bump
 * when that helper is used.
 */
package br.com.evdelin.prospect.data.entities;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import br.com.evdelin.prospect.rest.response.chatnumber.ChatNumberDao;
import br.com.evdelin.prospect.rest.response.identification.CityResponseDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes an existing, older database go through onUpgrade when opened by an
     * OpenHelper; the tables themselves come only from createAllTables.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // A new DAO has to be added here, in dropAllTables and in the constructor below; otherwise
        // its table is never created or its DAO is never registered.
        AnswerResponseDao.createTable(db, ifNotExists);
        ChatNumberDao.createTable(db, ifNotExists);
        CityResponseDao.createTable(db, ifNotExists);
        HelpMenuItemDao.createTable(db, ifNotExists);
        ItemResponseDao.createTable(db, ifNotExists);
        MessageItemDao.createTable(db, ifNotExists);
        PhotoStatusDao.createTable(db, ifNotExists);
        QuestionItemDao.createTable(db, ifNotExists);
        StepMenuItemDao.createTable(db, ifNotExists);
        SubItemResponseDao.createTable(db, ifNotExists);
        SupportItemDao.createTable(db, ifNotExists);
        TrainingContentItemDao.createTable(db, ifNotExists);
        TrainingItemDao.createTable(db, ifNotExists);
        TrainingStatusItemDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AnswerResponseDao.dropTable(db, ifExists);
        ChatNumberDao.dropTable(db, ifExists);
        CityResponseDao.dropTable(db, ifExists);
        HelpMenuItemDao.dropTable(db, ifExists);
        ItemResponseDao.dropTable(db, ifExists);
        MessageItemDao.dropTable(db, ifExists);
        PhotoStatusDao.dropTable(db, ifExists);
        QuestionItemDao.dropTable(db, ifExists);
        StepMenuItemDao.dropTable(db, ifExists);
        SubItemResponseDao.dropTable(db, ifExists);
        SupportItemDao.dropTable(db, ifExists);
        TrainingContentItemDao.dropTable(db, ifExists);
        TrainingItemDao.dropTable(db, ifExists);
        TrainingStatusItemDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file. It runs onCreate on first use, and onUpgrade,
        // with its table drop, when the stored version is lower than SCHEMA_VERSION.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform SQLiteDatabase in greenDAO's Database interface, so both constructors
        // share one registration path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // super keeps db and the schema version. Each registerDaoClass call then builds a
        // DaoConfig for its DAO class and stores it in daoConfigMap, which newSession reads.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AnswerResponseDao.class);
        registerDaoClass(ChatNumberDao.class);
        registerDaoClass(CityResponseDao.class);
        registerDaoClass(HelpMenuItemDao.class);
        registerDaoClass(ItemResponseDao.class);
        registerDaoClass(MessageItemDao.class);
        registerDaoClass(PhotoStatusDao.class);
        registerDaoClass(QuestionItemDao.class);
        registerDaoClass(StepMenuItemDao.class);
        registerDaoClass(SubItemResponseDao.class);
        registerDaoClass(SupportItemDao.class);
        registerDaoClass(TrainingContentItemDao.class);
        registerDaoClass(TrainingItemDao.class);
        registerDaoClass(TrainingStatusItemDao.class);
    }

    public DaoSession newSession() {
        // With the Session scope, loading the same key twice in one DaoSession returns the same
        // cached object until clear() empties the caches.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Passing IdentityScopeType.None gives fresh objects on every query instead of cached
        // ones.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is enough here because onCreate only runs for a newly created database, where
            // no table exists yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // true tolerates tables that the older schema never had; onCreate then recreates every
            // table empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}

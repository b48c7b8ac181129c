package br.com.evdelin.prospect.data.persistence;

import android.content.Context;

import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.app.MyApplication;
import br.com.evdelin.prospect.data.entities.DaoMaster;
import br.com.evdelin.prospect.data.entities.DaoSession;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.TokenRegistrar;

import logging.AppLog;
import app.api.ApiClient;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Helper responsável pela comunicação com o banco de dados
 */
public class DatabaseSession {

    /**
     * Resolved once when the class loads, so every session opens the same database file name.
     */
    private static final String DATABASE_NAME = AppUtils.getStringByRes(R.string.database);
    private final boolean initFailed;
    private DaoSession session;

    DatabaseSession() {
        boolean init = true;
        try {
            // Turns off greenDAO's logging of generated SQL and bound values for every query
            // builder in the process.
            QueryBuilder.LOG_SQL = false;
            QueryBuilder.LOG_VALUES = false;
            UpgradeOpenHelper upgradeOpenHelper = new UpgradeOpenHelper(MyApplication.getInstance(), DATABASE_NAME);
            Database db = upgradeOpenHelper.getWritableDb();
            DaoMaster daoMaster = new DaoMaster(db);
            session = daoMaster.newSession();
            // The true flag keeps tables that already exist and creates only the missing ones.
            DaoMaster.createAllTables(db, true);
        } catch (Exception e) {
            // Any failure here leaves initFailed true, and session stays null if the failure came
            // before newSession.
            AppLog.error("Error: " + e, this.getClass(), "DatabaseSession");
            init = false;
        }
        initFailed = !init;
    }

    /**
     * Remove todas as tabelas do banco e limpa os dados salvos
     */
    void deleteDatabase() {
        try {
            // If initialization failed, session is null; the exception is logged, and
            // TokenRegistrar.clear is skipped because it runs only after the drop succeeds.
            DaoMaster.dropAllTables(session.getDatabase(), true);
            TokenRegistrar.clear();
        } catch (Exception error) {
            AppLog.error("Error: " + error, this.getClass(), "deleteDatabase");
        }
    }

    /**
     * Helper de abertura do banco que trata as atualizações de versão
     */
    private static class UpgradeOpenHelper extends DaoMaster.DevOpenHelper {
        UpgradeOpenHelper(Context context, String name) {
            super(context, name);
        }

        /**
         * Monitora atualizações de versões do banco de dados
         *
         * @param db A base com o banco em uso
         * @param oldVersion A versão desatualizada (Anterior)
         * @param newVersion A versão mais recente
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // DevOpenHelper drops and recreates all tables, so stored session data and the API
            // client are reset to match the empty schema.
            super.onUpgrade(db, oldVersion, newVersion);
            TokenRegistrar.clear();
            ApiClient.reset();
        }
    }

    /**
     * Retorna a sessão atual
     *
     * @return {@link DaoSession}
     */
    DaoSession getSession() {
        return session;
    }

    /**
     * Retorna o resultado da inicialização do banco de dados
     * (true quando a inicialização falhou)
     *
     * @return {@link #initFailed}
     */
    public boolean hasInitFailed() {
        return this.initFailed;
    }

}

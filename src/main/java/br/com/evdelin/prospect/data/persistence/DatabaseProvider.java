package br.com.evdelin.prospect.data.persistence;

import br.com.evdelin.prospect.data.entities.DaoSession;

/**
 * Classe de provedor do banco de dados
 */
public class DatabaseProvider {

    /**
     * Every read and write of instance goes through LOCK, so only one DatabaseSession is built at
     * a time.
     */
    private static final Object LOCK = new Object();
    private static DatabaseProvider instance;
    private final DatabaseSession helper;

    /**
     * Construtor Padrão
     */
    private DatabaseProvider() {
        helper = new DatabaseSession();
    }

    /**
     * Limpa a instância das configurações do banco
     */
    private static void clearInstance() {
        synchronized (LOCK) {
            instance = null;
        }
    }

    /**
     * Retorna a instância da classe.
     * Caso não esteja ativa, uma nova é criada e retornada
     *
     * @return {@link DatabaseProvider}
     */
    public static DatabaseProvider getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new DatabaseProvider();
            }
            return instance;
        }
    }

    /**
     * Apaga o banco de dados e descarta a instância atual
     */
    public void close() {
        if (helper != null) {
            // Drops the tables and clears stored session data; the next getInstance builds a new
            // DatabaseSession, which creates the tables again.
            helper.deleteDatabase();
        }
        clearInstance();
    }

    /**
     * Retorna a atual sessão do banco de dados
     *
     * @return {@link DaoSession}
     */
    public DaoSession getSession() {
        // Returns null when initialization failed before the session was created.
        return helper.getSession();
    }

    /**
     * Retorna o helper de gerenciamento do banco
     *
     * @return {@link DatabaseSession}
     */
    public DatabaseSession getHelper() {
        return this.helper;
    }

    /**
     * Retorna o status do banco de dados
     * (true quando a inicialização falhou)
     *
     * @return {@link Boolean}
     */
    public boolean hasInitFailed() {
        return this.helper != null && this.helper.hasInitFailed();
    }

}

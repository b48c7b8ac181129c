package br.com.evdelin.prospect.manager;

import android.os.Handler;

import br.com.evdelin.prospect.data.entities.HelpMenuItem;
import br.com.evdelin.prospect.data.entities.HelpMenuItemDao;
import br.com.evdelin.prospect.data.entities.QuestionItemDao;
import br.com.evdelin.prospect.data.entities.Notice;
import br.com.evdelin.prospect.data.persistence.DatabaseProvider;

import callback.DataCallback;

import java.util.List;

/**
 * Classe de suporte para listas, permite a leitura e gravação
 */
public class ItemsManager {

    /**
     * Realiza a leitura no banco de dados de forma assincrona
     *
     * @param callback A classe de depósito dos dados
     */
    public static void loadHelpMenuItems(final DataCallback<List<HelpMenuItem>> callback) {
        final Handler handler = new Handler();
        new Thread() {

            @Override
            public void run() {
                // Runs on a background thread. The list is posted to the handler's thread, where
                // onResult precedes onComplete.
                final List<HelpMenuItem> helpMenuItems = DatabaseProvider.getInstance()
                        .getSession().getHelpMenuItemDao()
                        .queryBuilder().orderAsc(HelpMenuItemDao.Properties.idHelp).list();

                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(helpMenuItems);
                            callback.onComplete();
                        }

                    }
                });
            }
        }.start();
    }

    /**
     * Realiza a leitura no banco de dados de forma assincrona
     *
     * @param callback A classe de depósito dos dados
     */
    public static void loadQuestionItems(final DataCallback<List<Notice>> callback) {
        final Handler handler = new Handler();
        new Thread() {

            @Override
            public void run() {
                // Same flow as loadHelpMenuItems, with title passed to the query builder instead
                // of idHelp.
                final List<Notice> questionItems =
                        DatabaseProvider.getInstance().getSession().getQuestionItemDao()
                        .queryBuilder().orderAsc(QuestionItemDao.Properties.title).list();

                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(questionItems);
                            callback.onComplete();
                        }

                    }
                });
            }
        }.start();
    }

    /**
     * Substitui os itens de ajuda salvos no banco pela lista informada.
     * Listas nulas ou vazias são ignoradas.
     *
     * @param helpMenuItems    A lista de itens
     * @param helpMenuCallback A chamada para saber se os itens foram salvos corretamente
     */
    public static void saveHelpMenuItems(final List<HelpMenuItem> helpMenuItems, final DataCallback<List<HelpMenuItem>> helpMenuCallback) {
        // Returns before any thread starts, so the callback is never invoked. Callers waiting for
        // onComplete must handle a null or empty list themselves.
        if (helpMenuItems == null || helpMenuItems.isEmpty()) {
            return;
        }
        // The Handler binds to the caller's Looper; the save thread posts its result there.
        final Handler handler = new Handler();
        new HelpMenuSaveThread(helpMenuItems, handler, helpMenuCallback).start();
    }

    /**
     * Substitui os itens de perguntas salvos no banco pela lista informada.
     * Listas nulas ou vazias são ignoradas.
     *
     * @param questionItems    A lista de itens
     * @param questionCallback A chamada para saber se os itens foram salvos corretamente
     */
    public static void saveQuestionItems(final List<Notice> questionItems, final DataCallback<List<Notice>> questionCallback) {
        // As with help items, the callback is never invoked for a null or empty list.
        if (questionItems == null || questionItems.isEmpty()) {
            return;
        }
        final Handler handler = new Handler();
        new QuestionSaveThread(questionItems, handler, questionCallback).start();
    }

}

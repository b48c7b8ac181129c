package br.com.evdelin.prospect.manager;

import android.os.Handler;

import br.com.evdelin.prospect.data.persistence.DatabaseProvider;

import callback.DataCallback;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * Thread de gravação dos dados
 *
 * @see ItemsManager#saveQuestionItems(List, DataCallback)
 */
class QuestionSaveThread extends Thread {

    final List questionItems;
    final Handler handler;
    final DataCallback callback;

    QuestionSaveThread(List questionItems, Handler handler, DataCallback callback) {
        this.questionItems = questionItems;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {
        AbstractDao questionItemDao = DatabaseProvider.getInstance().getSession().getQuestionItemDao();
        // deleteInTx takes the old rows, then insertInTx the new list. If either throws, the callback
        // is never posted.
        questionItemDao.deleteInTx(questionItemDao.loadAll());
        questionItemDao.insertInTx(questionItems);

        handler.post(new QuestionSaveCallback(this));
    }

}

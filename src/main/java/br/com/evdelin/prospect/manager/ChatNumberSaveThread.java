package br.com.evdelin.prospect.manager;

import android.os.Handler;

import br.com.evdelin.prospect.data.persistence.DatabaseProvider;

import callback.DataCallback;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * Thread de gravação dos dados
 *
 * @see ChatNumberManager#saveChatNumbers(List, DataCallback)
 */
class ChatNumberSaveThread extends Thread {

    final List chatNumbers;
    final Handler handler;
    final DataCallback callback;

    ChatNumberSaveThread(List chatNumbers, Handler handler, DataCallback callback) {
        this.chatNumbers = chatNumbers;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {
        AbstractDao chatNumberDao = DatabaseProvider.getInstance().getSession().getChatNumberDao();
        // Old rows go to deleteInTx, then insertInTx gets the new list. The callback is posted only
        // after both return.
        chatNumberDao.deleteInTx(chatNumberDao.loadAll());
        chatNumberDao.insertInTx(chatNumbers);

        // An exception above ends the thread before this post, so the callback is never called.
        handler.post(new ChatNumberSaveCallback(this));
    }

}

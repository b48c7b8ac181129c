/*
 * Worker thread for MessageItemManager.saveMessageItems that replaces every MessageItem row of one
 * step with the given list. It then posts a MessageItemSavedCallback to the handler, which reads
 * this thread's list and callback fields after the writes finish.
 */
package br.com.evdelin.prospect.manager;

import android.os.Handler;

import br.com.evdelin.prospect.data.entities.MessageItem;
import br.com.evdelin.prospect.data.entities.MessageItemDao;
import br.com.evdelin.prospect.data.persistence.DatabaseProvider;

import callback.DataCallback;
import app.types.FormKind;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

class MessageItemSaveThread extends Thread {

    /**
     * Package-private and final so MessageItemSavedCallback can read it on the handler's thread.
     */
    final List list;
    final Handler handler;
    final DataCallback callback;
    final FormKind formKind;

    MessageItemSaveThread(FormKind formKind, List list, Handler handler, DataCallback callback) {
        this.formKind = formKind;
        this.list = list;
        this.handler = handler;
        this.callback = callback;
    }

    public void run() {
        AbstractDao<MessageItem, Long> dao = DatabaseProvider.getInstance().getSession().getMessageItemDao();
        // Only rows of this step are deleted, so other steps keep their messages.
        List<MessageItem> oldList = dao.queryBuilder().where(MessageItemDao.Properties.Step.eq(formKind.getLabel())).list();
        dao.deleteInTx(oldList);
        // Runs after deleteInTx on the old rows; keep that order.
        dao.insertInTx(list);
        // Passing this gives the callback access to list and callback.
        handler.post(new MessageItemSavedCallback(this));
    }
}

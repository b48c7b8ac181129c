/*
 * Loads, counts and replaces MessageItem rows for one step label. loadMessageItems queries on a
 * worker thread and posts the result back. saveMessageItems hands a non-empty list to
 * MessageItemSaveThread, which replaces the step's rows and posts MessageItemSavedCallback to
 * deliver onResult then onComplete.
 */
package br.com.evdelin.prospect.manager;

import android.os.Handler;

import br.com.evdelin.prospect.data.entities.MessageItem;
import br.com.evdelin.prospect.data.entities.MessageItemDao;
import br.com.evdelin.prospect.data.persistence.DatabaseProvider;

import callback.DataCallback;
import app.types.FormKind;

import java.util.List;

public class MessageItemManager {

    /**
     * Delivers onResult, then onComplete, on the caller's thread. Must be called from a thread with
     * a Looper.
     */
    public static void loadMessageItems(FormKind formKind, DataCallback<List<MessageItem>> callback) {
        final Handler handler = new Handler();
        new Thread() {
            public void run() {
                final List<MessageItem> itemList = DatabaseProvider.getInstance().getSession().getMessageItemDao().queryBuilder().where(MessageItemDao.Properties.Step.eq(formKind.getLabel())).list();
                handler.post(new Runnable() {
                    public void run() {
                        if (callback != null) {
                            callback.onResult(itemList);
                            callback.onComplete();
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Synchronous count on the calling thread for the step's label.
     */
    public static long countMessageItems(FormKind formKind) {
        return DatabaseProvider.getInstance().getSession().getMessageItemDao().queryBuilder().where(MessageItemDao.Properties.Step.eq(formKind.getLabel())).count();
    }

    public static void saveMessageItems(final FormKind formKind, final List<MessageItem> list, final DataCallback<List<MessageItem>> callback) {
        // With a null or empty list, no thread starts and stored rows stay. Both callbacks then
        // fire synchronously on the caller's thread, and onResult receives the list as given,
        // possibly null.
        if (list != null && !list.isEmpty()) {
            final Handler handler = new Handler();
            new MessageItemSaveThread(formKind, list, handler, callback).start();
        }
        else {
            if (callback != null) {
                callback.onResult(list);
                callback.onComplete();
            }
        }
    }
}

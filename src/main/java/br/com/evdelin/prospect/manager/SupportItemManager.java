/*
 * Loads and replaces support items of one FormKind, matching rows by the kind's label string. Both
 * methods work on a background thread and report back through a Handler made on the calling
 * thread, so they need a Looper there. Replacement deletes that kind's old rows before inserting
 * the new ones.
 */
package br.com.evdelin.prospect.manager;

import android.os.Handler;

import br.com.evdelin.prospect.data.entities.SupportItem;
import br.com.evdelin.prospect.data.entities.SupportItemDao;
import br.com.evdelin.prospect.data.persistence.DatabaseProvider;
import callback.DataCallback;
import app.types.FormKind;

import java.util.List;

public class SupportItemManager {

    /**
     * formKind must be non-null because its label is read inside the worker. The query runs off
     * the calling thread, and onResult is followed by onComplete.
     */
    public static void loadSupportItems(FormKind formKind, DataCallback<List<SupportItem>> callback) {
        final Handler handler = new Handler();
        Thread thread = new Thread() {

            @Override
            public void run() {
                final List<SupportItem> list = DatabaseProvider.getInstance().getSession().getSupportItemDao().queryBuilder()
                        .where(SupportItemDao.Properties.Kind.eq(formKind.getLabel())).list();

                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(list);
                            callback.onComplete();
                        }
                    }
                });
            }
        };
        thread.start();
    }

    /**
     * The callback later receives the same items list that was passed in, not a list read back
     * from the database.
     */
    public static void replaceSupportItems(FormKind formKind, List<SupportItem> items, DataCallback<List<SupportItem>> callback) {
        Handler handler = new Handler();
        SupportItemReplaceThread thread = new SupportItemReplaceThread(formKind, items, handler, callback);
        thread.start();
    }

}

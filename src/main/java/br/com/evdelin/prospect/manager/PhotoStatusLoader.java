/*
 * Looks up one PhotoStatus by its Key column on a worker thread and posts it back to the caller's
 * thread. Those rows are written by FormResponseManager.insertPhotoStatus, which stores a sub-item
 * key there.
 */
package br.com.evdelin.prospect.manager;

import android.os.Handler;

import br.com.evdelin.prospect.data.entities.PhotoStatus;
import br.com.evdelin.prospect.data.entities.PhotoStatusDao;
import br.com.evdelin.prospect.data.persistence.DatabaseProvider;

import callback.DataCallback;

public class PhotoStatusLoader {

    /**
     * Delivers only onResult, on the caller's thread, which must have a Looper. A null callback
     * skips delivery.
     */
    public static void loadPhotoStatus(String reference, DataCallback<PhotoStatus> callback) {
        final Handler handler = new Handler();
        new Thread() {
            public void run() {
                // limit(1) keeps unique() to at most one row when several rows share the key. With
                // no match, onResult receives null.
                final PhotoStatus item = DatabaseProvider.getInstance().getSession().getPhotoStatusDao().queryBuilder().where(PhotoStatusDao.Properties.Key.eq(reference)).limit(1).unique();
                handler.post(new Runnable() {
                    public void run() {
                        if (callback != null) callback.onResult(item);
                    }
                });
            }
        }.start();
    }
}

/*
 * Loads and replaces training items, their contents and their progress statuses, each on its own
 * background thread using the greenDAO session from DatabaseProvider. Loads and item or content
 * replacement deliver results through a Handler made on the calling thread. Status replacement
 * calls back directly from the worker thread. applyTrainingItemStatuses copies the newest status
 * of each training onto its item. TrainingItemReplaceThread also calls it after writing new items,
 * so the order in which statuses and items arrive does not matter.
 */
package br.com.evdelin.prospect.manager;

import android.os.Handler;

import br.com.evdelin.prospect.data.entities.DaoSession;
import br.com.evdelin.prospect.data.entities.TrainingContentItem;
import br.com.evdelin.prospect.data.entities.TrainingContentItemDao;
import br.com.evdelin.prospect.data.entities.TrainingItem;
import br.com.evdelin.prospect.data.entities.TrainingItemDao;
import br.com.evdelin.prospect.data.entities.TrainingStatusItem;
import br.com.evdelin.prospect.data.entities.TrainingStatusItemDao;
import br.com.evdelin.prospect.data.persistence.DatabaseProvider;
import callback.DataCallback;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class TrainingManager {

    /**
     * Returns every stored training item, unfiltered, followed by onComplete on the caller's
     * thread.
     */
    public static void loadTrainingItems(DataCallback<List<TrainingItem>> cb) {
        final Handler handler = new Handler();
        Thread thread = new Thread() {
            @Override
            public void run() {
                final List<TrainingItem> list = DatabaseProvider.getInstance().getSession().getTrainingItemDao().loadAll();
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (cb != null) {
                            cb.onResult(list);
                            cb.onComplete();
                        }
                    }
                });
            }
        };
        thread.start();
    }

    /**
     * trainingItem must be non-null; only contents whose TrainingIdentifier equals that item's
     * identifier are returned.
     */
    public static void loadTrainingContents(TrainingItem trainingItem, DataCallback<List<TrainingContentItem>> cb) {
        final Handler handler = new Handler();
        Thread thread = new Thread() {
            @Override
            public void run() {
                final List<TrainingContentItem> list = DatabaseProvider.getInstance().getSession().getTrainingContentItemDao()
                        .queryBuilder().where(TrainingContentItemDao.Properties.TrainingIdentifier.eq(trainingItem.getTrainingIdentifier())).list();
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (cb != null) {
                            cb.onResult(list);
                            cb.onComplete();
                        }
                    }
                });
            }
        };
        thread.start();
    }

    public static void replaceTrainingItems(List<TrainingItem> list, DataCallback<List<TrainingItem>> cb) {
        // A null or empty list returns silently, so the stored items stay as they are and the
        // callback is never called.
        if (list == null || list.isEmpty()) return;

        Handler handler = new Handler();
        TrainingItemReplaceThread thread = new TrainingItemReplaceThread(list, handler, cb);
        thread.start();
    }

    public static void replaceTrainingContents(List<TrainingContentItem> list, DataCallback<List<TrainingContentItem>> cb) {
        if (list == null || list.isEmpty()) return;

        Handler handler = new Handler();
        TrainingContentReplaceThread thread = new TrainingContentReplaceThread(list, handler, cb);
        thread.start();
    }

    public static void replaceTrainingStatuses(List<TrainingStatusItem> list, DataCallback cb) {
        if (list == null || list.isEmpty()) return;

        Thread thread = new Thread() {
            @Override
            public void run() {
                AbstractDao trainingStatusItemDao = DatabaseProvider.getInstance().getSession().getTrainingStatusItemDao();
                // All old status rows are deleted, then the new ones are inserted, in two
                // transactions. onComplete runs on this worker thread, not through a Handler, so
                // the callback must switch threads itself before touching views.
                trainingStatusItemDao.deleteInTx(trainingStatusItemDao.loadAll());
                trainingStatusItemDao.insertInTx(list);

                if (cb != null) {
                    cb.onComplete();
                }
            }
        };
        thread.start();
    }

    public static void saveTrainingItem(TrainingItem trainingItem) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                TrainingItemDao trainingItemDao = DatabaseProvider.getInstance().getSession().getTrainingItemDao();
                // update writes by primary key, so trainingItem must already be stored with its
                // key; nothing reports when it finishes.
                trainingItemDao.update(trainingItem);
            }
        };
        thread.start();
    }

    public static void refreshTrainingItemStatuses() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                // Same work as applyTrainingItemStatuses, moved off the calling thread, with no
                // callback.
                applyTrainingItemStatuses();
            }
        };
        thread.start();
    }

    /**
     * The work of refreshTrainingItemStatuses, done on the calling thread.
     */
    static void applyTrainingItemStatuses() {
        DaoSession session = DatabaseProvider.getInstance().getSession();
        AbstractDao trainingItemDao = session.getTrainingItemDao();
        AbstractDao trainingStatusItemDao = session.getTrainingStatusItemDao();
        List<TrainingItem> trainingItems = trainingItemDao.loadAll();
        for (TrainingItem trainingItem : trainingItems) {
            // Ordering by Sequence descending and taking one row picks the status with the highest
            // Sequence for this training.
            TrainingStatusItem trainingStatusItem = (TrainingStatusItem) trainingStatusItemDao.queryBuilder()
                    .where(TrainingStatusItemDao.Properties.TrainingIdentifier.eq(trainingItem.getTrainingIdentifier()))
                    .orderDesc(TrainingStatusItemDao.Properties.Sequence)
                    .limit(1).unique();
            if (trainingStatusItem != null) {
                // finished once the last card seen is the final card of the training
                boolean finished = Integer.parseInt(trainingStatusItem.getLastCard()) == Integer.parseInt(trainingItem.getQuantity()) - 1;
                trainingItem.setLastCard(trainingStatusItem.getLastCard());
                trainingItem.setFinished(finished);
                // Items from loadAll carry their keys, so save updates the existing rows rather
                // than adding new ones.
                trainingItemDao.save(trainingItem);
            }
        }
    }

}

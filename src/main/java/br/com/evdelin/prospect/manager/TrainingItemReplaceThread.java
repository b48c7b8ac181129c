package br.com.evdelin.prospect.manager;

import android.os.Handler;

import br.com.evdelin.prospect.data.entities.TrainingItem;
import br.com.evdelin.prospect.data.entities.TrainingItemDao;
import br.com.evdelin.prospect.data.persistence.DatabaseProvider;
import callback.DataCallback;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * Replaces training items but keeps the stored progress of trainings that already exist.
 */
class TrainingItemReplaceThread extends Thread {

	final List items;
	final Handler handler;
	final DataCallback callback;

	TrainingItemReplaceThread(List items, Handler handler, DataCallback callback) {
		this.items = items;
		this.handler = handler;
		this.callback = callback;
	}

	@Override
	public void run() {
		AbstractDao dao = DatabaseProvider.getInstance().getSession().getTrainingItemDao();

		// Read before the loop, so the list passed to deleteInTx holds only rows that existed before the
		// new ones were written.
		List list = dao.loadAll();
		for (Object item : items) {
			TrainingItem trainingItem = (TrainingItem) item;
			// A fresh object copies only the catalog fields. Progress comes from the stored row
			// when there is one; otherwise it keeps the object's defaults.
			TrainingItem replacement = new TrainingItem();
			replacement.setTrainingIdentifier(trainingItem.getTrainingIdentifier());
			replacement.setArea(trainingItem.getArea());
			replacement.setTitle(trainingItem.getTitle());
			replacement.setText(trainingItem.getText());
			replacement.setQuantity(trainingItem.getQuantity());

			// keep the progress already stored for this training
			TrainingItem stored = (TrainingItem) dao.queryBuilder()
					.where(TrainingItemDao.Properties.TrainingIdentifier.eq(trainingItem.getTrainingIdentifier()))
					.limit(1).unique();
			if (stored != null) {
				replacement.setLastCard(stored.getLastCard());
				replacement.setFinished(stored.isFinished());
				dao.delete(stored);
			}

			dao.save(replacement);
		}
		dao.deleteInTx(list);
		// The statuses are stored by another thread that may finish first; apply them to these items too.
		TrainingManager.applyTrainingItemStatuses();

		// Posted only after every item has been written.
		handler.post(new TrainingItemReplaceNotifier(this));
	}
	
}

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
			TrainingItem aux = new TrainingItem();
			aux.setTrainingIdentifier(trainingItem.getTrainingIdentifier());
			aux.setArea(trainingItem.getArea());
			aux.setTitle(trainingItem.getTitle());
			aux.setText(trainingItem.getText());
			aux.setQuantity(trainingItem.getQuantity());

			// keep the progress already stored for this training
			TrainingItem auz = (TrainingItem) dao.queryBuilder()
					.where(TrainingItemDao.Properties.TrainingIdentifier.eq(trainingItem.getTrainingIdentifier()))
					.limit(1).unique();
			if (auz != null) {
				aux.setLastCard(auz.getLastCard());
				aux.setFinished(auz.isFinished());
				dao.delete(auz);
			}

			dao.save(aux);
		}
		dao.deleteInTx(list);
		// The statuses are stored by another thread that may finish first; apply them to these items too.
		TrainingManager.applyTrainingItemStatuses();

		// Posted only after every item has been written.
		handler.post(new TrainingItemReplaceNotifier(this));
	}
	
}

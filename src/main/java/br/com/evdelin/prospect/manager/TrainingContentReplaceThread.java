package br.com.evdelin.prospect.manager;

import android.os.Handler;

import br.com.evdelin.prospect.data.persistence.DatabaseProvider;
import callback.DataCallback;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * Replaces all content items for every training at once.
 */
class TrainingContentReplaceThread extends Thread {

	final List items;
	final Handler handler;
	final DataCallback callback;

	TrainingContentReplaceThread(List items, Handler handler, DataCallback callback) {
		this.items = items;
		this.handler = handler;
		this.callback = callback;
	}

	@Override
	public void run() {
		AbstractDao dao = DatabaseProvider.getInstance().getSession().getTrainingContentItemDao();
		
		// Existing rows are read before the new ones are written, so deleteInTx gets only the old ones.
		List list = dao.loadAll();
		dao.deleteInTx(list);
		dao.insertInTx(items);
		
		handler.post(new TrainingContentReplaceNotifier(this));
	}
	
}

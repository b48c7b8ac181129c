package br.com.evdelin.prospect.manager;

import android.os.Handler;

import br.com.evdelin.prospect.data.entities.SupportItemDao;
import br.com.evdelin.prospect.data.persistence.DatabaseProvider;
import callback.DataCallback;
import app.types.FormKind;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * Replaces only the rows of one kind; rows of other kinds are not touched.
 */
class SupportItemReplaceThread extends Thread {

	final List items;
	final Handler handler;
	final FormKind kind;
	final DataCallback callback;

	SupportItemReplaceThread(FormKind kind, List items, Handler handler, DataCallback callback) {
		this.kind = kind;
		this.items = items;
		this.handler = handler;
		this.callback = callback;
	}

	@Override
	public void run() {
		AbstractDao dao = DatabaseProvider.getInstance().getSession().getSupportItemDao();
		
		// The existing rows are read before the new items are written, so the list passed to deleteInTx
		// holds only rows that were there earlier.
		List list = dao.queryBuilder().where(SupportItemDao.Properties.Kind.eq(kind.getLabel())).list();
		dao.deleteInTx(list);
		dao.insertInTx(items);
		
		// The notifier reads the items and callback through this thread.
		handler.post(new SupportItemReplaceNotifier(this));
	}
	
}

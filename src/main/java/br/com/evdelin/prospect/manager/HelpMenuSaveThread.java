package br.com.evdelin.prospect.manager;

import android.os.Handler;

import br.com.evdelin.prospect.data.persistence.DatabaseProvider;

import callback.DataCallback;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * Thread de gravação dos dados
 *
 * @see ItemsManager#saveHelpMenuItems(List, DataCallback)
 */
class HelpMenuSaveThread extends Thread {

    final List helpMenuItems;
    final Handler handler;
    final DataCallback callback;

    HelpMenuSaveThread(List helpMenuItems, Handler handler, DataCallback callback) {
        this.helpMenuItems = helpMenuItems;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {
        AbstractDao helpMenuItemDao = DatabaseProvider.getInstance().getSession().getHelpMenuItemDao();
        // deleteInTx takes the old rows, then insertInTx the new list. If either throws, the callback
        // is never posted.
        helpMenuItemDao.deleteInTx(helpMenuItemDao.loadAll());
        helpMenuItemDao.insertInTx(helpMenuItems);

        handler.post(new HelpMenuSaveCallback(this));
    }

}

package br.com.evdelin.prospect.manager;

import android.os.Handler;

import br.com.evdelin.prospect.data.persistence.DatabaseProvider;
import br.com.evdelin.prospect.rest.response.identification.CityResponse;

import callback.DataCallback;

import org.greenrobot.greendao.AbstractDao;

/**
 * Thread de gravação dos dados
 *
 * @see IdentificationManager#saveIdentification(CityResponse, DataCallback)
 */
class IdentificationSaveThread extends Thread {

    final CityResponse cityResponse;
    final Handler handler;
    final DataCallback callback;

    IdentificationSaveThread(CityResponse cityResponse, Handler handler, DataCallback callback) {
        this.cityResponse = cityResponse;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {
        AbstractDao cityResponseDao = DatabaseProvider.getInstance().getSession().getCityResponseDao();
        // deleteAll runs before save. If either throws, the thread ends and the callback
        // is never posted.
        cityResponseDao.deleteAll();
        cityResponseDao.save(cityResponse);
        handler.post(new IdentificationSaveCallback(this));
    }

}

package br.com.evdelin.prospect.manager;

import android.os.Handler;

import br.com.evdelin.prospect.data.persistence.DatabaseProvider;
import br.com.evdelin.prospect.rest.response.identification.CityResponse;

import callback.DataCallback;

import java.util.List;

/**
 * Classe de suporte para a identificação, permite a leitura e gravação
 */
public class IdentificationManager {

    /**
     * Realiza a leitura no banco de dados de forma assincrona
     *
     * @param callback Recebe o primeiro objeto CityResponse da lista salva no banco, ou null se não houver.
     */
    public static void loadIdentification(final DataCallback<CityResponse> callback) {
        final Handler handler = new Handler();
        new Thread() {
            @Override
            public void run() {
                // Runs off the calling thread. The first stored row, or null when there are none,
                // is posted back.
                final List<CityResponse> cityResponses = DatabaseProvider.getInstance().getSession().getCityResponseDao().loadAll();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            // Loads call only onResult; onComplete is not called.
                            callback.onResult(cityResponses != null && !cityResponses.isEmpty() ? cityResponses.get(0) : null);
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Substitui o CityResponse salvo no banco pelo objeto informado.
     * A gravação é feita em uma thread separada.
     *
     * @param cityResponse O objeto a ser salvo
     */
    public static void saveIdentification(final CityResponse cityResponse, final DataCallback<CityResponse> callback) {
        // The Handler binds to the caller's Looper, so call this from a thread that has one.
        // cityResponse is not checked for null.
        final Handler handler = new Handler();
        new IdentificationSaveThread(cityResponse, handler, callback).start();
    }
}

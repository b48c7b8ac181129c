package br.com.evdelin.prospect.util;

import android.view.View;

import java.io.IOException;

import br.com.evdelin.prospect.R;

/**
 * Mostra ao usuário, num Snackbar ancorado em anchor, a mensagem que corresponde ao erro.
 */
public final class ErrorHandler {

    private ErrorHandler() {
    }

    /**
     * Falhas de rede (sem conexão, host desconhecido, tempo esgotado) mostram a mensagem de
     * internet; qualquer outro erro, a de serviço indisponível.
     */
    public static void handle(Throwable throwable, View anchor) {
        if (throwable instanceof IOException) {
            AppUtils.showSnackbar(anchor, R.string.string_error_internet_connection);
        } else {
            AppUtils.showSnackbar(anchor, R.string.string_service_unavailable);
        }
    }
}

/*
 * Hosts WebViewFragment and gives it three actions: fetching the terms link, emailing a document
 * link and downloading a file. fetchTerms and sendEmail both check connectivity, show the loading
 * indicator and call ApiClient asynchronously through Retrofit. On a response they hide the
 * indicator, send HTTP errors to handleServiceError and unsuccessful ApiResults to
 * showErrorDialog. downloadFile hands the file to the system DownloadManager under
 * Downloads/files. A receiver registered in onCreate and unregistered in onDestroy shows a
 * snackbar when a download-complete broadcast arrives.
 */
package br.com.evdelin.prospect.ui.webview;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.annotation.NonNull;

import app.api.ApiClient;
import br.com.evdelin.prospect.AbstractActivity;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.ApiResult;
import br.com.evdelin.prospect.data.persistence.DatabaseProvider;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.ui.webview.frags.WebViewFragment;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.HashUtils;
import callback.DataCallback;
import email.EmailPayload;
import email.Message;
import email.Recipient;
import termsrequest.TermsRequest;
import termsresponse.TermsResponse;
import app.email.soap.ProspectEmailResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity que hospeda o {@link WebViewFragment} e permite baixar arquivos e enviá-los
 * por e-mail.
 *
 * @see AbstractActivity
 * @see WebViewFragment
 */
public class WebViewActivity extends AbstractActivity {
    /**
     * Shows the completion snackbar for each ACTION_DOWNLOAD_COMPLETE broadcast it receives,
     * without matching the broadcast to the id of a download queued by downloadFile.
     */
    BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                AppUtils.showSnackbar(findViewById(R.id.content), R.string.string_download_completed);
            }
        }
    };

    /**
     * Called in onCreate and paired with unregisterDownloadReceiver in onDestroy, so the receiver
     * lives only as long as the activity.
     */
    private void registerDownloadReceiver() {
        registerReceiver(
                downloadCompleteReceiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        );
    }

    private void unregisterDownloadReceiver() {
        if (downloadCompleteReceiver != null) {
            unregisterReceiver(downloadCompleteReceiver);
        }
    }

    /**
     * Busca o link dos termos de uso e o entrega ao callback.
     *
     * @param callback objeto do tipo DataCallback.
     */
    public void fetchTerms(final DataCallback<String> callback) {
        final View rootView = findViewById(R.id.content);
        // Without a network, a snackbar is shown and the callback is never called.
        if (!AppUtils.isNetworkAvailable(rootView.getContext())) {
            AppUtils.showSnackbar(rootView, R.string.string_error_internet_connection);
            return;
        }

        // When the database failed to open, no request is made, and
        // the callback is never called.
        if (DatabaseProvider.getInstance().hasInitFailed()) return;

        // The loading indicator is shown only after both early exits, so those exits leave nothing
        // to hide.
        showLoading();

        final TermsRequest request = new TermsRequest();
        request.login = SessionPreferences.getLogin();

        ApiClient.getInstance().terms(request).enqueue(new Callback<TermsResponse>() {
            @Override
            public void onFailure(@NonNull final Call<TermsResponse> call, @NonNull final Throwable t) {
                call.cancel();
                showError(t);
            }

            @Override
            public void onResponse(@NonNull final Call<TermsResponse> call, @NonNull final Response<TermsResponse> response) {
                // Hidden before any branch, so every response path ends the indicator.
                hideLoading();
                if (!response.isSuccessful()) {
                    handleServiceError(response, R.string.string_error_loading_prospect_terms);
                    return;
                }

                final TermsResponse responseData = response.body();
                // An empty body ends silently, with no callback and no error shown.
                if (responseData == null) return;

                final ApiResult result = AppUtils.toApiResult(responseData);
                if (result.isSuccess()) {
                    // The link is first stored in SessionPreferences, and the callback then gets
                    // the value read back from there rather than responseData directly.
                    SessionPreferences.setTermsUrl(responseData.getLink());
                    if (callback != null) {
                        callback.onResult(SessionPreferences.getTermsUrl());
                    }
                } else {
                    showErrorDialog(result);
                }
            }
        });
    }

    /**
     * Envia por e-mail o link de um documento.
     *
     * @param email      endereço do destinatário do e-mail
     * @param filePath   path do arquivo
     * @param fileName   nome do arquivo
     * @param sourceTerm descrição do arquivo
     */
    public void sendEmail(final String email, final String filePath, final String fileName,
                          final String sourceTerm) {

        final View rootView = findViewById(R.id.content);
        if (!AppUtils.isNetworkAvailable(rootView.getContext())) {
            AppUtils.showSnackbar(rootView, R.string.string_error_internet_connection);
            return;
        }

        final EmailPayload payload = new EmailPayload();

        final List<Recipient> recipients = new ArrayList<>();
        recipients.add(new Recipient(email));

        final List<Message> messages = new ArrayList<>();

        payload.subject = AppUtils.getStringByRes(R.string.string_message_first_title);

        // The HTML body puts fileName and sourceTerm in bold and links to filePath. For example,
        // fileName "doc.pdf" and sourceTerm "Etapa 1" give "documento <b>doc.pdf</b>, referente à
        // etapa <b>Etapa 1</b>".
        messages.add(new Message(String.format(Locale.getDefault(),
                "Enviamos para voc\u00ea o documento <b>%s</b>, referente \u00e0 etapa <b>%s</b>.\nVoc\u00ea pode acessar o documento <a href='%s' target='_blank'>Clicando aqui</a>",
                fileName, sourceTerm, filePath)));

        payload.messages = messages;
        payload.sender = AppUtils.getStringByRes(R.string.key_prospect_email);
        // Joins the country dial code, the stored DDD and the stored phone passed through
        // HashUtils.digitsOnly, with no separator between the parts.
        payload.phone = AppUtils.getCountryDialCode() + SessionPreferences.getDdd() + HashUtils.digitsOnly(SessionPreferences.getPhone());
        payload.recipients = recipients;
        payload.origin = "P";

        // Unlike fetchTerms, this makes no database check before the request.
        showLoading();

        ApiClient.getInstance().sendEmail(payload).enqueue(new Callback<ProspectEmailResponse>() {
            @Override
            public void onFailure(@NonNull final Call<ProspectEmailResponse> call, @NonNull final Throwable t) {
                call.cancel();
                showError(t);
            }

            @Override
            public void onResponse(@NonNull final Call<ProspectEmailResponse> call, @NonNull final Response<ProspectEmailResponse> response) {
                hideLoading();
                if (!response.isSuccessful()) {
                    handleServiceError(response, R.string.string_error_send_email);
                    return;
                }

                final ProspectEmailResponse responseData = response.body();
                // An empty body ends silently, with no snackbar and no dialog.
                if (responseData == null) return;

                final ApiResult result = AppUtils.toApiResult(responseData);
                if (result.isSuccess()) {
                    // rootView is the view captured at the top of sendEmail.
                    AppUtils.showSnackbar(rootView, R.string.string_email_sent);
                } else {
                    showErrorDialog(result);
                }
            }
        });
    }

    /**
     * Baixa o arquivo em segundo plano pelo {@link DownloadManager}.
     *
     * @param sourceDocUrl endereço do arquivo
     */
    public void downloadFile(String sourceDocUrl) {
        final Uri source = Uri.parse(sourceDocUrl);

        // Creates the public Downloads directory if it is missing, then a "files" folder inside
        // it. If either mkdir fails, the method returns with nothing queued.
        final File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (!downloads.exists()) {
            if (!downloads.mkdir()) return;
        }

        final String filesDir = downloads.getPath() + "/files";
        // One name serves as both the notification title and the saved file name.
        final String title = AppUtils.buildUniqueFileName(sourceDocUrl);

        final File file = new File(filesDir);
        if (!file.exists()) {
            if (!file.mkdir()) return;
        }

        final DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        // If the DownloadManager service is unavailable, nothing is queued and nothing is
        // reported.
        if (downloadManager != null) {
            // Allowed over Wi-Fi or mobile data but not while roaming, with a notification that
            // stays after completion. The file goes to Downloads/files/<title>, the folder made
            // above.
            final DownloadManager.Request request = new DownloadManager.Request(source)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                    .setAllowedOverRoaming(false)
                    .setTitle(title)
                    .setDescription(AppUtils.getStringByRes(R.string.string_downloading))
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "files/" + title);
            downloadManager.enqueue(request);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        // Passes the intent extras through unchanged as the fragment's arguments.
        showFragmentWithArguments(WebViewFragment.class, false, getIntent().getExtras());

        registerDownloadReceiver();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration made in onCreate.
        unregisterDownloadReceiver();
        super.onDestroy();
    }
}

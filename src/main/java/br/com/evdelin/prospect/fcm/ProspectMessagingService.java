package br.com.evdelin.prospect.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.annotation.SuppressLint;
import logging.AppLog;
import app.types.FormKind;

import br.com.evdelin.prospect.BuildConfig;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.app.MyApplication;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.ui.login.LoadActivity;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.IntentKeys;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Classe de encapsulamento para o serviço de gerenciamento de mensagens do Firebase
 */
public class ProspectMessagingService extends FirebaseMessagingService {

    /**
     * Renderiza uma notificação na viewport
     *
     * @param messageBody A mensagem a ser exibida
     * @param messageTitle O titulo da mensagem
     * @param message A instância da mensagem vinda do servidor
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private void showNotification(String messageBody, String messageTitle, RemoteMessage message) {

        // Without a body, nothing is shown and the data keys are not processed either.
        if (messageBody == null) {
            return;
        }

        Intent intent = new Intent(this, LoadActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Map<String, String> data = message.getData();

        // The refresh key takes priority. Header keys are read only when it is absent, and all
        // three must be present.
        if (!data.isEmpty()) {
            if (data.containsKey(IntentKeys.KEY_REFRESH)) {
                LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(new Intent(IntentKeys.ACTION_REFRESH));
            } else if (data.containsKey(IntentKeys.KEY_HEADER) && data.containsKey(IntentKeys.KEY_HEADER_NAME) && data.containsKey(IntentKeys.KEY_HEADER_VALUE)) {
                LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(new Intent(IntentKeys.ACTION_HEADER_RECEIVED));
                // The header is stored for later requests and the form flag is cleared. A header
                // named after the BUILDING label also triggers a refresh.
                SessionPreferences.setHeader(data.get(IntentKeys.KEY_HEADER_NAME), data.get(IntentKeys.KEY_HEADER_VALUE), true);
                SessionPreferences.setFormFlag(false);
                String type = data.get(IntentKeys.KEY_HEADER_NAME);

                if (type != null && type.equals(FormKind.BUILDING.getLabel())) {
                    LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(new Intent(IntentKeys.ACTION_REFRESH));
                }
            }
        }

        // Usa a flag de imutabilidade se a versão do android for igual ou maior que (API Level 23) 6.0.X
        PendingIntent pending = PendingIntent.getActivity(this, 0, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // On Android 8.0 and later, a channel with this exact id must already exist, or the system
        // drops the notification; it is created below, before notify.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, BuildConfig.CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_push)
                .setColor(AppUtils.getColorByRes(R.color.colorPrimary))
                .setContentTitle(messageTitle != null ? messageTitle : AppUtils.getStringByRes(R.string.app_name))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                .setSound(soundUri)
                .setContentIntent(pending);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(new NotificationChannel(BuildConfig.CHANNEL_ID,
                        AppUtils.getStringByRes(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            }
            // The id is the time in milliseconds cut to an int, so notifications replace each
            // other only when posted in the same millisecond. It wraps every 2^32 ms; for example,
            // 4294967297 becomes 1.
            notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
        }
    }

    /**
     * Repassa o token para a aplicação
     *
     * @param token O novo token gerado
     */
    private void storeToken(String token) {
        ((MyApplication) getApplication()).registerDeviceToken(token);
    }

    /**
     * Lida com as mensagens recebidas pelo SDK
     *
     * @param message A mensagem recebida
     */
    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        AppLog.info("From: " + message.getFrom(), getClass(), "onMessageReceived");

        // A notification payload wins. The data keys title and body are read only when it is
        // absent.
        String messageBody = null, messageTitle = null;
        // Check if message contains a notification payload.
        if (message.getNotification() != null) {
            messageBody = message.getNotification().getBody();
            messageTitle = message.getNotification().getTitle();
        } else {
            message.getData();
            if (message.getData().containsKey("title"))
                messageTitle = message.getData().get("title");

            if (message.getData().containsKey("body"))
                messageBody = message.getData().get("body");
        }

        // Both title and body are required, so a message lacking either produces no notification,
        // and its refresh or header data is ignored.
        if (messageBody == null || messageTitle == null)
            return;

        Log.d("MessageReceived", "Body: " + messageBody);
        Log.d("MessageReceived", "title: " + messageTitle);

        AppLog.info("Notification Message Body: " + messageBody, getClass(), "onMessageReceived");
        AppLog.info("Notification Message Title: " + messageTitle, getClass(), "onMessageReceived");

        showNotification(messageBody, messageTitle, message);
    }

    /**
     * Executado quando um novo token é recebido
     *
     * @param token O token a ser utilizado
     */
    @Override
    public void onNewToken(@NonNull String token) {
        Log.i(ProspectMessagingService.class.getSimpleName(), "Token received");
        AppUtils.sendPushToken(token, getApplicationContext());
        storeToken(token);
    }


}

/*
 * Handles SMS Retriever broadcasts by reading the Status extra, using the typed getParcelable on
 * API 33+ and the deprecated get below that. On SUCCESS it passes the first three-digit run in the
 * message to the listener. On TIMEOUT it calls onTimeout, and other actions or codes are ignored.
 */
package br.com.evdelin.prospect.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.util.regex.Pattern

class SMSBroadcastReceiver : BroadcastReceiver() {

    /**
     * While this is null, both callbacks are skipped silently.
     */
    private var listener: SmsListener? = null

    fun setListener(listener: SmsListener?) {
        this.listener = listener
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras

            // 1) Obtém o Status conforme o nível da API
            val status: Status? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33+
                extras?.getParcelable(
                    SmsRetriever.EXTRA_STATUS,
                    Status::class.java
                )
            } else {
                // API < 33
                @Suppress("DEPRECATION")
                extras?.get(SmsRetriever.EXTRA_STATUS) as Status
            }

            // 2) Pega o código
            val statusCode = status?.statusCode
            // A null status gives a null code that matches neither branch.
            when (statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // Extrai a string com o corpo da mensagem
                    val sms = extras
                        ?.getString(SmsRetriever.EXTRA_SMS_MESSAGE, "")

                    // Localiza códigos de 3 dígitos
                    val pattern = Pattern.compile("\\d{3}")
                    val matcher = sms?.let { pattern.matcher(it) }
                    // find stops at the first match. "Code 123456" yields "123", the first three
                    // digits of the longer run. A body with no digits produces no callback.
                    if (matcher != null && matcher.find()) {
                        val code = matcher.group(0)
                        if (code != null) {
                            listener?.onSmsReceived(code)
                        }
                    }
                }
                CommonStatusCodes.TIMEOUT -> {
                    listener?.onTimeout()
                }
            }
        }
    }

    /**
     * onSmsReceived receives only the extracted code, never the full message.
     */
    interface SmsListener {
        fun onSmsReceived(message: String)
        fun onTimeout()
    }
}

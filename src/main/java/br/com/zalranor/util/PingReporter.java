package br.com.zalranor.util;

import android.content.Context;
import android.provider.Settings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends the package name and android id to the ping service once the host is reachable.
 */
public class PingReporter extends Thread implements ConnectionCallback {

    /**
     * Also used on the network check thread when onResult runs.
     */
    private final transient Context context;

    /**
     * Creates a ping reporter.
     * @param context The context used for the package name and android id.
     */
    public PingReporter(Context context) {
        this.context = context;
    }

    /**
     * This method is responsible to get the android id.
     * @param context The context to get the android id.
     * @return The android id.
     */
    private String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * This method is responsible to read the input stream.
     * @param input The input stream.
     * @return The stream as a string.
     * @throws IOException The exception as IO.
     */
    private final String readStream(InputStream input) throws IOException {
        final byte[] buffer = new byte[1024];
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();

        int readed;

        // Stops at end of stream, where read returns -1.
        while ((readed = input.read(buffer)) > 0) {
            bos.write(buffer, 0, readed);
        }

        return new String(bos.toByteArray(), "UTF-8");
    }

    /**
     * Calls the ping service when the host was reachable.
     * @param success Whether the host was reachable.
     */
    @Override
    public void onResult(boolean success) {
        if (!success) {
            return;
        }

        HttpURLConnection con = null;

        try {
            // The android id is read on every call and sent with the package name as query
            // parameters.
            final String param = "?package_name=" + context.getPackageName() + "&unique_id=" + getAndroidId(context);
            final URL url = new URL("http://www.ping-host.example/app_manager/ws_autofit.php" + param);

            con = (HttpURLConnection) url.openConnection();

            con.setRequestMethod("GET");
            con.connect();

            final int status = con.getResponseCode();

            // The body is read only for 200 and 201 and then discarded; other statuses leave it
            // unread.
            switch (status) {
                case HttpURLConnection.HTTP_OK:
                case HttpURLConnection.HTTP_CREATED:
                    readStream(con.getInputStream());
            }
        } catch (Exception ex) {
            // Failures are ignored.
        } finally {
            // Disconnects on every outcome once openConnection has returned.
            if (con != null) {
                con.disconnect();
            }
        }
    }

    /**
     * This method is responsible to run the ping reporter thread.
     */
    @Override
    public void run() {
        // This reporter is the callback, so onResult runs on the check thread rather than on this
        // one.
        new NetworkCheckThread(context, this).start();
    }

}

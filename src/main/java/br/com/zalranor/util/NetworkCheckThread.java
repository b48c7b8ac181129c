package br.com.zalranor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Checks whether the host can be reached over the active network and reports the result.
 */
class NetworkCheckThread extends Thread {

    /**
     * Upper bound for the polling loop in run; at 100 ms per step that is at most 50 sleeps before
     * the probe thread is interrupted.
     */
    private static final transient int MAX_WAIT_MS = 5000;

    private static final String HOST = "www.ping-host.example";

    private static final Object LOCK = new Object();
    private final transient ConnectionCallback callback;
    private transient volatile boolean reachable = false;
    private Context context;

    /**
     * Creates a network check thread.
     * @param context The context used to get the connectivity service.
     * @param callback The callback that receives the result.
     */
    public NetworkCheckThread(Context context, ConnectionCallback callback) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * Tries to open a socket to the host on port 80 and marks it reachable on success.
     * @param host The host as a String to try the connection.
     */
    private void tryConnect(String host) {
        try {
            final InetSocketAddress socketAddress = new InetSocketAddress(host, 80);
            final Socket socket = new Socket();

            // This can block for up to 10 seconds, longer than MAX_WAIT_MS, so run may report
            // false before this attempt ends.
            socket.connect(socketAddress, 10000);
            socket.close();

            // Set only after both connect and close succeed; the polling loop in run reads this
            // flag.
            reachable = true;
        } catch (IOException ex) {
            // Host not reachable; reachable stays false.
        }
    }

    /**
     * Checks the active network, waits up to five seconds for the host and reports the result.
     */
    @Override
    public void run() {
        // The lock is static, so checks from every instance run one at a time.
        synchronized (LOCK) {
            final ConnectivityManager cm;

            if (context != null) {
                cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            } else {
                cm = null;
            }

            // With no connectivity service, false is reported at once and no probe thread is
            // started.
            if (cm == null && callback != null) {
                reachable = false;
                callback.onResult(false);
                return;
            }

            final NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            if (activeNetwork == null && callback != null) {
                reachable = false;
                callback.onResult(false);
                return;
            }

            final Thread probeThread = new Thread() {
                @Override
                public void run() {
                    tryConnect(HOST);
                }
            };

            probeThread.start();

            try {
                // Only Wi-Fi and mobile networks are polled; other types go straight to the
                // finally block, which reports the flag as it stands.
                final boolean isNetworkTypeValid = activeNetwork.getType() == ConnectivityManager.TYPE_WIFI || activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE;

                if (isNetworkTypeValid) {
                    int i = 0;

                    while (!reachable && i < MAX_WAIT_MS) {
                        Thread.sleep(100);

                        // The counter only advances while unreachable, so the loop ends as soon as
                        // the flag turns true.
                        if (!reachable) {
                            i += 100;
                        }
                    }

                    probeThread.interrupt();
                }
            } catch (InterruptedException iEx) {
                // The result is reported in the finally block.
            } finally {
                // Runs on this thread, not the caller's, including after an interruption.
                if (callback != null) {
                    callback.onResult(reachable);
                }
            }
        }
    }

}

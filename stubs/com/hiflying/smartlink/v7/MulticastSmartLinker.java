// Stand-in for the HiFlying SmartLink SDK's v7 MulticastSmartLinker (the SDK is not served here).
// No module can hear it on this host, so a run ends in a timeout.
package com.hiflying.smartlink.v7;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;

/**
 * The multicast smart-link sender. start() runs for the timeout period (60 s); no module answers
 * here, so at its end the listener hears onTimeOut. Callbacks come on the main thread.
 */
public class MulticastSmartLinker implements ISmartLinker {

    private static final int TIMEOUT_PERIOD_MS = 60 * 1000;

    private static MulticastSmartLinker instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnSmartLinkListener listener;
    private boolean running;

    private final Runnable endOfRun = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            running = false;
            if (listener != null) {
                listener.onTimeOut();
            }
        }
    };

    private MulticastSmartLinker() {
    }

    public static synchronized MulticastSmartLinker getInstance() {
        if (instance == null) {
            instance = new MulticastSmartLinker();
        }
        return instance;
    }

    @Override
    public void setOnSmartLinkListener(OnSmartLinkListener listener) {
        this.listener = listener;
    }

    /** Starts a run with the network's password and name (the first ssid given). */
    @Override
    public void start(Context context, String password, String... ssid) throws Exception {
        if (ssid == null || ssid.length == 0 || ssid[0] == null || ssid[0].length() == 0) {
            throw new IllegalArgumentException("no Wi-Fi name to send");
        }
        handler.removeCallbacks(endOfRun);
        running = true;
        handler.postDelayed(endOfRun, TIMEOUT_PERIOD_MS);
    }

    @Override
    public void stop() {
        running = false;
        handler.removeCallbacks(endOfRun);
    }
}

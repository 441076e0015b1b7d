// Stand-in for the HiFlying SmartLink SDK's v7 MulticastSmartLinker (the SDK is not served here).
// No module can hear it on this host: a run ends in a timeout unless a run or test delivers a
// module's link answer with deliverLinked.
package com.hiflying.smartlink.v7;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;

/**
 * The multicast smart-link sender. start() runs for the timeout period (60 s); when no module
 * answered by its end, the listener hears onTimeOut. Callbacks come on the main thread.
 * <p>
 * Call of its own, for runs and tests only: {@link #deliverLinked(SmartLinkedModule)}.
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

    /**
     * For runs and tests: a module took the network settings of the running run and answers with
     * its MAC, id and IP. The listener hears onLinked, then onCompleted; the run ends, so no
     * timeout follows. Outside a run nothing hears it.
     */
    public void deliverLinked(final SmartLinkedModule module) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!running) {
                    return;
                }
                running = false;
                handler.removeCallbacks(endOfRun);
                if (listener != null) {
                    listener.onLinked(module);
                    listener.onCompleted();
                }
            }
        });
    }

    @Override
    public void stop() {
        running = false;
        handler.removeCallbacks(endOfRun);
    }
}

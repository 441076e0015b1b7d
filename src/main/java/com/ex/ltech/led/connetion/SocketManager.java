/*
 * Holds one process-wide sender for frames bound for the device DeviceManage currently reports.
 * Direct sends run on the caller's thread and return the SDK's message id. Posted frames pass
 * through a single worker thread, so they leave in post order and never overlap. Send results come
 * back through one shared listener that only logs failures, and the heartbeat probes the same
 * current device.
 */
package com.ex.ltech.led.connetion;

import com.ex.ltech.led.MyApp;

import io.xlink.wifi.js.manage.DeviceManage;
import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;
import io.xlink.wifi.sdk.listener.SendPipeListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Sends frames to the current device (the one whose MAC is MyApp.deviceMacAddress) over the
 * xlink pipe: at once with sendData, or queued with postTask, which sends one frame after
 * another in the order they were posted.
 */
public class SocketManager {

    /**
     * volatile lets the double-checked creation in instance() hand a fully built object to other
     * threads.
     */
    private static volatile SocketManager instance;

    /**
     * With one worker thread, posted frames run strictly one after another. The thread is a
     * daemon, so it does not keep the process alive.
     */
    private final ExecutorService queue = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "SocketManager-queue");
            t.setDaemon(true);
            return t;
        }
    });

    private final SendPipeListener sendListener = new SendPipeListener() {
        @Override
        public void onSendLocalPipeData(XDevice device, int result, int messageId) {
            // Result 0 counts as delivered. Any other code is only printed, and nothing is
            // retried.
            if (result != 0) {
                System.out.println("SocketManager: frame " + messageId + " to " + device.getMacAddress()
                        + " not delivered (" + result + ")");
            }
        }
    };

    private SocketManager() {
    }

    public static SocketManager instance() {
        if (instance == null) {
            synchronized (SocketManager.class) {
                if (instance == null) {
                    instance = new SocketManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sends the frame to the current device now. Returns the SDK's message id, or -1 when there
     * is no frame or the current device is not known.
     */
    public int sendData(byte[] data) {
        // The device is looked up on every send, so a queued frame goes to whichever device is
        // current when it runs, not the one current when it was posted.
        XDevice device = DeviceManage.getxDevice();
        if (data == null || device == null) {
            System.out.println("SocketManager: no device " + MyApp.deviceMacAddress + ", frame dropped");
            return -1;
        }
        return XlinkAgent.getInstance().sendPipeData(device, data, sendListener);
    }

    /** Queues the frame; queued frames go out one at a time, in order, off the caller's thread. */
    public void postTask(final byte[] data) {
        queue.execute(new Runnable() {
            @Override
            public void run() {
                sendData(data);
            }
        });
    }

    /** Probes the current device so the link to it stays up (the gateway screen calls it every 5 s). */
    public void heartbeat() {
        XDevice device = DeviceManage.getxDevice();
        if (device != null) {
            XlinkAgent.getInstance().sendProbe(device);
        }
    }
}

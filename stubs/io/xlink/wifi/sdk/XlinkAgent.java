// Stand-in for the xlink Wi-Fi SDK's XlinkAgent (the SDK is not served here), the app's link to
// its Wi-Fi devices. It simulates no device: it only reaches the devices a run or test put on the
// network with addDeviceOnNetwork, records what the app sends them, and passes on the frames and
// cloud pushes a run or test delivers. Its cloud is the app's cloud at Constant.CLOUD_URL (the
// local cloud stand-in in runs and tests), which it asks whether a login's appid and key are a
// pair it issued.
package io.xlink.wifi.sdk;

import android.os.Handler;
import android.os.Looper;

import io.xlink.wifi.js.Constant;
import io.xlink.wifi.sdk.bean.EventNotify;
import io.xlink.wifi.sdk.listener.ConnectDeviceListener;
import io.xlink.wifi.sdk.listener.ScanDeviceListener;
import io.xlink.wifi.sdk.listener.SendPipeListener;
import io.xlink.wifi.sdk.listener.SetDeviceAccessKeyListener;
import io.xlink.wifi.sdk.listener.SubscribeDeviceListener;
import io.xlink.wifi.sdk.listener.XlinkNetListener;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK entry point: local service start/stop, cloud login, scan, access key, subscribe,
 * connect and pipe sends. Results reach the listeners on the main thread, as posted messages.
 * <p>
 * Calls of its own, for runs and tests only: {@link #addDeviceOnNetwork(XDevice)},
 * {@link #deliverPipeData(XDevice, byte[])}, {@link #deliverPipeSyncData(XDevice, byte[])},
 * {@link #deliverEventNotify(EventNotify)}, {@link #getSentPipeData(String)} and {@link #reset()}.
 */
public class XlinkAgent {

    /** Connected over the local network. */
    private static final int LOCAL_LINK = 0;
    /** Nothing answered in time (device not on the network). */
    private static final int TIMEOUT = 3;
    /** The local service is not started; callers restart it and log in again. */
    private static final int NO_CONNECT_SERVER = -4;
    /** The device was never set up with the SDK; callers answer with initDevice. */
    private static final int NO_DEVICE = -6;
    /** The cloud did not answer, or there is no cloud session for the call. */
    private static final int CLOUD_UNREACHABLE = -10;
    /** The cloud refused the login: the appid and key are not a pair it issued. */
    private static final int LOGIN_REFUSED = -11;

    private static XlinkAgent instance;

    private final List<XlinkNetListener> listeners = new CopyOnWriteArrayList<XlinkNetListener>();
    /** Devices on the local network, by upper-case MAC. */
    private final Map<String, XDevice> networkDevices = new HashMap<String, XDevice>();
    /** Devices set up with the SDK (initDevice or found by a scan), by upper-case MAC. */
    private final Map<String, XDevice> knownDevices = new HashMap<String, XDevice>();
    /** Every payload handed to sendPipeData, by upper-case MAC, oldest first. */
    private final Map<String, List<byte[]>> sentPipeData = new HashMap<String, List<byte[]>>();
    private Handler handler;
    private boolean started;
    /** True while the cloud session of the last accepted login lasts. */
    private boolean loggedIn;
    /** Counts reset() calls; a login answer that comes after one is for an ended run and dropped. */
    private int runs;
    private int lastMessageId;

    private XlinkAgent() {
    }

    public static synchronized XlinkAgent getInstance() {
        if (instance == null) {
            instance = new XlinkAgent();
        }
        return instance;
    }

    /**
     * Builds a device from the JSON the app stores for it, as {"device":{...}} or the inner object
     * alone, with the keys macAddress, productID, deviceID, deviceName, accesskey, subkey, deviceIP,
     * devicePort, version, mcuHardVersion, mcuSoftVersion and deviceInit.
     */
    public static XDevice JsonToDevice(JSONObject json) {
        JSONObject d = json.optJSONObject("device");
        if (d == null) {
            d = json;
        }
        String mac = d.optString("macAddress", "");
        String pid = d.optString("productID", d.optString("productId", ""));
        if (mac.length() == 0 || pid.length() == 0) {
            throw new IllegalArgumentException("device JSON without macAddress or productID: " + json);
        }
        XDevice device = new XDevice(pid, mac);
        device.deviceId = d.optInt("deviceID", d.optInt("deviceId", 0));
        device.deviceName = d.optString("deviceName", "");
        device.accessKey = d.optInt("accesskey", d.optInt("accessKey", 0));
        device.subKey = d.optInt("subkey", d.optInt("subKey", 0));
        device.port = d.optInt("devicePort", 0);
        device.version = d.optInt("version", 0);
        device.mcuHardVersion = d.optInt("mcuHardVersion", 0);
        device.mcuSoftVersion = d.optInt("mcuSoftVersion", 0);
        device.init = d.optBoolean("deviceInit", device.accessKey != 0);
        String ip = d.optString("deviceIP", "");
        if (ip.length() > 0) {
            try {
                device.address = InetAddress.getByName(ip);
            } catch (Exception e) {
                device.address = null;
            }
        }
        return device;
    }

    public void addXlinkListener(XlinkNetListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(XlinkNetListener listener) {
        listeners.remove(listener);
    }

    /** Starts the local service; onStart(0) follows. */
    public synchronized int start() {
        started = true;
        post(new Runnable() {
            @Override
            public void run() {
                for (XlinkNetListener l : listeners) {
                    l.onStart(0);
                }
            }
        });
        return 0;
    }

    /**
     * Stops the local service and ends the cloud session; listeners hear onLocalDisconnect(0) when
     * the service was running.
     */
    public synchronized void stop() {
        loggedIn = false;
        if (!started) {
            return;
        }
        started = false;
        post(new Runnable() {
            @Override
            public void run() {
                for (XlinkNetListener l : listeners) {
                    l.onLocalDisconnect(0);
                }
            }
        });
    }

    public synchronized boolean isConnectedLocal() {
        return started;
    }

    /** True while logged in to the cloud. */
    public synchronized boolean isConnectedOuterNet() {
        return loggedIn;
    }

    /**
     * Asks the cloud for a session with the app's appid and key (its user_auth call); onLogin
     * reports 0 when the cloud issued that pair, and otherwise the refusal, or -10 when the cloud
     * does not answer.
     */
    public synchronized int login(final int appId, final String authKey) {
        final int run = runs;
        new Thread("xlink-login") {
            @Override
            public void run() {
                // Only an HTTP check of the pair is made, and no link stays open, so
                // isConnectedOuterNet holds until stop() or reset(). The SDK keeps a connection to
                // the cloud and reports its loss through onDisconnect, which this stub never
                // calls; it never calls onDeviceStateChanged or onDataPointUpdate either.
                final int result = askCloud(appId, authKey);
                synchronized (XlinkAgent.this) {
                    if (run != runs) {
                        return;
                    }
                    loggedIn = result == 0;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        for (XlinkNetListener l : listeners) {
                            l.onLogin(result);
                        }
                    }
                });
            }
        }.start();
        return 0;
    }

    private static int askCloud(int appId, String authKey) {
        HttpURLConnection c = null;
        try {
            JSONObject body = new JSONObject();
            body.put("user_id", appId);
            body.put("authorize", authKey == null ? "" : authKey);
            c = (HttpURLConnection) new URL(Constant.CLOUD_URL + "/v2/user_auth").openConnection();
            c.setConnectTimeout(3000);
            c.setReadTimeout(3000);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            OutputStream out = c.getOutputStream();
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            out.close();
            return c.getResponseCode() == 200 ? 0 : LOGIN_REFUSED;
        } catch (Exception e) {
            return CLOUD_UNREACHABLE;
        } finally {
            if (c != null) {
                c.disconnect();
            }
        }
    }

    /** Sets the device up with the SDK so that it can be connected. */
    public synchronized void initDevice(XDevice device) {
        if (device != null && device.getMacAddress() != null) {
            knownDevices.put(key(device.getMacAddress()), device);
        }
    }

    /** Reports every device on the network with this product id, each found device becoming known. */
    public synchronized int scanDeviceByProductId(String productId, final ScanDeviceListener listener) {
        if (!started) {
            return NO_CONNECT_SERVER;
        }
        for (final XDevice d : networkDevices.values()) {
            if (d.getProductId() != null && d.getProductId().equals(productId)) {
                knownDevices.put(key(d.getMacAddress()), d);
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onGotDeviceByScan(d);
                    }
                });
            }
        }
        return 0;
    }

    /** Sets the device's access key, which only a device on the network can take. */
    public synchronized int setDeviceAccessKey(final XDevice device, int accessKey,
                                               final SetDeviceAccessKeyListener listener) {
        if (!started) {
            return NO_CONNECT_SERVER;
        }
        final int messageId = nextMessageId();
        XDevice onNetwork = networkDevices.get(key(device.getMacAddress()));
        final int result;
        if (onNetwork != null) {
            onNetwork.accessKey = accessKey;
            onNetwork.init = true;
            device.accessKey = accessKey;
            device.init = true;
            result = 0;
        } else {
            result = TIMEOUT;
        }
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onSetLocalDeviceAccessKey(device, result, messageId);
                }
            });
        }
        return messageId;
    }

    /**
     * Subscribes the logged-in app to a device: the listener hears 0 for a device on the network,
     * a timeout for one that is not, and -10 without a cloud session.
     */
    public synchronized int subscribeDevice(final XDevice device, int subKey, final SubscribeDeviceListener listener) {
        final int result = !loggedIn ? CLOUD_UNREACHABLE
                : device != null && networkDevices.containsKey(key(device.getMacAddress())) ? 0 : TIMEOUT;
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onSubscribeDevice(device, result);
                }
            });
        }
        return 0;
    }

    /**
     * Connects a known device: returns -4 when the service is not started and -6 when the device
     * was never set up; otherwise the listener hears 0 for a device on the network, or a timeout.
     */
    public synchronized int connectDevice(final XDevice device, final ConnectDeviceListener listener) {
        if (!started) {
            return NO_CONNECT_SERVER;
        }
        if (device == null || device.getMacAddress() == null
                || !knownDevices.containsKey(key(device.getMacAddress()))) {
            return NO_DEVICE;
        }
        // A device off the network only ever times out here and never gets the cloud link (1) that
        // the listener allows for; the SDK can reach such a device through the cloud.
        final int result = networkDevices.containsKey(key(device.getMacAddress())) ? LOCAL_LINK : TIMEOUT;
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onConnectDevice(device, result);
                }
            });
        }
        return 0;
    }

    /** Asks a device for its data points; a device's answer would come as onDataPointUpdate. */
    public synchronized int sendProbe(XDevice device) {
        if (!started) {
            return NO_CONNECT_SERVER;
        }
        if (device == null || !knownDevices.containsKey(key(device.getMacAddress()))) {
            return NO_DEVICE;
        }
        // Nothing goes out and no onDataPointUpdate ever follows in this stub, while the SDK sends
        // the probe to the device and its data points come back.
        return 0;
    }

    /**
     * Sends a frame to a device. Every payload is recorded for the device. The listener hears 0
     * when the device is on the network and a timeout otherwise, with the message id returned
     * here; a stopped service returns -4 and reports nothing.
     */
    public synchronized int sendPipeData(final XDevice device, byte[] data, final SendPipeListener listener) {
        String mac = device == null ? null : device.getMacAddress();
        if (mac != null) {
            // Recording happens before the started check, so getSentPipeData also lists a send
            // refused with -4. A null payload is kept as an empty array, and a copy is stored, so
            // later changes to the caller's array do not alter the record.
            List<byte[]> sent = sentPipeData.get(key(mac));
            if (sent == null) {
                sent = new ArrayList<byte[]>();
                sentPipeData.put(key(mac), sent);
            }
            sent.add(data == null ? new byte[0] : Arrays.copyOf(data, data.length));
        }
        if (!started) {
            return NO_CONNECT_SERVER;
        }
        final int messageId = nextMessageId();
        // The result only tells whether the MAC is on the network; no bytes reach any device,
        // while the SDK carries them over the local network or the cloud.
        final int result = mac != null && networkDevices.containsKey(key(mac)) ? 0 : TIMEOUT;
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onSendLocalPipeData(device, result, messageId);
                }
            });
        }
        return messageId;
    }

    /**
     * For runs and tests: puts a device on the local network, where scans find it and connects
     * reach it. A device given no LAN address answers on the loopback one.
     */
    public synchronized void addDeviceOnNetwork(XDevice device) {
        if (device.address == null) {
            device.address = InetAddress.getLoopbackAddress();
        }
        networkDevices.put(key(device.getMacAddress()), device);
    }

    /** For runs and tests: a frame the device sent over the local pipe reaches onRecvPipeData. */
    public void deliverPipeData(final XDevice device, final byte[] frame) {
        post(new Runnable() {
            @Override
            public void run() {
                for (XlinkNetListener l : listeners) {
                    l.onRecvPipeData((short) 0, device, frame);
                }
            }
        });
    }

    /** For runs and tests: a frame the device synced to its subscribers reaches onRecvPipeSyncData. */
    public void deliverPipeSyncData(final XDevice device, final byte[] frame) {
        post(new Runnable() {
            @Override
            public void run() {
                for (XlinkNetListener l : listeners) {
                    l.onRecvPipeSyncData((short) 0, device, frame);
                }
            }
        });
    }

    /** For runs and tests: a push from the cloud (a share message, a subscription change) reaches onEventNotify. */
    public void deliverEventNotify(final EventNotify notify) {
        post(new Runnable() {
            @Override
            public void run() {
                for (XlinkNetListener l : listeners) {
                    l.onEventNotify(notify);
                }
            }
        });
    }

    /**
     * For runs and tests: the agent as a new run finds it, with no listeners, no cloud session,
     * the local service stopped, and no device on the network, set up or sent to.
     */
    public synchronized void reset() {
        runs++;
        listeners.clear();
        loggedIn = false;
        started = false;
        networkDevices.clear();
        knownDevices.clear();
        sentPipeData.clear();
    }

    /** For runs and tests: the payloads sendPipeData was given for this MAC, oldest first. */
    public synchronized List<byte[]> getSentPipeData(String macAddress) {
        List<byte[]> sent = sentPipeData.get(key(macAddress));
        return sent == null ? new ArrayList<byte[]>() : new ArrayList<byte[]>(sent);
    }

    private int nextMessageId() {
        // Message ids are positive and wrap like the SDK's 16-bit ids.
        lastMessageId = lastMessageId >= 0x7fff ? 1 : lastMessageId + 1;
        return lastMessageId;
    }

    private static String key(String mac) {
        return mac == null ? "" : mac.toUpperCase(Locale.US);
    }

    private synchronized void post(Runnable r) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(r);
    }
}

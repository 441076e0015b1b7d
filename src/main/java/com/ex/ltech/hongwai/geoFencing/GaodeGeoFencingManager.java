/*
 * Watches a circular Gaode geofence around each known device's saved home position and, on entry
 * or exit, starts the matching scene on that device. run takes a snapshot of the device list and
 * sets up the fence client and its broadcast receiver once. After 500 ms it rebuilds the fences,
 * one per device, keyed by MAC address. The receiver looks that MAC up in allDeviceSettings, which
 * addGeoFences fills, and hands the device and its settings to startScene. startScene connects,
 * builds the scene command and persists the new in/out status. Events for one MAC that come less
 * than 10 seconds apart are dropped.
 */
package com.ex.ltech.hongwai.geoFencing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.DPoint;
import com.ex.ltech.MyDbV2;
import com.ex.ltech.led.ActIrGatewayMoreActivity;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.UserFerences;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.onepiontfive.main.vo.GeoSetting;
import com.ex.ltech.onepiontfive.main.vo.IrGeoSettings;

import io.xlink.wifi.js.bean.Device;
import io.xlink.wifi.js.manage.DeviceManage;
import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;
import io.xlink.wifi.sdk.listener.ConnectDeviceListener;
import io.xlink.wifi.sdk.listener.SendPipeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GaodeGeoFencingManager {
    GeoFenceClient  mGeoFenceClient;
    private static GaodeGeoFencingManager instance;

    /**
     * The vibrator is fetched once here and reused by every startScene callback.
     */
    private GaodeGeoFencingManager() {
        vibrator = (Vibrator) MyApp.getApp().getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Lazily creates the single manager; the lock is taken only while instance is still null, and
     * the second check stops two racing threads from both constructing one.
     */
    public static GaodeGeoFencingManager getInstance() {
        if (instance == null) {
            synchronized (GaodeGeoFencingManager.class) {
                if (instance == null) {
                    instance = new GaodeGeoFencingManager();
                }
            }
        }
        return instance;
    }

    /**
     * The body runs only while mGeoFenceClient is null, so later calls return at once. It listens
     * for both entry and exit and registers mGeoFenceReceiver for GEOFENCE_BROADCAST_ACTION. It
     * then asks the client to report through a PendingIntent with that same action, so the two
     * must match.
     */
    private void createGeographicFence() {
        if (mGeoFenceClient == null) {
            mGeoFenceClient = new GeoFenceClient(MyApp.getApp());
            mGeoFenceClient.setActivateAction(GeoFenceClient.GEOFENCE_IN | GeoFenceClient.GEOFENCE_OUT);
            mGeoFenceClient.setGeoFenceListener(new GeoFenceListener() {

                @Override
                public void onGeoFenceCreateFinished(List<GeoFence> list, int i, String s) {
                    // An error code of 0 means the fences in the batch were created; the result is
                    // only logged and a failed fence is not retried.
                    if (i == 0) {
                        System.out.println("onGeoFenceCreateFinished        OK");
                    } else {
                        System.out.println("onGeoFenceCreateFinished        failed");
                    }
                }
            });

            IntentFilter filter = new IntentFilter();
            filter.addAction(GEOFENCE_BROADCAST_ACTION);
            // The fence broadcasts come from the app's own PendingIntent, so the receiver is not exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                MyApp.getApp().registerReceiver(mGeoFenceReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                MyApp.getApp().registerReceiver(mGeoFenceReceiver, filter);
            }

            mGeoFenceClient.createPendingIntent(GEOFENCE_BROADCAST_ACTION);

        }

    }

    /**
     * Action shared by the PendingIntent the client fires and the receiver's filter.
     */
    private static final String GEOFENCE_BROADCAST_ACTION = "com.example.geofence.round";
    private BroadcastReceiver mGeoFenceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(GEOFENCE_BROADCAST_ACTION)) {
                // Debounce per device: the custom ID is the MAC given to addGeoFence. If the
                // stored time is 0 s and a new event comes at 4 s, it is dropped without touching
                // the stored time, so an event at 12 s goes through.
                Long lastDeviceTriggerTime = lastTriggerTimes.get(intent.getStringExtra(GeoFence.BUNDLE_KEY_CUSTOMID));
                if (lastDeviceTriggerTime != null && System.currentTimeMillis() - lastDeviceTriggerTime < 10 * 1000)
                    return;
                else {
                    Bundle bundle = intent.getExtras();
                    String customId = bundle.getString(GeoFence.BUNDLE_KEY_CUSTOMID);
                    String fenceId = bundle.getString(GeoFence.BUNDLE_KEY_FENCEID);
                    int status = bundle.getInt(GeoFence.BUNDLE_KEY_FENCESTATUS);
                    StringBuffer sb = new StringBuffer();

                    switch (status) {
                        case GeoFence.STATUS_LOCFAIL:
                            break;
                        case GeoFence.STATUS_IN:


                            // The literal check ties this branch to the value 1 that startScene
                            // treats as entering.
                            if (status == 1) {
                                Device device = DeviceManage.getInstance().getDevice(customId);
                                // The settings come from the map filled by addGeoFences, keyed by
                                // the same MAC as the device lookup.
                                startScene(device, allDeviceSettings.get(customId), status);
                            }

                            break;
                        case GeoFence.STATUS_OUT:

                            // The literal check ties this branch to the value 2 that startScene
                            // treats as leaving.
                            if (status == 2) {
                                Device device = DeviceManage.getInstance().getDevice(customId);
                                startScene(device, allDeviceSettings.get(customId), status);
                            }

                            break;
                        case GeoFence.STATUS_STAYED:
                            break;
                        default:
                            break;
                    }

                    // Stamped after every event that passes the debounce, including location
                    // failures and stayed statuses, so these also start a 10-second quiet window
                    // for that MAC.
                    lastTriggerTimes.put(customId, System.currentTimeMillis());

                }
            }
        }
    };
    /**
     * Time of the last handled event per MAC, in milliseconds; only the receiver reads and writes
     * it.
     */
    private final Map<String, Long> lastTriggerTimes = new HashMap<>();

    /**
     * Filled by addGeoFences and read by the receiver; entries are overwritten on each rebuild but
     * never removed.
     */
    Map<String, IrGeoSettings> allDeviceSettings = new HashMap<>();
    /**
     * Scratch field reused for each device in the addGeoFences loop.
     */
    IrGeoSettings settings;

    /**
     * For each device it loads stored settings by MAC, or a blank IrGeoSettings if none, and
     * records them for the receiver. It adds a fence of radius getRange() only when the go-home or
     * leave-home setting passes canTrigger. A device with neither enabled gets no fence but its
     * settings are still recorded.
     */
    private void addGeoFences() {
        // Clearing first means a device whose settings were switched off since the last run loses
        // its old fence.
        mGeoFenceClient.removeGeoFence();
        for (Device device : devices) {
            settings = MyDbV2.getInstance().getBean(device.getMacAddress(), IrGeoSettings.class);
            if (settings == null) {
                settings = new IrGeoSettings();
            }
            allDeviceSettings.put(device.getMacAddress(), settings);
            boolean isAdd = false;
            boolean help = canTrigger(settings.getGoHomeGeoSpaceVo());
            if (help) {
                isAdd = true;
            }
            help = canTrigger(settings.getLeaveHomeGeoSpaceVo());
            if (help) {
                isAdd = true;
            }
            if (isAdd) {
                DPoint centerPoint = new DPoint(settings.getLat(), settings.getLng());
                final float radius = settings.getRange();
                // The MAC doubles as the fence custom ID, which comes back in the broadcast under
                // BUNDLE_KEY_CUSTOMID.
                mGeoFenceClient.addGeoFence(centerPoint, radius, device.getMacAddress());
            }
        }
    }

    /**
     * Snapshot of DeviceManage's devices taken by run; addGeoFences iterates this copy.
     */
    ArrayList<Device> devices = new ArrayList<>();

    public ActIrGatewayMoreActivity testActivity;

    /**
     * Can be called again to pick up changed settings: client setup happens once, while the
     * snapshot and the delayed fence rebuild happen on every call.
     */
    public void run() {
        createGeographicFence();
        devices.clear();
        devices.addAll(DeviceManage.getInstance().getDevices());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                addGeoFences();

            }
        }, 500);

    }

    /**
     * Bound to the looper of the thread that first builds the singleton, so the delayed rebuild in
     * run executes on that thread.
     */
    Handler handler = new Handler(Looper.myLooper());
    Vibrator vibrator;

    /**
     * Connects to the device and, in the callback, uses status (1 entry, 2 exit) and the stored
     * settings status to decide whether to fire a scene. The stored status works as a latch: entry
     * fires only when it is 2 and sets 1, exit only when it is 1 and sets 2. For example, stored 2
     * plus an entry sends the go-home scene and stores 1, so a second entry sends nothing.
     */
    private void startScene(Device device, final IrGeoSettings settings, final int status) {

        XlinkAgent.getInstance().connectDevice(device.getXDevice(), new ConnectDeviceListener() {
            @Override
            public void onConnectDevice(XDevice xDevice, int i) {
                // 只在连接结果为 1 或 0 时发送场景命令
                if (i == 1 || i == 0) {

                } else {
                    return;
                }


                // Stays empty when neither branch matches, and that empty array is still passed to
                // sendPipeData below.
                byte[] cmd = new byte[0];
                if (status == 1 && canTrigger(settings.getGoHomeGeoSpaceVo()) && settings.getStatus() == 2) {
                    System.out.println("进入围栏 ");
                    vibrator.vibrate(1000);
                    UserFerences userFerences = UserFerences.getUserFerences(MyApp.getApp());
                    // The display name is read from shared preferences under "dName" plus the MAC,
                    // defaulting to empty, and prefixed to the scene name in the notification.
                    String name = userFerences.spFerences.getString("dName" + device.getXDevice().getMacAddress(), "");
                    MyApp.getApp().notifyGeoFence(name + ":" + settings.getGoHomeGeoSpaceVo().getName());


                    cmd = CmdDateBussiness.instance().getStartSceneCmd(settings.getGoHomeGeoSpaceVo().getTouchSceneIndex());
                    settings.setStatus(1);
                    // Persisted under the MAC so the latch survives reloads; the object is the one
                    // held in allDeviceSettings, so the map stays in step as well.
                    MyDbV2.getInstance().putBean(device.getMacAddress(), settings);
                } else if (status == 2 && canTrigger(settings.getLeaveHomeGeoSpaceVo()) && settings.getStatus() == 1) {
                    System.out.println("离开围栏 ");
                    vibrator.vibrate(1000);
                    UserFerences userFerences = UserFerences.getUserFerences(MyApp.getApp());
                    String name = userFerences.spFerences.getString("dName" + device.getXDevice().getMacAddress(), "");
                    MyApp.getApp().notifyGeoFence(name + ":" + settings.getLeaveHomeGeoSpaceVo().getName());

                    cmd = CmdDateBussiness.instance().getStartSceneCmd(settings.getLeaveHomeGeoSpaceVo().getTouchSceneIndex());
                    settings.setStatus(2);
                    MyDbV2.getInstance().putBean(device.getMacAddress(), settings);
                }

                XlinkAgent.getInstance().sendPipeData(device.getXDevice(), cmd, new SendPipeListener() {
                    @Override
                    public void onSendLocalPipeData(XDevice xDevice, int i, int i1) {
                    }
                });
            }


        });
    }

    /**
     * A null setting counts as not enabled; otherwise the setting is asked about itself through
     * checkIsGeoStart.
     */
    public boolean canTrigger(GeoSetting geoSetting) {
        boolean isStart = false;
        if (geoSetting != null) {
            isStart = geoSetting.checkIsGeoStart(geoSetting);
        }
        return isStart;
    }
}

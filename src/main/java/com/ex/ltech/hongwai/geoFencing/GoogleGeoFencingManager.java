/*
 * Keeps one geofence per gateway device that has an enabled go-home or leave-home setting, and
 * sends that device the matching scene command when its fence fires. run() builds the
 * GoogleApiClient, registers the local receiver, asks for a reconnect and fills the device list.
 * When the connection callback arrives, addGeoFences reads the settings for those devices and
 * registers a fence for each, keyed by MAC address. GeofenceRegistrationService turns fence alerts
 * into local broadcasts. The receiver drops repeats that come within ten seconds, then startScene
 * connects to the device and sends the command. It flips the stored status between 1 and 2, so the
 * same transition does not fire twice in a row.
 */
package com.ex.ltech.hongwai.geoFencing;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ex.ltech.MyDbV2;
import com.ex.ltech.led.ActIrGatewayMoreActivity;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.onepiontfive.main.vo.GeoSetting;
import com.ex.ltech.onepiontfive.main.vo.IrGeoSettings;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import io.xlink.wifi.js.bean.Device;
import io.xlink.wifi.js.manage.DeviceManage;
import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;
import io.xlink.wifi.sdk.listener.ConnectDeviceListener;
import io.xlink.wifi.sdk.listener.SendPipeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GoogleGeoFencingManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    String TAG = "GoogleGeoFencingManager";

    public static final String GEOFENCE_BROADCAST_ACTION = "GEOFENCE_BROADCAST_ACTION";
    private static GoogleGeoFencingManager instance;

    /**
     * The vibrator is fetched once here; startScene uses it on leave events.
     */
    private GoogleGeoFencingManager() {
        vibrator = (Vibrator) MyApp.getApp().getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Creates the shared instance lazily. The second check inside the lock means only the first
     * caller constructs it.
     */
    public static GoogleGeoFencingManager getInstance() {
        if (instance == null) {
            synchronized (GoogleGeoFencingManager.class) {
                if (instance == null) {
                    instance = new GoogleGeoFencingManager();
                }
            }
        }
        return instance;
    }


    /**
     * geofencingRequest is rebuilt on each startGeofencing call. pendingIntent is created once and
     * reused by every fence.
     */
    private GeofencingRequest geofencingRequest;
    private PendingIntent pendingIntent;

    private GoogleApiClient googleApiClient;


    /**
     * The client is built only on the first call; later calls reuse it.
     */
    private void createGeographicFence() {
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(MyApp.getApp())
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }


        IntentFilter filter = new IntentFilter();
        filter.addAction(GEOFENCE_BROADCAST_ACTION);
        // GeofenceRegistrationService sends the fence events inside the app, so no other app reaches
        // the receiver.
        LocalBroadcastManager.getInstance(MyApp.getApp()).registerReceiver(mGeoFenceReceiver, filter);
        // reconnect drops any current connection and opens a new one. A repeated run() therefore
        // reaches onConnected again, which re-reads the settings and re-adds the fences.
        googleApiClient.reconnect();
    }


    private BroadcastReceiver mGeoFenceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(GEOFENCE_BROADCAST_ACTION)) {
                Bundle bundle = intent.getExtras();
                String customId = bundle.getString("customId");
                // Events for the same id within 10,000 ms of the last stored time are dropped, and
                // the drop also refreshes that time. Example: events at 0 s, 6 s and 12 s. The 0 s
                // event is handled, 6 s is dropped, and 12 s is dropped too, because 12 − 6 = 6 <
                // 10.
                Long lastDeviceTriggerTime = lastTriggerTimes.get(customId);
                if (lastDeviceTriggerTime != null && System.currentTimeMillis() - lastDeviceTriggerTime < 10 * 1000)
                    lastTriggerTimes.put(customId, System.currentTimeMillis());
                else {

                    // 1 means enter and 2 means leave, as set by GeofenceRegistrationService. Any
                    // other value matches no case and only has its time stamped.
                    int status = bundle.getInt("event");
                    StringBuffer sb = new StringBuffer();

                    switch (status) {

                        case 1:


                            if (status == 1) {
                                // The fence request id is the device MAC address, so it finds both
                                // the device and the settings cached by addGeoFences.
                                Device device = DeviceManage.getInstance().getDevice(customId);
                                startScene(device, allDeviceSettings.get(customId), status);
                            }

                            break;
                        case 2:

                            if (status == 2) {
                                Device device = DeviceManage.getInstance().getDevice(customId);
                                startScene(device, allDeviceSettings.get(customId), status);
                            }

                            break;

                        default:
                            break;
                    }

                    lastTriggerTimes.put(customId, System.currentTimeMillis());

                }
            }
        }
    };

    /**
     * lastTriggerTimes is keyed by fence request id and allDeviceSettings by MAC address. settings
     * is scratch space for the loop in addGeoFences. myLatLng is the centre that getGeofence
     * reads.
     */
    Map<String, Long> lastTriggerTimes = new HashMap<>();

    Map<String, IrGeoSettings> allDeviceSettings = new HashMap<>();
    IrGeoSettings settings;
    LatLng myLatLng = new LatLng(0, 0);

    /**
     * Any device with no stored settings gets a default IrGeoSettings, so every device in the list
     * has a cache entry. A device gets a fence when either its go-home or leave-home setting
     * passes canTrigger. If no device qualifies, all fences are removed and the client
     * disconnects.
     */
    private void addGeoFences() {

        boolean isStart = false;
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
                // getGeofence reads myLatLng, not a parameter, so it must be set before
                // startGeofencing is called.
                myLatLng = new LatLng(settings.getLat(), settings.getLng());
                // The cast drops any fraction, so a range of 150.7 gives a 150 m radius.
                int radius = (int) settings.getRange();
                isStart = true;
                startGeofencing(device.getMacAddress(), radius);
            }
        }

        if (!isStart) {
            stopGeoFencing();
            onStop();
        }

    }

    /**
     * A snapshot of DeviceManage's devices, taken in run() and read by addGeoFences.
     */
    ArrayList<Device> devices = new ArrayList<>();

    public ActIrGatewayMoreActivity testActivity;

    /**
     * The entry point: it starts the connection and loads the devices that addGeoFences will
     * fence.
     */
    public void run() {


        createGeographicFence();
        devices.clear();
        devices.addAll(DeviceManage.getInstance().getDevices());


    }


    Vibrator vibrator;

    /**
     * Connects to the device first and builds the command inside the connect callback. Enter needs
     * stored status 2 and sets it to 1; leave needs stored status 1 and sets it to 2. Example:
     * stored 2, an enter event starts the go-home scene and stores 1, and a second enter then
     * matches neither branch.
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


                // If neither branch matches, cmd stays this zero-length array.
                byte[] cmd = new byte[0];
                if (status == 1 && canTrigger(settings.getGoHomeGeoSpaceVo()) && settings.getStatus() == 2) {
                    MyApp.getApp().notifyGeoFence(settings.getGoHomeGeoSpaceVo().getName());


                    cmd = CmdDateBussiness.instance().getStartSceneCmd(settings.getGoHomeGeoSpaceVo().getTouchSceneIndex());
                    settings.setStatus(1);
                    // The new status is stored under the MAC address, the same key addGeoFences
                    // reads back.
                    MyDbV2.getInstance().putBean(device.getMacAddress(), settings);
                } else if (status == 2 && canTrigger(settings.getLeaveHomeGeoSpaceVo()) && settings.getStatus() == 1) {
                    // Only leave events get this longer one-second vibration.
                    vibrator.vibrate(1000);
                    MyApp.getApp().notifyGeoFence(settings.getLeaveHomeGeoSpaceVo().getName());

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
     * A null setting counts as not enabled; otherwise the setting decides through checkIsGeoStart.
     */
    private boolean canTrigger(GeoSetting geoSetting) {
        boolean isStart = false;
        if (geoSetting != null) {
            isStart = geoSetting.checkIsGeoStart(geoSetting);
        }
        return isStart;
    }

    @Override
    public void onConnected(Bundle bundle) {
        System.out.println(TAG + " onConnected  ");
        // Fences are added only after the connection is up, because startGeofencing needs a
        // connected client.
        addGeoFences();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Builds one request per fence. INITIAL_TRIGGER_ENTER fires an enter alert at once if the
     * phone is already inside when the fence is added. If the client is not connected, nothing is
     * added and only a log line is written. A SecurityException here means location permission is
     * missing.
     */
    private void startGeofencing(String requestId, int radius) {
        Log.d(TAG, "startGeofencing requestId " + requestId + "  radius " + radius);
        pendingIntent = getGeofencePendingIntent();


        geofencingRequest = new GeofencingRequest.Builder().setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofence(getGeofence(requestId, radius))
                .build();

        if (!googleApiClient.isConnected()) {
            Log.d(TAG, "Google API client not connected");
        } else {
            try {
                com.google.android.gms.common.api.PendingResult<Status> status = LocationServices.GeofencingApi.addGeofences(googleApiClient, geofencingRequest, pendingIntent);
                status.setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        if (status.isSuccess()) {
                            Log.d(TAG, "Successfully Geofencing Connected");
                        } else {
                            Log.d(TAG, "Failed to add Geofencing " + status.getStatus());
                        }
                    }
                });
            } catch (SecurityException e) {
                Log.d(TAG, e.getMessage());
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * The fence never expires. It is a circle around myLatLng with the radius in metres, reports
     * within about 1000 ms, and watches both enter and exit.
     */
    private Geofence getGeofence(String requestId, int radius) {
        return new Geofence.Builder()
                .setRequestId(requestId)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setCircularRegion(myLatLng.latitude, myLatLng.longitude, radius)
                .setNotificationResponsiveness(1000)
                .setTransitionTypes(com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_ENTER | com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_EXIT)
                .build();
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT gives one shared intent for all fences, so
     * stopGeoFencing can remove them all through it.
     */
    private PendingIntent getGeofencePendingIntent() {
        if (pendingIntent != null)
            return pendingIntent;
        Intent intent = new Intent(MyApp.getApp(), GeofenceRegistrationService.class);

        // Play services fill the fence event into this intent, so it is mutable; Android 12 on
        // requires the app to say so.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_MUTABLE;
        }
        return PendingIntent.getService(MyApp.getApp(), 0, intent, flags);
    }

    /**
     * Removes every fence registered with the shared pending intent. The result is ignored.
     */
    private void stopGeoFencing() {
        pendingIntent = getGeofencePendingIntent();
        com.google.android.gms.common.api.PendingResult<Status> status = LocationServices.GeofencingApi.removeGeofences(googleApiClient, pendingIntent);
        status.setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
            }
        });
    }

    protected void onStart() {
        googleApiClient.reconnect();
    }

    /**
     * Called from addGeoFences when no device has a fence left to watch.
     */
    protected void onStop() {
        googleApiClient.disconnect();

    }

    public void init() {

    }
}

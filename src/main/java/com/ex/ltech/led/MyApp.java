/*
 * Process-wide singleton, reached statically through app, that holds the open device's identity,
 * the xlink credentials, a main-thread Handler and the resumed activity. onCreate restores the
 * language, appid and authKey, starts activity tracking and decides camera support. initSdk runs
 * only after the privacy agreement: at once when it was agreed earlier, otherwise when called
 * later. The class also offers small shared helpers: the cloud reachability check, stored device
 * names, duplicate-frame filtering keyed by MAC, and geofence notifications.
 */
package com.ex.ltech.led;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.camera.CameraBusiness;
import com.ex.ltech.hongwai.geoFencing.GaodeGeoFencingManager;
import com.ex.ltech.hongwai.geoFencing.GoogleGeoFencingManager;
import com.ex.ltech.sharedevice.ShareDeviceMsgReceiver;
import com.ex.ltech.util.LanguageUtil;

import io.xlink.wifi.js.Constant;
import io.xlink.wifi.js.util.SharedPreferencesUtil;
import io.xlink.wifi.sdk.XDevice;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The application: holds the device the user has opened (MAC, product id, device id), the xlink
 * account (appid and key), the activity in front, and starts the parts every screen relies on
 * once the user has agreed to the privacy terms (see {@link #initSdk()}).
 */
public class MyApp extends Application {
    /** Action NewBusiness sends share notifications under (through LocalBroadcastManager). */
    public static final String SHARE_NOTIFY_ACTION = "com.ex.ltech.led.share.device.notify.msg";
    /**
     * One channel serves every geofence notification; it is created on Android 8.0 and later.
     */
    private static final String GEO_CHANNEL_ID = "geo_fence";
    private static final String CHANNEL_META_KEY = "channel";
    private static final String TX_APP_CENTER_CHANNEL = "txappcenter";
    private static final String FIRST_ADD_GATEWAY_LIST_OK_KEY = "firstAddGatewayListOk";

    /**
     * Set at the start of onCreate, so getApp() returns null before the application object exists.
     */
    private static MyApp app;
    /**
     * Bound to the main Looper in onCreate, so posted Runnables always run on the UI thread. The
     * post helpers must not be used before onCreate.
     */
    private static Handler mainHandler;

    /** MAC of the device that is open now; also the key prefix of its stored data. */
    public static String deviceMacAddress = "";
    public static String devicePid = "";
    public static int deviceDid;
    /** True while the open device is the 1.5 gateway. */
    public static boolean isOnePointFive;

    /** Set once the xlink credentials have been handed to the app. */
    public boolean auth;
    /**
     * Filled from PackageInfo in onCreate; it stays 0 if the package lookup fails.
     */
    public int versionCode;

    private int appid;
    private String authKey = "";
    private Activity currentActivity;
    /**
     * Lets initSdk run its body once, even when both onCreate and the welcome screen call it.
     */
    private boolean sdkStarted;
    /**
     * Incremented before each notify, so the first id is 1 and no geofence notification replaces
     * an earlier one.
     */
    private int geoNotifyId;
    /** The build's channel, read from the manifest on first use ({@link #isTxappcenterPlatfrom}). */
    private Boolean txAppCenter;
    /** Last frame seen per device MAC, for {@link #checkRepeatCmd}. */
    private final Map<String, String> lastCmds = new HashMap<String, String>();

    public static MyApp getApp() {
        return app;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static void postToMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postToMainThreadDelay(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void setDeviceMacAddress(String mac) {
        // Null is stored as "", so building a key such as "dName" + deviceMacAddress never
        // produces the text "null".
        deviceMacAddress = mac == null ? "" : mac;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // Created before anything else in onCreate so that the static post helpers work for
        // everything started below.
        mainHandler = new Handler(Looper.getMainLooper());
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Seeds the language setting from the system on the first run, then applies the saved one.
        LanguageUtil.getInstance().isSameWithSetting(this);
        LanguageUtil.getInstance().onAttach(this);
        // Reads back the stored xlink appid and authKey, so getAppid and getAuth have values
        // before any login in this process.
        appid = SharedPreferencesUtil.queryIntValue("appId");
        authKey = SharedPreferencesUtil.queryValue("authKey", "");
        // Registered before initSdk so that getCurrentActivity follows every activity from the
        // first one on.
        registerActivityLifecycleCallbacks(new ActivityTracker());
        // Camera rows play only on the app-centre build.
        CameraBusiness.isSupportCamera = isTxappcenterPlatfrom();
        // Before the user has agreed, ActWelcome calls initSdk itself after the agreement.
        if (UserFerences.getUserFerences(this).spFerences.getBoolean("showedPrivacyDialog", false)) {
            initSdk();
        }
    }

    /**
     * Starts what the screens depend on: the framed gateway sender (its reply listener and
     * handler), the local receiver of share notifications, the reachability check of the cloud,
     * and the geofences of the gateways ({@link #startGeoFence()}). Runs once per process.
     */
    public void initSdk() {
        if (sdkStarted) {
            return;
        }
        sdkStarted = true;
        MyXlinkManeger.getInstance().init();
        LocalBroadcastManager.getInstance(this).registerReceiver(new ShareDeviceMsgReceiver(),
                new IntentFilter(SHARE_NOTIFY_ACTION));
        // ping returns at once. Its answer lands in RcConstant.IsPingOk later, from its own
        // thread.
        ping();
        startGeoFence();
    }

    /**
     * Checks in the background whether the cloud answers at all, and keeps the answer in
     * RcConstant.IsPingOk; the voice-box uploads are skipped while it is false.
     */
    public void ping() {
        // Each call starts a new thread, which overwrites the flag when it finishes.
        new Thread() {
            @Override
            public void run() {
                boolean ok = false;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(Constant.CLOUD_URL).openConnection();
                    // With both timeouts at 3 seconds, an unreachable host sets the flag to false
                    // after at most about 3 s to connect plus 3 s to read.
                    connection.setConnectTimeout(3000);
                    connection.setReadTimeout(3000);
                    // Any HTTP answer, whatever its status, shows the server is reachable.
                    ok = connection.getResponseCode() > 0;
                } catch (Exception e) {
                    // Any failure, such as an unknown host, a timeout or a bad URL, counts as
                    // unreachable.
                    ok = false;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                RcConstant.IsPingOk = ok;
            }
        }.start();
    }

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public String getAuth() {
        return authKey;
    }

    public void setAuth(String authKey) {
        this.authKey = authKey == null ? "" : authKey;
    }

    public int dp2px(int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public String getResString(int resId) {
        return getResources().getString(resId);
    }

    /** True when the app runs in Chinese for mainland China. */
    public boolean isChina() {
        Locale locale = getResources().getConfiguration().locale;
        // An empty country also counts, so plain "zh" is treated as mainland China, while zh_TW
        // and zh_HK are not.
        return "zh".equals(locale.getLanguage())
                && ("CN".equalsIgnoreCase(locale.getCountry()) || locale.getCountry().isEmpty());
    }

    /**
     * True for the build published on the Tencent app centre, named by the application meta-data
     * "channel" = "txappcenter"; that build uses the Gaode map and the Ezviz cameras.
     */
    public boolean isTxappcenterPlatfrom() {
        // The result is looked up once and cached in txAppCenter; a failed lookup caches false.
        if (txAppCenter == null) {
            txAppCenter = false;
            try {
                ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    // String.valueOf turns a missing entry into "null", which never matches, so a
                    // build without the channel entry gives false.
                    txAppCenter = TX_APP_CENTER_CHANNEL.equalsIgnoreCase(String.valueOf(info.metaData.get(CHANNEL_META_KEY)));
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return txAppCenter;
    }

    /** Whether the stored gateway list has been uploaded to the voice-box cloud once. */
    public boolean isFirstAddGatewayListOk() {
        // The key includes appid, so each xlink account keeps its own flag; appid 5, for example,
        // reads "firstAddGatewayListOk5".
        return SharedPreferencesUtil.queryBooleanValue(FIRST_ADD_GATEWAY_LIST_OK_KEY + appid);
    }

    public void setFirstAddGatewayListOk(boolean ok) {
        SharedPreferencesUtil.keepShared(FIRST_ADD_GATEWAY_LIST_OK_KEY + appid, ok);
    }

    /**
     * Stores the name a Wi-Fi device reports under "dName" + MAC, where every list reads it. A
     * blank name leaves the stored one.
     */
    public void saveSingleWifiDeviceName(String mac, String name) {
        if (mac == null || name == null || name.trim().length() == 0) {
            return;
        }
        // The name is trimmed before storing, so " Lamp " is saved as "Lamp".
        UserFerences.getUserFerences(this).putValue("dName" + mac, name.trim());
    }

    /** Forgets the frames seen so far, so the next frame of each device is handled. */
    public void prepareCheckRepeatCmd() {
        // Uses the same lock as checkRepeatCmd, so a clear never falls between another thread's
        // check and its store.
        synchronized (lastCmds) {
            lastCmds.clear();
        }
    }

    /**
     * True when the device sent exactly this frame last time (the info query is sent twice, so
     * the second identical answer is dropped).
     */
    public boolean checkRepeatCmd(XDevice xdevice, String cmd) {
        String mac = xdevice.getMacAddress();
        synchronized (lastCmds) {
            // Only the immediately preceding frame of each MAC counts. Frames A, A, B, A from one
            // device give false, true, false, false.
            if (cmd.equals(lastCmds.get(mac))) {
                return true;
            }
            lastCmds.put(mac, cmd);
            return false;
        }
    }

    /** The activity in front, or null while none is resumed. */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /** Starts watching the geofences of the gateways with the map service of this build. */
    public void startGeoFence() {
        if (isTxappcenterPlatfrom()) {
            GaodeGeoFencingManager.getInstance().run();
        } else {
            GoogleGeoFencingManager.getInstance().run();
        }
    }

    /** Tells the user that a geofence rule has run, with the given text. */
    public void notifyGeoFence(String text) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        String title = getApplicationInfo().loadLabel(getPackageManager()).toString();
        // A tap opens the app at its launcher screen.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // Without a launch intent the notification is posted with no tap action. FLAG_IMMUTABLE is
        // required for PendingIntents on Android 12 and later.
        PendingIntent pendingIntent = intent == null ? null
                : PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        android.app.Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one, so this runs
            // on every notification.
            manager.createNotificationChannel(new NotificationChannel(GEO_CHANNEL_ID, title,
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new android.app.Notification.Builder(this, GEO_CHANNEL_ID);
        } else {
            builder = new android.app.Notification.Builder(this);
        }
        builder.setSmallIcon(android.R.drawable.ic_dialog_map)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(++geoNotifyId, builder.build());
    }

    /** Keeps {@link #currentActivity} on the resumed activity. */
    private class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Only a resume records the activity, so the field holds the activity in front, not
            // merely a started one.
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // The check keeps a newer activity recorded when an older activity's pause arrives
            // after the newer one's resume.
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Also cleared on destroy, so the application never keeps a recorded activity past its
            // destruction.
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    }
}

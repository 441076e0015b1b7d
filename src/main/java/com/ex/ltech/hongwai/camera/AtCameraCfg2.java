/*
 * Runs the screen that pairs a camera with the network and then binds it. After the user ticks the
 * confirmation and presses next, the location permission is checked, a progress dialog opens and
 * polling starts. mHandler triggers checkOnline, whose replies post SUCCESS_ONLINE. That runs
 * searchDevice once and then, after DEVICE_INIT_SUCCESS, unBindDeviceInfo and bindDevice, ending
 * in SUCCESS_ADD_DEVICE or DEVICE_INIT_FAILED. The flags mIsOffLine, mIsDeviceInit and
 * mIsDeviceInitSuccess and the retry counter time carry the state across these asynchronous steps,
 * all handled on the main looper.
 */
package com.ex.ltech.hongwai.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.view.EditDialog;
import com.ex.ltech.hongwai.view.SearchDeviceDialog;
import com.ex.ltech.hongwai.view.TipDialog;
import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;

import java.util.List;

public class AtCameraCfg2 extends MyBaseActivity {
    private String deviceCode;
    private String ssid;
    private String networkPassword;
    private SearchDeviceDialog searchDeviceDialog;
    /**
     * Remaining online checks after a -1000 reply; startConfig sets it to 25 and stopConfig to 0,
     * which stops any further re-polling.
     */
    private int time;
    /**
     * Message codes for mHandler. checkOnline posts SUCCESS_ONLINE once the device is online, and
     * searchDevice posts DEVICE_INIT_SUCCESS once it has found the device.
     */
    private static final int START_POLLING = 16;
    private static final int SUCCESS_ONLINE = 17;
    private static final int DEVICE_INIT_SUCCESS = 24;
    private static final int DEVICE_INIT_FAILED = 25;
    private static final int SUCCESS_ADD_DEVICE = 26;

    public static final String DEVICE_CODE = "device_code";
    public static final String SSID = "ssid";
    public static final String PASSWORD = "password";

    /**
     * The first check comes 10 s after startConfig; with 25 retries 2 s apart, the last check
     * falls at about 10 + 25 × 2 = 60 s, in line with CFG_TIMEOUT.
     */
    private static final int POLLING_TIME = 10000;//轮寻时间
    /**
     * Both timeouts are handed to SearchDeviceDialog as its total progress; the listener passed
     * with them decides what happens when it runs out.
     */
    private static final int CFG_TIMEOUT = 60;//配网超时时间
    private static final int INIT_TIMEOUT = 45;//初始化超时时间

    /**
     * True until an online check answers 0; checkOnline ignores replies once it is false, so the
     * poll cannot post SUCCESS_ONLINE a second time.
     */
    private boolean mIsOffLine = true;
    /**
     * Set when searchDevice is first started, so a later SUCCESS_ONLINE goes on to unbinding
     * instead of searching again.
     */
    private boolean mIsDeviceInit = false;
    private boolean mIsDeviceInitSuccess = false;
    /**
     * Set in onDestroy; mHandler and the checkOnline, searchDevice and unBindDeviceInfo callbacks
     * return early once it is true.
     */
    private boolean mDestroyed = false;
    private TipDialog mTipDialog;
    private EditDialog mEditDialog;
    private ConfigStatus mConfigStatus = ConfigStatus.query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_camera_cfg2);
        ButterKnife.bind(this);
        // These extras are read once at start; DEVICE_CODE, SSID and PASSWORD are the keys a
        // launching intent has to use.
        deviceCode = getIntent().getStringExtra(DEVICE_CODE);
        ssid = getIntent().getStringExtra(SSID);
        networkPassword = getIntent().getStringExtra(PASSWORD);
        setTitleView();
        // The screen starts on the configuration layout with the init layout hidden.
        showCfgView();
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_eye:
                eyes();
                break;
            case R.id.rv_init_device:
                // The trimmed password must be 8 to 32 characters long and pass isLetterDigit. For
                // example "abc12345" passes, while "12345678" (no letter) and "abc1234" (7
                // characters) are rejected.
                if (TextUtils.isEmpty(mEtInitDevicePwd.getText().toString().trim()) || mEtInitDevicePwd.getText().toString().trim().length() < 8 || mEtInitDevicePwd.getText().toString().trim().length() > 32
                        ||!isLetterDigit(mEtInitDevicePwd.getText().toString().trim())) {
                    toast(R.string.input_correct_pwd);
                    return;
                }
                // Opens the progress dialog with INIT_TIMEOUT as its total; the listener given
                // here takes no action on cancel or timeout.
                showSearchDialog(INIT_TIMEOUT, new SearchDeviceDialog.OnListener(){

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onTimeOut() {

                    }
                });
                break;
            case R.id.tv_next:
                // Next only proceeds once the confirmation is ticked.
                if (isSelected) {
                    showWifiConfig();
                }
                break;
            // Tapping either the tick box or its tip text flips isSelected and restyles next, tip
            // and box in red when ticked, grey otherwise.
            case R.id.tv_tip:
            case R.id.tv_seleted:
                isSelected = !isSelected;
                if (isSelected) {
                    //是
                    mTvNext.setBackgroundResource(R.drawable.red_shape);
                    mTvNext.setTextColor(getResources().getColor(R.color.light_red));
                    mTvTip.setTextColor(getResources().getColor(R.color.light_red));
                    mTvSeleted.setBackgroundResource(R.mipmap.time_seleted);

                } else {
                    //否
                    mTvNext.setBackgroundResource(R.drawable.gray_shape);
                    mTvNext.setTextColor(getResources().getColor(R.color.light_gray));
                    mTvTip.setTextColor(getResources().getColor(R.color.light_gray));
                    mTvSeleted.setBackgroundResource(R.mipmap.time_no_seleted);
                }
                break;
        }
    }

    /**
     * Requires at least one digit, at least one letter, and nothing but ASCII letters and digits.
     * The regex also rejects an empty string and non-ASCII letters that Character.isLetter
     * accepts: "é1" sets both flags but fails the match.
     */
    public boolean isLetterDigit(String str) {
        boolean isDigit = false;
        boolean isLetter = false;
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i))) {
                isDigit = true;
            }
            if (Character.isLetter(str.charAt(i))) {
                isLetter = true;
            }
        }
        String regex = "^[a-zA-Z0-9]+$";
        return isDigit && isLetter && str.matches(regex);
    }

    private void setTitleView() {
        setViewTitle();
        setBgWhite();
        showBottomLine();
        setTiTleText(getString(R.string.add_device));
        setMenuBackgroundRes(R.mipmap.h_remote_back);
    }

    private void showCfgView() {
        mLayoutCfg.setVisibility(View.VISIBLE);
        mLayoutInitDevice.setVisibility(View.GONE);
    }

    private void showInitView() {
        mLayoutCfg.setVisibility(View.GONE);
        mLayoutInitDevice.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }

    private boolean isEyesClose = true;
    private String key = "";

    /**
     * Switches between showing and masking the password and then puts the cursor back at the end
     * of the text. isEyesClose flips last, so the next tap reverses the switch.
     */
    public void eyes() {
        if (isEyesClose) {
            mIvEye.setBackgroundResource(R.mipmap.eyes_open);
            mEtInitDevicePwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mIvEye.setBackgroundResource(R.mipmap.eyes_close);
            mEtInitDevicePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        CharSequence text = mEtInitDevicePwd.getText();
        if (text != null) {
            // An EditText holds an Editable, which is Spannable, so this cast holds.
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
        isEyesClose = !isEyesClose;
    }

    private enum ConfigStatus {query, wifipair, wired}


    /**
     * Below Android M, permissions are granted at install, so the flow goes on without asking.
     * Otherwise it needs the fine location grant; if that is missing it requests it, and
     * onRequestPermissionsResult resumes the flow.
     */
    private void showWifiConfig() {
        boolean permissionOK = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
        boolean locationOK = (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        if (!permissionOK && !locationOK) {
            requestLocationPermission();
            return;
        }
        // The dialog is shown before startConfig so that its cancel and timeout callbacks can stop
        // the polling.
        showCfgDialog();
        startConfig();
    }

    /**
     * 显示配网对话框
     */
    private void showCfgDialog() {
        showSearchDialog(CFG_TIMEOUT, new SearchDeviceDialog.OnListener() {
            @Override
            public void onCancel() {
                stopConfig();
            }

            @Override
            public void onTimeOut() {
                stopConfig();
                mHandler.sendEmptyMessage(DEVICE_INIT_FAILED);
            }
        });
    }


    /**
     * Creates the dialog once and reuses it. The total and the listener are applied only when it
     * is not already showing, so a call while it is open keeps the earlier timeout and callbacks.
     */
    private void showSearchDialog(int progress, SearchDeviceDialog.OnListener listener) {

        if (null == searchDeviceDialog) {
            searchDeviceDialog = new SearchDeviceDialog(this)
                    .setTextTip(getString(R.string.pair_wait))
                    .setFirstProgress(getResources().getColor(R.color.light_red))
                    .setProgressTextColor(getResources().getColor(R.color.light_red))
                    .setSecondProgress(getResources().getColor(R.color.yk_s_3))
                    .setProgress(0);
        }
        if (!searchDeviceDialog.isShowing()) {
            searchDeviceDialog.setTotalProgress(progress);
            searchDeviceDialog.setOnListener(listener);
            searchDeviceDialog.show();
        }
    }

    private void dismissSearchDialog() {
        if (null != searchDeviceDialog) {
            searchDeviceDialog.dismiss();
        }
    }

    /**
     * Icon, texts and callback are replaced on every call, even while the dialog is visible; show
     * is only called when it is hidden.
     */
    private void showTipDialog(int icon, String tilte, String tip, String txtBtn, TipDialog.OnCallBack callBack) {
        if (null == mTipDialog) {
            mTipDialog = new TipDialog(this);
        }
        mTipDialog.setTipIcon(icon);
        mTipDialog.setTipTitle(tilte);
        mTipDialog.setTipContent(tip);
        mTipDialog.setConfirmText(txtBtn);
        mTipDialog.setOnCallBack(callBack);
        if (!mTipDialog.isShowing()) {
            mTipDialog.show();
        }
    }

    /**
     * Resets the three flags and allows 25 retries, then schedules the first START_POLLING after
     * POLLING_TIME.
     */
    private void startConfig() {
        //开始配网
        mIsOffLine = true;
        mIsDeviceInit = false;
        mIsDeviceInitSuccess = false;
        time = 25;
        getWifiCapabilities(ssid);
        mHandler.sendEmptyMessageDelayed(START_POLLING, POLLING_TIME);
    }

    /**
     * Zeroing time stops checkOnline from re-posting on a late offline reply, and removing
     * START_POLLING drops any poll already queued.
     */
    private void stopConfig() {
        //停止配网
        time = 0;
        mHandler.removeMessages(START_POLLING);
    }


    /**
     * Each call issues one check, whose reply arrives on a new main-looper Handler; repeated
     * polling comes only from the -1000 branch re-posting START_POLLING.
     */
    private void checkOnline() {
        CameraBusiness.getInstance().checkOnline(deviceCode, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (!mIsOffLine || mDestroyed) {
                    return;
                }
                CameraBusiness.RetObject ret = (CameraBusiness.RetObject) msg.obj;
                switch (msg.what) {
                    // -1000 means still offline: poll again in 2 s while retries remain. When they
                    // run out only a toast is shown and mHandler receives no failure. 0 means
                    // online; any other code is treated as a pairing failure.
                    case 0:
                        mHandler.sendEmptyMessage(SUCCESS_ONLINE);
                        break;
                    case -1000:
                        if (time > 0) {
                            Log.i("woaini", "=====offLine");
                            time--;
                            mHandler.sendEmptyMessageDelayed(START_POLLING, 2000);
                        } else {
                            toast("offline");
                        }
                        break;
                    default:
                        mHandler.obtainMessage(DEVICE_INIT_FAILED, "pair failed").sendToTarget();
                        break;
                }
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, R.string.permission_deny, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        switch (requestCode) {
            case 1:
                showCfgDialog();
                startConfig();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending polls so that checkOnline cannot run after the activity is destroyed.
        // The callbacks of the business handlers are not cancelled; their late replies are ignored.
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
        stopConfig();
    }

    private void requestLocationPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    /**
     * Returns the capabilities string of the first scan result whose SSID, quotes removed, equals
     * ssid. It looks only while the phone is connected to that same network; otherwise, or with no
     * matching scan entry, it returns null.
     */
    private String getWifiCapabilities(String ssid) {
        String capa = null;
        ScanResult scanResult = null;
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (null != wifiManager) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // getSSID can wrap the name in double quotes, so they are stripped before comparing.
            if (null != wifiInfo && null != wifiInfo.getSSID() && wifiInfo.getSSID().replaceAll("\"", "").equals(ssid)) {
                List<ScanResult> scanResults = wifiManager.getScanResults();
                if (scanResults != null) {
                    for (ScanResult scanResult1 : scanResults) {
                        if (scanResult1.SSID.replaceAll("\"", "").equals(ssid)) {
                            scanResult = scanResult1;
                            break;
                        }
                    }
                }
            }
        }
        if (null != scanResult) {
            capa = scanResult.capabilities;
        }
        return capa;

    }

    /**
     * 设备初始化
     */
    private void searchDevice() {

        // Search timeout is 20000 ms. -2 means not found and any other negative value means the
        // search failed to start. A non-negative result closes the dialog and moves on to binding.
        CameraBusiness.getInstance().searchDevice(deviceCode, 20000, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (mDestroyed) {
                    return;
                }
                if (msg.what < 0) {
                    if (msg.what == -2) {
                        mHandler.obtainMessage(DEVICE_INIT_FAILED, "device not found").sendToTarget();
                    } else {
                        mHandler.obtainMessage(DEVICE_INIT_FAILED, "StartSearchDevices failed").sendToTarget();
                    }
                } else {
                    // Closing the dialog here ends the progress display before the binding steps
                    // start.
                    dismissSearchDialog();
                    mHandler.sendEmptyMessage(DEVICE_INIT_SUCCESS);
                }
            }
        });
    }

    /**
     * On reply code 0 the text picks the next step. Containing "Auth" binds with the current key;
     * containing "RegCode" first asks for a security code; anything else binds with an empty key.
     * Any non-zero code binds straight away with the current key.
     */
    private void unBindDeviceInfo() {
        CameraBusiness.getInstance().unBindDeviceInfo(deviceCode, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (mDestroyed) {
                    return;
                }
                // For code 0 the reply text must be non-null, since contains is called on it.
                String data = (String) msg.obj;
                if (msg.what == 0) {
                    if (data.contains("Auth")) {
                        bindDevice();
                    } else if (data.contains("RegCode")) {
                        showEditDialog(getString(R.string.input_security_code), new EditDialog.OnListener() {
                            @Override
                            public void onOkBtnClick(String editText) {
                                // An empty code fails the pairing instead of binding; a non-empty
                                // one becomes key for bindDevice.
                                if (!TextUtils.isEmpty(editText)) {
                                    key = editText;
                                    bindDevice();
                                } else {
                                    mHandler.obtainMessage(DEVICE_INIT_FAILED, "security code error").sendToTarget();
                                }
                            }

                            @Override
                            public void onCancelBtnClick() {
                                mHandler.obtainMessage(DEVICE_INIT_FAILED, "Init has been cancelled").sendToTarget();
                            }
                        });
                    } else {
                        key = "";
                        bindDevice();
                    }

                } else {
                    bindDevice();
                }
            }
        });
    }

    /**
     * Built once with fixed button texts. The title and listener are set after show, and only when
     * the dialog was not already open, so a second call while it is open keeps the first listener.
     */
    private void showEditDialog(String title, EditDialog.OnListener l) {
        if (mEditDialog == null) {
            mEditDialog = new EditDialog(this);
            mEditDialog.setBtnCancelText(getString(R.string.cancel))
                    .setBtnOkText(getString(R.string.str_ok))
                    .setTitleTextSize(16);
        }
        if(!mEditDialog.isShowing()){
            mEditDialog.show();
            mEditDialog.setTitle(title);
            mEditDialog.setListener(l);

        }
    }


    /**
     * Sends deviceCode together with key. Code 0 leads to SUCCESS_ADD_DEVICE; any other code only
     * shows a toast and the screen stays open.
     */
    private void bindDevice() {
        CameraBusiness.getInstance().bindDevice(deviceCode, key, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    mHandler.sendEmptyMessage(SUCCESS_ADD_DEVICE);
                } else {
                    toast("addDevice failed");
                }
            }
        });
    }


    /**
     * Main-looper state machine for the pairing flow; it drops every message once mDestroyed is
     * set.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mDestroyed) {
                return;
            }

            switch (msg.what) {
                case START_POLLING:
                    checkOnline();
                    break;
                // SUCCESS_ONLINE runs twice in a normal pass. First it stops polling and starts
                // searchDevice. Then, after DEVICE_INIT_SUCCESS re-posts it, both mIsDeviceInit
                // and mIsDeviceInitSuccess are set and it moves on to unBindDeviceInfo.
                case SUCCESS_ONLINE:
                    mIsOffLine = false;
                    stopConfig();
                    if (!mIsDeviceInit) {
                        mIsDeviceInit = true;
                        searchDevice();
                    } else {
                        if (mIsDeviceInitSuccess) {
                            unBindDeviceInfo();
                        }
                    }
                    break;
                case DEVICE_INIT_SUCCESS:
                    mIsDeviceInitSuccess = true;
                    // If still marked offline it runs one more online check directly; otherwise it
                    // re-enters SUCCESS_ONLINE to carry on to unbinding.
                    if (mIsOffLine) {
                        Log.i("woaini", "===========init success offline=========");
                        checkOnline();
                    } else {
                        mHandler.obtainMessage(SUCCESS_ONLINE).sendToTarget();
                    }
                    break;
                case DEVICE_INIT_FAILED:
                    // msg.obj carries the reason text for the log only; it is null when the dialog
                    // timeout posts an empty message. Confirming the tip closes the screen.
                    Log.i("woaini", "inti  fail====="+msg.obj);
                    showTipDialog(R.mipmap.icon_pair_fail, getString(R.string.pair_fail), "", getString(R.string.repair), new TipDialog.OnCallBack() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }
                    });
                    break;
                case SUCCESS_ADD_DEVICE:
                    Log.d("woaini", "SuccessAddDevice");
                    // Result code 36 is set before the dialog opens, so it is already in place
                    // when confirming calls finish.
                    setResult(36);
                    showTipDialog(R.mipmap.icon_pair_succes, getString(R.string.pair_success), "", getString(R.string.pair_ok), new TipDialog.OnCallBack() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }
                    });
                    break;
            }
            // Logs the handled code and the current state after each message that was not dropped.
            Log.i("woaini", msg.what + "===========main handler=========" + mIsDeviceInit + "====================" + mIsOffLine + "   " + time);
        }
    };

    /**
     * Assigned by AtCameraCfg2$$ViewBinder during ButterKnife.bind in onCreate and set back to
     * null by its unbind.
     */
    TextView mTvSeleted;
    TextView mTvTip;
    TextView mTvNext;
    EditText mEtInitDevicePwd;
    ImageView mIvEye;
    ConstraintLayout mLayoutCfg;
    LinearLayout mLayoutInitDevice;
    /**
     * Whether the confirmation is ticked; tv_tip and tv_seleted toggle it and tv_next requires it.
     */
    private boolean isSelected = false;

}

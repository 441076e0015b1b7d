/*
 * Runs Wi-Fi provisioning of a device and shows a 60-second countdown arc while it runs. The SSID
 * and password come in as intent extras and go to a multicast SmartLink sender. After a link, it
 * scans for xlink devices by product id every 5 seconds. The first new device found gets an access
 * key, is added to DeviceManage and is passed to the rename screen. That screen's net_config_ok
 * result is handed back to the caller. All timing runs on one main-thread Handler, and the strings
 * in cfgState together with the flags isconncting, isScaned and isScanOk decide what each click
 * and callback does.
 */
package com.ex.ltech.led.acti.device;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ex.ltech.led.Global;
import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;
import com.ex.ltech.led.my_view.SecondArc;
import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;
import com.hiflying.smartlink.v7.MulticastSmartLinker;

import io.xlink.wifi.js.bean.Device;
import io.xlink.wifi.js.manage.DeviceManage;
import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;
import io.xlink.wifi.sdk.listener.ScanDeviceListener;
import io.xlink.wifi.sdk.listener.SetDeviceAccessKeyListener;

public class AtCfg4ActivityBackup extends MyBaseActivity implements View.OnClickListener {

    private SecondArc sbActOutletLed;


    /**
     * This is assigned in startNewSL, which onCreate reaches through startSmartLink, so later
     * stop() calls and onDestroy find it already set.
     */
    protected ISmartLinker mSnifferSmartLinker;
    /**
     * cfging 正在配置中  ok 配置成功  timeout 配置超时
     */
    String cfgState = "cfging";

    String wifiName;
    String psd;
    private TextView second;
    private TextView smallSsecond;


    ImageView ivCfgOk;
    ImageView ivCfgNoOk;
    Button deviceConnet;
    TextView info;
    ImageView ivBottomLeft;
    ImageView ivBottomRight;
    TextView mInfo1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_cfg4);
        ButterKnife.bind(this);
        sbActOutletLed = (SecondArc) findViewById(R.id.sb_act_outlet_led);
        second = (TextView) findViewById(R.id.second);
        smallSsecond = (TextView) findViewById(R.id.small_second);

        findViewById(R.id.device_connet).setOnClickListener(this);
        findViewById(R.id.iv_bottom_left).setOnClickListener(this);
        findViewById(R.id.iv_bottom_right).setOnClickListener(this);

        // The SmartLink sender receives the password first and then the SSID, in that order.
        wifiName = getIntent().getStringExtra("wifi");
        psd = getIntent().getStringExtra("psd");
        startSmartLink();
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setTiTleText("");
    }





    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the countdown is cancelled here; a pending scanRunnable keeps running until
        // onDestroy.
        timeHandler.removeCallbacks(runnable);
    }

    /**
     * These are the seconds left in the countdown; scanRunnable also reads this value to stop
     * scanning near the end.
     */
    int timerTime = 60;
    /**
     * The Handler is created without a Looper argument while the activity is constructed, so it
     * uses that thread's Looper and its runnables may update views.
     */
    Handler timeHandler = new Handler() {
    };

    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            // Each tick counts down one second and schedules the next tick one second later. When
            // the count reaches 1, the tick resets it to 60, shows the timeout screen and posts no
            // further tick.
            if (timerTime > 1) {
                timerTime--;
                timeHandler.postDelayed(runnable, 1000);
                second.setText(timerTime + "");
            } else {
                timerTime = 60;
                second.setText(timerTime + "");
                info.setText(R.string.cfging_time_failde);
                mInfo1.setText(R.string.cfging_time_out_1);
                cfgState = "timeout";

                deviceConnet.setVisibility(View.GONE);
                ivBottomLeft.setVisibility(View.VISIBLE);
                ivBottomRight.setVisibility(View.VISIBLE);
                isconncting = false;
                timeHandler.removeCallbacks(runnable);
                sbActOutletLed.setProgressSweep(0);
                ivCfgOk.setVisibility(View.GONE);
                smallSsecond.setVisibility(View.GONE);
                second.setVisibility(View.GONE);
                ivCfgNoOk.setVisibility(View.VISIBLE);
                mInfo1.setVisibility(View.VISIBLE);
            }

            // This runs on every tick. For example, with timerTime 45 the sweep is 360*(60-45)/60
            // = 90 degrees. After a timeout, timerTime is back at 60, so the sweep is 0 and the
            // arc stays empty.
            sbActOutletLed.setProgressSweep(360 * (countDown - timerTime) / countDown);
        }
    };
    /**
     * The divisor in the sweep formula; it must stay nonzero.
     */
    private final int countDown = 60;


    /**
     * Any pending tick is removed before a new one is posted, so only one countdown chain runs at
     * a time; the first decrement comes one second after the call.
     */
    private void timer() {
        timerTime = 60;
        timeHandler.removeCallbacks(runnable);
        timeHandler.postDelayed(runnable, 1000);
    }

    /**
     * 连接中
     */
    private boolean isconncting = false;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.device_connet:
                // The checks are separate ifs, and their order matters. The timeout branch sets
                // cfgState to cfging only after the cfging check has already been passed, so a
                // single click cannot both restart and cancel.
                if (cfgState.equals("cfging")) {
                    mSnifferSmartLinker.stop();
                    finish();
                }
                // A timeout has already cleared isconncting, so startSmartLink takes its start
                // branch here and restarts both the countdown and the linker.
                if (cfgState.equals("timeout")) {
                    startSmartLink();
                    startNewSL();
                    cfgState = "cfging";
                    deviceConnet.setBackgroundResource(R.mipmap.cgf_cancel2);
                    ivCfgOk.setVisibility(View.GONE);
                    smallSsecond.setVisibility(View.VISIBLE);
                    second.setVisibility(View.VISIBLE);
                    ivCfgNoOk.setVisibility(View.GONE);
                    mInfo1.setVisibility(View.GONE);
                }
                if (cfgState.equals("ok")) {
                    setResult(Global.net_config_ok);
                    finish();
                }
                break;
            case R.id.iv_bottom_left:
                finish();
                break;
            // This is the retry button. It restores the countdown views and calls startSmartLink,
            // which starts a new run because the timeout cleared isconncting.
            case R.id.iv_bottom_right:
                smallSsecond.setVisibility(View.VISIBLE);
                second.setVisibility(View.VISIBLE);
                ivCfgNoOk.setVisibility(View.GONE);
                mInfo1.setVisibility(View.GONE);
                startSmartLink();
                break;
        }
    }

    /**
     * 正在扫描的设备 是否扫描成功
     */
    boolean isScanOk;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the rename screen is started for a result. Its net_config_ok marks the device
        // stored under cfgOkDeviceMac for the list and passes the same result up before closing.
        if (resultCode == Global.net_config_ok) {
            if (DeviceManage.getInstance().getDevice(cfgOkDeviceMac) != null) {
                DeviceManage.getInstance().getDevice(cfgOkDeviceMac).setShowOnList(true);
            }
            setResult(Global.net_config_ok);
            finish();
        }
    }

    /**
     * 扫描xlink的设备
     */

    private ScanDeviceListener scanListener = new ScanDeviceListener() {
        @Override
        public void onGotDeviceByScan(XDevice device) {
            // Devices whose MAC DeviceManage does not accept are ignored. The access key is set
            // before the device is registered, and registration happens in that key's callback.
            if (DeviceManage.getInstance().isUseableMacAddress(device)) {
                //设置默认key
                XlinkAgent.getInstance().setDeviceAccessKey(device, 8888, new SetDeviceAccessKeyListener() {
                    @Override
                    public void onSetLocalDeviceAccessKey(XDevice device, int i, int i1) {
                        // The callback can arrive after the user has left, so a finishing activity
                        // adds nothing and opens nothing.
                        if (!isFinishing()) {
                            if (DeviceManage.getInstance().isUseableMacAddress(device)) {
                                // Only MACs that are not yet in DeviceManage are added and marked
                                // online, so a device seen in several scan rounds is registered
                                // once.
                                if (DeviceManage.getInstance().getDevice(device.getMacAddress()) == null) {
                                    Device device1 = new Device(device);
                                    device1.setIsOnline(true);
                                    DeviceManage.getInstance().addDevice(device1);
                                    cfgOkDeviceMac = device.getMacAddress();
                                    // isScanOk ensures that only the first new device stops the
                                    // scan loop, shows the toast and opens the rename screen;
                                    // later devices are still added to DeviceManage.
                                    if (isScanOk == false) {
                                        Toast.makeText(AtCfg4ActivityBackup.this, R.string.scaning_device_ok, Toast.LENGTH_LONG).show();
                                        timeHandler.removeCallbacks(scanRunnable);
                                        isScanOk = true;
                                        Intent intent = new Intent(AtCfg4ActivityBackup.this, AtRenameCfgOkDevice.class);
                                        intent.putExtra("device_mac", cfgOkDeviceMac);
                                        startActivityForResult(intent, 0);
                                    }

                                }
                            }
                        }

                    }
                });
            }
        }
    };

    /**
     * This holds the MAC of the most recently added device; onActivityResult looks the device up
     * by it.
     */
    String cfgOkDeviceMac = "";

    /**
     * 每5s扫描一次
     */
    Runnable scanRunnable = new Runnable() {
        @Override
        public void run() {
            // Scanning repeats every 5 seconds until a device is found or 5 or fewer countdown
            // seconds remain. For example, with timerTime 5 the loop ends without another scan.
            if (!isScanOk && timerTime > 5) {
                scanDevice();
                timeHandler.postDelayed(scanRunnable, 5 * 1000);
            }

        }
    };

    /**
     * 使用新的盒子
     */
    public void startNewSL() {
        // A new listener is set on every call, so only the most recent call's callbacks are
        // active.
        mSnifferSmartLinker = MulticastSmartLinker.getInstance();
        mSnifferSmartLinker.setOnSmartLinkListener(new OnSmartLinkListener() {

            @Override
            public void onLinked(final SmartLinkedModule module) {

                // A link counts only when the module reports a non-empty MAC, id and IP. Any
                // existing entry with that MAC is removed first, so the scan listener treats the
                // device as new and registers it again.
                if (!module.getMac().isEmpty() && !module.getId().isEmpty() && !module.getIp().isEmpty()) {
                    if (DeviceManage.getInstance().getDevice(module.getMac()) != null) {
                        DeviceManage.getInstance().removeDevice(module.getMac());
                    }
                    info.setText(getString(R.string.device_cfg_wifi_ok) + "\n" + getString(R.string.scaning_device));
                    // Scanning starts 10 s after the link, and isScaned lets only the first link
                    // of a run start the scan loop.
                    timeHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isScaned) {
                                timeHandler.post(scanRunnable);
                                isScaned = true;
                            }

                        }
                    }, (long) (10 * 1000));


                }
                AtCfg4ActivityBackup.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onTimeOut() {
                // A timeout reported by the linker shows the same failure screen as the expired
                // countdown, though with a different info text. It also stops the countdown ticks.
                AtCfg4ActivityBackup.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        info.setText(R.string.cfging_time_out);
                        mInfo1.setText(R.string.cfging_time_out_1);
                        cfgState = "timeout";
                        deviceConnet.setVisibility(View.GONE);
                        ivBottomLeft.setVisibility(View.VISIBLE);
                        ivBottomRight.setVisibility(View.VISIBLE);
                        isconncting = false;
                        timeHandler.removeCallbacks(runnable);
                        sbActOutletLed.setProgressSweep(0);
                        ivCfgOk.setVisibility(View.GONE);
                        smallSsecond.setVisibility(View.GONE);
                        second.setVisibility(View.GONE);
                        ivCfgNoOk.setVisibility(View.VISIBLE);
                        mInfo1.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onCompleted() {
            }
        });
        // If start throws, the error is only printed and the countdown keeps running until it
        // expires.
        try {
            mSnifferSmartLinker.start(this, psd, wifiName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Every call starts a scan for each listed product id, and all of them report to the same
     * scanListener.
     */
    private void scanDevice() {
        XlinkAgent.getInstance().scanDeviceByProductId("160fa2afd1a7f600160fa2afd1a7f601", scanListener);
        XlinkAgent.getInstance().scanDeviceByProductId("160fa2b2db6403e9160fa2b2db646801", scanListener);
        XlinkAgent.getInstance().scanDeviceByProductId("160fa8b575e303e9160fa8b575e31601", scanListener);
        XlinkAgent.getInstance().scanDeviceByProductId("160fa2b1d84e03e9160fa2b1d84eaa01", scanListener);
        XlinkAgent.getInstance().scanDeviceByProductId("3864ebbb24cf4cab9d3ce823a0cfe93f", scanListener);
        XlinkAgent.getInstance().scanDeviceByProductId("160fa2af1948f800160fa2af1948f801", scanListener);
        XlinkAgent.getInstance().scanDeviceByProductId("8e28d6ebd1634ecf86161997912b895e", scanListener);
        XlinkAgent.getInstance().scanDeviceByProductId("5b05f623bdcf48d9b0fc1507a79bb847", scanListener);

        XlinkAgent.getInstance().scanDeviceByProductId("fc02a10aec1c46b8922630f6acd15ed6", scanListener);
        XlinkAgent.getInstance().scanDeviceByProductId("df9725268da14c08ba806ec5a69edbf6", scanListener);
        XlinkAgent.getInstance().scanDeviceByProductId("160fa2b3051a03e9160fa2b3051ac601", scanListener);
        XlinkAgent.getInstance().scanDeviceByProductId("160fa6b3051b03e9160fa6b3051b0c01", scanListener);
    }

    /**
     * Set once the delayed start after a link has posted scanRunnable, so a second link in the
     * same run does not start a second scan loop; startSmartLink clears it.
     */
    boolean isScaned;

    /**
     * The countdown restarts on every call. The rest toggles on isconncting: when idle, it cancels
     * any scan loop, resets the scan flags and starts the linker; when already connecting, it
     * stops the linker and clears the flag.
     */
    public void startSmartLink() {
        info.setText(R.string.cfging);
        timer();
        if (!isconncting) {
            isconncting = true;
            timeHandler.removeCallbacks(scanRunnable);
            isScaned = false;
            isScanOk = false;
            startNewSL();
        } else {
            //停止新的小盒子
            mSnifferSmartLinker.stop();
            isconncting = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is detached so that linker callbacks after destruction do not touch views.
        // The pending scan loop is removed as well.
        mSnifferSmartLinker.setOnSmartLinkListener(null);
        timeHandler.removeCallbacks(scanRunnable);
    }
}

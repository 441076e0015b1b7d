/*
 * Hosts the gateway's main screen: four tab activities, with this screen passing the gateway biz
 * object's callbacks to whichever tab is showing. onCreate first loads the stored device list into
 * a static shared holder. It then builds the tabs, registers this screen as the biz's gateway and
 * version listener, shows a loading dialog and starts the heartbeat. The biz reports back through
 * updataDeviceList, onDelDeviceOk, updataDeviceOnlineStatus and onBigenVersionUpgrade; the first
 * device list triggers a voice-box sync before the AtHome tab is refreshed. A firmware upgrade
 * started from the version dialog blocks all key input until it succeeds, which closes the screen
 * a second later, or fails.
 */
package com.ex.ltech.hongwai.main.strategy;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.ex.ltech.MyDb;
import com.ex.ltech.hongwai.RcDbHelper;
import com.ex.ltech.hongwai.VoiceBox.RemoteDeviceManager;
import com.ex.ltech.hongwai.VoiceBox.SynRemoteDeviceListener;
import com.ex.ltech.hongwai.group.ActGroup;
import com.ex.ltech.hongwai.main.IGatewayListener;
import com.ex.ltech.hongwai.main.IMyPageSelectedListener;
import com.ex.ltech.hongwai.main.IcheckVersion;
import com.ex.ltech.hongwai.room.AtHome;
import com.ex.ltech.hongwai.room.AtStarDeviceList;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.hongwai.vo.UpgrateMsg;
import com.ex.ltech.hongwai.yaokong.newYaokong.AtDeviceList;
import com.ex.ltech.hongwai.yaokong.newYaokong.DeviceListBiz;
import com.ex.ltech.led.ActIrGatewayMoreActivity;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.my_view.MyAlertDialog;
import com.ex.ltech.led.my_view.MyAlertDialog14;
import com.ex.ltech.led.utils.EventBusUtils;
import com.ex.ltech.onepiontfive.main.updataHardWareProgram.SynProgram2Device;
import com.ex.ltech.util.DialogUtil;

import io.xlink.wifi.js.manage.DeviceManage;
import io.xlink.wifi.js.util.SharedPreferencesUtil;
import io.xlink.wifi.sdk.XDevice;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：房间管理界面 （网关）
 */
public class AtGatewayWithRoom extends TabActivity implements IGatewayListener, IcheckVersion {
    /**
     * Index of the selected tab, 0 to 3. changeTabItemBG rewrites it on every tab change, and it
     * is static so it can be read without an instance.
     */
    public static int tabIndex = 0;

    /**
     * Unselected tab icons, indexed by the tab widget's child position. It must keep four entries
     * in the same order as the tabs added in findView.
     */
    private int[] drawableArray = new int[]{
            R.mipmap.rc_room,
            R.mipmap.rc_menu55,
            R.mipmap.rc_favor,
            R.mipmap.rc_menu66};

    /**
     * Selected counterparts of drawableArray, with the same indexing and length.
     */
    private int[] drawableSelectedArray = new int[]{
            R.mipmap.rc_room_sel,
            R.mipmap.rc_menu5,
            R.mipmap.rc_favor_sel,
            R.mipmap.rc_menu6};
    private TabHost tabHost;
    private TabWidget widget;
    private LayoutInflater inflater;

    //是否正在升级，升级中，是不能按返回返回键的
    boolean isUpdataIng = false;
    /**
     * True until the voice-box sync of the first device list reports success. While true,
     * updataDeviceList takes the first-sync path instead of plain forwarding.
     */
    boolean isFirstCome = true;
    /**
     * Latest version text and file name from onBigenVersionUpgrade, kept so that an UpgrateMsg
     * event can reopen the upgrade dialog.
     */
    String versionInfo = "";
    String fileName = "";
    /**
     * Equals the index that tab_listener gives tag "3", the AtStarDeviceList tab.
     */
    public static final int AT_START_POSI = 2;

    /**
     * Loading dialog shown from onCreate. It is dismissed by the first device sync, by the version
     * callback or in onDestroy.
     */
    public ProgressDialog dialog;
    private IrBaseBiz biz;
    /**
     * Process-wide device list shared between this screen and its tabs. setMyRcDevices replaces it
     * wholesale, and onDestroy empties it.
     */
    private static MyRcDevices sRcDevices = new MyRcDevices();

    /**
     * The biz itself, told which tab index was selected.
     */
    IMyPageSelectedListener iMyPageSelectedListener;
    boolean isConfirmFailedUpgrade;

    public static MyRcDevices getMyRcDevices() {
        return sRcDevices;
    }

    public static void setMyRcDevices(MyRcDevices rcDevices) {
        sRcDevices = rcDevices;
    }

    /**
     * Set true when the first device list arrives, before the voice-box sync starts; this class
     * never clears it.
     */
    public static boolean AtHomeUpdataDeviceList = false;
    /**
     * True only while an upgrade dialog is open for the exact version string checked in
     * upgrateDialog. It is reset in onCreate and when the upgrade is accepted.
     */
    public static boolean gourpFuncNeedUpgradeFirmware = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);

        RemoteDeviceManager.instance().addGateway();
        // The shared list starts as the gateway's stored list, so leaving before the first sync
        // stores it back as it was.
        MyRcDevices stored = MyDb.getInstance(this).getBean(MyApp.deviceMacAddress, MyRcDevices.class);
        if (stored != null) {
            setMyRcDevices(stored);
        }
        // findView must run after setContentView because it looks up views in this layout.
        // changeTabItemBG(0) must run after findView because it walks the tab children that
        // findView creates; it also replaces the indicator images findView set.
        setContentView(R.layout.new_hongwai_main);
        findView();
        changeTabItemBG(0);
        // MainBizFactory supplies the biz. The biz then serves as the target of gateway callbacks,
        // as the page-selection listener and as the version reporter for this screen.
        biz = MainBizFactory.getBiz();
        biz.init();
        biz.setiGatewayListener(this);
        iMyPageSelectedListener = biz;
        biz.setIcheckVersion(this);
        // Non-cancelable, so the user waits until a callback dismisses it or the 10 000 ms timeout
        // helper hides it.
        dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.get_d_info));
        dialog.setCancelable(false);
        dialog.show();
        biz.addHeartbeat();

        DialogUtil.hideTimeOutDialog(dialog, 10000);
        gourpFuncNeedUpgradeFirmware = false;
        // The new-firmware badge is keyed by the gateway MAC in shared preferences, so it survives
        // restarts. It is set when a new version is first seen and cleared after a verified
        // upgrade.
        showVersionUpgradeIv(SharedPreferencesUtil.queryBooleanValue(MyApp.deviceMacAddress + "DiscoverNewFirmwareKey"));
    }

    private void showVersionUpgradeIv(boolean isShow) {
        findViewById(R.id.iv_new).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    //显示升级提示框
    @Override
    public void onBigenVersionUpgrade(String versionInfo, String fileName) {
        // Compares against the last version already prompted for this gateway, so each version
        // prompts only once. A stored "X" and an incoming "x" count as equal and go straight to
        // the device query.
        String mVersionInfo = SharedPreferencesUtil.queryValue(MyApp.deviceMacAddress + "versionInfo");
        if (!mVersionInfo.equalsIgnoreCase(versionInfo)) {
            upgrateDialog(versionInfo, fileName);
            SharedPreferencesUtil.keepShared(MyApp.deviceMacAddress + "versionInfo", versionInfo);
            SharedPreferencesUtil.keepShared(MyApp.deviceMacAddress + "DiscoverNewFirmwareKey", true);
            showVersionUpgradeIv(true);
        } else {
            biz.queryIr$Devices();
        }

        // Either branch ends the loading dialog, since the version check has answered.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Stored for onUpgrateAciton even when no dialog was shown.
        this.versionInfo = versionInfo;
        this.fileName = fileName;

    }

    /**
     * Runs on the main thread for any UpgrateMsg posted on the event bus and reopens the dialog
     * with the last stored values. These are empty strings if no version has been reported yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpgrateAciton(UpgrateMsg upgrateMsg) {
        upgrateDialog(versionInfo, fileName);
    }

    @Override
    public void updataDeviceList(MyRcDevices rcDevices) {
        // The showing tab's activity is looked up first and captured by the sync callback. The
        // refresh after the first sync therefore targets the tab that was showing when the list
        // arrived.
        Activity act = getLocalActivityManager().getActivity(tabHost.getCurrentTabTag());
        setMyRcDevices(rcDevices);
        if (isFirstCome) {
            AtHomeUpdataDeviceList = true;
            // Only the success callback of the voice-box sync clears isFirstCome. Until it fires,
            // every new list takes this path again and starts another sync.
            new DeviceListBiz(this).setMyRcDevices(rcDevices).handVoiceBox$Device(new SynRemoteDeviceListener() {
                @Override
                public void onSynRemoteDeviceOk() {
                    isFirstCome = false;
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (act instanceof AtHome) {
                        ((AtHome) act).getRoomData();
                    }
                }
            });

        } else {
            // Later lists reach only an AtStarDeviceList or AtHome tab; any other showing tab gets
            // no refresh.
            if (act instanceof AtStarDeviceList) {
                ((AtStarDeviceList) act).updataDeviceList();
            } else if (act instanceof AtHome) {
                ((AtHome) act).updataDeviceList();
            }
        }


    }

    //删除设备成功
    @Override
    public void onDelDeviceOk() {
        // Forwarded only when the showing tab is an AtDeviceList; otherwise the event is dropped.
        Activity act = getLocalActivityManager().getActivity(tabHost.getCurrentTabTag());

        if (act instanceof AtDeviceList) {
            ((AtDeviceList) act).onDelDeviceOk();
        }
    }

    //更改设备在线状态
    @Override
    public void updataDeviceOnlineStatus(int status, int deviceType, String deviceid) {
        // Same rule as onDelDeviceOk: status changes reach only a showing AtDeviceList.
        Activity act = getLocalActivityManager().getActivity(tabHost.getCurrentTabTag());
        if (act instanceof AtDeviceList) {
            ((AtDeviceList) act).updataDeviceOnlineStatus(status, deviceType, deviceid);
        }
    }

    /**
     * Shows a non-cancelable firmware prompt. Confirming streams the file to the current XDevice,
     * then checks every file's CRC32; on success it clears the badge and closes this screen a
     * second later. Declining just continues to the device query.
     */
    private void upgrateDialog(final String versionInfo, final String fileName) {

        // Case-insensitive exact match against one version string; any other version leaves the
        // flag false.
        gourpFuncNeedUpgradeFirmware = "SVer000.000.007".equalsIgnoreCase(versionInfo);
        MyAlertDialog14 dialog = new MyAlertDialog14(this);

        dialog.show();
        dialog.setCancelable(false);
        dialog.setContent(getString(R.string.updata_firmware_info12));
        dialog.setVersion(getString(R.string.version_code) + versionInfo);
        dialog.setMyOnClickListener(new MyAlertDialog.MyOnClickListener() {

            @Override
            public void onClick(View view, boolean isOk) {
                if (isOk) {
                    gourpFuncNeedUpgradeFirmware = false;
                    // While isUpdataIng is set, dispatchKeyEvent swallows every key until the
                    // success or failure path clears it.
                    isUpdataIng = true;
                    rl_load.setVisibility(View.VISIBLE);
                    DeviceManage.getInstance();
                    XDevice device = DeviceManage.getxDevice();
                    synProgram2Device = new SynProgram2Device(AtGatewayWithRoom.this, device, fileName);
                    synProgram2Device.setListener(new SynProgram2Device.SynListener() {
                        @Override
                        public void failed() {
                            onUpgradeFailed();
                        }

                        @Override
                        public void ok() {
                            // The CRC32 check runs only after the transfer reports ok. A failure
                            // in either stage goes to onUpgradeFailed.
                            synProgram2Device.allFileCrc32Check();
                            synProgram2Device.setCrc32AllFileListener(new SynProgram2Device.Crc32AllFileListener() {
                                @Override
                                public void failed() {
                                    onUpgradeFailed();
                                }

                                @Override
                                public void ok() {
                                    SharedPreferencesUtil.keepShared(MyApp.deviceMacAddress + "DiscoverNewFirmwareKey", false);
                                    showVersionUpgradeIv(false);
                                    isUpdataIng = false;
                                    rl_load.setVisibility(View.GONE);
                                    findViewById(R.id.rl_ok).setVisibility(View.VISIBLE);
                                    // finish runs 1000 ms later so that the success panel stays
                                    // visible for a second.
                                    MyApp.getMainHandler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                            findViewById(R.id.rl_ok).setVisibility(View.GONE);
                                        }
                                    }, 1000);
                                    synProgram2Device.close();
                                }
                            });
                        }

                        @Override
                        public void onPercent(int percent) {
                            // Shows progress as, for example, "42%".
                            tvPercent.setText(percent + "%");
                        }
                    });
                    // Every listener is attached before syn starts the transfer.
                    synProgram2Device.syn();

                } else {
                    biz.queryIr$Devices();
                }
            }
        });
    }

    /**
     * Shows the failure panel, which has two steps. Next swaps step one's content for step two and
     * reveals the finish button, which hides the panel and closes the screen. Key input is allowed
     * again from here.
     */
    private void onUpgradeFailed() {
        isUpdataIng = false;
        rl_load.setVisibility(View.GONE);
        findViewById(R.id.rl_failde).setVisibility(View.VISIBLE);
        findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.rl_failde).setVisibility(View.GONE);
                finish();
            }
        });
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.content_step1).setVisibility(View.GONE);
                findViewById(R.id.next).setVisibility(View.GONE);
                findViewById(R.id.content_step2).setVisibility(View.VISIBLE);
                findViewById(R.id.finish).setVisibility(View.VISIBLE);

            }
        });

        synProgram2Device.close();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either upgrade result code from a child activity closes this screen. The
        // non-short-circuit | evaluates both comparisons but gives the same result as ||.
        if (resultCode == SynProgram2Device.UPDATA_CANCEL | resultCode == SynProgram2Device.UPDATA_OK) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onStop detaches the gateway listener. 3000 ms after resuming, it is reattached if still
        // null. The version listener cleared in onStop is not restored here.
        MyApp.postToMainThreadDelay(new Runnable() {
            @Override
            public void run() {
                if (biz.getiGatewayListener() == null) {
                    biz.setiGatewayListener(AtGatewayWithRoom.this);
                }
            }
        }, 3000);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detached so that biz callbacks stop reaching this screen's tabs and dialogs while it is
        // stopped.
        biz.setiGatewayListener(null);
        biz.setIcheckVersion(null);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Set only once an upgrade was confirmed, hence the null check.
        if (synProgram2Device != null) {
            synProgram2Device.close();
        }

        biz.removeHeartbeat();
        biz.onAtDestroy();

        // Empties the shared static list, so later readers of getMyRcDevices see no devices.
        getMyRcDevices().myRcDevices.clear();

    }


    SynProgram2Device synProgram2Device;
    private RelativeLayout rl_load;
    private TextView tvPercent;

    private void findView() {
        rl_load = (RelativeLayout) findViewById(R.id.rl_load);
        tvPercent = ((TextView) findViewById(R.id.tv_percent));

        tabHost = getTabHost();
        tabHost.setOnTabChangedListener(tab_listener);

        inflater = LayoutInflater.from(this);

        // These images are replaced by changeTabItemBG(0) right after findView returns in
        // onCreate.
        View tab1 = setMenuView(R.mipmap.mode_1);
        View tab2 = setMenuView(R.mipmap.mode_2);
        View tab3 = setMenuView(R.mipmap.mode_3);
        View tab4 = setMenuView(R.mipmap.mode_4);

        RcDbHelper.getInstance();
        // Tags "1" to "4" must match the strings that tab_listener maps to indexes 0 to 3. The
        // order of the addTab calls must match the icon arrays.
        tabHost.addTab(tabHost.newTabSpec("1")
                .setContent(new Intent(this, AtHome.class))
                .setIndicator(tab2));

        tabHost.addTab(tabHost.newTabSpec("2")
                .setContent(new Intent(this, ActGroup.class))
                .setIndicator(tab3));


        tabHost.addTab(tabHost.newTabSpec("3")
                .setContent(new Intent(this, AtStarDeviceList.class))
                .setIndicator(tab1));
        tabHost.addTab(tabHost.newTabSpec("4")
                .setContent(new Intent(this, ActIrGatewayMoreActivity.class))
                .setIndicator(tab4));


    }


    private TabHost.OnTabChangeListener tab_listener = new TabHost.OnTabChangeListener() {
        @Override
        public void onTabChanged(String arg0) {
            // Maps a tag to its index; for example, "3" becomes 2. An unknown tag falls back to 0.
            int tab = 0;
            if (arg0.equals("1")) tab = 0;
            if (arg0.equals("2")) tab = 1;
            if (arg0.equals("3")) tab = 2;
            if (arg0.equals("4")) tab = 3;
            changeTabItemBG(tab);
            if (iMyPageSelectedListener != null) {
                iMyPageSelectedListener.onPageSeleted(tab);
            }
        }
    };

    private View setMenuView(int resid) {
        View tabIndicator = inflater.inflate(R.layout.app_main_button, null);
        ImageView iv = ((ImageView) tabIndicator.findViewById(R.id.btn_app_main_mune));
        iv.setImageResource(resid);
        return tabIndicator;
    }

    /**
     * Walks every tab child and sets its icon by position. For example, index 2 gives child 2
     * drawableSelectedArray[2] and the other children their drawableArray icons.
     */
    private void changeTabItemBG(int index) {
        tabIndex = index;
        widget = getTabHost().getTabWidget();
        ImageView iv;
        int count = widget.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = widget.getChildAt(i);
            iv = (ImageView) v.findViewById(R.id.btn_app_main_mune);
            if (index == i) {
                iv.setImageResource(drawableSelectedArray[i]);
            } else {
                iv.setImageResource(drawableArray[i]);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!isUpdataIng) {
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While upgrading, every key event is consumed, including back, so the screen cannot be
        // left during the transfer.
        if (isUpdataIng) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }
}

/*
 * onCreate builds the two tabs, gets the logic from MainBizFactory, starts it, attaches this
 * activity as its listener and starts its heartbeat. Listener calls reach the device list only
 * while that tab is current. An EventBus string event clears the stored devices, and onDestroy
 * detaches everything again.
 */
package com.ex.ltech.hongwai.main.strategy;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;

import com.ex.ltech.MyDbV2;
import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.hongwai.main.IGatewayListener;
import com.ex.ltech.hongwai.main.IcheckVersion;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.hongwai.yaokong.newYaokong.AtDeviceList;
import com.ex.ltech.led.ActIrGatewayMoreActivity;
import com.ex.ltech.led.R;
import com.ex.ltech.led.utils.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The IR gateway older than the IR 4.0 one (no rooms): its device list (AtDeviceList) and the
 * "more" page as tabs. The gateway logic for its product id (MainBizFactory) runs while the screen
 * is open: the device list it reads, deletes and on-line changes go to the device list tab. A
 * firmware newer than the gateway's is not offered here; the device query goes on.
 */
public class AtGateway extends TabActivity implements IGatewayListener, IcheckVersion {

    /**
     * Indexed by tab position, so each icon array needs one entry per tab added in onCreate; there
     * are two tabs.
     */
    private static final int[] TAB_ICONS = {R.mipmap.rc_menu55, R.mipmap.rc_menu66};
    private static final int[] TAB_ICONS_SELECTED = {R.mipmap.rc_menu5, R.mipmap.rc_menu6};

    private IrBaseBiz biz;
    private TabHost tabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
        setContentView(R.layout.new_hongwai_main);
        tabHost = getTabHost();
        // The tags "1" and "2" are what deviceList uses to find the child activity of the current
        // tab.
        tabHost.addTab(tabHost.newTabSpec("1").setIndicator(tabIndicator())
                .setContent(new Intent(this, AtDeviceList.class)));
        tabHost.addTab(tabHost.newTabSpec("2").setIndicator(tabIndicator())
                .setContent(new Intent(this, ActIrGatewayMoreActivity.class)));
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                showTabIcons();
            }
        });
        showTabIcons();
        biz = MainBizFactory.getBiz();
        biz.init();
        biz.setiGatewayListener(this);
        biz.setIcheckVersion(this);
        // Started here and stopped in onDestroy with removeHeartbeat.
        biz.addHeartbeat();
    }

    private View tabIndicator() {
        // Inflated with no parent, so the layout params of the XML root are not applied.
        return getLayoutInflater().inflate(R.layout.app_main_button, null);
    }

    private void showTabIcons() {
        int current = tabHost.getCurrentTab();
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            ImageView iv = (ImageView) tabHost.getTabWidget().getChildAt(i).findViewById(R.id.btn_app_main_mune);
            // The current tab gets its selected icon and every other tab its normal one, refreshed
            // on each tab change.
            iv.setImageResource(i == current ? TAB_ICONS_SELECTED[i] : TAB_ICONS[i]);
        }
    }

    /** The device list tab, when it is the one showing. */
    private AtDeviceList deviceList() {
        // While the "more" tab is current, this finds ActIrGatewayMoreActivity and returns null,
        // so the list updates below are dropped, not queued.
        Activity act = getLocalActivityManager().getActivity(tabHost.getCurrentTabTag());
        return act instanceof AtDeviceList ? (AtDeviceList) act : null;
    }

    @Override
    public void updataDeviceList(MyRcDevices rcDevices) {
        AtDeviceList list = deviceList();
        if (list != null) {
            list.updataDeviceList(rcDevices);
        }
    }

    @Override
    public void onDelDeviceOk() {
        AtDeviceList list = deviceList();
        if (list != null) {
            list.onDelDeviceOk();
        }
    }

    @Override
    public void updataDeviceOnlineStatus(int slot, int onLine, String tail) {
        AtDeviceList list = deviceList();
        if (list != null) {
            list.updataDeviceOnlineStatus(slot, onLine, tail);
        }
    }

    @Override
    public void onBigenVersionUpgrade(String version, String file) {
        // Instead of offering the upgrade, the device query goes ahead.
        biz.queryIr$Devices();
    }

    /** Ir20Biz posts this once a reset gateway's devices are gone from the cloud: its own go too. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResetGateway(String msg) {
        // Any other string posted on EventBus is ignored here.
        if (msg.equals("RESET_GATEWAY_20")) {
            MyDbV2.getInstance().removeBean(MyRcDevices.class);
            // After the stored list is removed, an empty list is pushed so the device tab clears
            // too.
            updataDeviceList(new MyRcDevices());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
        // The listeners are cleared before the heartbeat is removed and onAtDestroy runs, so no
        // later report reaches this destroyed activity.
        biz.setiGatewayListener(null);
        biz.setIcheckVersion(null);
        biz.removeHeartbeat();
        biz.onAtDestroy();
        // Clears every callback registered with the shared MyXlinkManeger instance, not only this
        // screen's.
        MyXlinkManeger.getInstance().removeAllCallback();
    }
}

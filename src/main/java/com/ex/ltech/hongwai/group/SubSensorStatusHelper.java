/*
 * Reuses the Ir40Biz query flow with a panel sync count of 16 and its own query behaviour, which
 * init runs at once. The behaviour registers a listener on the shared sender before sending the
 * device query more than once, so the first reply is not missed. A reply that passes the gateway
 * check goes to both the Ir30 and Ir40 handlers. The resulting list is then saved under the
 * current device MAC, and the listener is cleared, so later replies are not handled by it.
 */
package com.ex.ltech.hongwai.group;

import com.ex.ltech.MyDb;
import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.TextNewSender.OnSenderLsn;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.main.strategy.IQueryIr$DevicesBehavior;
import com.ex.ltech.hongwai.main.strategy.Ir40Biz;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.connetion.CmdDateBussiness;

public class SubSensorStatusHelper extends Ir40Biz {

    @Override
    public void init() {
        synTkPanelCount = 16;
        setiQueryIr$DevicesBehavior(new IQueryIr$DevicesBehavior() {
            @Override public void queryIr$Devices() {
                MyXlinkManeger.getInstance().setListener(new OnSenderLsn() {
                    @Override public void onOk(String data, String fromMac) {
                        if (!verificationGatewayCallbackData(data, fromMac)) return;
                        handleIr30Callback(data, fromMac);
                        handleIr40Callback(data);
                        MyDb.getInstance(MyApp.getApp())
                                .putBean(MyApp.deviceMacAddress, myRcDevicesList);
                        MyXlinkManeger.getInstance().setListener(null);
                    }

                    @Override public void onTimeout() {
                    }
                });
                MyXlinkManeger.getInstance()
                        .sendMoreThanOnce(CmdDateBussiness.instance().queryIr$Devices());
            }
        });

        queryIr$Devices();

        RcConstant.toggleLightLastTime = System.currentTimeMillis();
    }
}

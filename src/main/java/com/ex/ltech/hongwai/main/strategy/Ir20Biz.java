/*
 * Runs the start-up sequence for an IR gateway. init binds a handler to the calling thread, starts
 * the Kookong SDK and queries the gateway's firmware version over the Xlink sender. The version
 * reply either hands an upgrade to the version listener or moves on to the factory-reset check; a
 * timeout also moves on to that check. That check asks for the gateway's reset status. If the
 * status matches, it acknowledges, deletes every device the cloud lists for this gateway and, a
 * second later, posts "RESET_GATEWAY_20" on the event bus.
 */
package com.ex.ltech.hongwai.main.strategy;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.TextNewSender.OnSenderLsn;
import com.ex.ltech.hongwai.VoiceBox.RemoteDeviceManager;
import com.ex.ltech.hongwai.vo.VoiceBoxQueryDeviceRespVo;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.led.utils.EventBusUtils;
import com.ex.ltech.led.utils.StringUtils;
import com.ex.ltech.onepiontfive.main.updataHardWareProgram.SynProgram2Device;
import com.google.gson.Gson;
import com.hzy.tvmao.KookongSDK;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

public class Ir20Biz extends IrBaseBiz {


    /**
     * Forwards only if a version listener is attached. The received fileName goes in the version
     * slot and SynProgram2Device.IR_20_BIN_FILE_NAME goes in the file slot; versionInfo is not
     * passed on.
     */
    @Override
    public void beginUpgrage(String versionInfo, String fileName) {
        if (getIcheckVersion() != null) {
            getIcheckVersion().onBigenVersionUpgrade(fileName, SynProgram2Device.IR_20_BIN_FILE_NAME);
        }
    }

    @Override
    public void init() {
        // The handler uses the calling thread's looper and is later used for the delayed post in
        // checkFactoryResetStatus, so init must run on a thread that has one.
        handler = new Handler(Looper.myLooper());
        // A failing SDK init is only printed; the version query still runs.
        try {
            KookongSDK.init(MyApp.getApp(), "YOUR_KOOKONG_APP_KEY", MyApp.deviceMacAddress);
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkVersion();
    }

    @Override
    public void checkVersion() {
        MyXlinkManeger.getInstance().send(CmdDateBussiness.instance().irVersion(), "BD",
                39, new OnSenderLsn() {

                    @Override
                    public void onOk(final String resetReceiveDataHex, String mMacHex) {
                        System.out.println("709394 :  查询固件版本");
                        MyXlinkManeger.getInstance().setListener(null);

                        // Characters 32 to 61 of the reply hex are 15 bytes of text. Trailing
                        // zeros are trimmed before the bytes become characters, dots are dropped,
                        // the first four characters are skipped and leading zeros are stripped.
                        // For example, a remainder of "0012" becomes "12".
                        String rev_data = resetReceiveDataHex.substring(32, 62);
                        String rev_data2 = StringUtils.bytesStr2WordStr(StringUtils.subEndZero(rev_data));
                        rev_data2 = rev_data2.replace(".", "");
                        rev_data2 = rev_data2.substring(4);

                        String serverVersion = rev_data2.replaceFirst("^0*", "");

                        // If the text does not parse as an integer, the exception is printed and
                        // the chain ends there: neither an upgrade nor the reset check runs.
                        try {
                            if (Integer.parseInt(serverVersion) < -3) {
                                String versionInfo = StringUtils.bytesStr2WordStr(resetReceiveDataHex.substring(32, 62));
                                beginUpgrage(serverVersion, versionInfo);
                            }else {
                                checkFactoryResetStatus();
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onTimeout() {
                       // A missing reply still continues to the factory-reset check.
                       checkFactoryResetStatus();
                    }
                });
    }

    @Override
    public void checkFactoryResetStatus() {
        // Sends the status query with argument 0x01. Only a reply whose characters 2 and 3 are
        // "01" starts the clean-up; any other reply ends the chain.
        MyXlinkManeger.getInstance().send(CmdDateBussiness.instance().getIrFactoryResetStatusCmd((byte) 0x01), "14F2", 11, new OnSenderLsn() {
            @Override
            public void onOk(String resetReceiveDataHex, String mac) {
                if (resetReceiveDataHex.substring(2, 4).equalsIgnoreCase("01")) {
                    // Answers with the 0x02 variant, sent more than once, before the cloud device
                    // list is queried.
                    MyXlinkManeger.getInstance().sendMoreThanOnce(CmdDateBussiness.instance().getIrFactoryResetStatusCmd((byte) 0x02));
                    RemoteDeviceManager.instance().qureyDevices(MyApp.deviceMacAddress,
                            new TextHttpResponseHandler() {
                                // On failure nothing happens, so no device is deleted and no reset
                                // event is posted.
                                @Override
                                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                                }

                                @Override
                                public void onSuccess(int statusCode, Header[] headers, final String responseString) {
                                    VoiceBoxQueryDeviceRespVo deviceRespVo = new Gson().fromJson(responseString, VoiceBoxQueryDeviceRespVo.class);
                                    System.out.println(deviceRespVo.toString());
                                    // Deletes each listed device in turn and sleeps 50 ms between
                                    // requests on the callback thread; three rows take at least
                                    // 150 ms.
                                    if (deviceRespVo.isRowBeanUseable()) {
                                        for (int i = 0; i < deviceRespVo.getData().getRows().size(); i++) {
                                            RemoteDeviceManager.instance().delDevice(MyApp.deviceMacAddress, deviceRespVo.getData().getRows().get(i).getDeviceid());
                                            SystemClock.sleep(50);
                                        }
                                    }
                                    // The event is posted 1000 ms after the deletes are issued,
                                    // through the handler bound in init. This happens even when
                                    // the list had no usable rows.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            //重置网关
                                            EventBusUtils.post("RESET_GATEWAY_20");
                                        }
                                    }, 1000);

                                }
                            });


                }
            }

            @Override
            public void onTimeout() {
            }
        });

    }

}

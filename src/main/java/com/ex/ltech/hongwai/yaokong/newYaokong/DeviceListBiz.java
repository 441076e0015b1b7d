/*
 * Drives a gateway's device list: it loads the list from local storage, turns list-row events into
 * command bytes for the socket, and reconciles the list with a server and with camera services. A
 * command builder and scene business must come from initNonRoomConfig or initRoomConfig before any
 * send. Once registerEventBus runs, row messages reach sendNonRc, sendNonAcRc, sendAc, sendDiy and
 * the camera handling. All of these work on the one rcDevices list by row position, and many end
 * in saveDeviceListData. Repeated, throttled and two-step IR sends are timed on a Handler of the
 * creating thread. handVoiceBox$Device merges server rows, deletes unmatched ones remotely,
 * uploads devices lacking remote ids, then calls its listener.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ex.ltech.MyDb;
import com.ex.ltech.MyDbV2;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.VoiceBox.DataPackagingManager;
import com.ex.ltech.hongwai.VoiceBox.RemoteDeviceManager;
import com.ex.ltech.hongwai.VoiceBox.SynRemoteDeviceListener;
import com.ex.ltech.hongwai.atRcs.AtAirConActivity;
import com.ex.ltech.hongwai.atRcs.AtAirPurifier;
import com.ex.ltech.hongwai.atRcs.AtDiy;
import com.ex.ltech.hongwai.atRcs.AtFan;
import com.ex.ltech.hongwai.atRcs.AtHeater;
import com.ex.ltech.hongwai.atRcs.AtNewBox;
import com.ex.ltech.hongwai.atRcs.AtNewStb;
import com.ex.ltech.hongwai.atRcs.AtNewTv;
import com.ex.ltech.hongwai.atRcs.AtProjecter;
import com.ex.ltech.hongwai.atRcs.AtRcSet;
import com.ex.ltech.hongwai.camera.AtRecordList;
import com.ex.ltech.hongwai.camera.CameraBusiness;
import com.ex.ltech.hongwai.camera.vo.ChannelInfoVo;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtKeySwitch;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtMotor;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtRgbLight;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtTkPanel;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtWirelessSensor;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkCt;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkDim;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkLedM1;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkLedM16s;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkLedM2;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkLedM3;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkLedM4;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkLedM5;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkLedM6;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkLedM7;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkLedM8;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkSwitchRf1;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkSwitchRf2;
import com.ex.ltech.hongwai.scene.AbsSceneBiz;
import com.ex.ltech.hongwai.scene.IRefreshSceneListener;
import com.ex.ltech.hongwai.scene.IStartSceneListener;
import com.ex.ltech.hongwai.scene.SceneBizFactory;
import com.ex.ltech.hongwai.vo.AcRcMsg;
import com.ex.ltech.hongwai.vo.DiyDeviceMsg;
import com.ex.ltech.hongwai.vo.Home;
import com.ex.ltech.hongwai.vo.LightItemBrtBarShowHideMsg;
import com.ex.ltech.hongwai.vo.ListViewCameraMsg;
import com.ex.ltech.hongwai.vo.ListViewItemShowHideMsg;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.hongwai.vo.NonAcRcMsg;
import com.ex.ltech.hongwai.vo.NonRcMsg;
import com.ex.ltech.hongwai.vo.PanelUploadInfo;
import com.ex.ltech.hongwai.vo.SceneVos;
import com.ex.ltech.hongwai.vo.UpdataDeviceVo;
import com.ex.ltech.hongwai.vo.UploadSubDeviceMsg;
import com.ex.ltech.hongwai.vo.VoiceBoxQueryDeviceRespVo;
import com.ex.ltech.hongwai.yaokong.AbsDeviceListBiz;
import com.ex.ltech.led.AtAirerActivity;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.UserFerences;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.led.connetion.SocketManager;
import com.ex.ltech.led.utils.EventBusUtils;
import com.google.gson.Gson;
import com.hzy.tvmao.KKNonACManager;
import com.kookong.app.data.api.IrData;
import com.loopj.android.http.TextHttpResponseHandler;
import com.videogo.DaoLanInterfaceHelper;
import com.videogo.MyEzDeviceInfo;
import com.videogo.TokenCallback;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.ui.realplay.EzCameraPlay;
import com.videogo.ui.util.EZUtils;

import io.xlink.wifi.js.http.HttpAgent;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Both Handler fields bind to Looper.myLooper() of the thread that builds the instance, so delayed
 * sends and camera results run on that thread; build it on a thread that has a looper, normally
 * the main thread.
 */
public class DeviceListBiz extends AbsDeviceListBiz {

    /**
     * Returned by updataDeviceOnlineStatus: ONLINE when the matched device answered with a status
     * other than OfflineDeviceRespCode, CHANGE when it answered with that code.
     */
    public final String NON_IR_DEVICES_STATUS_CHANGE = "NON_IR_DEVICES_STATUS_CHANGE";
    public final String NON_IR_DEVICES_STATUS_ONLINE = "NON_IR_DEVICES_STATUS_ONLINE";
    /**
     * The list container shared by every method; saveDeviceListData writes the whole container
     * under MyApp.deviceMacAddress, and getLoaclDevices or either setMyRcDevices replaces or
     * refills it.
     */
    protected MyRcDevices rcDevices;
    /**
     * Stays null until initNonRoomConfig or initRoomConfig runs; every send path builds its bytes
     * through it.
     */
    CmdDateBussiness cmd;
    public AbsSceneBiz sceneBusiness;
    /**
     * Runs the staggered cracySend copies, the 400 ms second frame of IR sends and the 2 s reset
     * of canNotification.
     */
    Handler handler = new Handler(Looper.myLooper());
    Home home;
    public Context context;
    /**
     * Replaced on every sendNonAcRc call; sendRcCodeByChineseName looks keys up in whichever
     * manager was set last.
     */
    public KKNonACManager kkNonACManager;
    /**
     * Call counter shared by all fillterSend callers, so throttling counts calls across every
     * slider and device, not per device.
     */
    int sendTime;
    /**
     * Cached by getSceneVos; isSceneGridShow, sendScene and calculateSendTime read this cached
     * copy.
     */
    SceneVos sceneVos;
    MyRcDevices tempMyRcDevices;
    /**
     * The same code goes out for both the on and the off tag of M16S LEDs; only the local
     * irLedOnoff flag differs between the two.
     */
    final int m16sOnoffCode = 20;
    public ArrayList<MyRcDevice> temp = new ArrayList<>();
    /**
     * Refilled with every device parsed from server rows at the start of each successful sync.
     */
    ArrayList<MyRcDevice> test = new ArrayList<>();

    public DeviceListBiz(Context context) {
        this.context = context;
    }

    public DeviceListBiz(Context context, MyRcDevices rcDevices) {
        this.context = context;
        this.rcDevices = rcDevices;
    }

    @Override
    public ArrayList<MyRcDevice> getMyRcDevices() {
        return rcDevices.myRcDevices;
    }


    /**
     * 主动查询非红外光源状体
     */
    public void queryIr$Devices() {
        // Asks the gateway for the state of its non-IR devices; replies are handled outside this
        // method.
        send(cmd.queryIr$Devices());
    }

    public void delIrLight() {
        // Needs a row chosen beforehand; -1 means none was chosen and nothing is sent.
        if (clickOfflineDevicePosi == -1) {
            return;
        }
        // A row of type 24 needs the panel delete command; every other type gets the light delete
        // command, both keyed by the stored device id.
        if (getMyRcDevices().get(clickOfflineDevicePosi).mType == 24) {
            send(cmd.delIrTkPanel(clickOfflineDeviceId));
        } else {
            send(cmd.delIrLight(clickOfflineDeviceId));
        }
        // Only the id is reset here; the row position stays set so onDelDeviceOk can later drop
        // that row from the list.
        clickOfflineDeviceId = -1;
    }

    public void changeDataPosi(int posi, int posi1) {
        // remove returns the moved item, which is reinserted at the target index of the shortened
        // list: [A,B,C] with posi 0 and posi1 2 becomes [B,C] and then [B,C,A].
        getMyRcDevices().add(posi1, getMyRcDevices().remove(posi));
        saveDeviceListData();
    }

    public void unregisterEventBus() {
        EventBusUtils.unRegister(this);
    }

    public void registerEventBus() {
        // The @Subscribe handlers below receive list-row messages only while this instance is
        // registered; unregisterEventBus stops them.
        EventBusUtils.register(this);
    }

    public DeviceListBiz initNonRoomConfig() {
        // Unlike initRoomConfig, this also loads the home and the stored device list through
        // queryDevices.
        cmd = CmdDateBussiness.instance();
        sceneBusiness = SceneBizFactory.getSceneBiz();
        queryDevices();
        return this;
    }

    public DeviceListBiz initRoomConfig() {
        // Leaves home and the device list as they are, so the caller must supply devices through
        // setMyRcDevices.
        cmd = CmdDateBussiness.instance();
        sceneBusiness = SceneBizFactory.getSceneBiz();
        return this;
    }


    public DeviceListBiz setMyRcDevices(MyRcDevices rcDevices) {
        // Replaces the container reference itself; compare setMyRcDevices(ArrayList), which
        // refills the existing list in place.
        this.rcDevices = rcDevices;
        return this;
    }


    public void saveDeviceListData() {
        // Stores the whole container, keyed by the current gateway MAC, so each gateway keeps its
        // own list.
        MyDb.getInstance(context).putBean(MyApp.deviceMacAddress, rcDevices);
    }

    protected Home getHome() {
        // Stays null until queryDevices has run.
        return home;
    }

    public void getLoaclDevices() {
        // A missing stored entry yields an empty container, so later list access never meets a
        // null rcDevices.
        rcDevices = (MyRcDevices) MyDb.getInstance(context).getBean(MyApp.deviceMacAddress, MyRcDevices.class);
        if (rcDevices == null) {
            rcDevices = new MyRcDevices();
        }
    }

    public void queryDevices() {
        // Falls back to an empty Home when nothing is stored for this gateway.
        home = (Home) MyDbV2.getInstance().getBean(MyApp.deviceMacAddress, Home.class);
        if (home == null) {
            home = new Home();
        }
        getLoaclDevices();
        boolean isSaveToLocal = false;
        // Repairs rows stored with id -1: rows whose mType is 1 or more get a time-based id,
        // others are dropped, and the index steps back after a removal so the next row is not
        // skipped.
        for (int i = 0; i < rcDevices.myRcDevices.size(); i++) {
            if (rcDevices.myRcDevices.get(i).getId() == -1) {
                if (rcDevices.myRcDevices.get(i).mType >= 1) {
                    // Ids come from the millisecond clock, so two rows stamped in the same
                    // millisecond would share an id.
                    rcDevices.myRcDevices.get(i).setId(System.currentTimeMillis());
                } else {
                    rcDevices.myRcDevices.remove(i);
                    i--;
                }
                // The 5 ms pause after each repaired row keeps the next currentTimeMillis id apart
                // from the one just given.
                SystemClock.sleep(5);
                isSaveToLocal = true;
            }
        }
        // Writes back only when a row was renamed or removed, avoiding a store on every load.
        if (isSaveToLocal) {
            saveDeviceListData();
        }
    }

    //----------------------Scene
    public SceneVos getSceneVos() {
        // Refreshes the cache that the other scene methods use; call it before them, or they meet
        // a null sceneVos.
        sceneVos = sceneBusiness.getSceneVos();
        return sceneVos;
    }

    public void refreshSceneData(IRefreshSceneListener listener) {
        // Wraps the caller's listener and forwards onOk and onTimeout unchanged.
        sceneBusiness.refreshSceneData(new IRefreshSceneListener() {
            @Override
            public void onOk() {
                listener.onOk();
            }

            @Override
            public void onTimeout() {
                listener.onTimeout();
            }
        });
    }

    public boolean isSceneGridShow() {
        // Flips the flag and returns the old value: with isShowGrid true it stores false and
        // returns true.
        boolean isCurrentGridShow = sceneVos.isShowGrid;
        sceneVos.isShowGrid = !isCurrentGridShow;
        return isCurrentGridShow;
    }

    public void sendScene( int posi, final IStartSceneListener listener) {
        // Sends scene posi of the cached sceneVos; the result comes back through the wrapped
        // listener's ok or faild.
        sceneBusiness.send(sceneVos, posi, new IStartSceneListener() {
            @Override
            public void ok() {
                listener.ok();
            }

            @Override
            public void faild() {
                listener.faild();
            }
        });
    }


    public int calculateSendTime(int posi) {
        // Delegates to the scene business, using the cached sceneVos.
        return sceneBusiness.calculateSendTime(sceneVos, posi);
    }

    //------------------------Scene

    private void send(byte[] cmd) {
        // Private shorthand for sendCmd so internal code can call send directly.
        sendCmd(cmd);
    }

    /**
     * 发送空调红外代码
     */
    public void sendAc(final byte[] keyCode, final byte[] c) {
        // The device params go out first as an id frame; the key frame follows 400 ms later on
        // handler, giving the gateway time to take the first one.
        send(cmd.hongWaiId(keyCode));
        // Both frames are captured by the Runnable, so the second one uses the arrays passed in
        // even if the caller reuses its own variables afterwards.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                send(cmd.hongWaiTest(c));
            }
        }, 400);
    }

    /**
     * Cleared for 2 seconds after CT_ON or DIM_ON; runnable sets it back to true when that delay
     * ends.
     */
    public boolean canNotification = true;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            canNotification = true;
        }
    };

    public void sendNonRc(String tag, int posi) {
        // Tags whose flag part is "true" write the list to storage at this point, before the
        // switch below changes the device's fields.
        if (tag.contains("true")) {
            saveDeviceListData();
        }
        String[] color = null;
        // Slider tags carry values after commas, for example "CT_BRT,50,true"; the split keeps the
        // parts, and tag is cut down to its bare name so the switch can match it.
        if (tag.contains("CT_CW")) {
            color = tag.split(",");
            tag = "CT_CW";
            RcConstant.toggleLightLastTime = System.currentTimeMillis();
        } else if (tag.contains("DIM_BRT")) {
            color = tag.split(",");
            tag = "DIM_BRT";
            RcConstant.toggleLightLastTime = System.currentTimeMillis();
        } else if (tag.contains("RGB_BRT")) {
            color = tag.split(",");
            tag = "RGB_BRT";
            RcConstant.toggleLightLastTime = System.currentTimeMillis();
        } else if (tag.contains("CT_BRT")) {
            color = tag.split(",");
            tag = "CT_BRT";
            RcConstant.toggleLightLastTime = System.currentTimeMillis();
        } else if (tag.contains("RGB_LIGHT_COLOR")) {
            color = tag.split(",");
            tag = "RGB_LIGHT_COLOR";
            RcConstant.toggleLightLastTime = System.currentTimeMillis();
        }

        // Each case reads the device at row posi, updates its fields and sends a command; a tag
        // that matches no case sends nothing.
        switch (tag) {
            case "CT_ON":
                getMyRcDevices().get(posi).nonIrDevice.onOff = true;
                // The second argument 1 selects the on/off form of the command; cracySend with 1
                // sends a single copy at once.
                cracySend(cmd.controlIrCtLight(getMyRcDevices().get(posi).nonIrDevice.nonIrDeviceId, 1, getMyRcDevices().get(posi).nonIrDevice.onOff, getMyRcDevices().get(posi).nonIrDevice.irCt1Brt, getMyRcDevices().get(posi).nonIrDevice.irCt1C, getMyRcDevices().get(posi).nonIrDevice.irCt1W), 1);
                canNotification = false;
                // Turning on holds canNotification false for 2 seconds; the off cases below leave
                // it untouched.
                handler.postDelayed(runnable, 2000);
                break;
            case "CT_OFF":
                getMyRcDevices().get(posi).nonIrDevice.onOff = false;
                cracySend(cmd.controlIrCtLight(getMyRcDevices().get(posi).nonIrDevice.nonIrDeviceId, 1, getMyRcDevices().get(posi).nonIrDevice.onOff, getMyRcDevices().get(posi).nonIrDevice.irCt1Brt, getMyRcDevices().get(posi).nonIrDevice.irCt1C, getMyRcDevices().get(posi).nonIrDevice.irCt1W), 1);
                break;
            case "CT_CW":
                // Needs exactly name, progress and flag; any other part count skips the case
                // without sending.
                if (color == null || color.length != 3) {
                    break;
                }
                float currentCt1XProgress = Float.parseFloat(color[1]);
                boolean isTruel = Boolean.parseBoolean(color[2]);
                // The float progress sets the warm and cold shares so they always sum to 255: 0.4
                // gives W = (int) 102.0 = 102 and C = 153.
                getMyRcDevices().get(posi).nonIrDevice.irCt1W = (int) (currentCt1XProgress * 255);
                getMyRcDevices().get(posi).nonIrDevice.irCt1C = 255 - getMyRcDevices().get(posi).nonIrDevice.irCt1W;
                getMyRcDevices().get(posi).nonIrDevice.irCt1XProgress = currentCt1XProgress;
                // The flag picks the send mode: true sends three copies 100 ms apart, false goes
                // through fillterSend, which lets only every third call through.
                if (isTruel) {
                    cracySend(cmd.controlIrCtLight(getMyRcDevices().get(posi).nonIrDevice.nonIrDeviceId, 3, true, getMyRcDevices().get(posi).nonIrDevice.irCt1Brt, getMyRcDevices().get(posi).nonIrDevice.irCt1C, getMyRcDevices().get(posi).nonIrDevice.irCt1W), 3);
                } else {
                    fillterSend(cmd.controlIrCtLight(getMyRcDevices().get(posi).nonIrDevice.nonIrDeviceId, 3, true, getMyRcDevices().get(posi).nonIrDevice.irCt1Brt, getMyRcDevices().get(posi).nonIrDevice.irCt1C, getMyRcDevices().get(posi).nonIrDevice.irCt1W), 3);
                }
                break;
            case "CT_BRT":
                if (color == null || color.length != 3) {
                    break;
                }
                int strengthProgress = Integer.parseInt(color[1]);
                boolean isTtrue = Boolean.parseBoolean(color[2]);
                // Maps a percentage onto 0..255 with integer math: 50 gives 50*255/100 = 127, 100
                // gives 255.
                getMyRcDevices().get(posi).nonIrDevice.irCt1Brt = strengthProgress * 255 / 100;
                // A floor of 3 keeps a low setting from reaching zero: 1% computes 2 and 0%
                // computes 0, and both become 3.
                if (getMyRcDevices().get(posi).nonIrDevice.irCt1Brt < 3) {
                    getMyRcDevices().get(posi).nonIrDevice.irCt1Brt = 3;
                }
                getMyRcDevices().get(posi).nonIrDevice.irLightBrtProgrees = strengthProgress;
                //要发的指令
                byte[] ctlDate = cmd.controlIrCtLight(getMyRcDevices().get(posi).nonIrDevice.nonIrDeviceId, 2, true, getMyRcDevices().get(posi).nonIrDevice.irCt1Brt, getMyRcDevices().get(posi).nonIrDevice.irCt1C, getMyRcDevices().get(posi).nonIrDevice.irCt1W);
                if (isTtrue) {
                    cracySend(ctlDate, 3);
                } else {
                    fillterSend(ctlDate, 3);
                }
                break;
            case "RGB_LIGHT_COLOR":
                // The colour tag has four parts: name, progress, packed colour int and flag.
                if (color == null || color.length != 4) {
                    break;
                }
                getMyRcDevices().get(posi).nonIrDevice.irCt1XProgress = Float.parseFloat(color[1]);

                // The packed ARGB int is split into red, green and blue channels; 0xFF102030 gives
                // 16, 32 and 48.
                int selectColor = Integer.parseInt(color[2]);
                getMyRcDevices().get(posi).nonIrDevice.irCt1R = Color.red(selectColor);
                getMyRcDevices().get(posi).nonIrDevice.irCt1G = Color.green(selectColor);
                getMyRcDevices().get(posi).nonIrDevice.irCt1B = Color.blue(selectColor);
                // A true flag sends one copy directly through sendCmd, not the three copies the
                // other slider cases use.
                if (Boolean.parseBoolean(color[3])) {
                    sendCmd(cmd.controlIrRgbLight(getMyRcDevices().get(posi).nonIrDevice.nonIrDeviceId, 3, true, getMyRcDevices().get(posi).nonIrDevice.irCt1Brt, getMyRcDevices().get(posi).nonIrDevice.irCt1R, getMyRcDevices().get(posi).nonIrDevice.irCt1G, getMyRcDevices().get(posi).nonIrDevice.irCt1B));
                } else {
                    fillterSend(cmd.controlIrRgbLight(getMyRcDevices().get(posi).nonIrDevice.nonIrDeviceId, 3, true, getMyRcDevices().get(posi).nonIrDevice.irCt1Brt, getMyRcDevices().get(posi).nonIrDevice.irCt1R, getMyRcDevices().get(posi).nonIrDevice.irCt1G, getMyRcDevices().get(posi).nonIrDevice.irCt1B), 3);
                }
                break;
            case "RGB_BRT":
                if (color == null || color.length != 3) {
                    break;
                }
                int rgbStrengthProgress = Integer.parseInt(color[1]);
                boolean isTrue = Boolean.parseBoolean(color[2]);
                // Same 0..100 to 0..255 scaling and floor of 3 as CT_BRT, but stored for an RGB
                // light and sent with its current R, G and B.
                getMyRcDevices().get(posi).nonIrDevice.irCt1Brt = rgbStrengthProgress * 255 / 100;
                if (getMyRcDevices().get(posi).nonIrDevice.irCt1Brt < 3) {
                    getMyRcDevices().get(posi).nonIrDevice.irCt1Brt = 3;
                }
                getMyRcDevices().get(posi).nonIrDevice.irLightBrtProgrees = rgbStrengthProgress;

                byte[] sss = cmd.controlIrRgbLight(getMyRcDevices().get(posi).nonIrDevice.nonIrDeviceId, 2, true, getMyRcDevices().get(posi).nonIrDevice.irCt1Brt, getMyRcDevices().get(posi).nonIrDevice.irCt1R, getMyRcDevices().get(posi).nonIrDevice.irCt1G, getMyRcDevices().get(posi).nonIrDevice.irCt1B);
                if (isTrue) {
                    cracySend(sss, 3);
                } else {
                    fillterSend(sss, 3);
                }
                break;
            case "DIM_BRT":
                if (color == null || color.length != 3) {
                    break;
                }
                int dimStrength = Integer.parseInt(color[1]);
                boolean isDimTrue = Boolean.parseBoolean(color[2]);
                // Dimmer brightness uses the same scaling and floor of 3; the raw percentage is
                // kept in irLightBrtProgrees for the UI.
                getMyRcDevices().get(posi).nonIrDevice.irCt1Brt = dimStrength * 255 / 100;
                if (getMyRcDevices().get(posi).nonIrDevice.irCt1Brt < 3) {
                    getMyRcDevices().get(posi).nonIrDevice.irCt1Brt = 3;
                }
                getMyRcDevices().get(posi).nonIrDevice.irLightBrtProgrees = dimStrength;
                if (isDimTrue) {
                    cracySend(cmd.controlIrDimLight(getMyRcDevices().get(posi).nonIrDevice.nonIrDeviceId, 2, true, getMyRcDevices().get(posi).nonIrDevice.irCt1Brt), 3);
                } else {
                    fillterSend(cmd.controlIrDimLight(getMyRcDevices().get(posi).nonIrDevice.nonIrDeviceId, 2, true, getMyRcDevices().get(posi).nonIrDevice.irCt1Brt), 3);
                }
                break;
            case "RGB_LIGHT_ON":
                getMyRcDevices().get(posi).nonIrDevice.onOff = true;
                cracySend(cmd.controlIrRgbLight(getMyRcDevices().get(posi).nonIrDevice.nonIrDeviceId, 1, getMyRcDevices().get(posi).nonIrDevice.onOff, getMyRcDevices().get(posi).nonIrDevice.irCt1Brt, getMyRcDevices().get(posi).nonIrDevice.irCt1R, getMyRcDevices().get(posi).nonIrDevice.irCt1G, getMyRcDevices().get(posi).nonIrDevice.irCt1B), 1);

                break;
            case "RGB_LIGHT_OFF":
                getMyRcDevices().get(posi).nonIrDevice.onOff = false;
                cracySend(cmd.controlIrRgbLight(getMyRcDevices().get(posi).nonIrDevice.nonIrDeviceId, 1, getMyRcDevices().get(posi).nonIrDevice.onOff, getMyRcDevices().get(posi).nonIrDevice.irCt1Brt, getMyRcDevices().get(posi).nonIrDevice.irCt1R, getMyRcDevices().get(posi).nonIrDevice.irCt1G, getMyRcDevices().get(posi).nonIrDevice.irCt1B), 1);

                break;
            case "DIM_ON":
                getMyRcDevices().get(posi).nonIrDevice.onOff = true;
                cracySend(cmd.controlIrDimLight(getMyRcDevices().get(posi).nonIrDevice.nonIrDeviceId, 1, getMyRcDevices().get(posi).nonIrDevice.onOff, getMyRcDevices().get(posi).nonIrDevice.irCt1Brt), 1);
                canNotification = false;
                handler.postDelayed(runnable, 2000);
                break;
            case "DIM_OFF":
                getMyRcDevices().get(posi).nonIrDevice.onOff = false;
                cracySend(cmd.controlIrDimLight(getMyRcDevices().get(posi).nonIrDevice.nonIrDeviceId, 1, getMyRcDevices().get(posi).nonIrDevice.onOff, getMyRcDevices().get(posi).nonIrDevice.irCt1Brt), 1);
                break;
//开关相关
            case "KXRF_1_ON":
                // Each switch key and state has its own code value; these four cases differ only
                // in that value and always send three copies.
                cracySend(cmd.onOffK1RFAndK2RF(getMyRcDevices().get(posi).nonIrDevice.nonIrDeviceId, 226), 3);
                break;
            case "KXRF_1_OFF":
                cracySend(cmd.onOffK1RFAndK2RF(getMyRcDevices().get(posi).nonIrDevice.nonIrDeviceId, 194), 3);
                break;
            case "KXRF_2_ON":
                cracySend(cmd.onOffK1RFAndK2RF(getMyRcDevices().get(posi).nonIrDevice.nonIrDeviceId, 227), 3);
                break;
            case "KXRF_2_OFF":
                cracySend(cmd.onOffK1RFAndK2RF(getMyRcDevices().get(posi).nonIrDevice.nonIrDeviceId, 195), 3);
                break;

            case "TK_PANEL_1_CHANNEL":
            case "TK_PANEL_2_CHANNEL":
            case "TK_PANEL_3_CHANNEL":
            case "TK_PANEL_4_CHANNEL":
                // All four channel tags send the same panel command with the device's whole
                // nonIrDevice; the tag does not pick a channel here.
                cracySend(cmd.controlIrTkPanel(1, getMyRcDevices().get(posi).nonIrDevice, 0), 3);
                break;
            case "MOTOR_UP":
                // Motor and airer keys send the stored code fetched by key name from the device's
                // code library, one copy each.
                cracySend(cmd.ctrlMotor(getMyRcDevices().get(posi).codeLibrary.getSingleKeyCode("IR_MOTOR_KEY_NAME_UP")), 1);
                break;
            case "MOTOR_STOP":
                cracySend(cmd.ctrlMotor(getMyRcDevices().get(posi).codeLibrary.getSingleKeyCode("IR_MOTOR_KEY_NAME_STOP")), 1);
                break;
            case "MOTOR_DOWN":
                cracySend(cmd.ctrlMotor(getMyRcDevices().get(posi).codeLibrary.getSingleKeyCode("IR_MOTOR_KEY_NAME_DOWN")), 1);
                break;

            case "IR_AIRER_KEY_NAME_UP":
                cracySend(cmd.ctrlMotor(getMyRcDevices().get(posi).codeLibrary.getSingleKeyCode("IR_AIRER_KEY_NAME_UP")), 1);

                break;
            case "IR_AIRER_KEY_NAME_STOP":
                cracySend(cmd.ctrlMotor(getMyRcDevices().get(posi).codeLibrary.getSingleKeyCode("IR_AIRER_KEY_NAME_STOP")), 1);

                break;
            case "IR_AIRER_KEY_NAME_DOWN":
                cracySend(cmd.ctrlMotor(getMyRcDevices().get(posi).codeLibrary.getSingleKeyCode("IR_AIRER_KEY_NAME_DOWN")), 1);

                break;
            case "IR_AIRER_KEY_NAME_LIGHTING":
                cracySend(cmd.ctrlMotor(getMyRcDevices().get(posi).codeLibrary.getSingleKeyCode("IR_AIRER_KEY_NAME_LIGHTING")), 1);
                break;
            case "M_BANK_LED_ON":
                getMyRcDevices().get(posi).nonIrDevice.irLedOnoff = true;
                // mType minus 13 picks the LED model number: mType 14, shown by skip with
                // AtYkLedM1, gives 1, up to mType 21 giving 8.
                SocketManager.instance().sendData(cmd.controlIrMBankLedLight(getMyRcDevices().get(posi).mType - 13, 1, getMyRcDevices().get(posi).nonIrDevice.nonIrDeviceId, true, getMyRcDevices().get(posi).nonIrDevice.irLedBrt, getMyRcDevices().get(posi).nonIrDevice.irLedR, getMyRcDevices().get(posi).nonIrDevice.irLedG, getMyRcDevices().get(posi).nonIrDevice.irLedB, getMyRcDevices().get(posi).nonIrDevice.irLedW, 0, 0));

                break;
            case "M_BANK_LED_OFF":
                getMyRcDevices().get(posi).nonIrDevice.irLedOnoff = false;
                SocketManager.instance().sendData(cmd.controlIrMBankLedLight(getMyRcDevices().get(posi).mType - 13, 1, getMyRcDevices().get(posi).nonIrDevice.nonIrDeviceId, false, getMyRcDevices().get(posi).nonIrDevice.irLedBrt, getMyRcDevices().get(posi).nonIrDevice.irLedR, getMyRcDevices().get(posi).nonIrDevice.irLedG, getMyRcDevices().get(posi).nonIrDevice.irLedB, getMyRcDevices().get(posi).nonIrDevice.irLedW, 0, 0));

                break;
            case "M16S_BANK_LED_ON":
                getMyRcDevices().get(posi).nonIrDevice.irLedOnoff = true;
                // Sent once with no repeat; the only difference between on and off is the
                // irLedOnoff flag set just before.
                SocketManager.instance().sendData(cmd.conctrolIrM16sBankLisght(getMyRcDevices().get(posi).nonIrDevice.nonIrDeviceId, m16sOnoffCode));

                break;
            case "M16S_BANK_LED_OFF":
                getMyRcDevices().get(posi).nonIrDevice.irLedOnoff = false;
                SocketManager.instance().sendData(cmd.conctrolIrM16sBankLisght(getMyRcDevices().get(posi).nonIrDevice.nonIrDeviceId, m16sOnoffCode));

                break;
            case "SENSOR_OFF":
                // The sensor's state object is updated first, and the command is built from that
                // object, so its other settings go out with the new on/off value.
                getMyRcDevices().get(posi).nonIrDevice.wirelessSensorVo.setOnOff(false);
                SocketManager.instance().sendData(cmd.setWirelessSensorState(getMyRcDevices().get(posi).nonIrDevice.nonIrDeviceId, getMyRcDevices().get(posi).nonIrDevice.wirelessSensorVo));
                break;
            case "SENSOR_ON":
                getMyRcDevices().get(posi).nonIrDevice.wirelessSensorVo.setOnOff(true);
                SocketManager.instance().sendData(cmd.setWirelessSensorState(getMyRcDevices().get(posi).nonIrDevice.nonIrDeviceId, getMyRcDevices().get(posi).nonIrDevice.wirelessSensorVo));
                break;
        }
    }

    /**
     * 发送自学习ID
     */
    public void sendDiy(String tag, int posi) {
        // Maps DIY_KAY_1..4 to key index 0..3; any other tag leaves -1 and no case below sends.
        int tagI = -1;
        switch (tag) {
            case "DIY_KAY_1":
                tagI = 0;
                break;
            case "DIY_KAY_2":
                tagI = 1;
                break;
            case "DIY_KAY_3":
                tagI = 2;
                break;
            case "DIY_KAY_4":
                tagI = 3;
                break;
        }
        // Each case sends only if the device has learned at least that many keys; with two keys,
        // DIY_KAY_3 sends nothing.
        switch (tagI) {
            case 0:
                if (getMyRcDevices().get(posi).diyKeys.size() > 0) {
                    sendCmd(cmd.sendLearnedIrCode(getMyRcDevices().get(posi).diyKeys.get(0).getKeyCode()));
                }
                break;
            case 1:
                if (getMyRcDevices().get(posi).diyKeys.size() > 1) {
                    sendCmd(cmd.sendLearnedIrCode(getMyRcDevices().get(posi).diyKeys.get(1).getKeyCode()));
                }
                break;
            case 2:
                if (getMyRcDevices().get(posi).diyKeys.size() > 2) {
                    sendCmd(cmd.sendLearnedIrCode(getMyRcDevices().get(posi).diyKeys.get(2).getKeyCode()));
                }
                break;
            case 3:
                if (getMyRcDevices().get(posi).diyKeys.size() > 3) {
                    sendCmd(cmd.sendLearnedIrCode(getMyRcDevices().get(posi).diyKeys.get(3).getKeyCode()));
                }
                break;
        }
    }

    /**
     * send no ac rc
     */
    public void sendNonAcRc(final String tag, int posi) {
        MyRcDevice myRcDeice = getMyRcDevices().get(posi);
        System.out.println("sendNonAcRc dName " + myRcDeice.mName);
        // Only the first IR data entry of the device is used to build the key manager.
        kkNonACManager = new KKNonACManager(getMyRcDevices().get(posi).irDatas.get(0));
        // The id frame must reach the gateway before the key frame, so the key lookup and send
        // wait 400 ms on handler.
        send(cmd.hongWaiId(kkNonACManager.getParams()));

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each tag maps to the key label the key set uses; the send happens only if a key
                // with that label exists, and an unknown tag sends nothing.
                switch (tag) {

                    //-----电扇------
                    case "FAN_ON_OFF":
                        sendRcCodeByChineseName("电源");
                        break;
                    case "FAN_SPEED":
                        sendRcCodeByChineseName("风速");
                        break;
                    case "FAN_MODE":
                        sendRcCodeByChineseName("风类");
                        break;
                    case "FAN_DIRECT":
                        sendRcCodeByChineseName("摆风");
                        break;

                    //---------电视
                    case "TV_ON_OFF":
                        sendRcCodeByChineseName("电源");

                        break;
                    case "TV_ADD":
                        sendRcCodeByChineseName("音量+");

                        break;
                    case "TV_MINUS":
                        sendRcCodeByChineseName("音量-");

                        break;
                    case "TV_MUTE":
                        sendRcCodeByChineseName("静音");

                        break;

                    case "STV_CH_ADD":
                        sendRcCodeByChineseName("频道+");

                        break;
                    case "STV_CH_MINUS":
                        sendRcCodeByChineseName("频道-");
                        break;
                    case "STV_VOL_ADD":
                        sendRcCodeByChineseName("音量+");

                        break;
                    case "STV_VOL_MINUS":
                        sendRcCodeByChineseName("音量-");

                        break;

                    //-----空调变频老款-----
                    case "OLD_Ac_ON":
                        sendRcCodeByChineseName("电源");
                        break;
                    case "OLD_AC_MODE":
                        sendRcCodeByChineseName("模式");
                        break;
                    case "OLD_AC_SPEED":
                        sendRcCodeByChineseName("风量");
                        break;
                    case "OLD_AC_DIRECT":
                        sendRcCodeByChineseName("上下定风");
                        break;

                    //----热水器
                    case "HEATER_ON_OFF":
                        sendRcCodeByChineseName("电源");
                        break;
                    case "HEATER_TEM_ADD":
                        sendRcCodeByChineseName("温度+");
                        break;
                    case "HEATER_TEM_REDUCE":
                        sendRcCodeByChineseName("温度-");
                        break;
                    case "HEATER_OK":
                        sendRcCodeByChineseName("确认");
                        break;

                    //新风系统
                    case "AIR_PURIFIER_ON_OFF":
                        sendRcCodeByChineseName("电源");
                        break;
                    case "AIR_PURIFIER_WIND":
                        sendRcCodeByChineseName("风速");
                        break;
                    case "AIR_PURIFIER_MODE":
                        sendRcCodeByChineseName("模式");
                        break;
                    case "AIR_PURIFIER_TIMING":
                        sendRcCodeByChineseName("预约");
                        break;
                }

            }
        }, 400);
    }

    public boolean sendRcCodeByChineseName(String name) {
        // Scans every key of the current manager and sends the IR code of the first whose fname
        // equals name exactly; returns false when none matches. kkNonACManager must be set first.
        for (int i = 0; i < kkNonACManager.getAllKeys().size(); i++) {
            if (((IrData.IrKey) kkNonACManager.getAllKeys().get(i)).fname.equals(name)) {
                send(cmd.hongWaiTest(kkNonACManager.getKeyIr(((IrData.IrKey) kkNonACManager.getAllKeys().get(i)).fkey)));
                return true;
            }
        }
        return false;
    }

    public void updateDeviceStatus(boolean isDelete, int position) {
        // Stores the flag on the row and saves at once, so it survives a restart.
        getMyRcDevices().get(position).isShowListInfo = isDelete;
        saveDeviceListData();
    }

    public void sendCmd(byte[] cmd) {
        // Every path in this class that sends bytes ends in this socket singleton call.
        SocketManager.instance().sendData(cmd);
    }

    private void cracySend(final byte[] date, int times) {
        // Stamps the last-toggle time as soon as the burst is queued, not when the copies actually
        // go out.
        RcConstant.toggleLightLastTime = System.currentTimeMillis();
        // Queues times copies of the same bytes at 0, 100, 200 ms and so on; times 3 sends three
        // copies over 200 ms.
        for (int i = 0; i < times; i++) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SocketManager.instance().sendData(date);
                }
            }, i * 100);
        }
    }


    protected void fillterSend(byte[] cmdDate, int delayTimes) {
        sendTime++;
        // Lets through only calls whose running count is a multiple of delayTimes: with 3, calls 1
        // and 2 are dropped and call 3 is sent.
        if (sendTime % delayTimes == 0) {
            SocketManager.instance().sendData(cmdDate);
        }
    }

    //----------非红外在线检测---------
    public final static int CHECK_ONLINE_TIMEOUT = 666;
    /**
     * Id and row position of the device chosen by the user; both are -1 when nothing is chosen.
     */
    int clickOfflineDeviceId = -1;
    int clickOfflineDevicePosi = -1;
    /**
     * A status equal to this marks the device offline in updataDeviceOnlineStatus.
     */
    final int OfflineDeviceRespCode = 2;


    public String updataDeviceOnlineStatus(int id, int status, String errCode) {
        int codeType = -1;
        // Only the two known reply codes are handled; any other code leaves codeType -1 and the
        // method returns null.
        switch (errCode) {
            case "C6EB":
                codeType = 0;
                break;
            case "E8EB":
                codeType = 1;
                break;
        }
        switch (codeType) {
            case 0:
                // Replies are applied only for the device currently chosen, and only to rows of
                // the light types 12, 23 or 26.
                if (id == clickOfflineDeviceId) {
                    for (int i = 0; i < getMyRcDevices().size(); i++) {
                        if (getMyRcDevices().get(i).nonIrDevice != null && (getMyRcDevices().get(i).mType == 12 || getMyRcDevices().get(i).mType == 23 || getMyRcDevices().get(i).mType == 26) && getMyRcDevices().get(i).nonIrDevice.nonIrDeviceId == id) {
                            // Sets the online flag on the first matching row and returns right
                            // away, so a duplicate row with the same id is not updated.
                            getMyRcDevices().get(i).nonIrDevice.isOnLine = status != OfflineDeviceRespCode;
                            if (status != OfflineDeviceRespCode) {
                                return NON_IR_DEVICES_STATUS_ONLINE;
                            } else {
                                return NON_IR_DEVICES_STATUS_CHANGE;
                            }
                        }
                    }
                }
                break;
            case 1:
                if (id == clickOfflineDeviceId) {
                    for (int i = 0; i < getMyRcDevices().size(); i++) {
                        // The E8EB reply applies the same update, but only to rows of type 24.
                        if (getMyRcDevices().get(i).nonIrDevice != null && getMyRcDevices().get(i).mType == 24 && getMyRcDevices().get(i).nonIrDevice.nonIrDeviceId == id) {
                            getMyRcDevices().get(i).nonIrDevice.isOnLine = status != OfflineDeviceRespCode;
                            if (status != OfflineDeviceRespCode) {
                                return NON_IR_DEVICES_STATUS_ONLINE;
                            } else {
                                return NON_IR_DEVICES_STATUS_CHANGE;
                            }
                        }
                    }
                }
                break;
        }
        // Null means nothing matched: wrong code, a device that was not chosen, or no row with
        // that id and type.
        return null;
    }

    public boolean onDelDeviceOk() {
        boolean isDelK = false;
        // Removes the row at the chosen position and clears it; returns false when no row was
        // chosen.
        if (clickOfflineDevicePosi != -1) {
            getMyRcDevices().remove(clickOfflineDevicePosi);
            isDelK = true;
            clickOfflineDevicePosi = -1;
        }
        return isDelK;
    }


    public void handVoiceBox$Device(final SynRemoteDeviceListener listener) {
        // Without a good ping no request is made and the listener is called at once.
        if (RcConstant.IsPingOk)
            RemoteDeviceManager.instance().qureyDevices(MyApp.deviceMacAddress, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {

                    // Starts each sync with an empty collection of parsed devices.
                    test.clear();
                    try {
                        final Gson g = new Gson();
                        // rf collects every plain device found on the server; the pruning pass
                        // below uses it to decide which local rows the server still has.
                        VoiceBoxQueryDeviceRespVo t = g.fromJson(responseString, VoiceBoxQueryDeviceRespVo.class);
                        boolean isFind = false;
                        MyRcDevices rf = new MyRcDevices();
                        if (t.getData() != null && t.getData().getRows() != null) {
                            for (int j = 0; j < t.getData().getRows().size(); j++) {
                                long deviceid = t.getData().getRows().get(j).getDeviceid();

                                // Each row's param text is parsed twice, as a full device and as
                                // panel upload info, because the row kind is known only from the
                                // text.
                                MyRcDevice myRcDevice = g.fromJson(t.getData().getRows().get(j).getParam(), MyRcDevice.class);
                                PanelUploadInfo panelUploadInfo = g.fromJson(t.getData().getRows().get(j).getParam(), PanelUploadInfo.class);
                                if (myRcDevice != null) {
                                    test.add(myRcDevice);
                                }
                                isFind = false;
                                // A row with blank param is matched to a local device by its
                                // gateway-saved MAC, and that device takes the row's id as its
                                // remote id.
                                if (t.getData().getRows().get(j).getParam().trim().isEmpty()) {
                                    for (int i = 0; i < rcDevices.myRcDevices.size(); i++) {
                                        String mac2 = DataPackagingManager.instance().getIr40GatewaySavedDeviceMac(rcDevices.myRcDevices.get(i)) + "";
                                        if (mac2.equalsIgnoreCase(t.getData().getRows().get(j).getMac())) {
                                            rcDevices.myRcDevices.get(i).setRemoteId(t.getData().getRows().get(j).getDeviceid());
                                            isFind = true;
                                            break;
                                        }
                                    }
                                } else {
                                    // Light rows whose server MAC is the literal "irDeviceMac" are
                                    // updated on the server with the device's gateway-saved MAC
                                    // and name; the response is not used.
                                    if ((t.getData().getRows().get(j).getAipuducttype().equalsIgnoreCase("light") || t.getData().getRows().get(j).getAipuducttype().equalsIgnoreCase("LIGHT")) && t.getData().getRows().get(j).getMac().equalsIgnoreCase("irDeviceMac")) {

                                        String oldIdStr = t.getData().getRows().get(j).getMac();
                                        t.getData().getRows().get(j).setMac(myRcDevice.getGatewaySavedDeviceMac() + "");
                                        String req = g.toJson(new UpdataDeviceVo(UserFerences.getUserFerences(MyApp.getApp()).getValue("user"),
                                                myRcDevice.getGatewaySavedDeviceMac() + "", t.getData().getRows().get(j).getDeviceid() + "", myRcDevice.mName, " "));
                                        HttpAgent.getInstance().smartVoiceBoxRequestInterface(req, "ysnetwork.base.user.device.updatesubdevice", new TextHttpResponseHandler() {
                                            @Override
                                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                            }

                                            @Override
                                            public void onSuccess(int statusCode, Header[] headers, String responseString) {

                                            }
                                        });
                                    }
                                    // Panel and switch rows do not add devices; they set remote
                                    // ids on the local device whose gateway id matches the row's
                                    // id4gateway.
                                    if (t.getData().getRows().get(j).getParam().contains("ltech.gateway.tkpanel")) {
                                        boolean isFind2 = false;
                                        for (MyRcDevice mios : rcDevices.myRcDevices) {
                                            if (mios.mType == 24) {
                                                if (mios.nonIrDevice.nonIrDeviceId == panelUploadInfo.id4gateway) {
                                                    // load is 1-based, so load 1 updates channel index
                                                    // 0.
                                                    mios.nonIrDevice.tkPanelChannelVos.get(panelUploadInfo.load - 1).setRemoteDeviceId(t.getData().getRows().get(j).getDeviceid());
                                                    isFind2 = true;
                                                }
                                            }
                                        }
                                        isFind = isFind2;
                                    } else if (t.getData().getRows().get(j).getParam().contains("ltech.gateway.k1rf")) {
                                        boolean isFind2 = false;
                                        for (MyRcDevice mios : rcDevices.myRcDevices) {
                                            if (mios.mType == 10) {
                                                if (mios.nonIrDevice.nonIrDeviceId == panelUploadInfo.id4gateway) {
                                                    mios.nonIrDevice.irPanelSwitch1RemoteId = t.getData().getRows().get(j).getDeviceid();
                                                    isFind2 = true;
                                                }
                                            }
                                        }
                                        isFind = isFind2;
                                    } else if (t.getData().getRows().get(j).getParam().contains("ltech.gateway.k2rf")) {
                                        boolean isFind2 = false;
                                        for (MyRcDevice mios : rcDevices.myRcDevices) {
                                            if (mios.mType == 11) {
                                                if (mios.nonIrDevice.nonIrDeviceId == panelUploadInfo.id4gateway) {
                                                    // For two-way switches load 1 fills the first remote
                                                    // id, and any other load fills the second.
                                                    if (panelUploadInfo.load == 1) {
                                                        mios.nonIrDevice.irPanelSwitch1RemoteId = t.getData().getRows().get(j).getDeviceid();
                                                    } else {
                                                        mios.nonIrDevice.irPanelSwitch2RemoteId = t.getData().getRows().get(j).getDeviceid();
                                                    }
                                                    isFind2 = true;
                                                }
                                            }
                                        }
                                        isFind = isFind2;
                                    } else {
                                        // Other rows become devices whose local id and remote id
                                        // both equal the server deviceid, so later lookups by
                                        // either id find them.
                                        myRcDevice.setId(t.getData().getRows().get(j).getDeviceid());
                                        myRcDevice.setRemoteId(t.getData().getRows().get(j).getDeviceid());
                                        rf.myRcDevices.add(myRcDevice);
                                        // Known devices are updated in place: a row with the same
                                        // id takes the server name, and type 9 rows are replaced
                                        // wholesale but keep their local star flag; unknown
                                        // devices are appended.
                                        if (isExistDevice(rcDevices, myRcDevice) || RcConstant.isGatewaySavedDevice(myRcDevice)) {
                                            for (int i = 0; i < rcDevices.myRcDevices.size(); i++) {
                                                if (!myRcDevice.mName.equalsIgnoreCase(rcDevices.myRcDevices.get(i).mName)) {
                                                    if (myRcDevice.getId() == rcDevices.myRcDevices.get(i).getId()) {
                                                        rcDevices.myRcDevices.get(i).mName = myRcDevice.mName;
                                                    }
                                                }
                                                if (myRcDevice.getId() == rcDevices.myRcDevices.get(i).getId() &&
                                                        rcDevices.myRcDevices.get(i).mType == 9) {
                                                    myRcDevice.setStar(rcDevices.myRcDevices.get(i).isStar());
                                                    rcDevices.myRcDevices.set(i, myRcDevice);
                                                }
                                            }
                                        } else {
                                            rcDevices.myRcDevices.add(myRcDevice);
                                        }
                                        isFind = true;
                                    }
                                }

                                // A row that matched nothing locally is dropped from the response,
                                // the index steps back, and the server is asked to delete it, with
                                // a 30 ms pause between deletes.
                                if (!isFind) {
                                    t.getData().getRows().remove(j);
                                    j--;
                                    RemoteDeviceManager.instance().delDevice(MyApp.deviceMacAddress, deviceid);
                                    SystemClock.sleep(30);
                                }
                            }
                        }

                        // Pruning: a local row the server did not return (camera rows skipped in
                        // China) stays if it is gateway-saved or has remote id -1, and is removed
                        // otherwise.
                        for (int i = 0; i < rcDevices.myRcDevices.size(); i++) {
                            boolean delFlage = false;
                            if (((!MyApp.getApp().isChina()) || rcDevices.myRcDevices.get(i).cameraDevice == null) && !isExistDevice(rf, rcDevices.myRcDevices.get(i))) {
                                if (RcConstant.isGatewaySavedDevice(rcDevices.myRcDevices.get(i)) == true) {
                                    delFlage = true;
                                } else if (rcDevices.myRcDevices.get(i).getRemoteId() == -1) {
                                    delFlage = true;
                                }
                                if (delFlage) {
                                } else {
                                    rcDevices.myRcDevices.remove(i);
                                    i--;
                                }
                            }
                        }
                        // Collects local devices of a server light type that still need uploading.
                        ArrayList<MyRcDevice> uploadMyRcDevice = new ArrayList<MyRcDevice>();
                        for (MyRcDevice myRc : rcDevices.myRcDevices) {
                            // A device is queued only when none of its remote ids has 15 decimal
                            // digits: a remote id of -1 prints as "-1", two characters, so it is
                            // queued.
                            if (RcConstant.isLightTypeInServer(myRc) && (myRc.nonIrDevice.tkPanelChannelVos.size() == 0 || (myRc.nonIrDevice.tkPanelChannelVos.get(0).getRemoteDeviceId() + "").length() != 15)
                                    && (myRc.nonIrDevice.irPanelSwitch1RemoteId + "").length() != 15
                                    && (myRc.nonIrDevice.irPanelSwitch2RemoteId + "").length() != 15
                                    && (myRc.getRemoteId() + "").length() != 15) {
                                if (myRc.mType == 10) {
                                    // Switch and panel devices are uploaded as one copy per
                                    // channel, each with just that channel selected and its own
                                    // name.
                                    MyRcDevice tempDue1 = (MyRcDevice) myRc.clone();
                                    tempDue1.nonIrDevice.irPanelSwitchSelected1 = true;
                                    tempDue1.nonIrDevice.irPanelSwitchSelected2 = false;
                                    tempDue1.mName = context.getString(R.string.one_way);
                                    uploadMyRcDevice.add(tempDue1);
                                } else if (myRc.mType == 11) {
                                    MyRcDevice tempDue1 = (MyRcDevice) myRc.clone();
                                    tempDue1.nonIrDevice.irPanelSwitchSelected1 = true;
                                    tempDue1.nonIrDevice.irPanelSwitchSelected2 = false;
                                    tempDue1.mName = context.getString(R.string.one_way);
                                    MyRcDevice tempDue2 = (MyRcDevice) myRc.clone();
                                    tempDue2.nonIrDevice.irPanelSwitchSelected1 = false;
                                    tempDue2.nonIrDevice.irPanelSwitchSelected2 = true;
                                    tempDue2.mName = context.getString(R.string.two_way);
                                    uploadMyRcDevice.add(tempDue1);
                                    uploadMyRcDevice.add(tempDue2);
                                } else if (myRc.mType == 24) {
                                    // Panels always expand to four copies, so a panel must hold at
                                    // least four channel entries here.
                                    for (int i = 0; i < 4; i++) {
                                        MyRcDevice tempTk = myRc.deepCopy2(myRc);
                                        tempTk.mName = tempTk.nonIrDevice.tkPanelChannelVos.get(i).getName();
                                        for (int j = 0; j < 4; j++) {
                                            tempTk.nonIrDevice.tkPanelChannelVos.get(j).setSelected(false);
                                        }
                                        tempTk.nonIrDevice.tkPanelChannelVos.get(i).setSelected(true);
                                        uploadMyRcDevice.add(tempTk);
                                    }
                                    System.out.println();
                                } else {
                                    uploadMyRcDevice.add(myRc);
                                }
                            }
                        }

                        // On that platform, camera reconciliation runs next and calls the listener
                        // itself; elsewhere the listener is called here.
                        if (MyApp.getApp().isTxappcenterPlatfrom()) {
                            removeNonMineCamera(listener);//最后处理摄像头的部分
                        } else {
                            if (listener != null)
                                listener.onSynRemoteDeviceOk();
                        }

                        // The upload is started after the listener call; remote ids come back
                        // later through onUploadSubDevice.
                        if (!uploadMyRcDevice.isEmpty()) {
                            RemoteDeviceManager.instance().uploadSubDevice(uploadMyRcDevice);
                        }

                    } catch (Exception e) {
                        // Any parse or processing error still calls the listener so the caller
                        // does not wait forever.
                        e.printStackTrace();
                        if (listener != null)
                            listener.onSynRemoteDeviceOk();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // A failed request also reports completion, leaving the local list as it was.
                    if (listener != null)
                        listener.onSynRemoteDeviceOk();
                }
            });
        else if (listener != null) {
            // Skipped-sync path: report completion at once.
            listener.onSynRemoteDeviceOk();
        }
    }

    void removeNonMineCamera(final SynRemoteDeviceListener listener) {
        // Counts camera rows of type 36; with none, the token request is skipped and the listener
        // runs at once.
        int cameraCount = 0;
        for (MyRcDevice myRcDevice : rcDevices.myRcDevices) {
            if (myRcDevice.mType == 36) {
                cameraCount++;
            }
        }
        if (cameraCount != 0) {
            // refreshCamera starts only after the token request reports onOk.
            DaoLanInterfaceHelper.reqSubToken(new TokenCallback() {
                @Override
                public void onOk() {
                    refreshCamera(listener);
                }
            });
        } else {
            if (listener != null) {
                listener.onSynRemoteDeviceOk();
            }
        }
    }

    private void refreshCamera(final SynRemoteDeviceListener listener) {
        // The device list fetch runs off the main thread, while list edits and the listener call
        // are posted back to the main thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    if (!MyApp.getApp().isTxappcenterPlatfrom()) {
                        return;
                    }
                    // Asks for page 0 with up to 20 devices; cameras beyond that page are not
                    // returned.
                    final List<EZDeviceInfo> deviceInfoList = EZOpenSDK.getInstance().getDeviceList(0, 20);
                    System.out.println();
                    // Reconciles type 36 rows with the fetched list: matches by serial number,
                    // ignoring case, attach fresh device info; rows with no match are removed and
                    // the index steps back.
                    MyApp.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < rcDevices.myRcDevices.size(); i++) {
                                MyRcDevice myRcDevice = rcDevices.myRcDevices.get(i);
                                if (myRcDevice.mType == 36) {
                                    boolean isFind = false;
                                    for (EZDeviceInfo deviceInfo : deviceInfoList) {
                                        if (myRcDevice.getDeviceSerialNo().equalsIgnoreCase(deviceInfo.getDeviceSerial())) {
                                            myRcDevice.setMyEzDeviceInfo(new MyEzDeviceInfo(deviceInfo));
                                            isFind = true;
                                            break;
                                        }
                                    }
                                    if (!isFind) {
                                        rcDevices.myRcDevices.remove(myRcDevice);
                                        i--;
                                    }
                                }
                            }
                        }
                    });
                } catch (BaseException e) {
                    e.printStackTrace();
                }
                // Posted after the reconciliation task, and also reached when the fetch throws, so
                // the listener is called either way.
                MyApp.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSynRemoteDeviceOk();
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Matches by id alone; name and type are not compared.
     */
    public boolean isExistDevice(MyRcDevices myRcDevices, MyRcDevice myRcDevice) {
        boolean isFind = false;
        for (int i = 0; i < myRcDevices.myRcDevices.size(); i++) {
            if (myRcDevices.myRcDevices.get(i).getId() == myRcDevice.getId()) {
                isFind = true;
                break;
            }
        }
        return isFind;
    }

    public void playCamera(View convertView, int posi) {

    }

    public void stopPlayCamera() {

    }

    public String capture(int posi) {
        return "";
    }

    public static int curPlayCameraPos = -1;
    public static boolean isPlaying = false;

    Handler camerahandler;

    {
        // Acts only on message what 0, whose object carries the channel list; other messages, such
        // as CHECK_ONLINE_TIMEOUT, reach only the base handler.
        camerahandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    CameraBusiness.RetObject obj = (CameraBusiness.RetObject) msg.obj;
                    List<ChannelInfoVo> channels = (List<ChannelInfoVo>) obj.resp;
                    // After merging cameras it posts the refresh event so the list view redraws.
                    addCamera(context, channels);
                    EventBus.getDefault().post("LV_NotifyDataSetChanged_EVENT");
                }
                super.handleMessage(msg);
            }
        };
    }

    public void addCamera(Context mContext, List<ChannelInfoVo> currentCameraList) {

        //清除已经无效的摄像头
        for (int i = 0; i < rcDevices.myRcDevices.size(); i++) {
            // Camera rows whose device code is absent from the fresh list are removed, with the
            // index stepping back after each removal.
            if (rcDevices.myRcDevices.get(i).cameraDevice != null) {
                boolean isRemove = true;
                for (ChannelInfoVo userDeviceCameraInfo : currentCameraList) {
                    if (userDeviceCameraInfo.getDeviceCode().equals(rcDevices.myRcDevices.get(i).cameraDevice.getDeviceCode())) {
                        isRemove = false;
                        break;
                    }
                }
                if (isRemove) {
                    rcDevices.myRcDevices.remove(i);
                    i--;
                }
            }
        }

        //添加摄像头
        /**
         * 先判断设备列表中是否存在，不存在才进行添加
         */
        for (ChannelInfoVo userDeviceCameraInfo : currentCameraList) {
            boolean isNonExistent = true;
            for (MyRcDevice myRcDevice : rcDevices.myRcDevices) {
                // Rows without a camera are skipped, and a channel with an empty device code never
                // matches, so it is always added as a new row.
                if (myRcDevice.cameraDevice == null || TextUtils.isEmpty(userDeviceCameraInfo.getDeviceCode())) {
                    continue;
                }
                if (userDeviceCameraInfo.getDeviceCode().equals(myRcDevice.cameraDevice.getDeviceCode())) {
                    // An existing row keeps its id and name and only takes the fresh channel
                    // object.
                    myRcDevice.cameraDevice = userDeviceCameraInfo;
                    isNonExistent = false;
                    break;
                }
            }
            if (isNonExistent) {
                MyRcDevice myRcDevice = new MyRcDevice();
                // New camera entries get a millisecond-time id and type 36; adding the camera's
                // index keeps two cameras added in the same pass from getting the same id.
                myRcDevice.setId(System.currentTimeMillis() + currentCameraList.indexOf(userDeviceCameraInfo));
                myRcDevice.mType = 36;
                myRcDevice.mName = mContext.getString(R.string.camera);
                myRcDevice.cameraDevice = userDeviceCameraInfo;
                rcDevices.myRcDevices.add(myRcDevice);
            }
        }
    }

    public void setMyRcDevices(ArrayList<MyRcDevice> data) {
        // Creates the container if needed, then refills the existing list in place, so references
        // from getMyRcDevices see the new items.
        if (rcDevices == null) {
            rcDevices = new MyRcDevices();
        }
        rcDevices.myRcDevices.clear();
        rcDevices.myRcDevices.addAll(data);
    }

    private void loadCameraData() {
        // Channel results are delivered to camerahandler as a message; token errors are ignored.
        CameraBusiness.getInstance().getSignedInUserToken(new CameraBusiness.onGetUserTokenCallback() {
            @Override
            public void onError(String errCode, String msg) {

            }

            @Override
            public void onGetUserToken(String mToken) {
                CameraBusiness.getInstance().getChannelList(camerahandler);
            }
        });
    }

    //------------------Eventbus event
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListViewInnerNonAcRcAciton(final NonAcRcMsg nonAcRcMsg) {
        // Row messages for non-AC IR devices are handled on the main thread, where handler runs.
        sendNonAcRc(nonAcRcMsg.getTag(), nonAcRcMsg.getPosi());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListViewInnerAcRcAciton(final AcRcMsg msg) {
        // The message's params go out first as the id frame and its key code 400 ms later,
        // matching sendAc's argument order.
        sendAc(msg.getParams(), msg.getKeyCode());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListViewInnerNonRcAciton(NonRcMsg nonRcMsg) {
        sendNonRc(nonRcMsg.getTag(), nonRcMsg.getPosi());
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onUploadSubDevice(UploadSubDeviceMsg uploadSubDeviceMsg) {
        // Runs on the posting thread; every row with the local id takes the remote id assigned by
        // the upload.
        for (MyRcDevice myRcDevice : rcDevices.myRcDevices) {
            if (myRcDevice.getId() == uploadSubDeviceMsg.getLocalDeviceId()) {
                myRcDevice.setRemoteId(uploadSubDeviceMsg.getRemoteDeviceId());
            }
        }
    }

    /**
     * Sorts rows in ascending room-list position; passing any object that is not a MyRcDevice
     * throws ClassCastException.
     */
    public class SortByPositionInRoomList implements Comparator {
        @Override
        public int compare(Object obj1, Object obj2) {
            MyRcDevice  result1 = (MyRcDevice) obj1;
            MyRcDevice result2 = (MyRcDevice) obj2;
            if (result1.getPositionInRoomList() > result2.getPositionInRoomList())
                return 1;
            else if(result1.getPositionInRoomList() == result2.getPositionInRoomList()){
                return 0;
            }else {
                return -1;
            }
        }
    }

    /**
     * Same ascending ordering, by star-list position.
     */
    public class SortByPositionInStarList implements Comparator {
        @Override
        public int compare(Object obj1, Object obj2) {
            MyRcDevice result1 = (MyRcDevice) obj1;
            MyRcDevice result2 = (MyRcDevice) obj2;
            if (result1.getPositionInStarList() > result2.getPositionInStarList() )
                return 1;
            else if(result1.getPositionInStarList() == result2.getPositionInStarList()){
                return 0;
            }else
                return -1;
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListViewInnerDiyiton(DiyDeviceMsg diyDeviceMsg) {
        // Maps a DIY key tag of a row to its learned code and sends it.
        sendDiy(diyDeviceMsg.getTag(), diyDeviceMsg.getPosi());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListViewItemShowHideAciton(ListViewItemShowHideMsg showHideMsg) {
        // The message's show flag is stored as isShowListInfo on the row, then the list is saved.
        updateDeviceStatus(showHideMsg.isShow(), showHideMsg.getPosi());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLightItemBrtBarShowHideAciton(LightItemBrtBarShowHideMsg showHideMsg) {
        // Stores the seekbar visibility on the row and saves it so it persists.
        getMyRcDevices().get(showHideMsg.getPosi()).setShowBrtSeekbar(showHideMsg.isShow());
        saveDeviceListData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListViewCamera(final ListViewCameraMsg listViewCameraMsg) {
        String type = listViewCameraMsg.getTag();
        // Tags are tested with contains, in this order, so a tag holding several words acts on the
        // first one matched.
        if (type.contains("play")) {
            playCamera(listViewCameraMsg.getConvertView(), listViewCameraMsg.getPos());
            EventBus.getDefault().post("LV_NotifyDataSetChanged_EVENT");
        } else if (type.contains("stop")) {
            stopPlayCamera();
        } else if (type.contains("full")) {
            // Needs EZ device info already attached to the row by refreshCamera; a row without it
            // throws here.
            EZDeviceInfo mDeviceOperated = getMyRcDevices().get(listViewCameraMsg.getPos()).getMyEzDeviceInfo().getEzDeviceInfo();
            // Devices without cameras or camera info do nothing.
            if ((mDeviceOperated.getCameraNum() <= 0) || (mDeviceOperated.getCameraInfoList() == null)
                    || (mDeviceOperated.getCameraInfoList().size() <= 0)) {
                return;
            }
            // 1个摄像头设备
            if (mDeviceOperated.getCameraNum() == 1) {
                // Only single-camera devices open the player, and the info list must hold exactly
                // one entry; multi-camera devices do nothing.
                if ((mDeviceOperated.getCameraInfoList() == null) || (mDeviceOperated.getCameraInfoList().size() != 1)) {
                    return;
                }
                EZCameraInfo mCameraInfoOperated = EZUtils.getCameraInfoFromDevice(mDeviceOperated, 0);
                if (mCameraInfoOperated == null) {
                    return;
                }

                Intent intent = new Intent(context, EzCameraPlay.class);
                intent.putExtra("IR_DEVICE_ID_KEY", getMyRcDevices().get(listViewCameraMsg.getPos()).getId());
                intent.putExtra("start_orient", 1);
                intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", mCameraInfoOperated);
                intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", mDeviceOperated);
                intent.putExtra("play_type", 1);
                ((Activity) context).startActivityForResult(intent, 0);
                // The launch casts context to Activity, so this path works only when the instance
                // was built with an Activity.
                saveDeviceListData();
            }
        } else if (type.contains("set")) {
            ((Activity) context).startActivityForResult(new Intent(context, AtRcSet.class).putExtra("IR_DEVICE_ID_KEY", getMyRcDevices().get(listViewCameraMsg.getPos()).getId()), 0);
            // Opens the settings screen for the row's id; like the other launches it needs an
            // Activity context.
            saveDeviceListData();
        } else if (type.contains("video")) {
            Intent intent = new Intent(context, AtRecordList.class);
            intent.putExtra("IR_DEVICE_ID_KEY", getMyRcDevices().get(listViewCameraMsg.getPos()).getId());
            // The recording list starts with startActivity, not for a result like the other
            // screens.
            context.startActivity(intent);
            saveDeviceListData();
        } else if (type.contains("refresh")) {
            // Queues the timeout message for 5 seconds later and starts loading channels.
            camerahandler.sendEmptyMessageDelayed(CHECK_ONLINE_TIMEOUT, 5000);
            loadCameraData();
        } else if (type.contains("shot")) {
            // The capture path decides which toast to show: a non-null path is passed to the media
            // scanner.
            String capFilePath = capture(listViewCameraMsg.getPos());
            if (capFilePath != null) {
                MediaScannerConnection.scanFile(context, new String[]{capFilePath}, null, null);
                Toast.makeText(context, R.string.video_monitor_image_capture_success, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, R.string.video_monitor_image_capture_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void skip(MyRcDevice myRcDevice, int posi) {
        Intent intent = null;
        // Picks the screen for the row's type; types 4 and 7 and any type not listed leave intent
        // null.
        switch (myRcDevice.mType) {
            case 1:
                intent = new Intent(context, AtNewStb.class);
                break;
            case 2:
                intent = new Intent(context, AtNewTv.class);
                break;
            case 3:
                intent = new Intent(context, AtNewBox.class);
                break;
            case 4:
                break;
            case 5:
                intent = new Intent(context, AtAirConActivity.class);
                break;
            case 6:
                intent = new Intent(context, AtProjecter.class);
                break;
            case 7:
                break;
            case 8:
                intent = new Intent(context, AtFan.class);
                break;
            case 9:
                intent = new Intent(context, AtDiy.class);
                break;
            case 10:
                intent = new Intent(context, AtYkSwitchRf1.class);
                break;
            case 11:
                intent = new Intent(context, AtYkSwitchRf2.class);
                break;
            case 12:
                intent = new Intent(context, AtYkCt.class);
                break;
            case 13:
                intent = new Intent(context, AtMotor.class);
                break;
            case 14:
                intent = new Intent(context, AtYkLedM1.class);
                break;
            case 15:
                intent = new Intent(context, AtYkLedM2.class);
                break;
            case 16:
                intent = new Intent(context, AtYkLedM3.class);
                break;
            case 17:
                intent = new Intent(context, AtYkLedM4.class);
                break;
            case 18:
                intent = new Intent(context, AtYkLedM5.class);
                break;
            case 19:
                intent = new Intent(context, AtYkLedM6.class);
                break;
            case 20:
                intent = new Intent(context, AtYkLedM7.class);
                break;
            case 21:
                intent = new Intent(context, AtYkLedM8.class);

                break;
            case 22:
                intent = new Intent(context, AtYkLedM16s.class);
                break;
            case 23:
                intent = new Intent(context, AtYkDim.class);
                break;
            case 24:
                intent = new Intent(context, AtTkPanel.class);
                break;
            case 25:
                intent = new Intent(context, AtAirerActivity.class);
                break;
            case 26:
                intent = new Intent(context, AtRgbLight.class);
                break;

            // Types 27, 28 and 29 share one key-switch screen.
            case 27:
            case 28:
            case 29:
                intent = new Intent(context, AtKeySwitch.class);
                break;

            case 30://无线传感器
                intent = new Intent(context, AtWirelessSensor.class);
                break;
            case 32://新风系统
                intent = new Intent(context, AtAirPurifier.class);
                break;
            case 33://热水器
                intent = new Intent(context, AtHeater.class);
                break;
        }

        // Types with no screen of their own (a camera row, for one) open nothing here.
        if (intent == null) {
            return;
        }
        // A row still without an id gets a time-based one before its id is passed to the screen.
        if(getMyRcDevices().get(posi).getId() ==-1){
            getMyRcDevices().get(posi).setId(System.currentTimeMillis());
        }
            // Each screen is told it opens an existing device and which id to load.
            intent.putExtra("OP_AT_TYPE_KEY", "OP_AT_TYPE_EXIST");
            intent.putExtra("IR_DEVICE_ID_KEY", getMyRcDevices().get(posi).getId());


        ((Activity) context).startActivityForResult(intent, 0);
        // Saved after the launch, which persists any id assigned just above.
        saveDeviceListData();
    }


}

/*
 * Subclasses do the gateway transfers behind the abstract methods and report through the listener
 * interfaces. This base supplies shared data. Devices come from AtGatewayWithRoom on the new IR-40
 * hardware and from MyDb under the gateway address otherwise. The scene list is stored in MyDbV2
 * under the gateway address and falls back to four unstored defaults. The wait options are built
 * as strings for a picker.
 */
package com.ex.ltech.hongwai.scene;

import android.content.Context;

import com.ex.ltech.MyDb;
import com.ex.ltech.MyDbV2;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.RcDbHelper;
import com.ex.ltech.hongwai.main.strategy.AtGatewayWithRoom;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.hongwai.vo.SceneVo;
import com.ex.ltech.hongwai.vo.SceneVos;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The scenes of the current gateway: the list kept on the phone and the gateway commands that
 * read, save, run and delete them. Each gateway generation has its own subclass
 * (SceneBizFactory picks it); this base keeps what they share: the four default scenes, the
 * stored list, the devices a scene step may point at, and the delays a step may wait.
 */
public abstract class AbsSceneBiz {

    /** The four scenes every gateway starts with. */
    private static final int[] DEFAULT_SCENE_NAMES = {R.string.huijia, R.string.lijia,
            R.string.shuijiao, R.string.qichuang};
    /** Longest wait between two steps, in seconds (the step frame has one byte for it). */
    private static final int MAX_STEP_DELAY = 60;

    /** The devices a scene step can point at; filled by initMyRcDevices. */
    protected MyRcDevices rcDevices;

    /**
     * Takes the whole list, while saveScene takes one scene with a listener.
     */
    public abstract void saveSceneVos(SceneVos sceneVos);

    public abstract void saveScene(SceneVo sceneVo, ISaveSceneListener listener);

    public abstract void refreshSceneData(IRefreshSceneListener listener);

    public abstract SceneVos getSceneVos();

    public abstract void send(SceneVos sceneVos, int position, IStartSceneListener listener);

    public abstract void delScene(SceneVos sceneVos, int position, IDelSceneListener listener);

    /**
     * Asks for one scene's steps by its id and hands them to the listener.
     */
    public abstract void getSceneInfo(int sceneId, ISceneInfoListener listener);

    /** How long (ms) running the scene takes to send; more than 0 means it can be sent. */
    public abstract int calculateSendTime(SceneVos sceneVos, int position);

    /**
     * Loads the gateway's sub-devices into rcDevices, as a copy so subclasses may add to it (the
     * light groups) without touching the stored list.
     */
    public void initMyRcDevices() {
        MyRcDevices stored;
        // The same hardware check as SceneBizFactory, so the device source matches the chosen
        // subclass.
        if (RcConstant.isNewIr40Hardware()) {
            stored = AtGatewayWithRoom.getMyRcDevices();
        } else {
            stored = (MyRcDevices) MyDb.getInstance(MyApp.getApp()).getBean(MyApp.deviceMacAddress, MyRcDevices.class);
        }
        // A new wrapper on each call, so anything a subclass added earlier is dropped.
        rcDevices = new MyRcDevices();
        // When nothing is stored, the list is left empty rather than null.
        if (stored != null) {
            rcDevices.myRcDevices.addAll(stored.myRcDevices);
        }
    }

    /** Whether a scene step's device still exists; the list is read afresh for each question. */
    public boolean isExistDevice(long id) {
        // Re-reading here means a device deleted since the last load counts as gone.
        initMyRcDevices();
        for (MyRcDevice device : rcDevices.myRcDevices) {
            if (device.getId() == id) {
                return true;
            }
        }
        return false;
    }

    /** The device with that id, or a new device carrying only the id (as RcDbHelper gives). */
    public MyRcDevice getMyRcDevice(long id) {
        // The list is loaded only once here. Later lookups reuse it until initMyRcDevices runs
        // again.
        if (rcDevices == null) {
            initMyRcDevices();
        }
        return RcDbHelper.getInstance().findDevice(rcDevices, id);
    }

    protected void sysOut(String msg) {
        System.out.println("scene: " + msg);
    }

    /** Waits offered after a step for a gateway-kept (RF) device: 0 to 60 s. */
    public List<String> getNonIrTimeStrArr() {
        return secondsFrom(0);
    }

    /** Waits offered after an IR step: 1 to 60 s, since the gateway needs a pause between IR codes. */
    public List<String> getIrTimeStrArr() {
        return secondsFrom(1);
    }

    private static List<String> secondsFrom(int first) {
        List<String> list = new ArrayList<>();
        // Both ends are included. secondsFrom(0) gives 61 entries, "0" to "60", and secondsFrom(1)
        // gives 60 entries.
        for (int i = first; i <= MAX_STEP_DELAY; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /** The four default scenes, ids 1 to 4, each with its own icon. */
    public static SceneVos initDefaultSceneVos(Context context) {
        SceneVos vos = new SceneVos();
        for (int i = 0; i < DEFAULT_SCENE_NAMES.length; i++) {
            SceneVo vo = new SceneVo();
            // The ids start at 1, while the icon position starts at 0.
            vo.setId(i + 1);
            vo.setIconPos(i);
            vo.setName(context.getString(DEFAULT_SCENE_NAMES[i]));
            vos.sceneVos.add(vo);
        }
        return vos;
    }

    /** The scenes stored for that gateway, or the defaults when none are. */
    public static SceneVos getSceneVos(Context context, String deviceAddr) {
        SceneVos vos = (SceneVos) MyDbV2.getInstance().getBean(deviceAddr, SceneVos.class);
        // The defaults are returned but not written, so later reads keep rebuilding them until
        // something stores a list.
        return vos == null ? initDefaultSceneVos(context) : vos;
    }
}

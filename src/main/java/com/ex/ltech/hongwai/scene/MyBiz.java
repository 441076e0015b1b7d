/*
 * Loads the stored scene list, or the defaults, through AbsSceneBiz.getSceneVos for the gateway in
 * MyApp.deviceMacAddress. It walks every scene's steps and drops those whose bound device id
 * matches. It writes the list back to MyDbV2 under the same address only when a step was removed.
 */
package com.ex.ltech.hongwai.scene;

import android.content.Context;

import com.ex.ltech.MyDbV2;
import com.ex.ltech.hongwai.vo.InnerRcVo;
import com.ex.ltech.hongwai.vo.SceneVo;
import com.ex.ltech.hongwai.vo.SceneVos;
import com.ex.ltech.led.MyApp;

import java.util.Iterator;

/**
 * Upkeep of the scenes stored on the phone for the current gateway: when a sub-device goes
 * away, the steps that drive it are taken out of every scene.
 */
public class MyBiz {

    private Context mContext;

    public MyBiz(Context context) {
        mContext = context;
    }

    /** Removes every step bound to the device with that id and stores the scenes if any changed. */
    public void delSceneInnerDevice(long deviceId) {
        SceneVos vos = AbsSceneBiz.getSceneVos(mContext, MyApp.deviceMacAddress);
        boolean changed = false;
        for (SceneVo scene : vos.sceneVos) {
            // A scene that has never been edited can have no step list, so it is skipped.
            if (scene.getInnerRcVos() == null) {
                continue;
            }
            Iterator<InnerRcVo> it = scene.getInnerRcVos().iterator();
            while (it.hasNext()) {
                if (it.next().getBindedDid() == deviceId) {
                    // Removing through the iterator keeps the loop valid. Removing from the list
                    // directly would throw ConcurrentModificationException.
                    it.remove();
                    changed = true;
                }
            }
        }
        // When nothing matched, nothing is written, so fallback defaults stay unstored.
        if (changed) {
            MyDbV2.getInstance().putBean(MyApp.deviceMacAddress, vos);
        }
    }
}

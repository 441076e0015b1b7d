/*
 * Chooses between two AbsSceneBiz implementations with the same hardware check that
 * AbsSceneBiz.initMyRcDevices uses, and passes in the application context.
 */
package com.ex.ltech.hongwai.scene;

import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.scene.room.Ir41SceneBiz;
import com.ex.ltech.led.MyApp;

/**
 * Gives the scene logic for the gateway in use: the room-based one (Ir41SceneBiz) on the newer
 * IR-40 hardware, the older one (Ir40SceneBiz) otherwise. Each call gives a fresh object, so a
 * save starts at its first step; call it on the main thread (the logic posts to its looper).
 */
public class SceneBizFactory {

    /**
     * Only the static method is used, so no instances are made.
     */
    private SceneBizFactory() {
    }

    public static AbsSceneBiz getSceneBiz() {
        if (RcConstant.isNewIr40Hardware()) {
            return new Ir41SceneBiz(MyApp.getApp());
        }
        return new Ir40SceneBiz(MyApp.getApp());
    }
}

/*
 * Declares two package-private methods, sendConfigCode and insertRandomId, both with empty bodies.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule.motorConfig;

public class AbsBiz {
    void sendConfigCode(){

    }

    void insertRandomId(){

    }


}

/*
 * Picks the gateway logic by MyApp.devicePid, ignoring case: one product id gets Ir40Biz, another
 * gets Ir30Biz, and any other id gets Ir20Biz. Each call builds a new instance.
 */
package com.ex.ltech.hongwai.main.strategy;

import com.ex.ltech.led.MyApp;

public class MainBizFactory {

    public static IrBaseBiz getBiz(){
        if (MyApp.devicePid.equalsIgnoreCase("160fa8b575e303e9160fa8b575e31601")){
            return new Ir40Biz();

        }
        if (MyApp.devicePid.equalsIgnoreCase("160fa2b2db6403e9160fa2b2db646801")){
            return new Ir30Biz();

        }

        return new Ir20Biz();

    }
}

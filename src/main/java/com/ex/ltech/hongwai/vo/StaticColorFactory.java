/*
 * Caches the list of preset static colors in static fields. The list is reloaded from MyDbV2
 * whenever MyApp.deviceMacAddress differs from the cached address, and when nothing is stored,
 * eight defaults are built from a resource array and saved. saveStaticColorList writes the cached
 * object back, so getStaticColorList must have run first.
 */
package com.ex.ltech.hongwai.vo;

import android.graphics.Color;
import android.text.TextUtils;

import com.ex.ltech.MyDbV2;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;

import java.util.ArrayList;
import java.util.List;

public class StaticColorFactory {

    public static final int STATIC_COLOR_MAX = 8;
    private static String sMacAddress = "";

    private static StaticColorVos sStaticColorVos;

    public static List<StaticColorVo> getStaticColorList(){
        if (TextUtils.isEmpty(sMacAddress)||(!sMacAddress.equalsIgnoreCase(MyApp.deviceMacAddress))){
            sStaticColorVos = null;
            // The stored bean is looked up by its class alone; only the cached address follows the
            // current device.
            sStaticColorVos = (StaticColorVos) MyDbV2.getInstance().getBean(StaticColorVos.class);
            sMacAddress = MyApp.deviceMacAddress;
            if (sStaticColorVos == null) {
                sStaticColorVos = new StaticColorVos();
                initDefaultColor(sStaticColorVos);
                saveStaticColorList();
            }

        }
        // Returns the cached list itself, so changes persist only through saveStaticColorList.
        return sStaticColorVos.staticColorList;
    }

    public static void saveStaticColorList() {
        MyDbV2.getInstance().putBean(sStaticColorVos);
    }

    /**
     * Reads the resource color array, which needs at least STATIC_COLOR_MAX (8) entries. Each
     * packed color is split into red, green and blue with alpha dropped, and brightness is set to
     * 0xff; each entry is built with its index i.
     */
    private static void initDefaultColor(StaticColorVos vos){
        vos.staticColorList = new ArrayList<>();
        int[] colorArray = MyApp.getApp().getResources().getIntArray(R.array.static_default_color);
        for (int i = 0; i < STATIC_COLOR_MAX; i++) {
            StaticColorVo rvo = new StaticColorVo(i);
            rvo.setRed(Color.red(colorArray[i]));
            rvo.setGreen(Color.green(colorArray[i]));
            rvo.setBlue(Color.blue(colorArray[i]));
            rvo.setBrt(0xff);
            vos.staticColorList.add(rvo);
        }
    }
}

/*
 * Keeps one list of eight user-defined RGB light modes per device address in static fields. The
 * list is loaded from MyDbV2 under MyApp.deviceMacAddress, and when nothing is stored, defaults
 * are built and saved. getDiyModeList fills the cache and must run before saveDiyModeList, which
 * writes the cached object back under the cached address. The other helpers give a default display
 * name by index and count how many colors of a mode are in use.
 */
package com.ex.ltech.hongwai.vo;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.ex.ltech.MyDbV2;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;

import java.util.ArrayList;
import java.util.List;

public class RgbLightDiyModeFactory {

    /**
     * Address the cached modes belong to; each call compares it with MyApp.deviceMacAddress to
     * decide whether to reload.
     */
    private static String sMacAddress = "";
    /**
     * Cached container shared by every caller; its diyModeList is the list handed out.
     */
    private static RgbLightDiyModeVos sDiyModeVos;

    public static List<RgbLightModeVo> getDiyModeList(Context context){
        // Reloads when nothing is cached yet or the device address has changed, ignoring letter
        // case, so "AA" and "aa" count as the same device.
        if (TextUtils.isEmpty(sMacAddress)||(!sMacAddress.equalsIgnoreCase(MyApp.deviceMacAddress))){
            sDiyModeVos = null;
            sDiyModeVos = (RgbLightDiyModeVos) MyDbV2.getInstance().getBean(MyApp.deviceMacAddress,RgbLightDiyModeVos.class);
            // Must be assigned before the save on the default path, because saveDiyModeList uses
            // this field as its storage key.
            sMacAddress = MyApp.deviceMacAddress;
            // Nothing is stored for this device, so the eight defaults are built and saved at
            // once, and the next reload finds them.
            if (sDiyModeVos == null) {
                sDiyModeVos = new RgbLightDiyModeVos();
                sDiyModeVos.diyModeList = createDiyModeList(context);
                saveDiyModeList(context);
            }

        }
        // Returns the cached list itself; edits to it reach storage only when saveDiyModeList is
        // called.
        return sDiyModeVos.diyModeList;
    }

    /**
     * Writes the whole cached object under the cached address; if called before getDiyModeList has
     * run, it stores whatever the fields hold then, a null container at first.
     */
    public static void saveDiyModeList(Context context) {
        MyDbV2.getInstance().putBean(sMacAddress,sDiyModeVos);
    }

    /**
     * Builds eight modes numbered 0xf1 to 0xf8, each gradual and DIY-typed with an empty name, its
     * own all-black color array and background image 1 to 8 in order.
     */
    private static List<RgbLightModeVo> createDiyModeList(Context context){
        List<RgbLightModeVo> diyModeList = new ArrayList<>();
        RgbLightModeVo rlm = new RgbLightModeVo();
        rlm.name = "";
        rlm.modeNum = 0xf1;
        rlm.type = RgbLightModeVo.GRADUAL;
        rlm.colorArray = createDefaultColorArray();
        rlm.modeType = RgbLightModeVo.MODE_TYPE_DIY;
        rlm.picResId = R.mipmap.bg_diy_1;
        diyModeList.add(rlm);
        rlm = new RgbLightModeVo();
        rlm.name = "";
        rlm.modeNum = 0xf2;
        rlm.type = RgbLightModeVo.GRADUAL;
        rlm.colorArray = createDefaultColorArray();
        rlm.modeType = RgbLightModeVo.MODE_TYPE_DIY;
        rlm.picResId = R.mipmap.bg_diy_2;
        diyModeList.add(rlm);
        rlm = new RgbLightModeVo();
        rlm.name = "";
        rlm.modeNum = 0xf3;
        rlm.type = RgbLightModeVo.GRADUAL;
        rlm.colorArray = createDefaultColorArray();
        rlm.modeType = RgbLightModeVo.MODE_TYPE_DIY;
        rlm.picResId = R.mipmap.bg_diy_3;
        diyModeList.add(rlm);
        rlm = new RgbLightModeVo();
        rlm.name = "";
        rlm.modeNum = 0xf4;
        rlm.type = RgbLightModeVo.GRADUAL;
        rlm.colorArray = createDefaultColorArray();
        rlm.modeType = RgbLightModeVo.MODE_TYPE_DIY;
        rlm.picResId = R.mipmap.bg_diy_4;
        diyModeList.add(rlm);
        rlm = new RgbLightModeVo();
        rlm.name = "";
        rlm.modeNum = 0xf5;
        rlm.type = RgbLightModeVo.GRADUAL;
        rlm.colorArray = createDefaultColorArray();
        rlm.modeType = RgbLightModeVo.MODE_TYPE_DIY;
        rlm.picResId = R.mipmap.bg_diy_5;
        diyModeList.add(rlm);
        rlm = new RgbLightModeVo();
        rlm.name = "";
        rlm.modeNum = 0xf6;
        rlm.type = RgbLightModeVo.GRADUAL;
        rlm.colorArray = createDefaultColorArray();
        rlm.modeType = RgbLightModeVo.MODE_TYPE_DIY;
        rlm.picResId = R.mipmap.bg_diy_6;
        diyModeList.add(rlm);
        rlm = new RgbLightModeVo();
        rlm.name = "";
        rlm.modeNum = 0xf7;
        rlm.type = RgbLightModeVo.GRADUAL;
        rlm.colorArray = createDefaultColorArray();
        rlm.modeType = RgbLightModeVo.MODE_TYPE_DIY;
        rlm.picResId = R.mipmap.bg_diy_7;
        diyModeList.add(rlm);
        rlm = new RgbLightModeVo();
        rlm.name = "";
        rlm.modeNum = 0xf8;
        rlm.type = RgbLightModeVo.GRADUAL;
        rlm.colorArray = createDefaultColorArray();
        rlm.modeType = RgbLightModeVo.MODE_TYPE_DIY;
        rlm.picResId = R.mipmap.bg_diy_8;
        diyModeList.add(rlm);
        return diyModeList;
    }

    /**
     * Builds all eight localized names on each call and returns the one at index; only 0 to 7 are
     * valid, and any other index throws ArrayIndexOutOfBoundsException.
     */
    public static String getDefaultModeName(int index){
        String[] list = new String[]{
                MyApp.getApp().getResString(R.string.diy_mode_1),
                MyApp.getApp().getResString(R.string.diy_mode_2),
                MyApp.getApp().getResString(R.string.diy_mode_3),
                MyApp.getApp().getResString(R.string.diy_mode_4),
                MyApp.getApp().getResString(R.string.diy_mode_5),
                MyApp.getApp().getResString(R.string.diy_mode_6),
                MyApp.getApp().getResString(R.string.diy_mode_7),
                MyApp.getApp().getResString(R.string.diy_mode_8)
        };
        return list[index];
    }

    /**
     * A fresh array on each call, so no two modes share colors; all eight slots start as
     * Color.BLACK, which getDiyColorSize treats as unused.
     */
    private static int[] createDefaultColorArray(){
        int[] colors = new int[8];
        for (int i=0;i<colors.length;i++) {
            colors[i] = Color.BLACK;
        }
        return colors;
    }

    /**
     * A static-color mode always gives 1; otherwise the count runs up to the last non-black slot.
     * For example, [red, black, blue, black x5] scans down from index 7, stops at index 2 and
     * returns 3, and an all-black array returns 0. colorArray must be non-null on this path.
     */
    public static int getDiyColorSize(RgbLightModeVo vo){
        if (RgbLightModeVo.STATIC_COLOR == vo.type) {
            return 1;
        }
        for (int j=vo.colorArray.length-1;j>=0;j--) {
            if (vo.colorArray[j] != Color.BLACK) {
                return j+1;
            }
        }
        return 0;
    }
}

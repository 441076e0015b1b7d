/*
 * Helper routines for voice control. initActionString loads the localized open, close and air-mode
 * word lists, and getOnOffState and isContain search spoken text for them without regard to case.
 * The matching methods return the index of the list entry whose name scores highest against the
 * spoken text under StringUtils.levenshtein. They return -1 when no entry scores above zero. Other
 * methods pull a number out of the text, map a Wi-Fi device's product id to a type code, and map a
 * remote-device type code to a localized label. All state lives in static fields, so
 * initActionString must run before any method reads the word arrays.
 */
package com.ex.ltech.hongwai.voice;

import android.content.Context;

import com.ex.ltech.hongwai.vo.IrInnerSubDevice;
import com.ex.ltech.hongwai.vo.IrInnerSubScene;
import com.ex.ltech.hongwai.voice.utils.NumberFormatCn;
import com.ex.ltech.hongwai.voice.utils.NumberWordFormatEn;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.utils.StringUtils;

import io.xlink.wifi.js.bean.Device;

import java.util.List;

public class VoiceHelper {

    /**
     * 空调最大温度
     */
    public final static int AIR_MAX_TEMP = 30;
    /**
     * 空调最小温度
     */
    public final static int AIR_MIN_TEMP = 16;

    /**
     * Equals the -1 that the matching methods return when no candidate scores above zero.
     */
    public final static int UN_MATCH_DEVICE = -1;

    /**
     * These hold the same values as ON, OFF and INVALID below, which getOnOffState returns.
     */
    public final static int ACTION_ON = 1;
    public final static int ACTION_OFF = 2;
    public final static int ACTION_INVALID = 3;

    public final static int HANDLE_VOICE_STEP_OK = 2;


    /**
     * Filled by initActionString and null until it runs, so calling getOnOffState first would
     * throw a NullPointerException.
     */
    public static String[] opens;

    public static String[] closes;

    public static String[] airModes;

    /**
     * Reads three open words, three close words and eleven air-mode words from string resources in
     * the current locale. Each call replaces the arrays from any earlier call.
     */
    public static void initActionString(Context context){
        opens = new String[]{
                context.getString(R.string.voice_on_1),
                context.getString(R.string.voice_on_2),
                context.getString(R.string.voice_on_3)
        };
        closes = new String[]{
                context.getString(R.string.voice_off_1),
                context.getString(R.string.voice_off_2),
                context.getString(R.string.voice_off_3)
        };
        airModes = new String[]{
                context.getString(R.string.voice_air_mode_1),
                context.getString(R.string.voice_air_mode_2),
                context.getString(R.string.voice_air_mode_3),
                context.getString(R.string.voice_air_mode_4),
                context.getString(R.string.voice_air_mode_5),
                context.getString(R.string.voice_air_mode_6),
                context.getString(R.string.voice_air_mode_7),
                context.getString(R.string.voice_air_mode_8),
                context.getString(R.string.voice_air_mode_9),
                context.getString(R.string.voice_air_mode_10),
                context.getString(R.string.voice_air_mode_11),
        };

    }

    /**
     * True when any option occurs anywhere in the content, with both sides lowercased; an empty
     * options array gives false. Because this is a substring test, a short option also matches
     * inside a longer word.
     */
    public static boolean isContain(String content, String[] options) {
        for (String o : options) {
            if (content.toLowerCase().contains(o.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isContain(String content, String option) {
        return content.toLowerCase().contains(option.toLowerCase());
    }

    /**
     * 匹配最接近的电器
     */
    public static int matchingDevice(String content, List<IrInnerSubDevice> subList) {

        // The best score starts at 0 and must be beaten strictly, so an entry scoring 0 is never
        // chosen and ties keep the earlier entry. Example: scores 0.4, 0.7, 0.7 give index 1, and
        // all zeros give -1.
        float rate = 0;
        int index = -1;
        for (int i = 0; i < subList.size(); i++) {
            // Devices with no name are passed over rather than scored.
            if (subList.get(i).getMyRcDevice().mName == null) {
                continue;
            }
            float currentRate = StringUtils.levenshtein(content, subList.get(i).getMyRcDevice().mName);
            if (currentRate > rate) {
                rate = currentRate;
                index = i;
            }

        }

        return index;
    }

    /**
     * 匹配最接近的情景
     */
    public static int matchingSceneVo(String content, List<IrInnerSubScene> scenes) {
        // Uses the same strict best-score rule as matchingDevice, applied to scene names.
        float rate = 0;
        int index = -1;
        for (int i = 0; i < scenes.size(); i++) {
            float currentRate = StringUtils.levenshtein(content, scenes.get(i).getSceneVo().getName());
            if (currentRate > rate) {
                rate = currentRate;
                index = i;
            }

        }

        return index;
    }

    /**
     * Uses the same strict best-score rule, but scores only online devices whose product type is
     * not 103. The returned index points into the full devices list, skipped entries included.
     */
    public static int matchingWifiSingleProduct(String content, List<Device> devices) {
        float rate = 0;
        int index = -1;
        for (int i = 0; i < devices.size(); i++) {
            // offline devices and type 103 are skipped
            if (!devices.get(i).isOnline() || getWifiSingleProductType(devices.get(i)) == 103){
                continue;
            }
            float currentRate = StringUtils.levenshtein(content, devices.get(i).getName());
            if (currentRate > rate) {
                rate = currentRate;
                index = i;
            }

        }
        return index;
    }

    /**
     * 过滤出语音内容中有用数字部分
     */
    public static String fillterNonNumberContent(String content) {
        // 过滤出半角数字
        String newContent = StringUtils.getArabNumber(content);
        // The text is parsed as number words only when it holds no half-width digits, as Chinese
        // or English depending on the app's locale flag. The parsed value is appended to the empty
        // string, so the result comes back as text.
        if (newContent.isEmpty()) {
            if (MyApp.getApp().isChina()) {
                newContent += NumberFormatCn.chineseNumber2Int(content);
            } else {
                NumberWordFormatEn nwfEn = new NumberWordFormatEn();
                newContent += nwfEn.parse(content);
            }
        }
        return newContent;
    }

    public static final int ON = 1;
    public static final int OFF = 2;
    public static final int INVALID = 3;

    /**
     * 获取开关状态
     */
    public static int getOnOffState(String content) {

        // Open words are checked first, so text holding both an open and a close word yields ON.
        if (isContain(content, opens)) {
            return ON;
        } else if (isContain(content, closes)) {
            return OFF;
        } else {
            return INVALID;
        }

    }

    /**
     * Maps a device's product id to a type code from 100 to 103. Any id not listed falls to
     * default and yields 100, as do the three ids cased just before it.
     */
    public static int getWifiSingleProductType(Device device) {

        String productId = device.getXDevice().getProductId();
        switch (productId) {
            case "160fa2afd1a7f600160fa2afd1a7f601":
            case "160fa2b2db6403e9160fa2b2db646801":
            case "160fa8b575e303e9160fa8b575e31601":
                return 103;
            case "fc02a10aec1c46b8922630f6acd15ed6":
            case "df9725268da14c08ba806ec5a69edbf6":
            case "160fa2b3051a03e9160fa2b3051ac601":
                return 101;
            case "8e28d6ebd1634ecf86161997912b895e":
                return 102;
            case "3864ebbb24cf4cab9d3ce823a0cfe93f":
            case "160fa6b3051b03e9160fa6b3051b0c01":
            case "160fa2af1948f800160fa2af1948f801":
            default:
                return 100;
        }

    }



    /**
     * Turns a device type code into a localized label. Codes 12, 23 and 26 all give the light
     * label, and code 3's label is lowercased. Any unlisted code returns the four-letter text
     * "null", not a null reference.
     */
    public static String getDeviceTypeName(Context context, int type) {
        String title = "null";
        switch (type) {
            case 2:
                title = context.getString(R.string.tv);
                break;
            case 1:
                title = context.getString(R.string.stb_on_off);
                break;
            case 3:
                title = context.getString(R.string.n_rc_tv_box).toLowerCase();
                break;
            case 5:
                title = context.getString(R.string.air_con);
                break;
            case 12:
            case 23:
            case 26:
                title = context.getString(R.string.light);
                break;
            case 13:
                title = context.getString(R.string.window_curtains);
                break;
            case 25:
                title = context.getString(R.string.clothes_hanger);
                break;
            case 6:
                title = context.getString(R.string.projection);
                break;
            case 8:
                title = context.getString(R.string.fan);
                break;
            case 10:
                title = context.getString(R.string.one_way_panel);
                break;
            case 11:
                title = context.getString(R.string.two_way_panel);
                break;
            case 24:
                title = context.getString(R.string.panel_105);
                break;
        }
        return title;
    }
}

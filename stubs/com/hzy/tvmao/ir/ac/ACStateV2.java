// Stand-in for the Kookong IR code library's ACStateV2 (the library is not served here): the
// whole state of an air conditioner as its remote knows it, and the last key pressed.
package com.hzy.tvmao.ir.ac;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Power (0 on, 1 off), the current mode model, and the up/down louver: 0 swinging, 1 fixed.
 * The state is saved and restored as a JSON string.
 */
public class ACStateV2 {

    /** The louver keys. */
    public enum UDWindDirectKey {
        UDDIRECT_KEY_SWING, UDDIRECT_KEY_FIX
    }

    /** What the AC's louver can do: only swing, only stay fixed, or both. */
    public enum UDWindDirectType {
        UDDIRECT_ONLY_SWING, UDDIRECT_ONLY_FIX, UDDIRECT_FULL
    }

    // Key ids as the first commit's CodeHelper numbers its functions.
    static final int KEY_POWER = 1;
    static final int KEY_MODE = 2;
    static final int KEY_TEMP_UP = 3;
    static final int KEY_TEMP_DOWN = 4;
    static final int KEY_WIND = 5;
    static final int KEY_UD_WIND = 6;

    static final int POWER_ON = 0;
    static final int POWER_OFF = 1;
    private static final int UD_SWING = 0;
    private static final int UD_FIXED = 1;

    private int power = POWER_OFF;
    private int curUDDirect = UD_SWING;
    int lastKey = KEY_POWER;
    private final ACModelV2 model = new ACModelV2(this);

    /** 0 on, 1 off. */
    public int getPowerState() {
        return power;
    }

    public void setPowerState(int power) {
        this.power = power == POWER_ON ? POWER_ON : POWER_OFF;
    }

    /** The power key: on becomes off and off becomes on. */
    public void changePowerState() {
        power = power == POWER_ON ? POWER_OFF : POWER_ON;
        lastKey = KEY_POWER;
    }

    public ACModelV2 getCurACModel() {
        return model;
    }

    /** The mode key: switches to the mode (0 to 4). */
    public void changeToTargetModel(int modelType) {
        model.setModelType(modelType);
    }

    /** The louver keys: swing toggles between swinging and fixed; fix stops a swinging louver. */
    public void changeUDWindDirect(UDWindDirectKey key) {
        if (key == UDWindDirectKey.UDDIRECT_KEY_SWING) {
            curUDDirect = curUDDirect == UD_SWING ? UD_FIXED : UD_SWING;
        } else {
            curUDDirect = UD_FIXED;
        }
        lastKey = KEY_UD_WIND;
    }

    /** The code sets carry no louver limits, so the louver can both swing and stay fixed. */
    public UDWindDirectType getCurUDDirectType() {
        return UDWindDirectType.UDDIRECT_FULL;
    }

    public int getCurUDDirect() {
        return curUDDirect;
    }

    /**
     * The key for this state as an IR gateway's encoder takes it: key id (1 power, 2 mode, 3/4
     * temperature up/down, 5 wind, 6 louver), power, mode, temperature, wind speed and louver,
     * one byte each.
     */
    public byte[] getKeyData() {
        return new byte[]{(byte) lastKey, (byte) power, (byte) model.modelType, (byte) model.curTmp,
                (byte) model.curWindSpeed, (byte) curUDDirect};
    }

    /** The state as a JSON string, for saving. */
    public String getStateString() {
        JSONObject json = new JSONObject();
        try {
            json.put("power", power);
            json.put("mode", model.modelType);
            json.put("temp", model.curTmp);
            json.put("wind", model.curWindSpeed);
            json.put("udDirect", curUDDirect);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    /** Restores a saved state; an empty or unreadable string gives the default (off, cool, 26, auto, swing). */
    public void setStateFromString(String saved) {
        JSONObject json = null;
        if (saved != null && saved.trim().length() > 0) {
            try {
                json = new JSONObject(saved);
            } catch (JSONException e) {
                json = null;
            }
        }
        if (json == null) {
            json = new JSONObject();
        }
        power = json.optInt("power", POWER_OFF) == POWER_ON ? POWER_ON : POWER_OFF;
        int mode = json.optInt("mode", 0);
        model.modelType = mode >= 0 && mode < ACModelV2.MODE_COUNT ? mode : 0;
        model.setCurTmp(json.optInt("temp", 26));
        int wind = json.optInt("wind", 0);
        model.curWindSpeed = wind >= 0 && wind < ACModelV2.WIND_SPEED_COUNT ? wind : 0;
        curUDDirect = json.optInt("udDirect", UD_SWING) == UD_SWING ? UD_SWING : UD_FIXED;
        lastKey = KEY_POWER;
    }
}

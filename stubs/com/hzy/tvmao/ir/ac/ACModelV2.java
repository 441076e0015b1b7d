// Stand-in for the Kookong IR code library's ACModelV2 (the library is not served here): the
// current mode of an air conditioner with its temperature and wind speed.
package com.hzy.tvmao.ir.ac;

/**
 * Mode (0 cool, 1 heat, 2 auto, 3 fan, 4 dry), temperature (16 to 30) and wind speed (0 auto,
 * 1 low, 2 middle, 3 high). Changes made as key presses are remembered by the state as its last key.
 */
public class ACModelV2 {

    static final int MODE_FAN = 3;
    static final int MODE_COUNT = 5;
    static final int TEMP_MIN = 16;
    static final int TEMP_MAX = 30;
    static final int WIND_SPEED_COUNT = 4;

    private final ACStateV2 state;
    int modelType;
    int curTmp = 26;
    int curWindSpeed;

    ACModelV2(ACStateV2 state) {
        this.state = state;
    }

    public int getModelType() {
        return modelType;
    }

    /** Switches the AC to the mode (0 to 4); other values are ignored. */
    public void setModelType(int modelType) {
        if (modelType >= 0 && modelType < MODE_COUNT) {
            this.modelType = modelType;
            state.lastKey = ACStateV2.KEY_MODE;
        }
    }

    public int getCurTmp() {
        return curTmp;
    }

    /** Sets the temperature, kept within 16 to 30. */
    public void setCurTmp(int tmp) {
        curTmp = Math.max(TEMP_MIN, Math.min(TEMP_MAX, tmp));
    }

    /** The temperature keys: up or down to the target, where the mode lets the temperature be set. */
    public void setTemperature(int tmp) {
        if (!isTempCanControl()) {
            return;
        }
        int old = curTmp;
        setCurTmp(tmp);
        state.lastKey = curTmp < old ? ACStateV2.KEY_TEMP_DOWN : ACStateV2.KEY_TEMP_UP;
    }

    public int getCurWindSpeed() {
        return curWindSpeed;
    }

    /** Sets the wind speed (0 to 3); other values are ignored. */
    public void setCurWindSpeed(int windSpeed) {
        if (windSpeed >= 0 && windSpeed < WIND_SPEED_COUNT) {
            curWindSpeed = windSpeed;
        }
    }

    /** The wind key: auto, low, middle, high, then auto again. */
    public void changeWindSpeed() {
        if (!isWindSpeedCanControl()) {
            return;
        }
        curWindSpeed = (curWindSpeed + 1) % WIND_SPEED_COUNT;
        state.lastKey = ACStateV2.KEY_WIND;
    }

    /** In fan mode the temperature cannot be set. */
    public boolean isTempCanControl() {
        return modelType != MODE_FAN;
    }

    public boolean isWindSpeedCanControl() {
        return true;
    }
}

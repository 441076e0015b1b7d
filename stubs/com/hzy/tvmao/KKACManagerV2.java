// Stand-in for the Kookong IR code library's KKACManagerV2 (the library is not served here): an
// air-conditioner remote built from the IrData the caller gives, holding the AC's state.
package com.hzy.tvmao;

import com.hzy.tvmao.ir.ac.ACModelV2;
import com.hzy.tvmao.ir.ac.ACStateV2;
import com.kookong.app.data.api.IrData;

/**
 * An AC remote: the app changes the state (power, mode, temperature, wind, louver) through it or
 * through its state and model, then sends the gateway the encoder parameters (getAcParams) and the
 * key for the new state (getACKeyIr).
 */
public class KKACManagerV2 {

    private final IrData irData;
    private final ACStateV2 state = new ACStateV2();

    public KKACManagerV2(IrData irData) {
        this.irData = irData;
    }

    public void setACStateV2FromString(String saved) {
        state.setStateFromString(saved);
    }

    public String getACStateV2InString() {
        return state.getStateString();
    }

    public ACStateV2 getAcStateV2() {
        return state;
    }

    public ACModelV2 getCurrentACModel() {
        return state.getCurACModel();
    }

    /** 0 on, 1 off. */
    public int getPowerState() {
        return state.getPowerState();
    }

    public void setPowerState(int power) {
        state.setPowerState(power);
    }

    /** The power key: on becomes off and off becomes on. */
    public void changePowerState() {
        state.changePowerState();
    }

    public void changeACTargetModel(int modelType) {
        state.changeToTargetModel(modelType);
    }

    public void changeUDWindDirect(ACStateV2.UDWindDirectKey key) {
        state.changeUDWindDirect(key);
    }

    public byte[] getAcParams() {
        return KKNonACManager.gatewayParams(irData);
    }

    /** The key for the current state, taken by the gateway's encoder after getAcParams selected the code set. */
    public byte[] getACKeyIr() {
        return state.getKeyData();
    }
}

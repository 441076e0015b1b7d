// Stand-in for the Kookong IR code library's KKNonACManager (the library is not served here): the
// key codes of a non-AC remote (TV, box, fan, heater...), read from the IrData the caller gives.
package com.hzy.tvmao;

import com.kookong.app.data.api.IrData;

import java.util.ArrayList;
import java.util.List;

/**
 * The keys of one code set and each key's IR wave, plus the encoder parameters the IR gateway is
 * given before the keys (hongWaiId).
 */
public class KKNonACManager {

    /** The IrData.exts entry with the gateway encoder's parameters, as hex. */
    static final int EXT_GATEWAY_PARAMS = 99999;

    private final IrData irData;

    public KKNonACManager(IrData irData) {
        this.irData = irData;
    }

    public List<IrData.IrKey> getAllKeys() {
        return irData.keys == null ? new ArrayList<IrData.IrKey>() : irData.keys;
    }

    /** The IR wave of the key with this English name, or null when the code set has no such key. */
    public byte[] getKeyIr(String fkey) {
        for (IrData.IrKey key : getAllKeys()) {
            if (key.fkey != null && key.fkey.equals(fkey) && key.pulse != null && key.pulse.trim().length() > 0) {
                return wave(key.pulse, irData.fre);
            }
        }
        return null;
    }

    public byte[] getParams() {
        return gatewayParams(irData);
    }

    /** The encoder parameters from IrData.exts, or no bytes when the code set carries none. */
    static byte[] gatewayParams(IrData irData) {
        String hex = irData.exts == null ? null : irData.exts.get(EXT_GATEWAY_PARAMS);
        if (hex == null || hex.trim().length() == 0) {
            return new byte[0];
        }
        return com.hzy.tvmao.utils.StringUtils.parseBytes(hex);
    }

    /**
     * Turns mark/space durations (microseconds) into the wave form the first commit's CodeHelper
     * builds for its timing tables: a leading 0, then each duration as a count of carrier periods,
     * two bytes big-endian.
     */
    static byte[] wave(String pulse, int frequency) {
        int fre = (frequency > 0 ? frequency : 38000) / 10 * 10;
        int interval = 1000000 / fre;
        int[] durations = com.hzy.tvmao.utils.StringUtils.splitToInts(pulse, ",");
        byte[] bs = new byte[durations.length * 2 + 1];
        for (int i = 0; i < durations.length; i++) {
            int periods = durations[i] / interval;
            bs[i * 2 + 1] = (byte) (periods >> 8);
            bs[i * 2 + 2] = (byte) (periods & 0xFF);
        }
        return bs;
    }
}

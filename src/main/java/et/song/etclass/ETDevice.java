/*
 * Looks up a key's IR code in the map given at construction. The map is held rather than copied,
 * so later changes to it show through.
 */
package et.song.etclass;

import java.util.Map;

/**
 * A remote-controlled device of the IR library: the IR code of each of its keys, by key number.
 */
public class ETDevice {

    private final Map<Integer, byte[]> mKeyValues;

    public ETDevice(Map<Integer, byte[]> keyValues) {
        mKeyValues = keyValues;
    }

    /** The IR code of key {@code key}; throws when the device has no code for it. */
    public byte[] GetKeyValue(int key) throws Exception {
        // A key mapped to null counts as missing, so both cases throw instead of returning null.
        byte[] value = mKeyValues.get(key);
        if (value == null) {
            throw new Exception("no IR code for key " + key);
        }
        return value;
    }
}

// Stand-in for the Kookong IR code library's IrData (the library is not served here): one code
// set as the app stores it with its remotes (Gson), so it keeps plain public fields.
package com.kookong.app.data.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One remote's code set: carrier frequency (Hz), device type, the library's extra
 * entries by number (99999 holds the encoder parameters the IR gateway takes) and the keys.
 */
public class IrData implements Serializable {

    public int fre;
    public int type;
    public HashMap<Integer, String> exts = new HashMap<Integer, String>();
    public ArrayList<IrKey> keys = new ArrayList<IrKey>();

    /**
     * One key of a code set: English key name (such as "power" or "volume_up"), the
     * shown name, and its pulse, the mark and space durations in microseconds, comma separated.
     */
    public static class IrKey implements Serializable {

        public String fkey;
        public String fname;
        public String pulse;
    }
}

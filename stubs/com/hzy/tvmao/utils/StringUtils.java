// Stand-in for the Kookong IR code library's StringUtils (the library is not served here): the two
// parsers the first commit's CodeHelper uses on the code tables.
package com.hzy.tvmao.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Parsers for code-table text.
 */
public class StringUtils {

    private StringUtils() {
    }

    /** Splits "9000,4500,560" on the separator into ints; blank parts are skipped. */
    public static int[] splitToInts(String value, String separator) {
        List<Integer> out = new ArrayList<Integer>();
        for (String part : value.split(java.util.regex.Pattern.quote(separator))) {
            String t = part.trim();
            if (t.length() > 0) {
                out.add(Integer.parseInt(t));
            }
        }
        int[] ints = new int[out.size()];
        for (int i = 0; i < ints.length; i++) {
            ints[i] = out.get(i);
        }
        return ints;
    }

    /**
     * Parses hex bytes: either separated ("0A,1B 2C") or run together in pairs ("0A1B2C").
     */
    public static byte[] parseBytes(String value) {
        List<String> parts = new ArrayList<String>();
        for (String p : value.trim().split("[,\\s]+")) {
            if (p.length() > 0) {
                parts.add(p);
            }
        }
        if (parts.size() == 1 && parts.get(0).length() > 2) {
            String hex = parts.get(0);
            if (hex.length() % 2 != 0) {
                hex = "0" + hex;
            }
            byte[] bs = new byte[hex.length() / 2];
            for (int i = 0; i < bs.length; i++) {
                bs[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            return bs;
        }
        byte[] bs = new byte[parts.size()];
        for (int i = 0; i < bs.length; i++) {
            bs[i] = (byte) Integer.parseInt(parts.get(i), 16);
        }
        return bs;
    }
}

/*
 * Gives two hex conversions of StringUtils the names the IR gateway code calls, passing each
 * argument straight through and returning the result unchanged.
 */
package com.ex.ltech.hongwai;

import com.ex.ltech.led.utils.StringUtils;

/**
 * The text helpers under the names the IR gateway code uses; the conversions are those of
 * {@link StringUtils}.
 */
public class StringUtil extends StringUtils {

    /** Bytes as upper-case hex, e.g. "D7". */
    public static String byte2Hexstr(byte[] data) {
        return btye2Str(data);
    }

    public static byte[] hex2Bytes(String hex) {
        return hexStringToByte(hex);
    }
}

package com.ex.ltech.util;

import com.ex.ltech.led.utils.StringUtils;

/**
 * The text helpers under the name this package's callers use; everything (isNumeric included)
 * lives in {@link StringUtils}.
 */
public class StringUtil extends StringUtils {
}

/*
 * Finds the first run of Chinese numerals in a text and turns it into its value as a decimal
 * string. The run starts at the first digit or unit character and ends at the first character that
 * is neither. A run with no unit is read digit by digit. Otherwise, digits are multiplied by the
 * unit that follows them and summed within a section, and 万 multiplies the whole section so far.
 */
package com.ex.ltech.hongwai.voice.utils;

/**
 * Reads the first number written in Chinese numerals in a spoken text, such as 二十三 (23),
 * 一百零五 (105), 两千 (2000) or 百分之五十 (50). Digits said one by one (一二三) read as 123.
 */
public class NumberFormatCn {

    /**
     * DIGITS and DIGIT_VALUES are parallel: each character's index gives its value, so 〇 and 零
     * both read 0 and 两 reads 2, and the two must stay the same length and order.
     */
    private static final String DIGITS = "零〇一二两三四五六七八九";
    private static final int[] DIGIT_VALUES = {0, 0, 1, 2, 2, 3, 4, 5, 6, 7, 8, 9};
    private static final String UNITS = "十百千万";
    /**
     * These are parallel to UNITS in the same way: 十 is 10 and 万 is 10000.
     */
    private static final int[] UNIT_VALUES = {10, 100, 1000, 10000};

    private NumberFormatCn() {
    }

    /**
     * The number as decimal digits, or "" when the text holds none (so a caller can tell "no
     * number" from zero).
     */
    public static String chineseNumber2Int(String text) {
        if (text == null) {
            return "";
        }
        // "百分之" (percent) reads the number after it; its 百 is not a hundred.
        String s = text.replace("百分之", " ");
        // The start is the first digit or unit anywhere in the text; any text before it is
        // skipped.
        int start = -1;
        for (int i = 0; i < s.length(); i++) {
            if (isNumeral(s.charAt(i))) {
                start = i;
                break;
            }
        }
        if (start == -1) {
            return "";
        }
        int end = start;
        // The run stops at the first other character: in 调到二十度 it is 二十.
        while (end < s.length() && isNumeral(s.charAt(end))) {
            end++;
        }
        return String.valueOf(parse(s.substring(start, end)));
    }

    private static boolean isNumeral(char c) {
        return DIGITS.indexOf(c) != -1 || UNITS.indexOf(c) != -1;
    }

    private static long parse(String run) {
        boolean hasUnit = false;
        for (int i = 0; i < run.length(); i++) {
            if (UNITS.indexOf(run.charAt(i)) != -1) {
                hasUnit = true;
                break;
            }
        }
        // Without units the digits are read as a place-value string, so 一零五 gives 105.
        if (!hasUnit) {
            long value = 0;
            for (int i = 0; i < run.length(); i++) {
                value = value * 10 + DIGIT_VALUES[DIGITS.indexOf(run.charAt(i))];
            }
            return value;
        }
        // Trace of 三万五千: 三 sets digit 3; 万 adds (0 + 3) × 10000 to total and clears section; 五
        // sets digit 5; 千 adds 5000 to section; the result is 35000.
        long total = 0;
        long section = 0;
        long digit = 0;
        for (int i = 0; i < run.length(); i++) {
            char c = run.charAt(i);
            int d = DIGITS.indexOf(c);
            if (d != -1) {
                digit = DIGIT_VALUES[d];
                continue;
            }
            int unit = UNIT_VALUES[UNITS.indexOf(c)];
            if (unit == 10000) {
                // 万 scales the whole section so far: in 十万, 十 makes section 10 and 万 then adds
                // 100000 to total.
                total += (section + digit) * unit;
                section = 0;
            } else {
                // A bare 十 at the start is ten (十五 = 15).
                section += (digit == 0 ? 1 : digit) * unit;
            }
            digit = 0;
        }
        // A trailing digit with no unit after it is added as ones: in 二十三, section 20 plus digit 3
        // gives 23.
        return total + section + digit;
    }
}

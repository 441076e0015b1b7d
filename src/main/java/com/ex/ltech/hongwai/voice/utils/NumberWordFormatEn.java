/*
 * Finds the first run of English number words in a text and returns its value as a decimal string.
 * Words below twenty and the tens add to the current group, "hundred" multiplies that group, and
 * "thousand" moves it into the total. "and" is skipped inside a number, and any other word after a
 * number ends it.
 */
package com.ex.ltech.hongwai.voice.utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Reads the first number written in English words in a spoken text, such as "twenty five"
 * (25), "one hundred and five" (105) or "fifty percent" (50).
 */
public class NumberWordFormatEn {

    /**
     * Holds zero to nineteen at their own index and the tens from twenty to ninety.
     */
    private static final Map<String, Integer> SMALL = new HashMap<>();
    private static final Map<String, Integer> SCALES = new HashMap<>();

    static {
        String[] ones = {"zero", "one", "two", "three", "four", "five", "six", "seven", "eight",
                "nine", "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen",
                "seventeen", "eighteen", "nineteen"};
        for (int i = 0; i < ones.length; i++) {
            SMALL.put(ones[i], i);
        }
        String[] tens = {"twenty", "thirty", "forty", "fifty", "sixty", "seventy", "eighty", "ninety"};
        for (int i = 0; i < tens.length; i++) {
            // The tens start at index 0 for twenty, so (0 + 2) × 10 = 20 and ninety is (7 + 2) ×
            // 10 = 90.
            SMALL.put(tens[i], (i + 2) * 10);
        }
        SCALES.put("hundred", 100);
        SCALES.put("thousand", 1000);
    }

    /**
     * The number as decimal digits, or "" when the text holds none (so a caller can tell "no
     * number" from zero).
     */
    public String parse(String text) {
        if (text == null) {
            return "";
        }
        // Hyphens become spaces so "twenty-five" splits into two words; a text that begins with a
        // non-letter yields an empty first word, which matches nothing and is passed over.
        String[] words = text.toLowerCase(Locale.US).replace('-', ' ').split("[^a-z]+");
        long total = 0;
        long current = 0;
        boolean inNumber = false;
        for (String word : words) {
            if (SMALL.containsKey(word)) {
                current += SMALL.get(word);
                inNumber = true;
            } else if (inNumber && SCALES.containsKey(word)) {
                int scale = SCALES.get(word);
                if (scale == 100) {
                    // "one hundred and five": 1, then 1 × 100, "and" is skipped, and 5 is added,
                    // giving 105.
                    current *= 100;
                } else {
                    // "two thousand three hundred": the 2 moves into total as 2000, then 3 × 100
                    // gives a group of 300, for 2300 in all.
                    total += current * scale;
                    current = 0;
                }
            } else if (inNumber && "and".equals(word)) {
                continue;
            } else if (inNumber) {
                // The first word that is not part of a number ends it, so in "fifty percent" the
                // word "percent" stops the reading at 50.
                break;
            }
        }
        // inNumber is what separates "no number" ("") from a spoken "zero" ("0").
        return inNumber ? String.valueOf(total + current) : "";
    }
}

package com.ex.ltech.led.utils;

import android.graphics.Bitmap;

/**
 * Blurs pictures for the frosted backgrounds of the quick-control dialogs.
 */
public class FastBlurUtil {

    /**
     * Three passes of a box blur of the given radius in each direction (close to a Gaussian).
     * With reuse the source bitmap is changed in place when it is mutable; otherwise a copy is
     * blurred. A radius below 1 gives the picture unchanged.
     */
    public static Bitmap doBlur(Bitmap source, int radius, boolean reuse) {
        if (source == null) {
            return null;
        }
        Bitmap bitmap = reuse && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1 || bitmap == null) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, tmp, w, h, radius, true);
            boxBlur(tmp, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** One running-sum box blur along rows (horizontal) or columns, from src into dst. */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * w : line;
            long a = 0, red = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                int p = src[start + clamp(i, len) * step];
                a += p >>> 24;
                red += (p >> 16) & 0xFF;
                g += (p >> 8) & 0xFF;
                b += p & 0xFF;
            }
            int div = 2 * r + 1;
            for (int i = 0; i < len; i++) {
                dst[start + i * step] = (int) ((a / div) << 24 | (red / div) << 16 | (g / div) << 8 | (b / div));
                int out = src[start + clamp(i - r, len) * step];
                int in = src[start + clamp(i + r + 1, len) * step];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
                g += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
                b += (in & 0xFF) - (out & 0xFF);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}

/*
 * Serves only as a holder for the scanner's callback interface; the private constructor keeps
 * anyone from creating an instance.
 */
package com.ex.ltech.hongwai.camera.scaner;

import android.graphics.Bitmap;

/**
 * What the QR-code scanner reports to its screen.
 */
public class CodeUtils {

    private CodeUtils() {
    }

    /** A code was read (with the frame it was read from), or a frame held none. */
    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap bitmap, String result);

        void onAnalyzeFailed();
    }
}

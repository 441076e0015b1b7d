/*
 * Runs a loop that reads one preview frame at a time. surfaceCreated opens the camera and arms a
 * one-shot preview callback, which posts the frame to the decode thread. decode then posts its
 * outcome back to the main thread, where onDecoded either arms the next frame or stops and
 * reports. mScanning and mPreviewing are read and written only on the main thread and gate every
 * step of the loop. onCreateView must create the decode thread before the surface exists, and
 * onDestroyView removes queued main-thread work, releases the camera and quits the thread, in that
 * order.
 */
package com.ex.ltech.hongwai.camera.scaner;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ex.ltech.led.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * The QR-code scanner: the back camera's picture full size with the tip under it. It tells its
 * screen whether the camera opened, then takes preview frames one at a time and decodes each with
 * ZXing on a worker thread. A frame without a code just leads to the next one; the first code read
 * goes to {@link CodeUtils.AnalyzeCallback#onAnalyzeSuccess} with a grey thumbnail of its frame,
 * and scanning pauses until the screen sends R.id.decode_failed to {@link #getHandler()}.
 */
public class CaptureFragment extends Fragment implements SurfaceHolder.Callback {

    /**
     * Bundle key under which newInstance stores the tip text; onCreateView reads it back.
     */
    private static final String ARG_TIP = "tip";

    /** Told once the camera opened (null) or failed (the error). */
    public interface CameraInitCallBack {
        /**
         * Called once per surfaceCreated, with null on success or the exception that stopped the
         * camera from starting.
         */
        void callBack(Exception e);
    }

    private CodeUtils.AnalyzeCallback mAnalyzeCallback;
    private CameraInitCallBack mCameraInitCallBack;
    private Camera mCamera;
    /**
     * Keeps startPreview from starting the preview twice and lets releaseCamera stop only a
     * preview that was actually started.
     */
    private boolean mPreviewing;
    /** True while frames are wanted: from the camera opening until a code is read. */
    private boolean mScanning;
    /**
     * Set once in surfaceCreated from the camera's preview size and needed by decode to read the
     * frame's bytes.
     */
    private int mPreviewWidth;
    private int mPreviewHeight;
    private HandlerThread mDecodeThread;
    /**
     * Null before onCreateView and after onDestroyView; onPreviewFrame checks it before posting
     * work.
     */
    private Handler mDecodeHandler;
    /** Used on the decode thread only. */
    private final MultiFormatReader mReader = new MultiFormatReader();

    /** Resumes scanning on R.id.decode_failed (the screen's "scan again"). */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        // startPreview does nothing if the preview is already running, and mScanning must be true
        // before requestFrame, which checks it.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == R.id.decode_failed) {
                startPreview();
                mScanning = true;
                requestFrame();
            }
        }
    };

    /**
     * A one-shot callback fires for a single frame only, so at most one frame is being decoded at
     * any time; the next frame comes only when requestFrame arms the callback again.
     */
    private final Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(final byte[] data, Camera camera) {
            // The size is read here on the main thread and passed to the decode thread as plain
            // values.
            final int width = mPreviewWidth;
            final int height = mPreviewHeight;
            // Rearms for the next frame straight away so the loop keeps going when a frame is
            // empty or the decode thread is gone.
            if (data == null || mDecodeHandler == null) {
                requestFrame();
                return;
            }
            mDecodeHandler.post(new Runnable() {
                @Override
                public void run() {
                    decode(data, width, height);
                }
            });
        }
    };

    /**
     * Putting the tip in the arguments Bundle keeps it when the system recreates the fragment.
     */
    public static CaptureFragment newInstance(String tip) {
        CaptureFragment fragment = new CaptureFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TIP, tip);
        fragment.setArguments(args);
        return fragment;
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        mAnalyzeCallback = analyzeCallback;
    }

    public void setCameraInitCallBack(CameraInitCallBack cameraInitCallBack) {
        mCameraInitCallBack = cameraInitCallBack;
    }

    /**
     * The screen sends R.id.decode_failed here to resume scanning after a code has been reported.
     */
    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // Limiting the reader to QR_CODE means it does not try any other barcode format on a
        // frame.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        mReader.setHints(hints);
        // The thread starts before the view is returned, so mDecodeHandler already exists when the
        // first frame arrives.
        mDecodeThread = new HandlerThread("qr-decode");
        mDecodeThread.start();
        mDecodeHandler = new Handler(mDecodeThread.getLooper());
        FrameLayout root = new FrameLayout(getActivity());
        SurfaceView surfaceView = new SurfaceView(getActivity());
        surfaceView.getHolder().addCallback(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tip = new TextView(getActivity());
        tip.setTextColor(Color.WHITE);
        tip.setGravity(Gravity.CENTER);
        // 24 dp converted to pixels; at density 2.0 this gives 48 px of padding on each side.
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        tip.setPadding(pad, pad, pad, pad);
        if (getArguments() != null) {
            tip.setText(getArguments().getString(ARG_TIP));
        }
        root.addView(tip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return root;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() with no argument opens the first back-facing camera and returns null
            // when there is none; that null case is turned into an exception so it reaches the
            // catch block.
            mCamera = Camera.open();
            if (mCamera == null) {
                throw new IOException("no back camera");
            }
            // Rotates only the picture on screen; the frame bytes passed to onPreviewFrame keep
            // the sensor's orientation.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            // Frames come in the default NV21 format, whose first width * height bytes are luminance.
            Camera.Size size = mCamera.getParameters().getPreviewSize();
            mPreviewWidth = size.width;
            mPreviewHeight = size.height;
            startPreview();
            // Must be set before requestFrame, which does nothing while mScanning is false.
            mScanning = true;
            requestFrame();
            if (mCameraInitCallBack != null) {
                mCameraInitCallBack.callBack(null);
            }
        } catch (Exception e) {
            // Any failure releases whatever part of the camera was opened, and mCamera is left
            // null, so later calls to requestFrame and onDecoded do nothing.
            releaseCamera();
            if (mCameraInitCallBack != null) {
                mCameraInitCallBack.callBack(e);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // A frame already being decoded at this point ends in onDecoded, which finds mCamera null
        // and drops the result.
        releaseCamera();
    }

    private void startPreview() {
        if (mCamera != null && !mPreviewing) {
            mCamera.startPreview();
            mPreviewing = true;
        }
    }

    /** Asks the camera for the next frame while scanning. */
    private void requestFrame() {
        // All three must hold, so after a code is read (mScanning false) or after the camera is
        // released, no more frames are requested.
        if (mCamera != null && mPreviewing && mScanning) {
            mCamera.setOneShotPreviewCallback(mPreviewCallback);
        }
    }

    /**
     * On the decode thread: reads a QR code from the whole frame (a code reads in any rotation, so
     * the 90-degree display turn does not matter) and hands the result to the main thread.
     */
    private void decode(byte[] data, int width, int height) {
        Result result = null;
        Bitmap thumbnail = null;
        // An NV21 frame needs at least width * height bytes of luminance; a 640x480 frame needs
        // 307200 bytes. A smaller array, or a zero size, is treated as a frame without a code.
        if (width > 0 && height > 0 && data.length >= width * height) {
            // The crop rectangle covers the whole frame and the image is not mirrored.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                    0, 0, width, height, false);
            try {
                // decodeWithState reuses the QR-only hints set in onCreateView instead of passing
                // them again on every frame.
                result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                // The thumbnail is made only after a successful decode; ZXing renders it in grey
                // at half the width and height, so a 640x480 frame gives 320x240.
                thumbnail = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
                        source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
            } catch (ReaderException e) {
                // No readable code in this frame.
            } finally {
                // Runs in finally so the reader is reset between frames whether or not a code was
                // found.
                mReader.reset();
            }
        }
        // Only the text and the bitmap are handed to the main thread; a null text means this frame
        // held no code.
        final String text = result == null ? null : result.getText();
        final Bitmap frame = thumbnail;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onDecoded(text, frame);
            }
        });
    }

    /** On the main thread: reports a code and pauses, or asks for the next frame. */
    private void onDecoded(String text, Bitmap frame) {
        // Drops results that arrive after the camera was released or after a code was already
        // reported.
        if (mCamera == null || !mScanning) {
            return;
        }
        if (text == null) {
            requestFrame();
            return;
        }
        // Cleared before the callback, so any later result is dropped. The preview keeps showing,
        // but no frame is requested until R.id.decode_failed arrives.
        mScanning = false;
        if (mAnalyzeCallback != null) {
            mAnalyzeCallback.onAnalyzeSuccess(frame, text);
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The preview is stopped before the camera is released; mCamera is then set to null so
            // repeated calls do nothing.
            if (mPreviewing) {
                mCamera.stopPreview();
                mPreviewing = false;
            }
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Removes queued onDecoded posts and messages, so none of them runs on this fragment after
        // its view is gone.
        mHandler.removeCallbacksAndMessages(null);
        releaseCamera();
        if (mDecodeThread != null) {
            // quit discards decode tasks that have not started yet; mDecodeHandler is set to null
            // so a late preview frame only rearms instead of posting.
            mDecodeThread.quit();
            mDecodeThread = null;
            mDecodeHandler = null;
        }
        super.onDestroyView();
    }
}

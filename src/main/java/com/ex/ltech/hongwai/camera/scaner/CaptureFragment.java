package com.ex.ltech.hongwai.camera.scaner;

import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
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

import java.io.IOException;

/**
 * The QR-code scanner: the back camera's picture full size with the tip under it. It tells its
 * screen whether the camera opened. Reading a code from the picture needs a barcode decoder,
 * which this build of the app does not carry, so no frame is ever reported as read; the scan
 * screen's typed-in code is the way to give a camera's serial.
 */
public class CaptureFragment extends Fragment implements SurfaceHolder.Callback {

    private static final String ARG_TIP = "tip";

    /** Told once the camera opened (null) or failed (the error). */
    public interface CameraInitCallBack {
        void callBack(Exception e);
    }

    private CodeUtils.AnalyzeCallback mAnalyzeCallback;
    private CameraInitCallBack mCameraInitCallBack;
    private Camera mCamera;
    private boolean mPreviewing;

    /** Restarts the picture on R.id.decode_failed (the screen's "scan again"). */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == R.id.decode_failed) {
                startPreview();
            }
        }
    };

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

    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        SurfaceView surfaceView = new SurfaceView(getActivity());
        surfaceView.getHolder().addCallback(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tip = new TextView(getActivity());
        tip.setTextColor(Color.WHITE);
        tip.setGravity(Gravity.CENTER);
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
            mCamera = Camera.open();
            if (mCamera == null) {
                throw new IOException("no back camera");
            }
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            startPreview();
            if (mCameraInitCallBack != null) {
                mCameraInitCallBack.callBack(null);
            }
        } catch (Exception e) {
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
        releaseCamera();
    }

    private void startPreview() {
        if (mCamera != null && !mPreviewing) {
            mCamera.startPreview();
            mPreviewing = true;
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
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
        mHandler.removeCallbacksAndMessages(null);
        releaseCamera();
        super.onDestroyView();
    }
}

/*
 * Screen for entering a share invite code, either by scanning a QR code or by typing it. onCreate
 * fills DisplayUtil's static screen metrics, then places a CaptureFragment in fl_zxing_container
 * with analyzeCallback attached. A scan that starts with "Ltech:" has that text stripped and is
 * returned. Any other scan, or a failed decode, schedules another scan through mHandler. The typed
 * path returns the trimmed text. Both paths finish with result code 1017 and put the code under
 * the extra "qr_code_result_string", so the caller handles them the same way.
 */
package com.ex.ltech.sharedevice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ex.ltech.hongwai.camera.scaner.CaptureFragment;
import com.ex.ltech.hongwai.camera.scaner.CodeUtils;
import com.ex.ltech.hongwai.camera.scaner.DisplayUtil;
import com.ex.ltech.led.R;
import com.ex.ltech.util.ViewUtils;

public class AtCapture extends AppCompatActivity {

    /**
     * Main-looper handler used only for the delayed restart of scanning; onDestroy clears it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private CaptureFragment captureFragment;
    private View mDividerLine;
    private AppCompatEditText mEtContent;
    private AppCompatImageView mIvBack;
    private AppCompatTextView mTvConfirm;
    private AppCompatTextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_capture);
        // Screen metrics are stored before the fragment is created and committed.
        initDisplayOpinion();
        captureFragment = CaptureFragment.newInstance(getString(R.string.share_scan_tip));
        captureFragment.setAnalyzeCallback(analyzeCallback);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl_zxing_container, captureFragment);
        // commit() schedules the transaction instead of running it at once, so the camera init
        // callback set just below is attached on this same main-thread pass.
        fragmentTransaction.commit();
        captureFragment.setCameraInitCallBack(new CaptureFragment.CameraInitCallBack() {
            @Override
            public void callBack(Exception e) {
                if (e != null) {
                    Log.e("TAG", "callBack: ", e);
                }
            }
        });
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Moves focus to the back icon so the invite code field is not focused when the screen
        // resumes. The confirm button and divider are shown only when that field gains focus.
        mIvBack.requestFocus();
    }

    private void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mIvBack = findViewById(R.id.iv_left);
        mEtContent = findViewById(R.id.et_invite_code);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mDividerLine = findViewById(R.id.v_divider_line);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before the empty check, so input of only spaces counts as
                // empty.
                if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                    // 输入邀请码为空
                    Toast.makeText(AtCapture.this, R.string.input_invite_code_fail, Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent resultIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("qr_code_result_string", mEtContent.getText().toString().trim());
                resultIntent.putExtras(bundle);
                // Same result code and extra key as a successful scan, so the caller gets one
                // format for both paths.
                setResult(1017, resultIntent);
                finish();
            }
        });
        mEtContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only focus gain is handled. Once shown, the confirm button and divider stay
                // visible when focus leaves, and the hint stays cleared.
                if (hasFocus) {
                    mEtContent.setHint("");
                    mTvConfirm.setVisibility(View.VISIBLE);
                    mDividerLine.setVisibility(View.VISIBLE);
                }
            }
        });
        ViewUtils.setBoldText(mTvTitle);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message, including a scan restart still
        // waiting in its 3000 ms delay.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 开启下一次扫码
     */
    private void restartScan() {
        if (captureFragment != null) {
            // Sends decode_failed to the fragment's handler after 3000 ms instead of at once;
            // nothing is posted if the fragment was never created.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    captureFragment.getHandler().sendEmptyMessage(R.id.decode_failed);
                }
            }, 3000);
        }
    }

    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            if (result.startsWith("Ltech:")) {
                // LTech邀请码
                String realCode = result.replace("Ltech:", "");
                Intent resultIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("qr_code_result_string", realCode);
                resultIntent.putExtras(bundle);
                setResult(1017, resultIntent);
                finish();
            } else {
                // 二维码无法识别
                restartScan();
                Toast.makeText(AtCapture.this, R.string.scan_fail_tip, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onAnalyzeFailed() {
            // A failed decode only schedules the next attempt, with no message to the user.
            restartScan();
        }
    };

    private void initDisplayOpinion() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        DisplayUtil.density = dm.density;
        DisplayUtil.densityDPI = dm.densityDpi;
        DisplayUtil.screenWidthPx = dm.widthPixels;
        DisplayUtil.screenhightPx = dm.heightPixels;
        // The dip sizes are converted from the raw pixel width and height read just above.
        DisplayUtil.screenWidthDip = DisplayUtil.px2dip(this.getApplicationContext(), (float) dm.widthPixels);
        DisplayUtil.screenHightDip = DisplayUtil.px2dip(this.getApplicationContext(), (float) dm.heightPixels);
    }
}

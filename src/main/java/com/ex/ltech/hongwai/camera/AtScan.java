/*
 * Reads a device code from a scanned QR code or from typed text, and asks the cloud whether the
 * device is already bound before going on to camera setup. The capture fragment decodes frames and
 * reports through analyzeCallback. Each decoded or typed code is stored in code and passed to
 * CameraBusiness.checkBindOrNot, whose answer comes back to mHandler on the main looper. what 0
 * opens AtCameraCfg2 with that code; any other value shows the message and restarts scanning after
 * a delay. A non-zero result from the setup screen is handed up to this activity's caller.
 */
package com.ex.ltech.hongwai.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.camera.scaner.CaptureFragment;
import com.ex.ltech.hongwai.camera.scaner.CodeUtils;
import com.ex.ltech.hongwai.camera.scaner.DisplayUtil;
import com.ex.ltech.led.R;

public class AtScan extends AppCompatActivity {
    TextView mBtnTitleViewMenu;
    TextView mTvTitleViewTitle;
    RelativeLayout mRlTitlerlTitle;
    EditText mEtIdCode;
    private CaptureFragment captureFragment;
    /**
     * The last code sent for a bind check; handleMessage reads it when what is 0, so it must be
     * set before checkBind runs.
     */
    private String code;
    /**
     * Bound to the main looper, so the reply posted from the network callback is handled on the
     * thread where toasts and startActivityForResult may run.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that arrives after the user left is ignored.
            if (isFinishing()) {
                return;
            }
            // checkBindOrNot builds every message it sends, failures included, with a RetObject as
            // obj.
            CameraBusiness.RetObject ret = (CameraBusiness.RetObject) msg.obj;
            switch (msg.what) {
                // 0 means no account has the device yet, so setup can go on; 1 (already bound) and
                // -1 (failed call) both fall to default.
                case 0:
                    // Request code 0; onActivityResult looks only at resultCode.
                    startActivityForResult(new Intent(AtScan.this, AtCameraCfg2.class).putExtra(AtCameraCfg2.DEVICE_CODE, code), 0);
                    break;
                default:
                    restartScan();
                    Toast.makeText(AtScan.this,ret.mMsg, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_scan);
        ButterKnife.bind(this);
        mRlTitlerlTitle.setBackgroundColor(Color.TRANSPARENT);
        mTvTitleViewTitle.setText(R.string.scan_qr_code);
        mTvTitleViewTitle.setTextColor(Color.WHITE);
        mBtnTitleViewMenu.setBackgroundResource(R.mipmap.back_white_color);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // DisplayUtil's static screen fields are filled here, ahead of creating the capture
        // fragment, so they hold this screen's metrics by then.
        DisplayUtil.density = dm.density;
        DisplayUtil.densityDPI = dm.densityDpi;
        DisplayUtil.screenWidthPx = dm.widthPixels;
        DisplayUtil.screenhightPx = dm.heightPixels;
        DisplayUtil.screenWidthDip = DisplayUtil.px2dip(this, dm.widthPixels);
        DisplayUtil.screenHightDip = DisplayUtil.px2dip(this, dm.heightPixels);
        captureFragment = CaptureFragment.newInstance(getString(R.string.scan_tip));
        // The callback is set before commit, and commit only schedules the transaction, so the
        // fragment has it before its lifecycle starts.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, captureFragment).commit();

        // Set after commit but still before the scheduled transaction runs; a camera start error
        // is only logged and the screen stays open.
        captureFragment.setCameraInitCallBack(new CaptureFragment.CameraInitCallBack() {
            @Override
            public void callBack(Exception e) {
                if (e != null) {
                    Log.e("TAG","callBack: ",e);
                }
            }
        });
    }

    private void checkBind(String code) {
        CameraBusiness.getInstance().checkBindOrNot(code, mHandler);
    }

    /**
     * 二维码解析回调函数
     */
    private CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // Trace: "X SN:AB12,T:3" gives "SN:AB12,T:3" from the substring, "SN:AB12" from the
            // split, and "AB12" once the three-letter prefix is cut. Text with no comma keeps the
            // whole tail.
            int start = result.indexOf("SN:");
            if (start != -1) {
                result = result.substring(start);
                String[] tmp = result.split(",");
                code = tmp[0].substring(3).trim();
                checkBind(code);
            } else {
                // Any text without "SN:" is rejected; the toast asks the user to scan the device's
                // own QR code.
                restartScan();
                Toast.makeText(AtScan.this,"请扫描乐橙设备的二维码",Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onAnalyzeFailed() {
            // A failed decode restarts scanning with no message.
            restartScan();
        }
    };

    /**
     * Waits 3000 ms and then sends decode_failed to the fragment's handler, so no new decode
     * starts for 3 s after a reply or rejection. Posting through mHandler lets onDestroy cancel a
     * restart that is still pending.
     */
    private void restartScan() {
        if (captureFragment != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    captureFragment.getHandler().sendEmptyMessage(R.id.decode_failed);
                }
            }, 3000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // The null token removes every pending runnable and message, including a delayed scan
            // restart.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_title_view_menu:
                finish();
                break;
            case R.id.tv_confirm:
                // An empty field is ignored; whitespace-only text passes this check and is trimmed
                // to "" before the bind check.
                if (mEtIdCode.getText().length() != 0){
                    code = mEtIdCode.getText().toString().trim();
                    checkBind(code);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is RESULT_CANCELED; any other result (RESULT_OK is -1) is passed to the caller and
        // closes this screen.
        if (resultCode != 0){
            setResult(resultCode);
            finish();
        }
    }
}

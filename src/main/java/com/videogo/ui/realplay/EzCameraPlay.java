/*
 * onCreate reads the camera and device from the intent, titles the page with the serial, and takes
 * the verify code from the stored remote device. The record path hands everything to a playback
 * fragment in the container. The live path adds a SurfaceView and creates an EZPlayer, but
 * playback starts only in surfaceCreated, once the surface exists. Player messages arrive in
 * handleMessage, surfaceDestroyed stops play, and onDestroy releases the player.
 */
package com.videogo.ui.realplay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.ex.ltech.MyDb;
import com.ex.ltech.hongwai.RcDbHelper;
import com.ex.ltech.hongwai.camera.EzMediaPlayBackFragment;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

/**
 * Full-screen video of one Ezviz camera (extras {@code com.videogo.EXTRA_CAMERA_INFO},
 * {@code com.videogo.EXTRA_DEVICE_INFO}, {@code play_type}, {@code IR_DEVICE_ID_KEY}): play_type 4
 * plays the recording {@code RecordInfoList} in EzMediaPlayBackFragment, any other type the live
 * view. The device's verify code decrypts an encrypted camera's video.
 */
public class EzCameraPlay extends MyBaseActivity implements SurfaceHolder.Callback, Handler.Callback {

    /**
     * play_type defaults to 1, so an intent without it gets the live view.
     */
    private static final int PLAY_TYPE_RECORD = 4;
    /** The player's message: live view failed (with an ErrorInfo). */
    private static final int MSG_REALPLAY_PLAY_FAIL = 103;

    /**
     * Required, because without it the activity finishes at once.
     */
    private EZCameraInfo mCameraInfo;
    /**
     * Null on the record path, since it is set only when the live view is built.
     */
    private EZPlayer mPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_camera);
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.back_white_color);
        mCameraInfo = getIntent().getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
        EZDeviceInfo deviceInfo = getIntent().getParcelableExtra("com.videogo.EXTRA_DEVICE_INFO");
        if (mCameraInfo == null) {
            finish();
            return;
        }
        setTiTleText(mCameraInfo.getDeviceSerial());
        // Read before the branch because both paths need the verify code.
        String verifyCode = findDevice().getDeviceVerifyCode();
        if (getIntent().getIntExtra("play_type", 1) == PLAY_TYPE_RECORD) {
            Bundle args = new Bundle();
            args.putString("verify_code", verifyCode);
            args.putParcelable("com.videogo.EXTRA_CAMERA_INFO", mCameraInfo);
            args.putParcelable("com.videogo.EXTRA_DEVICE_INFO", deviceInfo);
            // The cast picks the putParcelable overload, and the recording list passes from the
            // intent to the fragment unchanged.
            args.putParcelable("RecordInfoList", (Parcelable) getIntent().getParcelableExtra("RecordInfoList"));
            EzMediaPlayBackFragment fragment = new EzMediaPlayBackFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
        } else {
            SurfaceView surfaceView = new SurfaceView(this);
            ((FrameLayout) findViewById(R.id.fl_container)).addView(surfaceView);
            // Created before the surface exists, so nothing plays until surfaceCreated hands over
            // the holder.
            mPlayer = EZOpenSDK.getInstance().createPlayer(mCameraInfo.getDeviceSerial(), mCameraInfo.getCameraNo());
            // Handler(this) delivers the player's messages to handleMessage on the looper of the
            // thread running onCreate, which is the main thread.
            mPlayer.setHandler(new Handler(this));
            // Only an encrypted device (getIsEncrypt() == 1) gets the verify code, and none is set
            // when the device info is missing.
            if (deviceInfo != null && deviceInfo.getIsEncrypt() == 1) {
                mPlayer.setPlayVerifyCode(verifyCode);
            }
            // The callback is registered last, so surfaceCreated always finds a fully configured
            // player.
            surfaceView.getHolder().addCallback(this);
        }
    }

    /** The camera's device in the stored list; a fresh one when it is not there. */
    private MyRcDevice findDevice() {
        // The stored list is keyed by MyApp.deviceMacAddress. A missing list is replaced by an
        // empty one, and a missing IR_DEVICE_ID_KEY becomes -1.
        MyRcDevices devices = MyDb.getInstance(getApplicationContext()).getBean(MyApp.deviceMacAddress, MyRcDevices.class);
        return RcDbHelper.getInstance().findDevice(devices == null ? new MyRcDevices() : devices,
                getIntent().getLongExtra("IR_DEVICE_ID_KEY", -1));
    }

    /** Shows or hides the title bar (the recording page hides it to give the video the room). */
    public void toggleTitle(boolean show) {
        View title = findViewById(R.id.rl_titlerl_title);
        if (title != null) {
            title.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Runs only on the live path, the only path that registers this callback, so mPlayer is
        // set here.
        mPlayer.setSurfaceHold(holder);
        mPlayer.startRealPlay();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mPlayer != null) {
            // Play stops whenever the surface goes away, for example when the activity leaves the
            // screen, and starts again on the next surfaceCreated.
            mPlayer.stopRealPlay();
            mPlayer.setSurfaceHold(null);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Other player messages return false and stay unhandled.
        if (msg.what == MSG_REALPLAY_PLAY_FAIL) {
            ErrorInfo info = (ErrorInfo) msg.obj;
            // Shows the SDK's description, or the generic load-failure text when the message came
            // without an ErrorInfo.
            toast(info == null ? getString(R.string.load_fail) : info.description);
            return true;
        }
        return false;
    }

    @Override
    protected void onMenu() {
        // The menu button, drawn as a back arrow, closes the page.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Null-checked because the record path never creates a player. The field is cleared so
        // that no later call reaches the released player.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroy();
    }
}

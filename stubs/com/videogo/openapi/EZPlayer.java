// Stand-in for the Ezviz open SDK's EZPlayer (the SDK is not served here). It shows no picture:
// it plays what the EZOpenSDK stand-in holds for its camera, tells the handler the app gives it
// when live view or a recording starts and when a recording stops, and keeps a recording's play
// position by the clock (SystemClock.uptimeMillis).
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.util.LocalInfo;

import java.util.Calendar;

/**
 * A player for one camera. It reports to the handler set with setHandler (what): 102 live view
 * started, 103 live view failed, 205 a recording started, 206 it failed, 207 it stopped (at its
 * end or when stopped). A failure carries an ErrorInfo.
 */
public class EZPlayer {

    static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
    static final int MSG_REALPLAY_PLAY_FAIL = 103;
    static final int MSG_REMOTEPLAYBACK_PLAY_SUCCESS = 205;
    static final int MSG_REMOTEPLAYBACK_PLAY_FAIL = 206;
    static final int MSG_REMOTEPLAYBACK_STOP = 207;

    private final EZOpenSDK sdk;
    private final String deviceSerial;
    private final int cameraNo;
    private Handler handler;
    private SurfaceHolder surfaceHolder;
    private String verifyCode;
    private boolean released;
    /** The recording playing or paused; null when there is none. */
    private EZDeviceRecordFile record;
    /** Milliseconds into the recording when it last paused or moved. */
    private long position;
    /** The clock when the recording last ran on from position; -1 while paused. */
    private long runningSince = -1;
    /** Stops the recording at its end. */
    private final Runnable end = new Runnable() {
        @Override
        public void run() {
            stopPlayback();
        }
    };

    EZPlayer(EZOpenSDK sdk, String deviceSerial, int cameraNo) {
        this.sdk = sdk;
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    public synchronized void setHandler(Handler handler) {
        this.handler = handler;
    }

    public synchronized boolean setSurfaceHold(SurfaceHolder holder) {
        this.surfaceHolder = holder;
        return true;
    }

    /** The password that decrypts an encrypted device's video. */
    public synchronized void setPlayVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    /** Starts live view of an online camera. */
    public synchronized boolean startRealPlay() {
        if (released) {
            return false;
        }
        if (!sdk.isOnline(deviceSerial)) {
            fail(MSG_REALPLAY_PLAY_FAIL, "live view");
            return false;
        }
        tell(MSG_REALPLAY_PLAY_SUCCESS, null);
        return true;
    }

    /** Stops live view; the stand-in keeps no live stream to end. */
    public synchronized boolean stopRealPlay() {
        return !released;
    }

    /** Plays a recording the camera holds, from its start. */
    public synchronized boolean startPlayback(EZDeviceRecordFile recordFile) {
        if (released) {
            return false;
        }
        if (!sdk.isOnline(deviceSerial) || !sdk.holds(deviceSerial, cameraNo, recordFile)) {
            fail(MSG_REMOTEPLAYBACK_PLAY_FAIL, "playback");
            return false;
        }
        record = recordFile;
        position = 0;
        runOn();
        tell(MSG_REMOTEPLAYBACK_PLAY_SUCCESS, null);
        return true;
    }

    public synchronized boolean pausePlayback() {
        if (record == null || runningSince < 0) {
            return false;
        }
        position = position();
        runningSince = -1;
        if (handler != null) {
            handler.removeCallbacks(end);
        }
        return true;
    }

    public synchronized boolean resumePlayback() {
        if (record == null || runningSince >= 0) {
            return false;
        }
        runOn();
        return true;
    }

    /** Moves the recording to the time (kept within it); a paused one stays paused. */
    public synchronized boolean seekPlayback(Calendar time) {
        if (record == null) {
            return false;
        }
        position = Math.max(0, Math.min(length(), time.getTimeInMillis() - record.getStartTime().getTimeInMillis()));
        if (runningSince >= 0) {
            runOn();
        }
        return true;
    }

    public synchronized boolean stopPlayback() {
        if (handler != null) {
            handler.removeCallbacks(end);
        }
        if (record != null) {
            record = null;
            runningSince = -1;
            tell(MSG_REMOTEPLAYBACK_STOP, null);
        }
        return true;
    }

    /** The time in the recording being played; null while none is. */
    public synchronized Calendar getOSDTime() {
        if (record == null) {
            return null;
        }
        Calendar time = (Calendar) record.getStartTime().clone();
        time.setTimeInMillis(record.getStartTime().getTimeInMillis() + position());
        return time;
    }

    /**
     * A still of the picture: a plain black one (the stand-in shows no picture) of the size the
     * video views are laid out for (LocalInfo).
     */
    public Bitmap capturePicture() {
        LocalInfo info = LocalInfo.getInstance();
        return Bitmap.createBitmap(info.getScreenWidth(), info.getScreenHeight(), Bitmap.Config.RGB_565);
    }

    public boolean openSound() {
        return false;
    }

    public boolean closeSound() {
        return true;
    }

    public synchronized void release() {
        stopPlayback();
        released = true;
        handler = null;
        surfaceHolder = null;
    }

    private long length() {
        return record.getStopTime().getTimeInMillis() - record.getStartTime().getTimeInMillis();
    }

    private long position() {
        return runningSince < 0 ? position : Math.min(length(), position + SystemClock.uptimeMillis() - runningSince);
    }

    /** Runs the recording on from position, to stop at its end. */
    private void runOn() {
        runningSince = SystemClock.uptimeMillis();
        if (handler != null) {
            handler.removeCallbacks(end);
            handler.postDelayed(end, length() - position);
        }
    }

    private void tell(int what, Object obj) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(what, obj));
        }
    }

    private void fail(int what, String action) {
        ErrorInfo info = new ErrorInfo();
        info.errorCode = EZOpenSDK.ERROR_NO_DEVICE;
        info.moduleCode = "openapi";
        info.description = action + " of " + deviceSerial + " camera " + cameraNo
                + (verifyCode == null ? "" : " (verify code set)") + ": the camera is not online or holds no such recording";
        info.sulution = "check the camera";
        tell(what, info);
    }
}

// Stand-in for the Ezviz open SDK's EZPlayer (the SDK is not served here). Video comes only
// through the Ezviz cloud, which is not reachable from here: a start ends in the SDK's failure
// message, and nothing is ever playing.
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.Calendar;

/**
 * A player for one camera. It reports to the handler set with setHandler, with the SDK's message
 * codes: 103 live view failed, 206 playback failed (each with an ErrorInfo).
 */
public class EZPlayer {

    static final int MSG_REALPLAY_PLAY_FAIL = 103;
    static final int MSG_REMOTEPLAYBACK_PLAY_FAIL = 206;

    private final String deviceSerial;
    private final int cameraNo;
    private Handler handler;
    private SurfaceHolder surfaceHolder;
    private String verifyCode;
    private boolean released;

    EZPlayer(String deviceSerial, int cameraNo) {
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public boolean setSurfaceHold(SurfaceHolder holder) {
        this.surfaceHolder = holder;
        return true;
    }

    /** The password that decrypts an encrypted device's video. */
    public void setPlayVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    /** Starts live view; the stream needs the cloud, so the handler hears 103. */
    public boolean startRealPlay() {
        fail(MSG_REALPLAY_PLAY_FAIL, "live view");
        return !released;
    }

    /** Starts playing a recording; the stream needs the cloud, so the handler hears 206. */
    public boolean startPlayback(EZDeviceRecordFile recordFile) {
        fail(MSG_REMOTEPLAYBACK_PLAY_FAIL, "playback");
        return !released;
    }

    /** Nothing is playing: there is nothing to pause, resume or seek. */
    public boolean pausePlayback() {
        return false;
    }

    public boolean resumePlayback() {
        return false;
    }

    public boolean seekPlayback(Calendar time) {
        return false;
    }

    public boolean stopPlayback() {
        return true;
    }

    /** The time shown in the playing picture; null while nothing plays. */
    public Calendar getOSDTime() {
        return null;
    }

    /** A still of the playing picture; null while nothing plays. */
    public Bitmap capturePicture() {
        return null;
    }

    public boolean openSound() {
        return false;
    }

    public boolean closeSound() {
        return true;
    }

    public void release() {
        released = true;
        handler = null;
        surfaceHolder = null;
    }

    private void fail(int what, String action) {
        if (released || handler == null) {
            return;
        }
        ErrorInfo info = new ErrorInfo();
        info.errorCode = EZOpenSDK.ERROR_NETWORK;
        info.moduleCode = "openapi";
        info.description = action + " of " + deviceSerial + " camera " + cameraNo
                + (verifyCode == null ? "" : " (verify code set)") + ": the Ezviz cloud cannot be reached";
        info.sulution = "check the network";
        Message msg = handler.obtainMessage(what, info);
        handler.sendMessage(msg);
    }
}

/*
 * Shows a camera device as a list row with a live-view surface and playback controls, driven by an
 * EZOpenSDK player. When the three-argument createView receives a different device, it releases
 * the old player before setDataView runs. setDataView lazily creates the player, hooks one
 * SurfaceHolder callback per SurfaceView and resets the controls to their idle look. The player
 * and the callback share surfaceHolder, so whichever appears first, the other still receives the
 * surface. Either play control starts real play.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;

public class EzCameraViewHold extends BaseViewHolder {
    public static final String FULL = "full";
    public static final String VIDEO = "video";
    public static final String SHOT = "shot";
    public static final String PLAY = "play";
    public static final String STOP = "stop";
    public static final String SET = "set";
    public static final String REFRESH = "refresh";
    EZPlayer player;
    SurfaceView surfaceView;
    TextView mTvDeviceName;
    ImageView mIvSet;
    ImageView mIvFull;
    ImageView mIvVideo;
    ImageView mIvShot;
    ImageView mIvPlay;
    TextView mTvOfflineTip;
    LinearLayout mLayoutRefreshOffline;
    ImageView mIvPlayStop;
    TextView mTvLoading;
    private SurfaceHolder surfaceHolder;
    private SurfaceView callbackSurfaceView;
    /**
     * Bound to the looper of the thread that constructs the holder, so messages from the player
     * given this handler through setHandler are handled on that thread.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // For this message obj is cast to ErrorInfo and its code, module, description and
                // solution fields are read out.
                case 103:
                    ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                    int err = errorInfo.errorCode;
                    String msgstr = errorInfo.moduleCode;
                    String msgpass = errorInfo.description;
                    String sulti = errorInfo.sulution;

                    break;
                // obj is expected as text in the form "width:height"; for example "1280:720"
                // splits into 1280 and 720. Text with no colon or with non-digits lands in the
                // catch and is only printed.
                case 134:
                    try {
                        String name = (String) msg.obj;
                        String[] str = name.split(":");
                        int width = Integer.parseInt(str[0]);
                        int height = Integer.parseInt(str[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    public EzCameraViewHold(Context context, int position) {
        super(context, position);
    }

    @Deprecated
    public EzCameraViewHold(Context context, LayoutInflater la, MyRcDevice vo, int position) {
        super(context, la, vo, position, R.layout.it_ez_camera_lv);
    }

    @Override
    void findView() {

    }

    @Override
    View getConvertView() {
        // Always inflates a fresh row without a parent and binds the fields to it, replacing any
        // earlier convertView.
        convertView = layoutInflater.inflate(getLayoutId(), null);
        ButterKnife.bind(this, convertView);
        return convertView;
    }

    @Override
    void setDataView() {
        // When the platform check fails, player stays null and the early return also skips the
        // surface callback, the control reset and setIr40DataView below. Every later use of player
        // in this class checks for null.
        if (player == null) {
            if (!MyApp.getApp().isTxappcenterPlatfrom()) {
                return;
            }
            // Created once per device; a rebind to another device releases the old player first.
            player = EZOpenSDK.getInstance().createPlayer(vo.getDeviceSerialNo(), 1);
            player.setHandler(handler);
            // A surface created before the player existed was cached by the callback, so the new
            // player is handed it here.
            if (surfaceHolder != null)
                player.setSurfaceHold(surfaceHolder);
            player.setPlayVerifyCode(vo.getDeviceVerifyCode());
        }
        // Comparing with the last SurfaceView that got a callback means repeated binds on the same
        // view add only one callback, while a newly bound view gets its own.
        if (surfaceView != callbackSurfaceView) {
            callbackSurfaceView = surfaceView;
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    if (player != null)
                        player.setSurfaceHold(holder);
                    surfaceHolder = holder;
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    // A late destroy from an older surface must not clear the holder now in use,
                    // so only the current holder detaches the player.
                    if (holder != surfaceHolder)
                        return;
                    if (player != null)
                        player.setSurfaceHold(null);
                    surfaceHolder = null;
                }
            });
        }
        // Every bind that gets past the platform check puts the controls back in their idle state,
        // with the shot button disabled until something enables it.
        mLayoutRefreshOffline.setVisibility(View.GONE);
        mIvFull.setBackgroundResource(R.mipmap.icon_index_full_default);
        mIvVideo.setBackgroundResource(R.mipmap.icon_index_video_default);
        mTvOfflineTip.setVisibility(View.GONE);
        mTvLoading.setVisibility(View.GONE);
        mIvPlay.setVisibility(View.VISIBLE);
        mIvPlayStop.setBackgroundResource(R.mipmap.icon_index_play);
        mIvShot.setBackgroundResource(R.mipmap.icon_index_shot);
        mIvShot.setEnabled(false);
        setIr40DataView();
    }

    @Override
    void setListener() {

    }

    @Override
    View createView(View convertView, MyRcDevice deviceinfo, int position) {
        // The old vo must still be in place for this comparison, so the release comes before vo is
        // reassigned. A first bind with vo null, or the same serial number, keeps the existing
        // player.
        if (player != null && vo != null && !TextUtils.equals(vo.getDeviceSerialNo(), deviceinfo.getDeviceSerialNo())) {
            player.release();
            player = null;
        }
        this.vo = deviceinfo;
        this.position = position;
        setDataView();
        setListener();
        return convertView;
    }

    @Override
    View createView(View convertView) {
        if (convertView == null) {     //convertView为null   说明listview第一次打开需要初始化
            convertView = layoutInflater.inflate(getLayoutId(), null);
            ButterKnife.bind(this, convertView);
        }
        if (convertView.getId() != getLayoutId()) {   //convertView不为null,但是其id不是当前的布局id
            //说明item中的控件需要重新赋值,而不是直接使用原来视图对象中的控件赋值
            convertView = layoutInflater.inflate(getLayoutId(), null);
            ButterKnife.bind(this, convertView);
        }
        // Runs for both fresh and reused views; this overload never releases the player, so it
        // survives across these calls.
        setDataView();
        setListener();
        return convertView;
    }

    /**
     * Clicks from every bound control arrive here, but only the two play ids have a case; the
     * others return without effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
            case R.id.iv_play_stop:
                // Both play buttons start the live view; nothing happens when the platform
                // check skipped creation.
                if (player != null)
                    player.startRealPlay();
                break;
        }
    }

}

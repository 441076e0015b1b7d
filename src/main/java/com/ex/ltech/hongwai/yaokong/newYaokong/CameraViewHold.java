/*
 * Drives one list row that shows a cloud camera. The row's views are sized from the SDK's ratio
 * layout and given an online or offline look from the device status in vo, and one EZPlayer per
 * holder streams onto the row's SurfaceView. mStatus is the shared play/stop state: playOrPause
 * flips it, and setDataView reads it to draw the buttons. createView must set vo and position
 * before any click, since clicks either drive the player or post a ListViewCameraMsg with the row
 * position to EventBus subscribers. On stop the last frame is captured, shown over the surface and
 * written to a file, and its path is kept in shared preferences so a rebound row can reload it.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ex.ltech.hongwai.vo.ListViewCameraMsg;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.utils.FileUtil;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.ui.util.EZUtils;
import com.videogo.util.LocalInfo;

import io.xlink.wifi.js.util.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CameraViewHold extends BaseViewHolder {
    public final static int STATUS_STOP = 2;
    public final static int STATUS_PLAY = 1;
    public final static String SET = "set";
    public final static String FULL = "full";
    public final static String VIDEO = "video";
    public final static String SHOT = "shot";
    public final static String REFRESH = "refresh";
    public final static String PLAY = "play";
    public final static String STOP = "stop";
    ImageView mIvPlayStop;
    TextView mTvLoading;
    ImageView mIvSet;
    TextView mTvDeviceName;
    TextView mTvOffline;
    ImageView mIvFull;
    ImageView mIvVideo;
    ImageView mIvShot;
    ImageView mIvPlay;
    LinearLayout mLayoutRefreshOffline;
    ImageView mIvShotResult;
    /**
     * surfaceView is filled by the binder; surfaceHolder is set in setListener and then follows
     * the surface callbacks, becoming null when the surface is destroyed.
     */
    public SurfaceView surfaceView;
    public SurfaceHolder surfaceHolder;

    /**
     * A new holder starts stopped, so its row shows the large play overlay until playOrPause runs.
     */
    public int mStatus=STATUS_STOP;
    public EZPlayer player;
    Map<String, EZPlayer> playerMap = new HashMap<>();

    public CameraViewHold(Context context, int layoutId) {
        super(context, layoutId);
    }
    private LocalInfo mLocalInfo = null;
    private float mRealRatio = 0.5625F;
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    public CameraViewHold(Context context,LayoutInflater  layoutInflater,MyRcDevice vo,int layoutId) {
        super(context,layoutInflater, vo,layoutId, R.layout.it_ez_camera_lv);
    }

    private String mSn="";
    @Override
    View getConvertView() {
        // Binding right after inflation fills every view field, so this must run before
        // setDataView or setListener, which dereference them.
        convertView = layoutInflater.inflate(getLayoutId(), null);
        ButterKnife.bind(this,convertView);
        return convertView;
    }

    @Override
    void findView() {

    }

    @Override
    View createView(View view) {
        return view;
    }

    @Override
    View createView(View view, MyRcDevice vo, int position) {
        // vo and position are stored before redrawing because clicks, the shot key and player
        // creation all read these fields; setListener creates a player only while none exists yet.
        this.vo=vo;
        this.position=position;
        setDataView();
        setListener();
        return view;
    }

    @Override
    void setDataView() {
        mLocalInfo = LocalInfo.getInstance();
        RelativeLayout.LayoutParams rl = com.videogo.ui.util.EZUtils.getRatioLayout(mLocalInfo, 1);

        // Both sides shrink by the same dp2px(15) amount; for example, if that is 45 px, a 1080 x
        // 608 ratio layout becomes 1035 x 563. One params object is given to the surface, the shot
        // image and the refresh layer so the three stack exactly over each other.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(rl.width-MyApp.getApp().dp2px(15), rl.height-MyApp.getApp().dp2px(15));
        surfaceView.setLayoutParams(params);
        mIvShotResult.setLayoutParams(params);
        mLayoutRefreshOffline.setLayoutParams(params);
        // Online rows cache the cloud device name in vo.mName. The offline branch shows that
        // cached name, and it also covers rows whose device info is missing.
        boolean isOnline=isOnline();
        if (isOnline){
            String name=vo.getMyEzDeviceInfo().getEzDeviceInfo().getDeviceName();
            vo.mName = name;
            mTvDeviceName.setText(name);
            mTvOffline.setVisibility(View.GONE);
            mTvLoading.setVisibility(View.GONE);
            mIvFull.setBackgroundResource(R.mipmap.icon_index_full_default);
            mIvVideo.setBackgroundResource(R.mipmap.icon_index_video_default);
            mIvShot.setBackgroundResource(R.mipmap.icon_index_shot_default);
            mIvPlayStop.setBackgroundResource(R.mipmap.icon_index_play);
            // The play overlay and the play/stop icon follow mStatus, so a rebound row shows the
            // state its player is in.
            if (mStatus==STATUS_STOP){
                mIvPlay.setVisibility(View.VISIBLE);
                mIvPlayStop.setBackgroundResource(R.mipmap.icon_index_play);
            }else {
                mIvPlay.setVisibility(View.GONE);
                mIvPlayStop.setBackgroundResource(R.mipmap.icon_index_stop);
            }
        }else {
            mTvDeviceName.setText(vo.mName);
            mTvLoading.setVisibility(View.GONE);
            mTvOffline.setVisibility(View.VISIBLE);
            mIvPlay.setVisibility(View.GONE);
            mIvFull.setBackgroundResource(R.mipmap.icon_index_full);
            mIvVideo.setBackgroundResource(R.mipmap.icon_index_video);
            mIvShot.setBackgroundResource(R.mipmap.icon_index_shot);
            mIvPlayStop.setBackgroundResource(R.mipmap.icon_index_play_not);
        }
        // Disabling these icons offline stops clicks from reaching the player or posting full and
        // video actions; the settings icon stays enabled in both states.
        mIvFull.setEnabled(isOnline);
        mIvVideo.setEnabled(isOnline);
        mIvShot.setEnabled(isOnline);
        mIvPlayStop.setEnabled(isOnline);
        //保存截图如果有显示
        if (mIvShotResult.getVisibility()==View.VISIBLE){
            // The overlay is visible only after a stop, so a rebound row reloads the last saved
            // frame from the path stored under this device's shot key instead of keeping a bitmap.
            Glide.with(context).load(SharedPreferencesUtil.queryValue(getShotSaveKey())).into(mIvShotResult);
        }
        setIr40DataView();
    }

    @Override
    void setListener() {
        // Without the platform flag no player is ever made, and a later shot call would hit a
        // null player.
        if (player==null) {
            if (!MyApp.getApp().isTxappcenterPlatfrom()) {
                return;
            }
            // The player is built from the row's serial and verify code, so vo must already be
            // set, which createView does before calling here.
            player = EZOpenSDK.getInstance().createPlayer(vo.getDeviceSerialNo(), 1);
            player.setPlayVerifyCode(vo.getDeviceVerifyCode());
            //设置state回调
            player.setHandler(new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // The handler is tied to the looper of the thread that ran setListener, so
                    // handleMessage runs there; when the player posts code 102, the frozen shot
                    // overlay is hidden so the live surface shows through.
                    if (msg.what == 102) {
                        mIvShotResult.setVisibility(View.GONE);
                    }
                }
            });
            player.setSurfaceHold(surfaceHolder);
            surfaceHolder = surfaceView.getHolder();
            //设置surfaceView回调
            surfaceHolder.addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    // A surface can be created after the player exists, or again after being
                    // destroyed, so each new holder is handed to the player and remembered.
                    if (player != null) {
                        player.setSurfaceHold(holder);
                        surfaceHolder = holder;
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    // The player is detached before the holder reference is dropped, so it no
                    // longer draws to a surface that is gone.
                    if (player != null) {
                        player.setSurfaceHold(null);
                    }
                    surfaceHolder = null;
                }
            });
        }
    }


    public void onViewClicked(View view) {
        // Both the large play overlay and the play/stop icon toggle playback; set, full and video
        // only post an event carrying this row's position.
        switch (view.getId()) {
            case R.id.iv_play_stop:
               playOrPause();
                break;
            case R.id.iv_set:
                EventBus.getDefault().post(new ListViewCameraMsg(SET,position,null));
                break;
            case R.id.iv_full:
                EventBus.getDefault().post(new ListViewCameraMsg(FULL,position,null));
                break;
            case R.id.iv_video:
                EventBus.getDefault().post(new ListViewCameraMsg(VIDEO,position,null));
                break;
            case R.id.iv_shot:
                //设备列表可以直接截图
                Bitmap shot=player.capturePicture();
                if (shot!=null){
                    Toast.makeText(context, R.string.video_monitor_image_capture_success, Toast.LENGTH_SHORT).show();
                    String path=FileUtil.getEzShotFilePath();
                    SharedPreferencesUtil.keepShared(getShotSaveKey(),path);
                    FileUtil.saveMyBitmap(path,shot,"/ltech/led/image");
                }else {
                    Toast.makeText(context, R.string.video_monitor_image_capture_failed, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_play:
              playOrPause();
                break;
        }
    }

    private String getShotSaveKey(){
        // Keyed by the row's own serial, which a row bound before the camera cloud's device info
        // came has as well.
        String key="";
        // Only a null vo throws here and is caught; a null serial is simply concatenated as the
        // text "null" in front of the suffix.
        try {
            key=vo.getDeviceSerialNo()+ "CAMERA_SHOT_PATH_KEY";
        }catch (NullPointerException e){e.printStackTrace();}
        return key;
    }

    private void playOrPause() {
        // Play only starts the stream; stop first captures a frame and then stops, because after
        // stopRealPlay there is nothing left to capture.
        if (player==null) {
            return;
        }
        // Example: from STATUS_STOP this starts the stream, sets STATUS_PLAY, hides the overlay,
        // shows the stop icon and makes the refresh layer fully transparent.
        if (mStatus==STATUS_STOP) {
            player.startRealPlay();
            mStatus=STATUS_PLAY;
            mIvPlay.setVisibility(View.GONE);
            mIvPlayStop.setBackgroundResource(R.mipmap.icon_index_stop);
            mLayoutRefreshOffline.setBackgroundColor(Color.parseColor("#00000000"));
        }else {
            // #80000000 is black at alpha 0x80 (128 of 255), about half opacity, which dims the
            // stopped row behind the play overlay.
            mIvShotResult.setVisibility(View.VISIBLE);
            mIvPlay.setVisibility(View.VISIBLE);
            mStatus=STATUS_STOP;
            mIvPlayStop.setBackgroundResource(R.mipmap.icon_index_play);
            mLayoutRefreshOffline.setBackgroundColor(Color.parseColor("#80000000"));
            //停止播放同时截屏，然后异步保存到本地，保存地址在SharedPreference里
            final Bitmap shot=player.capturePicture();
            if (shot!=null){
                mIvShotResult.setImageBitmap(shot);
            }
            player.stopRealPlay();
            if (shot!=null) {
                final String path = FileUtil.getEzShotFilePath();
                SharedPreferencesUtil.keepShared(getShotSaveKey(), path);
                // The path is stored before the write starts, and the file is then written on a
                // new thread with the final path and bitmap, so the stop tap does not wait on disk
                // I/O while the bitmap is already on screen.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        FileUtil.saveMyBitmap(path, shot, "/ltech/led/image");
                    }
                }.start();
            }
        }
    }

    private void saveShotBitmap(Bitmap shot){
    }

    private boolean isOnline(){
        boolean isOnline=false;
        try {
            // Any status other than 2 counts as online; a missing link in the device-info chain
            // throws NullPointerException, which is caught so the row is treated as offline.
            isOnline=vo.getMyEzDeviceInfo().getEzDeviceInfo().getStatus()
                    !=2 ? true : false;
        }catch (NullPointerException e){}
        return isOnline;
    }

     public void cameraPause() {
        // Only a playing row is stopped, through the same path as a tap, so its last frame is
        // captured and saved; a stopped row is left alone.
        if (mStatus==STATUS_PLAY){
            playOrPause();
        }
    }

    public void cameraRelease(){
        // This neither captures a frame nor changes mStatus, and the player reference is kept
        // after release; cameraPause is the method that saves a frame.
        if (player!=null) {
            player.release();
        }
    }
    /**
     * 动态改变列表项是否处于拖拽选中状态
     */
    public void dragCamera(boolean isDrag){
        // Shades the surface with half-transparent black while dragged and clears it to fully
        // transparent when the drag ends.
        surfaceView.setBackgroundColor(Color.parseColor(isDrag?"#80000000":"#00000000"));
    }

}

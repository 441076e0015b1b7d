/*
 * Plays back one recorded camera file on a SurfaceView through an EZPlayer and drives a seek bar
 * and elapsed/total time labels from it. The fragment arguments supply the camera, device and
 * record file; onResume starts playback, and the fragment itself is the Handler callback for
 * player messages. A one-second Timer posts what=5000 ticks to that handler, which reads the
 * player's on-screen time to move the seek bar and elapsed label, or ends the screen once the
 * elapsed label matches the total. mStatus (1 playing, 2 paused) is shared by the buttons, the
 * seek listener and the tick handler to decide what to do. The host activity must be an
 * EzCameraPlay, since onCreateView casts to it.
 */
package com.ex.ltech.hongwai.camera;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.my_view.DiscreteSeekBar;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.remoteplayback.list.RemoteListUtil;
import com.videogo.ui.realplay.BasePlayFragment;
import com.videogo.ui.realplay.EzCameraPlay;
import com.videogo.util.LocalInfo;
import com.videogo.widget.CustomRect;
import com.videogo.widget.CustomTouchListener;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * ezviz video playback
 */

public class EzMediaPlayBackFragment extends BasePlayFragment implements Handler.Callback{

    ImageView ivPlayPause;
    TextView endTimeTV;
    TextView beginTimeTV;
    DiscreteSeekBar progressSeekbar;
    ImageView ivMute;

    private EZPlayer mEZPlayer;
    private EZDeviceInfo mDeviceInfo = null;
    private EZCameraInfo mCameraInfo = null;
    private EZDeviceRecordFile mDeviceRecordInfo = null;
    private Handler mHandler;
    private LocalInfo mLocalInfo = null;
    Activity activity;
    private int mControlDisplaySec = 0;
    private int mStatus = 0; // 1: playing, 2: paused
    private String mVerifyCode = "";
    Timer mUpdateTimer;
    TimerTask mUpdateTimerTask;
    /**
     * Set while the user drags the seek bar, so that periodic ticks do not move the thumb under
     * the finger.
     */
    boolean isDragProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate, so getActivity() is available here for reading the
        // display size.
        initData();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity= (Activity) context;
    }

    private void initData() {
        mHandler = new Handler(this);
        mLocalInfo = LocalInfo.getInstance();
        // Sound starts off; the mute button toggles this shared flag and the player's sound
        // together.
        mLocalInfo.setSoundOpen(false); // 设置声音初始状态
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mLocalInfo.setScreenWidthHeight(dm.widthPixels, dm.heightPixels);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mVerifyCode = bundle.getString("verify_code");
            mCameraInfo = bundle.getParcelable("com.videogo.EXTRA_CAMERA_INFO");
            mDeviceInfo = bundle.getParcelable("com.videogo.EXTRA_DEVICE_INFO");
            mDeviceRecordInfo = bundle.getParcelable("RecordInfoList");
            mOrientation = Configuration.ORIENTATION_PORTRAIT;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before initView, which reads the bound seek bar and labels.
        View  view=inflater.inflate(R.layout.ft_ez_media_record, container,false);
        ButterKnife.bind(this,view);
        initView(view);
        ((EzCameraPlay)activity).toggleTitle(false);
        return  view;
    }

    private void initView(View view) {
        mRealPlaySv = (SurfaceView) view.findViewById(R.id.surface_view);
        mRealPlaySh = mRealPlaySv.getHolder();
        // Keeps mRealPlaySh pointing at the live surface and hands it to an existing player when
        // the surface is recreated, so playback draws into the current surface.
        mRealPlaySh.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mEZPlayer != null) {
                    mEZPlayer.setSurfaceHold(holder);
                }
                mRealPlaySh = holder;
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                initWindow(1);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mEZPlayer != null) {
                    mEZPlayer.setSurfaceHold(null);
                }
                mRealPlaySh = null;
            }
        });
        // Zoom and drag are both refused, so the touch listener ignores gestures on the video.
        mRealPlayTouchListener = new CustomTouchListener() {
            @Override
            public boolean canZoom(float scale) {
                return false;
            }

            @Override
            public boolean canDrag(int direction) {
                return false;
            }

            @Override
            public void onZoom(float scale) {

            }

            @Override
            public void onDrag(int direction, float xOffSet, float yOffSet) {

            }

            @Override
            public void onZoomChange(float moveChagePrecent, CustomRect newRect, CustomRect oldRect) {

            }

            @Override
            public void onDoubleClick(MotionEvent e) {
            }

            @Override
            public void onSingleClick() {
            }

            @Override
            public void onEnd(int moveState) {
            }
        };
        progressSeekbar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
                isDragProgress=true;
            }

            @Override
            public void onStopTrackingTouch(final DiscreteSeekBar seekBar) {
                // The seek target is the progress fraction of the record's length.
                int progress=seekBar.getProgress();
                if (mStatus != 2) {
                    stopUpdateTimer();
                }
                // The cast applies only to the millisecond difference, and the rest is integer
                // arithmetic. A 20-minute record gives 1,200,000 ms, then 1200 s; at progress 50
                // that gives 1200 * 50 / 100 = 600 s.
                int seekTime = (int) (mDeviceRecordInfo.getStopTime().getTimeInMillis() -
                        mDeviceRecordInfo.getStartTime().getTimeInMillis()) /1000 * progress / 100;
                // The start time is cloned so that adding the offset does not change the record
                // info's own start time. In the example it becomes start + 10 minutes.
                Calendar startTime  = (Calendar) mDeviceRecordInfo.getStartTime().clone();
                startTime.add(Calendar.SECOND,seekTime);
                if (mEZPlayer != null) {
                    mEZPlayer.seekPlayback(startTime);
                    // One second after the seek, the state is marked as playing and the progress
                    // ticks restart. startUpdateTimer cancels any timer still running first, so
                    // only one timer is left.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mStatus = 1;
                            ivPlayPause.setBackgroundResource(R.mipmap.icon_record_pause);
                            startUpdateTimer();
                        }
                    }, 1000);
                }
                isDragProgress=false;
            }
        });
        mRealPlaySv.setOnTouchListener(mRealPlayTouchListener);
        beginTimeTV.setText("00:00:00");
        // The total-length label is set once from the record's start and stop times; the elapsed
        // label starts at zero.
        timeBucketUIInit(mDeviceRecordInfo.getStartTime().getTimeInMillis(), mDeviceRecordInfo.getStopTime().getTimeInMillis());
        MyApp.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        },1000);
    }

    private void timeBucketUIInit(long startTime, long endTime) {
        // TimeBucket 计算日历需要除以1000
        String endTimeStr = RemoteListUtil.convToUIDuration((int) (endTime - startTime) / 1000);
        beginTimeTV.setText("00:00:00");
        endTimeTV.setText(endTimeStr);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Playback restarts on resume from status 0, 4 or 5, or from 2 when no player exists.
        // Statuses 1 and 3 are skipped, and startRealPlay guards against them as well.
        if (mStatus == 0 || mStatus == 4 || mStatus == 5 || (mStatus == 2 && mEZPlayer == null)) {
            startRealPlay();
        }

    }

    private void startRealPlay() {
        if (mStatus == 1 || mStatus == 3) {
            return;
        }
        mStatus = 1;
        if (mCameraInfo != null) {
            if(!MyApp.getApp().isTxappcenterPlatfrom())
                return;
            // The player is only created when the platform flag is set. Device info must also be
            // present, because it tells whether the stream is encrypted and needs the verify code.
            mEZPlayer = EZOpenSDK.getInstance().createPlayer(mCameraInfo.getDeviceSerial(), mCameraInfo.getCameraNo());
            if(mEZPlayer==null)
                return;
            if (mDeviceInfo == null) {
                return;
            }
            if (mDeviceInfo.getIsEncrypt() == 1) {
                mEZPlayer.setPlayVerifyCode(mVerifyCode);
            }
            // The handler and surface are attached before startPlayback, so player messages reach
            // handleMessage and frames have somewhere to draw.
            mEZPlayer.setHandler(mHandler);
            mEZPlayer.setSurfaceHold(mRealPlaySh);
            mEZPlayer.startPlayback(mDeviceRecordInfo);
            ivPlayPause.setBackgroundResource(R.mipmap.icon_record_pause);
            startUpdateTimer();
        }
    }

    private void resumeRealPlay() {
        // The update timer is not restarted here. Pausing never stops it, and ticks only move the
        // UI while mStatus is 1.
        mStatus = 1;
        if (mEZPlayer == null) {
            return;
        }
        mEZPlayer.resumePlayback();
        ivPlayPause.setBackgroundResource(R.mipmap.icon_record_pause);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 5000: periodic playback progress update
        if (msg.what == 5000) {
            // Playback is treated as finished when the begin label text equals the end label text.
            if(beginTimeTV.getText().toString().equalsIgnoreCase(endTimeTV.getText().toString())){
                stopUpdateTimer();
                mEZPlayer.release();
                activity.finish();
            }else {
                updateRemotePlayUI();
            }
        }
        return false;
    }

    private void pauseRealPlay() {
        // The timer keeps ticking while paused. updateRemotePlayUI ignores those ticks because
        // mStatus is not 1, but the completion check in handleMessage still runs.
        mStatus = 2;
        if (mEZPlayer != null) {
            mEZPlayer.pausePlayback();
            ivPlayPause.setBackgroundResource(R.mipmap.icon_record_play);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Playback is always shown in landscape, whatever orientation initData recorded.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The update timer is stopped before the player is released, so no further ticks are
        // scheduled for a released player.
        stopUpdateTimer();
        if (mEZPlayer != null) {
            mEZPlayer.release();
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops queued ticks and the pending post-seek runnable so they do not touch views that
        // unbind is about to clear.
        mHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play_pause:
                // Any status other than playing counts as a request to resume, including 0 before
                // playback has started.
                if (mStatus == 1){
                    pauseRealPlay();
                }else {
                    resumeRealPlay();
                }
                break;
            case R.id.iv_mute:
                if (mEZPlayer == null) {
                    break;
                }
                if (!mLocalInfo.isSoundOpen()){
                    // Mute toggling needs a player; without one the tap is ignored.
                    mEZPlayer.openSound();
                    mLocalInfo.setSoundOpen(true);
                }else {
                    mEZPlayer.closeSound();
                    mLocalInfo.setSoundOpen(false);
                }
                // The icon follows the flag's new value, so it shows the state just switched to.
                ivMute.setImageResource(mLocalInfo.isSoundOpen()? R.mipmap.icon_sound:R.mipmap.icon_nute);
                break;
            case R.id.iv_return:
                // Stopping the ticks and releasing the player before finishing follows the same
                // order as the automatic end in handleMessage.
                stopUpdateTimer();
                if (mEZPlayer != null) {
                    mEZPlayer.release();
                }
                activity.finish();
                break;

        }
    }


    private void handlePlayProgress(Calendar time) {
        long timeTmp = time.getTimeInMillis();
        long startTime = mDeviceRecordInfo.getStartTime().getTimeInMillis();
        long endTime = mDeviceRecordInfo.getStopTime().getTimeInMillis();
        // This is per-mille progress: 1000 times elapsed over total. For example, 600,000 ms
        // elapsed of 1,200,000 gives 500, and dividing by 10 gives seek-bar progress 50, matching
        // the percentage used when seeking.
        int precent = (int) ((double) (1000l * (timeTmp - startTime))
                / (endTime - startTime));

        if (!isDragProgress)
            progressSeekbar.setProgress(precent / 10);
        int processBeginTime = (int) ((timeTmp - startTime) / 1000);
        // One second is added to the elapsed time. For a 1200 s record, an on-screen time 1199 s
        // in shows 1200, which equals the total label and triggers the end check on that tick.
        updateTimeBucketBeginTime(processBeginTime + 1);
    }
    private void updateTimeBucketBeginTime(int processBeginTime) {
        String beginTimeStr = RemoteListUtil.convToUIDuration(processBeginTime);
        beginTimeTV.setText(beginTimeStr);
    }
    private void updateRemotePlayUI() {
        if (mEZPlayer != null && mStatus == 1) {
            // A null on-screen time skips the tick, leaving the seek bar and labels as they were.
            Calendar time = mEZPlayer.getOSDTime();
            if (time != null) {
                handlePlayProgress(time);
            }
        }
    }

    private void startUpdateTimer() {
        // Any previous timer is cancelled first, so repeated starts after seeks or restarts never
        // leave two timers posting ticks.
        stopUpdateTimer();
        mUpdateTimer = new Timer();
        mUpdateTimerTask = new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer thread. It only posts a tick to the handler, so the views
                // and player are touched on the handler's thread.
                sendMessage(5000, 0, 0);
            }
        };
        // There is no initial delay, so the first tick comes at once, then one arrives every
        // second.
        mUpdateTimer.schedule(mUpdateTimerTask, 0, 1000);
    }

    private void sendMessage(int what, int arg1, int arg2) {
        // The handler is null before onCreate, in which case the tick is dropped.
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.what = what;
            msg.arg1 = arg1;
            msg.arg2 = arg2;
            mHandler.sendMessage(msg);
        }
    }
    private void stopUpdateTimer() {
        mControlDisplaySec = 0;
        if (mUpdateTimer != null) {
            mUpdateTimer.cancel();
            mUpdateTimer = null;
        }
        if (mUpdateTimerTask != null) {
            mUpdateTimerTask.cancel();
            mUpdateTimerTask = null;
        }
    }
}

/*
 * Repeats a callback while a view is held down. ACTION_DOWN waits 1 s, then calls onCallBack every
 * SendTimeInterval ms. ACTION_UP or ACTION_CANCEL stops the repeats and calls onCallBackCancel.
 * onTouch returns false, so the view's own touch handling still runs.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

public class MBrankDeviceTouchListener implements View.OnTouchListener {
    CallBack callBack;

    interface CallBack {
        void onCallBack(View v);

        void onCallBackCancel(View v);
    }

    public int SendTimeInterval = 250;

    View mView;
    Handler handler = new Handler(Looper.myLooper());
    Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            // Reschedules before the callback runs, so the repeats continue until removeCallbacks
            // is called.
            handler.postDelayed(this, SendTimeInterval);
            if (callBack != null) {
                callBack.onCallBack(mView);
            }
        }
    };

    void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mView = v;
            handler.postDelayed(loopRunnable, 1000);
        } else if ((event.getAction() == MotionEvent.ACTION_UP) | event.getAction() == MotionEvent.ACTION_CANCEL) {
            handler.removeCallbacks(loopRunnable);
            if (callBack != null)
                callBack.onCallBackCancel(mView);
        }
        return false;
    }
}

/*
 * Abstract base for screens whose buttons react to long touches. Every view passed to
 * bindLongTouchEvent shares one MBrankDeviceTouchListener. Its callback sets isLongClick and hands
 * the view to the subclass's onButtonLongTouching, and its cancel callback clears the flag.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.os.Bundle;
import android.view.View;

public abstract class AtBaseYkLedMBrank extends NonIrDeviceAt {

    MBrankDeviceTouchListener mBrankDeviceTouchListener = new MBrankDeviceTouchListener();
    private boolean isLongClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBrankDeviceTouchListener.setCallBack(new MBrankDeviceTouchListener.CallBack() {
            @Override
            public void onCallBack(View mView) {
                isLongClick = true;
                onButtonLongTouching(mView);
            }

            @Override
            public void onCallBackCancel(View mView) {
                isLongClick = false;
            }
        });
        // Built from the inherited cmd after super.onCreate, so it is null until then.
        mLedMImpl = new LedMImpl(cmd);
    }


    protected LedMImpl mLedMImpl;

    abstract void onButtonLongTouching(View mView);


    protected void bindLongTouchEvent(int layout) {
        findViewById(layout).setOnTouchListener(mBrankDeviceTouchListener);
    }

}

package com.ex.ltech.hongwai.voice;

import android.content.Context;

import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;

/**
 * The speech-recognition engine (the speech engine's "asr" engine) of the voice screens. init
 * makes the engine; on a host without one it stays off.
 */
public class MyVoiceEngineImpl {

    private Context mContext;
    private EventManager mAsr;

    public MyVoiceEngineImpl(Context context) {
        mContext = context.getApplicationContext();
    }

    public void init() {
        if (mAsr == null) {
            mAsr = EventManagerFactory.create(mContext, "asr");
        }
    }
}

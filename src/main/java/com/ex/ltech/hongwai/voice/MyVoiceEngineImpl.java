/*
 * Wraps the speech SDK's recognition engine for the voice screens. init makes the engine once and
 * registers an event listener. start and stop send the engine's start and stop commands. Events of
 * the partial-result kind are parsed as JSON, and only those marked final pass their first
 * recognised text to the OnResultListener. If the factory returns no engine, every method does
 * nothing.
 */
package com.ex.ltech.hongwai.voice;

import android.content.Context;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.baidu.speech.asr.SpeechConstant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The speech-recognition engine (the speech engine's "asr" engine) of the voice screens. init
 * makes the engine; between start and stop it hands each final result's text to its listener. On
 * a host without one it stays off.
 */
public class MyVoiceEngineImpl {

    /** Told the text of each recognised sentence. */
    public interface OnResultListener {
        void onResult(String text);
    }

    private Context mContext;
    private EventManager mAsr;
    private OnResultListener mListener;

    public MyVoiceEngineImpl(Context context) {
        // Keeps the application context, so the engine does not hold on to the screen that made
        // it.
        mContext = context.getApplicationContext();
    }

    public void init() {
        // A second init keeps the first engine and listener, so the events are never delivered
        // twice.
        if (mAsr != null) {
            return;
        }
        mAsr = EventManagerFactory.create(mContext, "asr");
        // With no engine, start and stop below also skip their sends.
        if (mAsr != null) {
            mAsr.registerListener(new EventListener() {
                @Override
                public void onEvent(String name, String params, byte[] data, int offset, int length) {
                    // Without a listener the event is ignored, so events that come before
                    // setOnResultListener are lost.
                    if (SpeechConstant.CALLBACK_EVENT_ASR_PARTIAL.equals(name) && mListener != null) {
                        onPartial(params);
                    }
                }
            });
        }
    }

    private void onPartial(String params) {
        try {
            JSONObject result = new JSONObject(params);
            // Interim results arrive under the same event while the user speaks; only the final
            // one is passed on, so each sentence is handled once.
            if ("final_result".equals(result.optString("result_type"))) {
                // The first entry of results_recognition is the text used; any others are ignored.
                mListener.onResult(result.getJSONArray("results_recognition").getString(0));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setOnResultListener(OnResultListener listener) {
        mListener = listener;
    }

    public void start() {
        if (mAsr != null) {
            // "{}" starts recognition with the engine's default settings.
            mAsr.send(SpeechConstant.ASR_START, "{}", null, 0, 0);
        }
    }

    public void stop() {
        if (mAsr != null) {
            mAsr.send(SpeechConstant.ASR_STOP, null, null, 0, 0);
        }
    }
}

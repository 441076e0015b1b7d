/*
 * Shares one wake-word engine across the app. getInstance makes it on the first call, using the
 * application context of whichever context is passed first. The device list registers a listener
 * and calls start on resume and stop on pause. mStarted keeps stop from sending a stop that has no
 * start before it. release unregisters the listener and clears the shared instance, so the next
 * getInstance builds a new engine.
 */
package com.ex.ltech.hongwai.voice;

import android.content.Context;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.baidu.speech.asr.SpeechConstant;

/**
 * The app's one wake-word listener (the speech engine's "wp" engine): the device list registers
 * what to do on the wake word, starts listening on resume and stops on pause.
 */
public class MyWakeup {

    /** The wake-word model the engine listens with. */
    private static final String WAKEUP_PARAMS = "{\"kws-file\":\"assets:///WakeUp.bin\"}";

    /**
     * Read and written under the MyWakeup.class lock, in getInstance and in release.
     */
    private static MyWakeup sInstance;

    private EventManager mWakeup;
    private EventListener mListener;
    /**
     * True between start and stop; without it stop would send a stop to an engine that is not
     * listening.
     */
    private boolean mStarted;

    private MyWakeup(Context context) {
        mWakeup = EventManagerFactory.create(context.getApplicationContext(), "wp");
    }

    /**
     * Synchronized, so two callers on the first call still get one engine; later calls ignore
     * their context.
     */
    public static synchronized MyWakeup getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MyWakeup(context);
        }
        return sInstance;
    }

    /** Replaces the listener told of the engine's events ("wp.data" for the wake word). */
    public void registerListener(EventListener listener) {
        if (mWakeup == null) {
            return;
        }
        // The previous listener is removed first, so only the last screen to register is told of
        // the wake word.
        if (mListener != null) {
            mWakeup.unregisterListener(mListener);
        }
        mListener = listener;
        mWakeup.registerListener(listener);
    }

    public void start() {
        if (mWakeup != null) {
            // Each start sends the start command again with the same keyword model and sets
            // mStarted.
            mWakeup.send(SpeechConstant.WAKEUP_START, WAKEUP_PARAMS, null, 0, 0);
            mStarted = true;
        }
    }

    public void stop() {
        if (mWakeup != null && mStarted) {
            mWakeup.send(SpeechConstant.WAKEUP_STOP, null, null, 0, 0);
            mStarted = false;
        }
    }

    /** Stops listening and forgets the engine; the next getInstance makes a new one. */
    public void release() {
        // Stopping comes before forgetting the instance, while the engine and its started flag are
        // still at hand.
        stop();
        synchronized (MyWakeup.class) {
            if (mWakeup != null && mListener != null) {
                mWakeup.unregisterListener(mListener);
            }
            mListener = null;
            // The next getInstance sees null and makes a new MyWakeup and engine.
            sInstance = null;
        }
    }
}

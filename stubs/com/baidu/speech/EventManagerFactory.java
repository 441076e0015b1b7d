// Stand-in for the Baidu speech SDK's EventManagerFactory (the SDK is not served here). This host
// has no microphone to listen with, so a wake-up engine starts and stops but hears no wake word.
package com.baidu.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.speech.asr.SpeechConstant;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Creates speech engines by name; "wp" is the wake-up engine. A wake-up engine listens between
 * "wp.start" (answered by "wp.ready") and "wp.stop" (answered by "wp.exit"). Events come on the
 * main thread.
 */
public class EventManagerFactory {

    private EventManagerFactory() {
    }

    /** The engine of this name ("wp" for wake-up); null for an engine this host does not have. */
    public static EventManager create(Context context, String name) {
        if ("wp".equals(name)) {
            return new WakeUpEngine();
        }
        return null;
    }

    /** The wake-up engine. */
    private static class WakeUpEngine implements EventManager {

        private final List<EventListener> listeners = new CopyOnWriteArrayList<EventListener>();
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean listening;

        @Override
        public void registerListener(EventListener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        @Override
        public void unregisterListener(EventListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void send(String name, String params, byte[] data, int offset, int length) {
            if (SpeechConstant.WAKEUP_START.equals(name)) {
                listening = true;
                report(SpeechConstant.CALLBACK_EVENT_WAKEUP_READY, "{\"errorCode\":0}");
            } else if (SpeechConstant.WAKEUP_STOP.equals(name)) {
                if (listening) {
                    listening = false;
                    report(SpeechConstant.CALLBACK_EVENT_WAKEUP_STOPED, "{\"errorCode\":0}");
                }
            }
        }

        private void report(final String event, final String params) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (EventListener l : listeners) {
                        l.onEvent(event, params, null, 0, 0);
                    }
                }
            });
        }
    }
}

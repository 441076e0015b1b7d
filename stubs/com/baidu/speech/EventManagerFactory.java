// Stand-in for the Baidu speech SDK's EventManagerFactory (the SDK is not served here). This host
// has no microphone to listen with: a wake-up engine hears a wake word only when a run or test
// speaks one through hearWakeWord.
package com.baidu.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.speech.asr.SpeechConstant;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Creates speech engines by name; "wp" is the wake-up engine. A wake-up engine listens between
 * "wp.start" (answered by "wp.ready") and "wp.stop" (answered by "wp.exit"); while it listens, a
 * wake word reaches its listeners as "wp.data" with {"errorCode":0,"word":...}. Events come on the
 * main thread.
 * <p>
 * Call of its own, for runs and tests only: {@link #hearWakeWord(String)}.
 */
public class EventManagerFactory {

    private static final List<WakeUpEngine> wakeUpEngines = new CopyOnWriteArrayList<WakeUpEngine>();

    private EventManagerFactory() {
    }

    /** The engine of this name ("wp" for wake-up); null for an engine this host does not have. */
    public static EventManager create(Context context, String name) {
        if ("wp".equals(name)) {
            WakeUpEngine engine = new WakeUpEngine();
            wakeUpEngines.add(engine);
            return engine;
        }
        return null;
    }

    /** For runs and tests: every listening wake-up engine hears this wake word. */
    public static void hearWakeWord(String word) {
        for (WakeUpEngine engine : wakeUpEngines) {
            engine.hear(word);
        }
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

        void hear(final String word) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!listening) {
                        return;
                    }
                    JSONObject json = new JSONObject();
                    try {
                        json.put("errorCode", 0);
                        json.put("word", word);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    for (EventListener l : listeners) {
                        l.onEvent(SpeechConstant.CALLBACK_EVENT_WAKEUP_SUCCESS, json.toString(), null, 0, 0);
                    }
                }
            });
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

// Stand-in for the Baidu speech SDK's EventManagerFactory (the SDK is not served here). This host
// has no microphone, so an engine hears only what a run or test delivers through deliverWakeUp
// and deliverRecognition.
package com.baidu.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.speech.asr.SpeechConstant;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Creates speech engines by name: "wp" (wake-up) and "asr" (recognition). An engine listens
 * between its "start" command (answered by its "ready" event) and its "stop" command (answered by
 * its "exit" event); the engine of a name that started last has the microphone. Events come on
 * the main thread.
 */
public class EventManagerFactory {

    /** The listening engine of each name. */
    private static final Map<String, Engine> sMicrophone = new HashMap<String, Engine>();

    private EventManagerFactory() {
    }

    /** The engine of this name; null for an engine this host does not have. */
    public static EventManager create(Context context, String name) {
        if ("wp".equals(name) || "asr".equals(name)) {
            return new Engine(name);
        }
        return null;
    }

    /** The listening wake-up engine hears the wake word: "wp.data" with errorCode 0 and the word. */
    public static void deliverWakeUp(String word) {
        try {
            hear("wp", SpeechConstant.CALLBACK_EVENT_WAKEUP_SUCCESS,
                    new JSONObject().put("errorCode", 0).put("word", word));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The listening recognition engine recognises the text: a final "asr.partial" result. */
    public static void deliverRecognition(String text) {
        try {
            hear("asr", SpeechConstant.CALLBACK_EVENT_ASR_PARTIAL, new JSONObject()
                    .put("results_recognition", new JSONArray().put(text)).put("result_type", "final_result"));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static void hear(String name, String event, JSONObject params) {
        Engine engine;
        synchronized (sMicrophone) {
            engine = sMicrophone.get(name);
        }
        if (engine != null) {
            engine.report(event, params.toString());
        }
    }

    /** One engine. */
    private static class Engine implements EventManager {

        private final String name;
        private final List<EventListener> listeners = new CopyOnWriteArrayList<EventListener>();
        private final Handler handler = new Handler(Looper.getMainLooper());

        Engine(String name) {
            this.name = name;
        }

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
        public void send(String command, String params, byte[] data, int offset, int length) {
            // The params JSON is ignored, and any command other than this engine's start or stop,
            // such as asr.cancel, does nothing, while the SDK acts on both.
            boolean start = (name + ".start").equals(command);
            synchronized (sMicrophone) {
                if (start) {
                    sMicrophone.put(name, this);
                } else if ((name + ".stop").equals(command) && sMicrophone.get(name) == this) {
                    sMicrophone.remove(name);
                } else {
                    return;
                }
            }
            // Only ready and exit are sent here; the SDK's recognizer also sends events such as
            // asr.begin, asr.end and asr.finish around its results.
            report(name + (start ? ".ready" : ".exit"), "{\"errorCode\":0}");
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

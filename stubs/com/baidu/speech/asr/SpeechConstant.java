// Stand-in for the Baidu speech SDK's SpeechConstant (the SDK is not served here): the names of
// the wake-up engine's commands and events.
package com.baidu.speech.asr;

/**
 * Command and event names of the wake-up engine.
 */
public class SpeechConstant {

    public static final String WAKEUP_START = "wp.start";
    public static final String WAKEUP_STOP = "wp.stop";
    public static final String CALLBACK_EVENT_WAKEUP_READY = "wp.ready";
    public static final String CALLBACK_EVENT_WAKEUP_STOPED = "wp.exit";

    private SpeechConstant() {
    }
}

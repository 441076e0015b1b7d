// Stand-in for the Baidu speech SDK's SpeechConstant (the SDK is not served here): the names of
// the wake-up and recognition engines' commands and events.
package com.baidu.speech.asr;

/**
 * Command and event names of the wake-up ("wp") and recognition ("asr") engines.
 */
public class SpeechConstant {

    public static final String WAKEUP_START = "wp.start";
    public static final String WAKEUP_STOP = "wp.stop";
    /** The wake word was heard. */
    public static final String CALLBACK_EVENT_WAKEUP_SUCCESS = "wp.data";
    public static final String ASR_START = "asr.start";
    public static final String ASR_STOP = "asr.stop";
    /** A recognition result; params has results_recognition and result_type (final_result at the end). */
    public static final String CALLBACK_EVENT_ASR_PARTIAL = "asr.partial";

    private SpeechConstant() {
    }
}

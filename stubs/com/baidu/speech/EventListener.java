// Stand-in for the Baidu speech SDK's EventListener (the SDK is not served here).
package com.baidu.speech;

/**
 * Receives an engine's events by name, such as "wp.data" (a wake word was heard; params is JSON
 * with errorCode and word), "asr.partial" (a recognition result) or "wp.exit" (wake-up listening
 * stopped).
 */
public interface EventListener {

    void onEvent(String name, String params, byte[] data, int offset, int length);
}

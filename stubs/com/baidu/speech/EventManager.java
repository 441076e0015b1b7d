// Stand-in for the Baidu speech SDK's EventManager (the SDK is not served here).
package com.baidu.speech;

/**
 * One speech engine, driven by named commands (send) and reporting through its listeners.
 */
public interface EventManager {

    void registerListener(EventListener listener);

    void unregisterListener(EventListener listener);

    void send(String name, String params, byte[] data, int offset, int length);
}

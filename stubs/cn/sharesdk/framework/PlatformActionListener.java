// Stand-in for ShareSDK's PlatformActionListener (ShareSDK is not served here).
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Told how a platform action (such as reading the signed-in user) ended.
 */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}

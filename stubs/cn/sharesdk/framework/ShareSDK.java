// Stand-in for ShareSDK's entry point (ShareSDK is not served here). No sign-in platform is
// reachable from here: a platform answers a sign-in only with an account a run or test set.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one Platform per name.
 * <p>
 * Call of its own, for runs and tests only: {@link #setAccount(String, HashMap)}.
 */
public class ShareSDK {

    private static final Map<String, Platform> platforms = new HashMap<String, Platform>();
    private static final Map<String, HashMap<String, Object>> accounts = new HashMap<String, HashMap<String, Object>>();
    private static Context context;

    private ShareSDK() {
    }

    public static synchronized void initSDK(Context context) {
        ShareSDK.context = context.getApplicationContext();
    }

    /** The platform of this name, or null for no name or before initSDK. */
    public static synchronized Platform getPlatform(String name) {
        if (context == null || name == null || name.length() == 0) {
            return null;
        }
        Platform p = platforms.get(name);
        if (p == null) {
            p = new Platform(name);
            platforms.put(name, p);
        }
        return p;
    }

    /**
     * For runs and tests: the user profile (such as "id", "nickname", "icon") that the platform of
     * this name answers a sign-in with; null removes it, so a sign-in fails again.
     */
    public static synchronized void setAccount(String platformName, HashMap<String, Object> userInfo) {
        if (userInfo == null) {
            accounts.remove(platformName);
        } else {
            accounts.put(platformName, new HashMap<String, Object>(userInfo));
        }
    }

    static synchronized HashMap<String, Object> accountOf(String platformName) {
        HashMap<String, Object> user = accounts.get(platformName);
        return user == null ? null : new HashMap<String, Object>(user);
    }
}

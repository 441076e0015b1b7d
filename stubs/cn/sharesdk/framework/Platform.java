// Stand-in for ShareSDK's Platform (ShareSDK is not served here): one sign-in platform such as
// QQ or WeChat. No platform service is reachable from here; the account a platform answers with
// is the one a run or test set through ShareSDK.setAccount.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * A sign-in platform. showUser asks it for the user's profile: the listener hears onComplete with
 * the account set for this platform (the platform is then authorised), or onError when none is set.
 */
public class Platform {

    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;
    private boolean authorised;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isAuthValid() {
        return authorised;
    }

    /** Drops the stored authorisation; the platform's account itself stays. */
    public void removeAccount(boolean removeCookie) {
        // In this stub only the flag is cleared; ShareSDK's removeAccount also drops the token and
        // user details it stores for the platform.
        authorised = false;
    }

    /**
     * Chooses sign-in through the platform's own app or a web page. Neither exists here: the
     * answer is the account set through ShareSDK.setAccount either way.
     */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Reads the profile of the signed-in user (account null) or of the given account. */
    public void showUser(final String account) {
        final HashMap<String, Object> user = ShareSDK.accountOf(name);
        // This stub answers on the main thread, whereas ShareSDK calls the listener from a worker
        // thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (user == null || (account != null && !account.equals(String.valueOf(user.get("id"))))) {
                    listener.onError(Platform.this, ACTION_USER_INFOR,
                            new IllegalStateException("no " + name + " account to sign in with"));
                } else {
                    authorised = true;
                    listener.onComplete(Platform.this, ACTION_USER_INFOR, new HashMap<String, Object>(user));
                }
            }
        });
    }
}

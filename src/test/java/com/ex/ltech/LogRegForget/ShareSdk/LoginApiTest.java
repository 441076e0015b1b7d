/*
 * Robolectric tests that drive LoginApi against ShareSDK accounts set up per platform, recording
 * every onLogin call and reading the failure toast that Robolectric captures.
 */
package com.ex.ltech.LogRegForget.ShareSdk;

import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.sharesdk.framework.ShareSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** ShareSDK sign-in through LoginApi. */
@RunWith(RobolectricTestRunner.class)
public class LoginApiTest {

    /**
     * JUnit creates a new instance for each test, so this list starts empty every time; each entry
     * is "platform nickname".
     */
    private final List<String> logins = new ArrayList<String>();

    private LoginApi api(String platform) {
        LoginApi api = new LoginApi();
        api.setPlatform(platform);
        api.setOnLoginListener(new OnLoginListener() {
            @Override
            public boolean onLogin(String name, HashMap<String, Object> res) {
                logins.add(name + " " + res.get("nickname"));
                return true;
            }

            @Override
            public boolean onRegister(UserInfo info) {
                return false;
            }
        });
        return api;
    }

    @Test
    public void platformUserReachesTheListenerAndASecondTapSignsOut() {
        HashMap<String, Object> user = new HashMap<String, Object>();
        user.put("id", "42");
        user.put("nickname", "Ann");
        // Sets the user that the QQ platform will report, so the sign-in succeeds with nickname
        // Ann.
        ShareSDK.setAccount("QQ", user);
        LoginApi api = api("QQ");
        api.login(MyApp.getApp());
        // The listener is called only after tasks posted to the main looper have run.
        ShadowLooper.idleMainLooper();
        assertEquals(1, logins.size());
        assertEquals("QQ Ann", logins.get(0));

        // Already authorised: the authorisation is dropped and nothing is asked.
        api.login(MyApp.getApp());
        ShadowLooper.idleMainLooper();
        // The count staying at 1 shows the second login called no listener.
        assertEquals(1, logins.size());
        // Clears the QQ account so a later test does not find it authorised.
        ShareSDK.setAccount("QQ", null);
    }

    @Test
    public void platformWithoutAccountShowsTheFailure() {
        // No account is set for Wechat, so the sign-in fails.
        api("Wechat").login(MyApp.getApp());
        ShadowLooper.idleMainLooper();
        assertTrue(logins.isEmpty());
        // The failure is reported only as a toast of the req_faild string.
        assertEquals(MyApp.getApp().getString(R.string.req_faild), ShadowToast.getTextOfLatestToast());
    }
}

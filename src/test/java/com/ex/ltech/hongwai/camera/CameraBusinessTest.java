/*
 * Tests for CameraBusiness's user token and channel list against the fake cloud that the TestCloud
 * rule serves. The helper token puts the token in slot 0 or the error code in slot 1 and waits for
 * either. The helper channels posts getChannelList to a main-looper handler and copies the reply
 * message. The singleton keeps its token between calls, so the tests cover reuse for the same
 * phone, renewal against a new cloud, a sign-in switching the account, and an empty phone asking
 * nothing.
 */
package com.ex.ltech.hongwai.camera;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ex.ltech.TestCloud;
import com.ex.ltech.hongwai.camera.vo.ChannelInfoVo;

import io.xlink.wifi.js.Constant;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static com.ex.ltech.TestCloud.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The camera cloud account (LeChange open API) through CameraBusiness: binding a phone by
 * SMS code, then getting and keeping its user token.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraBusinessTest {
    @Rule
    public final TestCloud cloud = new TestCloud();

    /**
     * Only one slot is filled, since either callback may answer; the wait ends on whichever
     * arrives first.
     */
    private static String[] token(String phone) throws Exception {
        final String[] got = new String[2];
        CameraBusiness.getInstance().getUserToken(phone, new CameraBusiness.onGetUserTokenCallback() {
            @Override
            public void onGetUserToken(String userToken) {
                got[0] = userToken;
            }

            @Override
            public void onError(String code, String msg) {
                got[1] = code;
            }
        });
        waitFor(() -> got[0] != null || got[1] != null);
        return got;
    }

    @Test
    public void aPhoneBoundBySmsGetsATokenThatIsKeptForItButNotForAnotherPhone() throws Exception {
        String phone = "13900005201";
        // Before binding, the phone gets the error code "TK1004" and no token.
        assertEquals("TK1004", token(phone)[1]);

        // After binding, the callback must run before the check below without any wait; that shows
        // a kept token answered.
        cloud.bindCameraPhone(phone);
        // the token is kept: the next caller gets it at once, with no request
        final String[] again = new String[1];
        CameraBusiness.getInstance().getUserToken(phone, new CameraBusiness.onGetUserTokenCallback() {
            @Override
            public void onGetUserToken(String userToken) {
                again[0] = userToken;
            }

            @Override
            public void onError(String code, String msg) {
            }
        });
        assertTrue(again[0].startsWith("Ut_"));

        // A second bound phone must get a token that differs from the first phone's.
        cloud.bindCameraPhone("13900005203");
        assertNotEquals(again[0], token("13900005203")[0]);
    }

    @Test
    public void aTokenTheCloudNoLongerTakesIsRenewedAndTheCallSentAgain() throws Exception {
        cloud.bindCameraPhone("13900005204");
        // A second cloud is started and Constant.CLOUD_URL pointed at it. The channel list can
        // only succeed after the token is renewed there and the call sent again.
        TestCloud next = new TestCloud();
        Constant.CLOUD_URL = next.start();
        try {
            next.bindCameraPhone("13900005204");
            next.putCamera("5K5204", "", true, "13900005204");
            assertEquals("5K5204", channels().get(0).getDeviceCode());
        } finally {
            // The second cloud is stopped even when the assertion fails.
            next.stop();
        }
    }

    /** The account's channels, as the device list's camera load gets them (what 0). */
    private static List<ChannelInfoVo> channels() {
        final Message[] got = new Message[1];
        CameraBusiness.getInstance().getChannelList(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The message is copied, because the looper recycles the original once
                // handleMessage returns.
                got[0] = Message.obtain(msg);
            }
        });
        waitFor(() -> got[0] != null);
        assertEquals(0, got[0].what);
        // The reply's resp field carries the channels, and a reply with what 0 is required first.
        return (List<ChannelInfoVo>) ((CameraBusiness.RetObject) got[0].obj).resp;
    }

    @Test
    public void afterSigningInAsAnotherAccountTheCameraCallsTakeItsPhone() throws Exception {
        cloud.bindCameraPhone("13900005206");
        cloud.bindCameraPhone("13900005207");
        // The camera belongs only to the second phone, so the first account must see no channels.
        cloud.putCamera("5K5207", "", true, "13900005207");
        TestCloud.signIn("13900005206");
        assertTrue(channels().isEmpty());
        // signing in as another signs the first out, with its user data and camera token
        TestCloud.signIn("13900005207");
        assertEquals("5K5207", channels().get(0).getDeviceCode());
    }

    @Test
    public void anEmptyPhoneAsksNothing() throws Exception {
        final String[] got = new String[1];
        CameraBusiness.getInstance().getUserToken("", new CameraBusiness.onGetUserTokenCallback() {
            @Override
            public void onGetUserToken(String userToken) {
                got[0] = userToken;
            }

            @Override
            public void onError(String code, String msg) {
                got[0] = code;
            }
        });
        // After 300 ms and a drained main looper, neither callback has run for the empty phone.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(got[0]);
    }
}

package com.ex.ltech.hongwai.camera;

import io.xlink.wifi.js.Constant;
import io.xlink.wifi.js.http.HttpManage;
import localcloud.LocalCloud;

import org.apache.http.Header;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static com.ex.ltech.TestCloud.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * J52: the camera cloud account (LeChange open API) through CameraBusiness: binding a phone by
 * SMS code, then getting and keeping its user token.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraBusinessTest {
    /** One cloud for the class: CameraBusiness reads the cloud address once, when it loads. */
    private static LocalCloud cloud;

    @Before
    public void setUp() throws Exception {
        if (cloud == null) {
            cloud = new LocalCloud();
            Constant.CLOUD_URL = cloud.start();
        }
    }

    @AfterClass
    public static void stopCloud() {
        if (cloud != null) {
            cloud.stop();
            cloud = null;
        }
    }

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

    private static void call(boolean sms, String phone) throws Exception {
        final boolean[] done = {false};
        HttpManage.ResultCallback<String> callback = new HttpManage.ResultCallback<String>() {
            @Override
            public void onError(Header[] headers, HttpManage.Error error) {
                done[0] = true;
            }

            @Override
            public void onSuccess(int statusCode, String response) {
                done[0] = true;
            }
        };
        if (sms) {
            CameraBusiness.getInstance().getSmsCode(phone, callback);
        } else {
            CameraBusiness.getInstance().bindUser(phone, cloud.smsCode(phone), callback);
        }
        waitFor(() -> done[0]);
    }

    @Test
    public void aPhoneBoundBySmsGetsATokenThatIsThenKept() throws Exception {
        String phone = "13900005201";
        assertEquals("TK1004", token(phone)[1]);

        call(true, phone);
        call(false, phone);
        String token = token(phone)[0];
        assertTrue(token.startsWith("Ut_"));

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
        assertEquals(token, again[0]);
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
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(got[0]);
    }
}

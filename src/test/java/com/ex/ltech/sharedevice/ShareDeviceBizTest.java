/*
 * Exercises ShareDeviceBiz against accounts made through TestCloud.register. One test has an owner
 * subscribe a gateway and share it, first with an unknown address and then with a registered
 * friend. The friend then accepts the invitation, and the owner's sent and received share lists
 * are checked. The other test feeds a revoke notice through a local broadcast and checks that the
 * gateway leaves DeviceManage. Signing in here only sets appid and auth on MyApp, so signIn
 * switches accounts between steps, and Answer turns HttpManage's callback calls into a blocking
 * string.
 */
package com.ex.ltech.sharedevice;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ex.ltech.TestCloud;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.sharedevice.vo.ShareDeviceNotifyMsgVo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.xlink.wifi.js.Constant;
import io.xlink.wifi.js.http.HttpManage;
import io.xlink.wifi.js.http.TokenManager;
import io.xlink.wifi.js.manage.DeviceManage;
import io.xlink.wifi.sdk.XDevice;

import org.apache.http.Header;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static com.ex.ltech.TestCloud.register;
import static com.ex.ltech.TestCloud.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Sharing a gateway with another account through ShareDeviceBiz and the xlink cloud. */
@RunWith(RobolectricTestRunner.class)
public class ShareDeviceBizTest {
    /**
     * Both XDevices and the subscribe call use this same product id, taken from
     * Constant.SHARE_PRODUCT_ID_SET.
     */
    private static final String PID = Constant.SHARE_PRODUCT_ID_SET[0];
    @Rule
    public final TestCloud cloud = new TestCloud();

    @Before
    public void setUp() throws Exception {
        // Runs before each test so that neither test starts with a token left from another.
        signOut();
    }

    /** Nobody signed in: drops an access token an earlier cloud gave for the same user id. */
    private static void signOut() throws Exception {
        MyApp.getApp().setAppid(0);
        MyApp.getApp().setAuth("");
        final boolean[] done = {false};
        TokenManager.getInstance().checkTokenExpire(new Runnable() {
            @Override
            public void run() {
                done[0] = true;
            }
        });
        // Blocks until checkTokenExpire has called back, so the token state is settled before any
        // signIn. The one-element array lets the callback set a flag the lambda can read.
        waitFor(() -> done[0]);
    }

    private static void signIn(JsonObject user) {
        // Reads id and key from the JSON that register returned; no request is made here, so the
        // next cloud call picks these values up.
        MyApp.getApp().setAppid(user.get("id").getAsInt());
        MyApp.getApp().setAuth(user.get("key").getAsString());
    }

    /** Calls the cloud and returns its answer: the body, or "error CODE". */
    private abstract static class Answer extends HttpManage.ResultCallback<String> {
        /**
         * The field is volatile because the callback may run on a thread other than the one
         * waiting in run(). A null value means no answer has arrived yet.
         */
        volatile String got;

        @Override
        public void onError(Header[] headers, HttpManage.Error error) {
            // An error becomes text such as "error 4041011", so a test compares it just like a
            // body.
            got = "error " + error.getCode();
        }

        @Override
        public void onSuccess(int statusCode, String response) {
            got = response;
        }

        abstract void call();

        /**
         * got is never reset, so each Answer must run once. call() must pass this object as the
         * callback, or waitFor never sees an answer.
         */
        String run() throws Exception {
            call();
            waitFor(() -> got != null);
            return got;
        }
    }

    @Test
    public void aSharedGatewayIsAcceptedByTheOtherAccountAndListedForTheSharer() throws Exception {
        JsonObject owner = register("owner@example.com");
        JsonObject friend = register("friend@example.com");
        XDevice gateway = new XDevice(PID, "ACCF23006201");
        // The id is set before the device is stored, because subscribeDevice and shareDeviceByApp
        // below name the gateway by 7001.
        gateway.setDeviceId(7001);
        DeviceManage.getInstance().addDevice(gateway);

        signIn(owner);
        new Answer() {
            void call() {
                // The callback is kept in a local because inside the Runnable, this would mean the
                // Runnable.
                final HttpManage.ResultCallback<String> answer = this;
                TokenManager.getInstance().checkTokenExpire(new Runnable() {
                    @Override
                    public void run() {
                        // subscribeDevice runs only after checkTokenExpire has called back under
                        // the owner's sign-in.
                        HttpManage.getInstance().subscribeDevice(PID, "ACCF23006201", 7001, answer);
                    }
                });
            }
        }.run();
        // An address with no account is refused with code 4041011, and the test goes on with the
        // registered friend.
        assertEquals("error 4041011", new Answer() {
            void call() {
                ShareDeviceBiz.getInstance().shareDeviceByApp("nobody@example.com", 7001, this);
            }
        }.run());
        String shared = new Answer() {
            void call() {
                ShareDeviceBiz.getInstance().shareDeviceByApp("friend@example.com", 7001, this);
            }
        }.run();
        // The friend's acceptance below needs the invite_code from the share answer.
        String inviteCode = JsonParser.parseString(shared).getAsJsonObject().get("invite_code").getAsString();

        signIn(friend);
        final int[] accepted = {0};
        // Acceptance is seen only through this local broadcast, and the counter must reach exactly
        // 1.
        LocalBroadcastManager.getInstance(MyApp.getApp()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                accepted[0]++;
            }
        }, new IntentFilter("com.ex.ltech.led.share.device.user.accept.request"));
        // Builds by hand the share-request notice for the friend, carrying the invite code and
        // gateway id.
        ShareDeviceNotifyMsgVo invitation = new ShareDeviceNotifyMsgVo();
        invitation.setInviteCode(inviteCode);
        invitation.setDeviceId(7001);
        invitation.setType(ShareDeviceNotifyMsgVo.TYPE_SHARE_REQUEST);
        ShareDeviceBiz.getInstance().acceptDeviceShare(invitation);
        waitFor(() -> accepted[0] == 1);

        signIn(owner);
        final boolean[] loaded = {false};
        // The owner signs back in, and getShareDeviceList fills the sent and received lists; the
        // null second argument is passed as is.
        ShareDeviceBiz.getInstance().getShareDeviceList(() -> loaded[0] = true, null);
        waitFor(() -> loaded[0]);
        assertEquals(1, ShareDeviceBiz.getInstance().getSendKeyList().size());
        assertEquals("friend@example.com", ShareDeviceBiz.getInstance().getSendKeyList().get(0).getToUser());
        assertEquals(0, ShareDeviceBiz.getInstance().getReceiveKeyList().size());
    }

    @Test
    public void aRevokedShareRemovesTheGatewayFromThisPhone() throws Exception {
        XDevice gateway = new XDevice(PID, "ACCF23006202");
        gateway.setDeviceId(7002);
        DeviceManage.getInstance().addDevice(gateway);
        MyApp.getApp().initSdk(); // as after the user agreed: the share push receiver is listening
        Robolectric.buildActivity(Activity.class).setup();
        final int[] cancelled = {0};
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(MyApp.getApp());
        manager.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                cancelled[0]++;
            }
        }, new IntentFilter("com.ex.ltech.led.share.device.cancel.request"));

        // The notice has type 3 and device_id 7002, and its invite code "abc" was never issued.
        // The checks below expect it to be handled as a revoke of that gateway.
        manager.sendBroadcast(new Intent("com.ex.ltech.led.share.device.notify.msg").putExtra("share_device_notify_msg",
                "{\"invite_code\":\"abc\",\"device_id\":7002,\"type\":3}"));
        // LocalBroadcastManager delivers on the main looper, so idling it runs the receivers
        // before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals(1, cancelled[0]);
        // The gateway must be removed from DeviceManage by MAC, not only announced through the
        // cancel broadcast.
        assertNull(DeviceManage.getInstance().getDevice("ACCF23006202"));
    }
}

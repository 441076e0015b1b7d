/*
 * Runs the app from launch to its home list and prints what each screen shows, against a
 * LocalCloud whose address replaces Constant.CLOUD_URL. It seeds the device id, a social-login
 * account and a gateway that the cloud holds for that account. It then walks welcome, guide,
 * welcome with the privacy dialog, login and home, using next() to follow each started Intent into
 * a freshly built activity. show() and printTexts() print the visible texts of the screen and of
 * any showing dialog. The finally block always stops the cloud, even when a step throws.
 */
package com.ex.ltech.led;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ex.ltech.TestCloud;
import com.ex.ltech.hongwai.vo.AddGatewayReq;
import com.ex.ltech.led.acti.ActWelcome;
import com.google.gson.Gson;

import cn.sharesdk.framework.ShareSDK;
import io.xlink.wifi.js.Constant;
import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;
import localcloud.LocalCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.util.HashMap;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not a test: surefire's default names skip it; run it with
 * {@code mvn -q test -Dtest=AppStart}). It starts the local cloud stand-in, points the app's cloud
 * address at it, lets Robolectric create MyApp from the manifest, opens the launcher screen
 * ActWelcome and prints what it shows and which screen it moves on to; then it goes on as a new
 * user does (guide, privacy dialog, sign-in) to the home list, where the app registers, logs in
 * and merges the gateway that the user's account holds in the cloud but that is not on the LAN.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        LocalCloud cloud = new LocalCloud();
        // The address must be set before the app makes any cloud call, because Constant.CLOUD_URL
        // is a static that the app reads.
        Constant.CLOUD_URL = cloud.start();
        try {
            System.out.println("cloud stand-in at " + Constant.CLOUD_URL);
            // What the phone and its user bring: the phone's id, the user's sign-in account, and
            // a gateway at the user's other home, which another phone put in the cloud.
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                    Settings.Secure.ANDROID_ID, "9774d56d682e549c");
            // The login platform depends on the build's isChina(), so the account is registered
            // under the platform that the login screen offers.
            String platform = MyApp.getApp().isChina() ? "QQ" : "Facebook";
            HashMap<String, Object> profile = new HashMap<String, Object>();
            profile.put("name", "Alex");
            ShareSDK.setAccount(platform, profile);
            // A gateway with the first shared product id, placed at loopback, so it is in the
            // cloud but not on the phone's LAN.
            XDevice elsewhere = new XDevice(Constant.SHARE_PRODUCT_ID_SET[0], "ACCF23F00001");
            elsewhere.setAddress(InetAddress.getLoopbackAddress(), 5987);
            TestCloud.post("/voicebox/api?method=ysnetwork.base.user.device.addmacdevice",
                    new Gson().toJson(new AddGatewayReq("Alex", elsewhere.getMacAddress(), "Holiday home").setData(elsewhere)));
            System.out.println("cloud holds for Alex: " + cloud.gatewayMacs("Alex"));

            Activity welcome = Robolectric.buildActivity(ActWelcome.class).setup().get();
            show(welcome);
            Activity guide = next(welcome);
            show(guide);
            guide.findViewById(R.id.btn_guide_start).performClick();
            Activity welcomeAgain = next(guide);
            show(welcomeAgain);
            // The second welcome shows the privacy dialog, and agreeing to it moves on to login.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
            Activity login = next(welcomeAgain);
            show(login);
            ((ViewGroup) login.findViewById(R.id.layout_platforms)).getChildAt(0).performClick();
            Activity home = next(login);
            BaseQuickAdapter list = (BaseQuickAdapter) ((RecyclerView) home.findViewById(R.id.rv_device_list)).getAdapter();
            // Polls for up to 10 s. Idling runs the main-looper posts, and the sleep lets
            // background network threads reply.
            long end = System.currentTimeMillis() + 10000;
            while (list.getData().isEmpty() && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            // One more pass so the rows' redraw is posted and run before printing.
            ShadowLooper.idleMainLooper();
            System.out.println("logged in to the cloud: " + XlinkAgent.getInstance().isConnectedOuterNet());
            show(home);
        } finally {
            cloud.stop();
        }
    }

    /** Prints the screen's texts and those of a dialog it shows. */
    private static void show(Activity screen) {
        ShadowLooper.idleMainLooper();
        System.out.println("screen: " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView(), "  ");
        // getLatestDialog may return a dialog that has already been dismissed, so only a showing
        // one is printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            printTexts(dialog.getWindow().getDecorView(), "  ");
        }
    }

    /** Waits up to 5 s for the screen to move on, prints where to, and opens that screen (null when it stays). */
    private static Activity next(Activity screen) throws Exception {
        Intent next = null;
        long end = System.currentTimeMillis() + 5000;
        // Polls for up to 5 s, idling the looper each round, since a screen may move on only after
        // a delay or a callback.
        while (next == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(screen).getNextStartedActivity();
            Thread.sleep(20);
        }
        System.out.println("moves on to: " + (next == null ? "nothing" : next.getComponent().getClassName()));
        if (next == null) {
            return null;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> nextScreen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        // The started Intent is passed on, so the next screen receives its extras.
        return Robolectric.buildActivity(nextScreen, next).setup().get();
    }

    private static void printTexts(View view, String indent) {
        // Only the view's own visibility is checked, so a visible TextView inside a hidden parent
        // is still printed; empty texts are skipped.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(indent + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}

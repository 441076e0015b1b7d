package com.ex.ltech.led;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ex.ltech.led.acti.ActWelcome;

import io.xlink.wifi.js.Constant;
import localcloud.LocalCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not a test: surefire's default names skip it; run it with
 * {@code mvn -q test -Dtest=AppStart}). It starts the local cloud stand-in, points the app's cloud
 * address at it, lets Robolectric create MyApp from the manifest, opens the launcher screen
 * ActWelcome and prints what it shows and which screen it moves on to.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        LocalCloud cloud = new LocalCloud();
        Constant.CLOUD_URL = cloud.start();
        try {
            System.out.println("cloud stand-in at " + Constant.CLOUD_URL);
            Activity welcome = Robolectric.buildActivity(ActWelcome.class).setup().get();
            ShadowLooper.idleMainLooper();
            System.out.println("screen: " + welcome.getClass().getSimpleName());
            printTexts(welcome.getWindow().getDecorView(), "  ");
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog:");
                printTexts(dialog.getWindow().getDecorView(), "  ");
            }
            Intent next = shadowOf(welcome).getNextStartedActivity();
            System.out.println("moves on to: " + (next == null ? "nothing" : next.getComponent().getClassName()));
        } finally {
            cloud.stop();
        }
    }

    private static void printTexts(View view, String indent) {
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

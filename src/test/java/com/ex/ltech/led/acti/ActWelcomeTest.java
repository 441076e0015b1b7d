/*
 * Follows the first-run route. With empty preferences ActWelcome hands off to ActGuide and
 * finishes. The guide's start button leads back to ActWelcome, which then shows the privacy
 * dialog, and its agree button stores the consent flag and moves on to login. The tests read the
 * intent each screen starts instead of running the next screen.
 */
package com.ex.ltech.led.acti;

import android.app.Dialog;
import android.content.Intent;

import com.ex.ltech.LogRegForget.ActLoginActivity;
import com.ex.ltech.led.R;
import com.ex.ltech.led.UserFerences;
import com.ex.ltech.led.acti.guide.ActGuide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ActWelcome's routing through the real MyApp and manifest. */
@RunWith(RobolectricTestRunner.class)
public class ActWelcomeTest {

    @Test
    public void freshInstallOpensTheGuide() {
        // Nothing is stored yet, and that is what sends the welcome to the guide.
        ActWelcome welcome = Robolectric.buildActivity(ActWelcome.class).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(ActGuide.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void afterTheGuideAgreeingToPrivacyIsStoredAndMovesOn() {
        ActGuide guide = Robolectric.buildActivity(ActGuide.class).setup().get();
        // The start button does not open the next step itself; it returns to ActWelcome, which
        // decides the route.
        guide.findViewById(R.id.btn_guide_start).performClick();
        assertEquals(ActWelcome.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        ActWelcome welcome = Robolectric.buildActivity(ActWelcome.class).setup().get();
        // getLatestDialog returns the dialog shown by the welcome built just above.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        UserFerences prefs = UserFerences.getUserFerences(welcome);
        // Showing the dialog does not count as agreeing; only the agree button writes the flag.
        assertFalse(prefs.spFerences.getBoolean("showedPrivacyDialog", false));

        dialog.findViewById(R.id.tv_agree).performClick();
        // The flag is stored as soon as agree is clicked, before the next screen starts.
        assertTrue(prefs.spFerences.getBoolean("showedPrivacyDialog", false));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(ActLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}

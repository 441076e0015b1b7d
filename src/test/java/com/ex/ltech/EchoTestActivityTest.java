/*
 * Robolectric tests that start EchoTestActivity, drive its views by position in the layout tree
 * and read the results from the system clipboard and the RecyclerView's rows.
 */
package com.ex.ltech;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.led.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/** Tapping a device name puts it into the phrases, and a row tap copies its phrase. */
@RunWith(RobolectricTestRunner.class)
public class EchoTestActivityTest {

    @Test
    public void deviceNameGoesIntoTheCopiedPhrase() {
        EchoTestActivity at = Robolectric.buildActivity(EchoTestActivity.class).setup().get();
        RecyclerView list = (RecyclerView) at.findViewById(R.id.list);
        // The name strip is taken as the second child of the list's parent, so these tests depend
        // on that layout order.
        ViewGroup names = (ViewGroup) ((ViewGroup) list.getParent()).getChildAt(1);
        TextView bedroom = (TextView) names.getChildAt(0);
        bedroom.performClick();
        // Runs what the click posted to the main thread, so the phrases are rebuilt before the
        // list is laid out.
        ShadowLooper.idleMainLooper();
        // Without a measure and layout the RecyclerView has no child rows, and getChildAt(0) below
        // would be null.
        GatewayRig.layout(list);

        list.getChildAt(0).performClick();
        ClipboardManager clip = (ClipboardManager) at.getSystemService(Context.CLIPBOARD_SERVICE);
        // The expected text pins the exact spacing: two spaces on each side of the device name.
        assertEquals("Alexa, turn off  " + bedroom.getText() + "  ", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Each English phrase is captioned by its own Chinese line, down to the last row. */
    @Test
    public void everyPhraseHasItsOwnCaption() {
        EchoTestActivity at = Robolectric.buildActivity(EchoTestActivity.class).setup().get();
        RecyclerView list = (RecyclerView) at.findViewById(R.id.list);
        int last = list.getAdapter().getItemCount() - 1;
        // Scrolling alone creates no rows; the layout that follows binds the last position so its
        // view holder exists.
        list.scrollToPosition(last);
        GatewayRig.layout(list);
        // findViewHolderForAdapterPosition is null for a position without a bound row, which is
        // why the scroll and layout come first.
        View row = list.findViewHolderForAdapterPosition(last).itemView;
        assertEquals("Alexa, change volue down on the television box", ((TextView) row.findViewById(R.id.et)).getText().toString());
        assertEquals("Alexa，在电视盒子音量-", ((TextView) row.findViewById(R.id.cn)).getText().toString());
    }
}

/*
 * Checks the shared dialogs and colour widgets, hosted by one plain Activity built through
 * Robolectric. Each test records listener calls in a local list and compares its toString, so the
 * order, count and values of calls are asserted together. Timed behaviour is driven by advancing
 * the main looper with idleFor instead of sleeping, so the dialog and bar delays run
 * deterministically.
 */
package com.ex.ltech.hongwai.view;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.ex.ltech.led.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.ex.ltech.hongwai.BoundClick.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shared dialogs and colour widgets. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    /**
     * Built and set up per test instance; it is the context and window host for every widget.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void theTipDialogClosesBeforeItsCallback() {
        final List<String> calls = new ArrayList<String>();
        final AlertTipDialog dialog = new AlertTipDialog(activity);
        dialog.setOnClickCallBack(new AlertTipDialog.OnClickCallBack() {
            @Override
            public void onOK() {
                // Each callback records whether the dialog was still showing at that moment.
                // "false" in both shows the dialog is dismissed before its callback runs.
                calls.add("ok " + dialog.isShowing());
            }

            @Override
            public void onCancel() {
                calls.add("cancel " + dialog.isShowing());
            }
        });
        dialog.show();
        click(dialog.findViewById(R.id.btn_ok));
        // Shown again because the OK click closed it, and the cancel button must be clicked on a
        // visible dialog.
        dialog.show();
        click(dialog.findViewById(R.id.btn_cancel));
        assertEquals("[ok false, cancel false]", calls.toString());
    }

    @Test
    public void theProgressDialogTurnsToDoneThenClosesItself() {
        MyProgressDialog dialog = new MyProgressDialog(activity);
        // show(3000) first displays the loading layout and keeps the finish layout hidden.
        dialog.show(3000);
        View loading = dialog.findViewById(R.id.layout_loading);
        View finish = dialog.findViewById(R.id.layout_finish);
        assertTrue(loading.isShown());
        assertFalse(finish.isShown());

        // After exactly the given 3000 ms the dialog is still up but switched to the finish
        // layout. One more second closes it, so the close delay is at most 1000 ms.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(dialog.isShowing());
        assertTrue(finish.isShown());
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void colourFieldsClampAndReportOnlyWhileEditing() {
        final List<Integer> values = new ArrayList<Integer>();
        ColorEditView field = new ColorEditView(activity);
        field.setOnColorEditChangeListener(new ColorEditView.OnColorEditChangeListener() {
            @Override
            public void onColorChange(View v, int rgbValue) {
                values.add(rgbValue);
            }
        });
        // Not yet in edit mode, the text is taken as is and no listener call is made.
        field.setText("300");
        assertEquals("[]", values.toString());
        field.setInEdit(true);
        // In edit mode, 300 is clamped to 255, leading zeros in 007 are dropped and empty text
        // becomes 0. Each change is reported once, in that order.
        field.setText("300");
        assertEquals("255", field.getText().toString());
        field.setText("007");
        assertEquals("7", field.getText().toString());
        field.setText("");
        assertEquals("0", field.getText().toString());
        assertEquals("[255, 7, 0]", values.toString());
    }

    @Test
    public void aColourBarWithAListenerShowsTheGivenPosition() {
        ColorSeekBar bar = new ColorSeekBar(activity);
        FrameLayout parent = new FrameLayout(activity);
        // Gives the bar a fixed 600 by 80 size and a layout pass, so it has a width on which a
        // position can be computed.
        parent.addView(bar, new FrameLayout.LayoutParams(600, 80));
        activity.setContentView(parent);
        ShadowLooper.idleMainLooper();
        final List<Boolean> fromUser = new ArrayList<Boolean>();
        // The position is set before any listener exists. Once the listener is added, it is called
        // for that position with isFromUser false, and the bar keeps 0.5.
        bar.setProgress(0.5f);
        bar.setOnColorChangedListener(new ColorSeekBar.onColorChangedListener() {
            @Override
            public void onColorChangedStart() {
            }

            @Override
            public void onColorChanged(float k, int color, boolean isFromUser) {
                fromUser.add(isFromUser);
            }

            @Override
            public void onColorChangedFinish(float k, int color, boolean isFromUser) {
            }
        });
        // Advancing one second lets any delayed redraw or callback run; exactly one onColorChanged
        // call is expected.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(0.5f, bar.getProgress(), 0.01f);
        assertEquals("[false]", fromUser.toString());
    }
}

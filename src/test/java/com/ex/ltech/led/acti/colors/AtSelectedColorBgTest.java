/*
 * Builds the colour-background picker and lays out its grid so that cells exist. Through an
 * EventBus subscriber it checks that pressing the title's edit button posts nothing until a cell
 * is picked. After a pick, the same button posts one message with that cell's image and closes the
 * screen.
 */
package com.ex.ltech.led.acti.colors;

import android.widget.GridView;

import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.led.R;
import com.ex.ltech.led.vo.SelectedColorBgMsg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Save does nothing until a thumbnail is picked, then sends that cell's full-size image and closes. */
@RunWith(RobolectricTestRunner.class)
public class AtSelectedColorBgTest {

    /**
     * Records, in order, the image resource of every SelectedColorBgMsg posted on the default bus.
     */
    public static class Heard {
        final List<Integer> images = new ArrayList<Integer>();

        @Subscribe
        public void on(SelectedColorBgMsg msg) {
            images.add(msg.getGbRes());
        }
    }

    private final Heard heard = new Heard();

    @Before
    public void listen() {
        // The default bus is shared by every test in the process, so the listener is registered
        // for each test and removed afterwards; a listener left registered would keep collecting
        // messages from later tests.
        EventBus.getDefault().register(heard);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(heard);
    }

    @Test
    public void saveSendsThePickedCellsImage() {
        AtSelectedColorBg at = Robolectric.buildActivity(AtSelectedColorBg.class).setup().get();
        GridView grid = (GridView) at.findViewById(R.id.gv_content);
        // Without a layout pass the grid has no child views, and getChildAt(2) below would return
        // null.
        GatewayRig.layout(grid);

        // Pressed before any pick, Save neither closes the screen nor posts a message.
        at.findViewById(R.id.btn_title_view_edit).performClick();
        assertFalse(at.isFinishing());
        assertTrue(heard.images.isEmpty());

        // Position 2 is the third cell, and the id passed with it is 0.
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        at.findViewById(R.id.btn_title_view_edit).performClick();
        assertEquals(1, heard.images.size());
        // For position 2 the message carries rgb_color_pic3, the full-size image, not the
        // thumbnail shown in the cell.
        assertEquals(R.mipmap.rgb_color_pic3, (int) heard.images.get(0));
        assertTrue(at.isFinishing());
    }
}

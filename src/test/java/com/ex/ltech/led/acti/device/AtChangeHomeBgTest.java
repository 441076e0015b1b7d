/*
 * Drives AtChangeHomeBg's gallery. The background choice is stored under home_bg plus the app id,
 * and each stored change is announced with a ChangeHomeBgEvent, which the Heard subscriber counts.
 * The test scrolls card 4 to the centre, taps side card 3 and then card 4, and checks the stored
 * value, the event count and the tick on the chosen card.
 */
package com.ex.ltech.led.acti.device;

import android.view.View;

import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.vo.busevent.ChangeHomeBgEvent;
import com.ryan.rv_gallery.GalleryRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import io.xlink.wifi.js.util.SharedPreferencesUtil;

import static org.junit.Assert.assertEquals;

/** A tap on the centred card stores it as the home background and announces it; side cards are ignored. */
@RunWith(RobolectricTestRunner.class)
public class AtChangeHomeBgTest {

    /**
     * Counts the ChangeHomeBgEvents posted on the default bus.
     */
    public static class Heard {
        int events;

        @Subscribe
        public void on(ChangeHomeBgEvent e) {
            events++;
        }
    }

    private final Heard heard = new Heard();

    @Before
    public void listen() {
        // App id 77 makes the preference key home_bg77; it starts at 2, so a change to 4 can be
        // seen and a side tap can be shown to leave the value alone.
        MyApp.getApp().setAppid(77);
        SharedPreferencesUtil.keepShared("home_bg77", 2);
        // Unregistered after each test, because the default bus outlives the test.
        EventBus.getDefault().register(heard);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(heard);
    }

    @Test
    public void centredCardIsStoredAndSideCardIgnored() {
        AtChangeHomeBg at = Robolectric.buildActivity(AtChangeHomeBg.class).setup().get();
        GalleryRecyclerView gallery = (GalleryRecyclerView) at.findViewById(R.id.rv_content);
        // scrollToPosition only queues the scroll: the first layout starts it, the looper runs
        // what the gallery posts, and the second layout settles card 4 in the centre.
        gallery.scrollToPosition(4);
        GatewayRig.layout(gallery);
        ShadowLooper.idleMainLooper();
        GatewayRig.layout(gallery);
        assertEquals(4, gallery.getScrolledPosition());

        // Card 3 sits beside the centre, so tapping it changes nothing: the value stays 2 and no
        // event is posted.
        gallery.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(2, SharedPreferencesUtil.queryIntValue("home_bg77"));
        assertEquals(0, heard.events);

        // Tapping the centred card stores 4 and posts one event; the looper run and a new layout
        // are needed before its tick shows.
        gallery.findViewHolderForAdapterPosition(4).itemView.performClick();
        ShadowLooper.idleMainLooper();
        GatewayRig.layout(gallery);
        assertEquals(4, SharedPreferencesUtil.queryIntValue("home_bg77"));
        assertEquals(1, heard.events);
        assertEquals(View.VISIBLE, gallery.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.iv_tick).getVisibility());
    }
}

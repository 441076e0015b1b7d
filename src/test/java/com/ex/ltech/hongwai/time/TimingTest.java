/*
 * Exercises the gateway timing feature through the timing screen and the RoomTimingBusiness that
 * builds its frames. Each test uses a fresh GatewayRig. The code under test sends a frame with a
 * two-character command code, and the test reads its hex body back with sentWithCode and body. The
 * test then answers with reply to drive the parsing or callback path. Timing slots are built as
 * hex strings by slot, so listed entries and sent frames can be compared as exact hex, and events
 * records callback outcomes in call order.
 */
package com.ex.ltech.hongwai.time;

import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.hongwai.time.room.AtRoomTiming;
import com.ex.ltech.hongwai.time.room.RoomTimingBusiness;
import com.ex.ltech.hongwai.vo.TimingVo;
import com.ex.ltech.led.vo.RepeatDayVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The gateway's timings, and creating and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class TimingTest {

    /**
     * Recreated before every test, so frames sent in one test are never seen by the next.
     */
    private GatewayRig gw;
    /**
     * Filled by the callbacks with text such as "ok" or "fail 14". JUnit builds a new instance per
     * test, so it starts empty each time.
     */
    private final List<String> events = new ArrayList<String>();

    @Before
    public void setUp() {
        gw = new GatewayRig();
    }

    /** A timing slot: flag, owner app id, hour, minute, day bits, switch, on/off. */
    static String slot(String owner, int h, int m, String days) {
        return "F0" + owner + String.format("%02X%02X", h, m) + days + "11";
    }

    @Test
    public void timingListShowsTheGatewaySlotsAndKeepsTheUsersOwnEntries() {
        // An entry the user saved locally. Its switch is stored off, so the test can see it taken
        // from the gateway slot after the reply.
        TimingVo mine = new TimingVo();
        mine.setXuHao(10);
        mine.setTime("07:30");
        mine.setSceneNum(2);
        mine.setYaoKongName("Wake up");
        mine.setSwich(false);
        TimingData.getInstance(RuntimeEnvironment.getApplication()).saveTimingVos2Sd(new ArrayList<TimingVo>(Collections.singletonList(mine)));

        // Opening the screen alone sends one 3B query. The reply carries two slots: owner 00000000
        // at 07:30 with day byte 7F, and owner 0000ABCD at 22:05.
        AtRoomTiming screen = Robolectric.buildActivity(AtRoomTiming.class).setup().get();
        assertEquals(1, gw.sentWithCode("3B").size());
        gw.reply("3B", 189, slot("00000000", 7, 30, "7F") + slot("0000ABCD", 22, 5, "80"));
        GatewayRig.idle();

        // The first stored entry keeps its local name, is not marked as another owner's, and takes
        // the switch-on state from the slot. The second slot becomes an entry flagged isOther with
        // number 11.
        List<TimingVo> stored = TimingData.getInstance(screen).getTimingVos4Sd();
        assertEquals(2, stored.size());
        assertFalse(stored.get(0).isOther());
        assertEquals("Wake up", stored.get(0).getYaoKongName());
        assertTrue(stored.get(0).isSwich());
        assertTrue(stored.get(1).isOther());
        assertEquals(11, stored.get(1).getXuHao());
        // Both times must reach the list on screen, not only the stored data.
        assertTrue(GatewayRig.hasText(screen.getWindow().getDecorView(), "07:30"));
        assertTrue(GatewayRig.hasText(screen.getWindow().getDecorView(), "22:05"));
    }

    @Test
    public void anEveryDaySceneTimingIsSentWithAllWeekdayBitsAndConfirmedByItsNumber() {
        RoomTimingBusiness biz = new RoomTimingBusiness(RuntimeEnvironment.getApplication());
        biz.setAddRoomTimingCallback(new RoomTimingBusiness.AddRoomTimingCallback() {
            @Override
            public void getXuhao(int xuhao) {
                events.add("xuhao " + xuhao);
            }

            @Override
            public void addTimingFail() {
                events.add("fail");
            }

            @Override
            public void addTimingSuccess() {
                events.add("ok");
            }
        });
        TimingVo vo = new TimingVo();
        vo.setXuHao(12);
        vo.setTime("07:30");
        vo.setSwich(true);
        vo.setSceneNum(3);
        // Eight day entries with only the first ticked; the expected 7F day byte shows this first
        // entry stands for every day.
        List<RepeatDayVo> days = new ArrayList<RepeatDayVo>();
        for (int i = 0; i < 8; i++) {
            RepeatDayVo d = new RepeatDayVo();
            d.setSeleted(i == 0);
            days.add(d);
        }
        vo.setLongNameDays(days);
        biz.createTiming(vo);
        // The E0 body starts with 0C, which is timing number 12, then the day byte, 071E for 07:30
        // and 01 for switch on. It ends with 03, the scene number.
        String body = GatewayRig.body(gw.sentWithCode("E0").get(0), "E0");
        assertEquals("0C7F071E01" + "000000" + "0001" + "03", body);

        // The gateway echoes the same number 0C, so exactly one "ok" is recorded and neither the
        // fail callback nor the number callback fires.
        gw.reply("E0", "0C");
        assertEquals(Collections.singletonList("ok"), events);
    }

    @Test
    public void aOnceOnlyTimingWithNoDayTickedIsSentWithTheOnceBitAndOneDay() {
        // Switch and days are left at their defaults: nothing is ticked and only the once flag is
        // set.
        TimingVo vo = new TimingVo();
        vo.setXuHao(12);
        vo.setTime("07:30");
        vo.setSceneNum(3);
        vo.setIsJustOnce(true);
        List<RepeatDayVo> days = new ArrayList<RepeatDayVo>();
        for (int i = 0; i < 8; i++) {
            days.add(new RepeatDayVo());
        }
        vo.setLongNameDays(days);
        new RoomTimingBusiness(RuntimeEnvironment.getApplication()).createTiming(vo);
        // Characters 2 to 4 of the body are the day byte, parsed from hex.
        int dayByte = Integer.parseInt(GatewayRig.body(gw.sentWithCode("E0").get(0), "E0").substring(2, 4), 16);
        // A once-only timing must set the top bit 0x80 and exactly one of the seven low weekday
        // bits, so an empty selection still gives the gateway one day.
        assertEquals(0x80, dayByte & 0x80);
        assertEquals(1, Integer.bitCount(dayByte & 0x7F));
    }

    @Test
    public void aDeleteAnsweredForAnotherNumberFails() {
        RoomTimingBusiness biz = new RoomTimingBusiness(RuntimeEnvironment.getApplication());
        biz.setTimingCallback(new RoomTimingBusiness.RoomTimingCallback() {
            @Override
            public void upDateData() {
            }

            @Override
            public void delTimingFail(int xuhao) {
                events.add("fail " + xuhao);
            }

            @Override
            public void delTimingSuccess(int xuhao) {
                events.add("ok " + xuhao);
            }

            @Override
            public void openTimingSuccess(int position, boolean isOn) {
            }

            @Override
            public void openTimingFail(int position, boolean isOn) {
            }
        });
        // Deleting number 14 sends 0E, which is 14 in hex, followed by 02.
        biz.delTiming(14);
        assertEquals("0E02", GatewayRig.body(gw.sentWithCode("3C").get(0), "3C"));
        // The gateway answers 0F, number 15, which does not match, so only delTimingFail fires,
        // and it still reports the requested 14.
        gw.reply("3C", "0F");
        assertEquals(Collections.singletonList("fail 14"), events);
    }
}

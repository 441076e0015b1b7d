/*
 * Drives the room screens under Robolectric against a GatewayRig that records outgoing frames by
 * command code and plays back replies, so each test acts on a screen, checks the frame it sent and
 * then answers it. Room lists arrive as 21F2 replies built by rooms(), and a room's devices as
 * 22F2 replies of one or more frames. Follow-up queries go out only after a reply and some looper
 * time, which is why tests idle for set times between a reply and the next check. The device list
 * lives in a static holder on AtGatewayWithRoom, which setUp replaces before each test.
 */
package com.ex.ltech.hongwai.room;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ex.ltech.hongwai.BoundClick;
import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.hongwai.main.strategy.AtGatewayWithRoom;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.hongwai.vo.NonIrDevice;
import com.ex.ltech.led.R;
import com.wx.wheelview.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Room tabs and their devices, adding a room, a new sub-device's name and room. */
@RunWith(RobolectricTestRunner.class)
public class RoomTest {

    /**
     * Eighteen decimal digits, parsed to a long for the device id and also spliced as they stand
     * into 22F2 records, so both sides of the id match use the same digits.
     */
    private static final String LAMP_ID = "123456789012345678";
    private GatewayRig gw;

    @Before
    public void setUp() {
        gw = new GatewayRig();
        // Replaces the static device holder, so devices added by one test never show in the next;
        // every test adds its devices to this fresh list.
        AtGatewayWithRoom.setMyRcDevices(new MyRcDevices());
    }

    /** A 21F2 room-name reply: one byte, then 8 records of flags and a 24-byte name. */
    static String rooms(String... names) {
        // The leading byte "00" comes before the records; each record is 52 hex digits (26 bytes):
        // F0, the room id 0i, then the name as 24 bytes from GatewayRig.name.
        StringBuilder d = new StringBuilder("00");
        for (int i = 0; i < 8; i++) {
            // Slots past the given names are 52 zeros, so rooms("Living", "Bedroom") gives rooms
            // 00 and 01 plus six empty slots; names past the eighth are dropped, and the
            // single-digit id after "F00" stays within 0 to 7.
            d.append(i < names.length ? "F00" + i + GatewayRig.name(names[i], 24) : GatewayRig.repeat("0", 52));
        }
        return d.toString();
    }

    /**
     * Puts a type-2 device named "Hall TV" with LAMP_ID into the shared holder, starred or not,
     * and returns it so the test can read what the screens later write into it.
     */
    private MyRcDevice addLamp(boolean star) {
        MyRcDevice lamp = new MyRcDevice();
        lamp.setId(Long.parseLong(LAMP_ID));
        lamp.mType = 2;
        lamp.mName = "Hall TV";
        lamp.setStar(star);
        AtGatewayWithRoom.getMyRcDevices().getMyRcDevices().add(lamp);
        return lamp;
    }

    @Test
    public void homeShowsTheGatewayRoomsAndTheDevicesOfTheFirstRoom() {
        MyRcDevice lamp = addLamp(false);
        AtHome home = Robolectric.buildActivity(AtHome.class).setup().get();
        home.getRoomData();
        // getRoomData sends exactly one room-name request before any reply.
        assertEquals(1, gw.sentWithCode("21F2").size());
        gw.reply("21F2", rooms("Living", "Bedroom"));
        assertTrue(GatewayRig.hasText(home.getWindow().getDecorView(), "Living"));
        assertTrue(GatewayRig.hasText(home.getWindow().getDecorView(), "Bedroom"));

        // The device query for the first room goes out only after the rooms arrive and some time
        // passes, hence the 50 ms idle; its body "00" is room 0.
        GatewayRig.idleFor(50);
        String room0 = gw.sentWithCode("22F2").get(0);
        assertEquals("00", GatewayRig.body(room0, "22F2"));
        // One 22F2 frame (1 of 1): a record owned by the gateway, sub-device 7, then the lamp's id.
        StringBuilder records = new StringBuilder("F00007" + LAMP_ID + "000000");
        // Pads the frame to 50 records of 30 hex digits each: the one real record plus 49 empty
        // ones.
        records.append(GatewayRig.repeat("0", 49 * 30));
        // After the six-digit prefix come the frame number 01 and the frame count 01.
        gw.reply("22F2", "000000" + "01" + "01" + records);
        GatewayRig.idle();
        // The lamp is matched by id, then takes the room the query was for (0) and the sub-device
        // number from the record (7).
        assertEquals(0, lamp.getRoomId());
        assertEquals(7, lamp.getGatewaySubDeviceId());
        assertTrue(GatewayRig.hasText(home.getWindow().getDecorView(), "Hall TV"));
    }

    @Test
    public void favouritesListOnlyTheStarredDevices() {
        // Only one of the two devices is starred, so only "Hall TV" may appear in the list.
        addLamp(true);
        MyRcDevice other = new MyRcDevice();
        other.setId(42);
        other.mType = 2;
        other.mName = "Bedroom TV";
        AtGatewayWithRoom.getMyRcDevices().getMyRcDevices().add(other);
        AtStarDeviceList star = Robolectric.buildActivity(AtStarDeviceList.class).setup().get();
        star.updataDeviceList();
        GatewayRig.idle();
        assertTrue(GatewayRig.hasText(star.getWindow().getDecorView(), "Hall TV"));
        assertFalse(GatewayRig.hasText(star.getWindow().getDecorView(), "Bedroom TV"));
    }

    @Test
    public void addingARoomTakesAFreeIdThenNamesItOnTheGateway() {
        // Pressing save first reads the rooms, so the 21F2 reply comes before anything else; only
        // after it is the name checked and a free id asked for with 23F2.
        ActAddRoom add = Robolectric.buildActivity(ActAddRoom.class).setup().get();
        ((EditText) add.findViewById(R.id.et_room_name)).setText("Study");
        add.findViewById(R.id.btn_title_view_edit).performClick();
        gw.reply("21F2", rooms("Living", "Bedroom"));
        GatewayRig.idle();
        assertEquals(1, gw.sentWithCode("23F2").size());
        // The reply "0005" hands back id 5, which leads the 20F2 body as "05" ahead of the 24-byte
        // name.
        gw.reply("23F2", "0005");
        String named = gw.sentWithCode("20F2").get(0);
        assertEquals("05" + GatewayRig.name("Study", 24), GatewayRig.body(named, "20F2"));
        // A "00" answer to the naming closes the screen with RESULT_OK.
        gw.reply("20F2", "00");
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertTrue(add.isFinishing());
    }

    @Test
    public void roomSettingRenamesTheRoomOnTheGatewayAndOnlyUserRoomsCanBeDeleted() {
        // roomId 6 is a room the user may delete, so the delete row shows.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AtRoomSetting.class)
                .putExtra("name", "Study").putExtra("roomId", 6);
        AtRoomSetting setting = Robolectric.buildActivity(AtRoomSetting.class, open).setup().get();
        assertEquals(View.VISIBLE, setting.findViewById(R.id.tv_del_room).getVisibility());
        ((EditText) setting.findViewById(R.id.room_name)).setText("Office");
        setting.findViewById(R.id.btn_title_view_edit).performClick();
        // The rename body is the room id as one byte (6 gives "06"), then the new name in 24
        // bytes.
        assertEquals("06" + GatewayRig.name("Office", 24), GatewayRig.body(gw.sentWithCode("20F2").get(0), "20F2"));
        gw.reply("20F2", "00");
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertTrue(setting.isFinishing());

        // The same intent with roomId 2 opens a room that cannot be deleted, so the delete row is
        // hidden.
        AtRoomSetting defaultRoom = Robolectric.buildActivity(AtRoomSetting.class,
                new Intent(open).putExtra("roomId", 2)).setup().get();
        assertEquals(View.GONE, defaultRoom.findViewById(R.id.tv_del_room).getVisibility());
    }

    @Test
    public void aRoomNameAlreadyInUseIsRefusedWithoutAskingForAnId() {
        ActAddRoom add = Robolectric.buildActivity(ActAddRoom.class).setup().get();
        ((EditText) add.findViewById(R.id.et_room_name)).setText("living");
        add.findViewById(R.id.btn_title_view_edit).performClick();
        gw.reply("21F2", rooms("Living", "Bedroom"));
        assertTrue(gw.sentWithCode("23F2").isEmpty());
        assertEquals(add.getString(R.string.room_name_exist), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    /** Opens the new-device dialog for a CT light, as a screen that found one does. */
    private Dialog newLightDialog(MyRcDevice light, final int[] gwId) {
        Robolectric.buildActivity(Activity.class).setup();
        light.setId(Long.parseLong(LAMP_ID));
        // Type 12 marks the light as a CT light, which carries a NonIrDevice.
        light.mType = 12;
        light.mName = "CT";
        light.nonIrDevice = new NonIrDevice();
        // onOk stores the gateway sub-device id in gwId[0], because the anonymous listener can
        // only hand a value out through the array; onFailde does nothing.
        AddDeviceHelper.checkDeviceInfo(light, new AddDeviceHelper.AddDeviceLsn() {
            @Override
            public void onOk(int id) {
                gwId[0] = id;
            }

            @Override
            public void onFailde(String msg) {
            }
        });
        // The dialog's room list comes from this reply, so it has to arrive before the dialog is
        // returned.
        gw.reply("21F2", rooms("Living", "Bedroom"));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aNewLightGetsTheRoomPickedInTheDialogAndIsFiledThereOnTheGateway() {
        MyRcDevice light = new MyRcDevice();
        int[] gwId = {-1};
        Dialog dialog = newLightDialog(light, gwId);
        // Tapping the room row opens a second dialog holding a wheel of room names.
        dialog.findViewById(R.id.rl_d_room).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView<?> wheel = (WheelView<?>) picker.findViewById(R.id.mpv_room);
        GatewayRig.idleFor(100);
        // Wheel item 1 is Bedroom, the second room of the reply; the idles before and after let
        // the wheel settle before the confirm click.
        wheel.performItemClick(wheel.getChildAt(1), 1, 1);
        GatewayRig.idleFor(1000);
        BoundClick.click(picker.findViewById(R.id.tv_confirm));
        assertEquals("Bedroom", ((TextView) dialog.findViewById(R.id.tv_d_room)).getText().toString());
        dialog.findViewById(R.id.tv_save).performClick();
        // The add request carries the picked room index, 01 for Bedroom; the reply "0009" gives
        // sub-device 9 to onOk and files the light in room 1.
        assertEquals("01", GatewayRig.body(gw.sentWithCode("25F2").get(0), "25F2"));
        gw.reply("25F2", "0009");
        assertEquals(9, gwId[0]);
        assertEquals(1, light.getRoomId());

        // Filing the light sends a 24F2 that starts with its type 12 as 0C, room 01 and sub-device
        // 09.
        AddDeviceHelper.setDeviceToRoom(light);
        String filed = GatewayRig.body(gw.sentWithCode("24F2").get(0), "24F2");
        assertTrue(filed, filed.startsWith("0C0109"));
    }

    @Test
    public void aNewLightIsNotSavedBeforeARoomIsPicked() {
        Dialog dialog = newLightDialog(new MyRcDevice(), new int[] {-1});
        // With no room picked, save only shows the toast: no 25F2 goes out, and the dialog stays
        // open.
        dialog.findViewById(R.id.tv_save).performClick();
        assertEquals(dialog.getContext().getString(R.string.selected_device_room), ShadowToast.getTextOfLatestToast());
        assertTrue(gw.sentWithCode("25F2").isEmpty());
        assertTrue(dialog.isShowing());
    }

    /** Off the app-centre build a camera row has no player: leaving the favourites with one starred closes them. */
    @Test
    public void leavingFavouritesWithAStarredCameraClosesThem() {
        addLamp(true);
        MyRcDevice camera = new MyRcDevice();
        camera.setId(43);
        camera.mType = 36;
        camera.mName = "Door camera";
        camera.setStar(true);
        AtGatewayWithRoom.getMyRcDevices().getMyRcDevices().add(camera);
        AtStarDeviceList star = Robolectric.buildActivity(AtStarDeviceList.class).setup().get();
        star.updataDeviceList();
        GatewayRig.idle();
        assertTrue(GatewayRig.hasText(star.getWindow().getDecorView(), "Door camera"));
        // The back button is found by its text; with a starred camera on this build, leaving
        // closes the favourites.
        com.ex.ltech.hongwai.yaokong.newYaokong.AtDeviceListTest.withText(star, R.string.lbl_back).performClick();
        assertTrue(star.isFinishing());
    }

    /** Lifting the favourites' first row to move it leaves the playing camera below it playing. */
    @Test
    @org.robolectric.annotation.Config(application = com.ex.ltech.led.TestMyAppCentre.class)
    public void liftingAnotherRowLeavesThePlayingCameraPlaying() {
        MyRcDevice lamp = addLamp(true);
        // The lamp is at position 0 and the camera at 1 of the star list, so the camera is the
        // second row.
        lamp.setPositionInStarList(0);
        MyRcDevice camera = new MyRcDevice();
        camera.setId(43);
        camera.mType = 36;
        camera.mName = "Door camera";
        camera.setStar(true);
        camera.setPositionInStarList(1);
        camera.cameraDevice = new com.google.gson.Gson().fromJson("{\"deviceCode\":\"5K4301\"}",
                com.ex.ltech.hongwai.camera.vo.ChannelInfoVo.class);
        // the Ezviz info a sync brought: online, one camera
        camera.setMyEzDeviceInfo(new com.videogo.MyEzDeviceInfo(new com.videogo.openapi.bean.EZDeviceInfo("5K4301", "Door", 1,
                java.util.Collections.singletonList(new com.videogo.openapi.bean.EZCameraInfo("5K4301", 1)))));
        AtGatewayWithRoom.getMyRcDevices().getMyRcDevices().add(camera);
        AtStarDeviceList star = Robolectric.buildActivity(AtStarDeviceList.class).setup().get();
        GatewayRig.idle();
        android.widget.ListView lv = star.findViewById(R.id.lv);
        View cameraRow = lv.getChildAt(1);
        // Starting playback hides the play button, which the asserts read as the camera playing.
        BoundClick.click(cameraRow.findViewById(R.id.iv_play));
        assertEquals(View.GONE, cameraRow.findViewById(R.id.iv_play).getVisibility());
        // a long press on the first row's handle lifts it
        View handle = lv.getChildAt(0).findViewById(R.id.drag_handle);
        int[] at = new int[2];
        int[] list = new int[2];
        handle.getLocationInWindow(at);
        lv.getLocationInWindow(list);
        // Touch points are relative to the list: the handle's window position minus the list's,
        // plus half the handle's size; a 40×40 handle at (300,500) in a list at (0,100) gives
        // (320,420).
        float x = at[0] - list[0] + handle.getWidth() / 2f;
        float y = at[1] - list[1] + handle.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        // DOWN, then UP 1000 ms later at the same spot with the looper idled in between, makes a
        // long press with no movement.
        lv.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        GatewayRig.idleFor(1000);
        lv.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 1000, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // After the lift the camera's play button is still hidden, so playback did not stop.
        assertEquals(View.GONE, cameraRow.findViewById(R.id.iv_play).getVisibility());
    }

    /** Drags the first row of the room list below the second, as a finger does. */
    private static void dragFirstBelowSecond(RecyclerView list) {
        GatewayRig.idle();
        View first = list.getChildAt(0);
        // The press is at the middle of the first row, in list coordinates, since getTop is
        // relative to the list.
        int x = first.getWidth() / 2;
        int y = first.getTop() + first.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // held still until the press counts as long
        GatewayRig.idleFor(1000);
        long m = SystemClock.uptimeMillis();
        // Two moves from the held point: first half a row down, then 5 px past the second row's
        // bottom; with rows 100 px tall at 0 and 100, y starts at 50 and moves to 100, then 205.
        for (int dy : new int[]{first.getHeight() / 2, list.getChildAt(1).getBottom() - y + 5}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, m, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        }
        // UP is sent at the start point; the idle after it lets the drop finish and its move go
        // out.
        list.dispatchTouchEvent(MotionEvent.obtain(t, m + 100, MotionEvent.ACTION_UP, x, y, 0));
        GatewayRig.idleFor(1000);
    }

    /** A reorder that timed out is not replayed on the home tabs with the next one. */
    @Test
    public void aTimedOutRoomMoveIsNotReplayedOnTheHomeTabs() {
        // The home screen is set up first with three rooms, so its tab titles can be read after
        // the manager's moves.
        AtHome home = Robolectric.buildActivity(AtHome.class).setup().get();
        home.getRoomData();
        gw.reply("21F2", rooms("Living", "Bedroom", "Study"));
        GatewayRig.idleFor(100);

        ActRoomManager manager = Robolectric.buildActivity(ActRoomManager.class).setup().get();
        gw.reply("21F2", rooms("Living", "Bedroom", "Study"));
        manager.findViewById(R.id.btn_title_view_edit).performClick();
        RecyclerView list = manager.findViewById(R.id.recyclerview);

        dragFirstBelowSecond(list);
        // One drag sends one 29F2 move.
        assertEquals(1, gw.sentWithCode("29F2").size());
        // No answer: the move times out and the list is read again from the gateway.
        GatewayRig.idleFor(20000);
        // The re-read list keeps the original order, since the first move was never answered.
        gw.reply("21F2", rooms("Living", "Bedroom", "Study"));

        dragFirstBelowSecond(list);
        // Only the second move is answered: one swap gives Bedroom, Living, Study, while replaying
        // the first move as well would swap back to Living, Bedroom, Study.
        gw.reply("29F2", "0000");
        assertEquals(Arrays.asList("Bedroom", "Living", "Study"), home.tabTitles);
    }

    /** A delete tapped before the room's devices are known sends no removal. */
    @Test
    public void aDeleteTappedBeforeTheRoomsDevicesArriveSendsNothing() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AtRoomSetting.class)
                .putExtra("name", "Study").putExtra("roomId", 6);
        AtRoomSetting setting = Robolectric.buildActivity(AtRoomSetting.class, open).setup().get();
        // The tap comes before any 22F2 reply, so nothing goes out.
        setting.findViewById(R.id.tv_del_room).performClick();
        assertTrue(gw.sentWithCode("27F2").isEmpty());
        // once the gateway says the room is empty (no devices, no sub-control), delete goes out
        GatewayRig.idleFor(50);
        // An empty room: frame 1 of 1 with all 50 records zero.
        gw.reply("22F2", "000000" + "01" + "01" + GatewayRig.repeat("0", 50 * 30));
        gw.reply("2DF2", 314, "00");
        setting.findViewById(R.id.tv_del_room).performClick();
        assertEquals(1, gw.sentWithCode("27F2").size());
    }

    /** A room whose devices come in two frames lists the devices of both. */
    @Test
    public void aRoomAnsweredInTwoFramesListsTheDevicesOfBoth() {
        // Two type-2 devices, matched by id to the records in the two frames below.
        AtGatewayWithRoom.getMyRcDevices().getMyRcDevices().add(GatewayRig.device(111111111111111111L, 2, 0, "TV A"));
        AtGatewayWithRoom.getMyRcDevices().getMyRcDevices().add(GatewayRig.device(222222222222222222L, 2, 0, "TV B"));
        AtHome home = Robolectric.buildActivity(AtHome.class).setup().get();
        home.getRoomData();
        gw.reply("21F2", rooms("Living"));
        GatewayRig.idleFor(50);
        // Frame 01 of 02 carries sub-device 7 (TV A) and frame 02 of 02 sub-device 8 (TV B); a
        // list built from the last frame alone would lack TV A.
        gw.reply("22F2", "000000" + "01" + "02" + "F00007" + "111111111111111111" + "000000" + GatewayRig.repeat("0", 49 * 30));
        gw.reply("22F2", "000000" + "02" + "02" + "F00008" + "222222222222222222" + "000000" + GatewayRig.repeat("0", 49 * 30));
        GatewayRig.idle();
        ListView lv = home.findViewById(R.id.lv);
        // Lays the list out so its rows exist for hasText.
        GatewayRig.layout(lv);
        assertTrue(GatewayRig.hasText(lv, "TV A"));
        assertTrue(GatewayRig.hasText(lv, "TV B"));
    }

    /** When the sub-control query of a room is not answered, the screen is told. */
    @Test
    public void anUnansweredSubControlQueryTellsTheRoomSettingScreen() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AtRoomSetting.class)
                .putExtra("name", "Study").putExtra("roomId", 6);
        AtRoomSetting setting = Robolectric.buildActivity(AtRoomSetting.class, open).setup().get();
        GatewayRig.idleFor(50);
        gw.reply("22F2", "000000" + "01" + "01" + GatewayRig.repeat("0", 50 * 30));
        // The sub-control query goes out only once the room's device answer has come.
        assertEquals(1, gw.sentWithCode("2DF2").size());
        // When 20 s of looper time pass with no 2DF2 answer, the timeout toast shows.
        GatewayRig.idleFor(20000);
        assertEquals(setting.getString(R.string.req_time_out), ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Checks the scene screens and the scene business object against the gateway rig. The 02EC scene
 * list fills the scenes held by SceneBizFactory's biz, the lowest free slot becomes a new scene's
 * id, a picked light action becomes a step, and saving sends 00EA step frames. Screens are chained
 * by hand: a started intent is read from the activity's shadow, the next screen is built from it,
 * and its result is fed back with receiveResult. saveLampOffStep runs the whole create flow for
 * either gateway kind, and two tests compare the length and room byte of the step's data field.
 */
package com.ex.ltech.hongwai.scene;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.hongwai.main.strategy.AtGatewayWithRoom;
import com.ex.ltech.hongwai.scene.room.AtAddRoomScene;
import com.ex.ltech.hongwai.scene.room.AtRoomScene;
import com.ex.ltech.hongwai.scene.room.AtSceneRename;
import com.ex.ltech.hongwai.scene.room.AtSelectDevice;
import com.ex.ltech.hongwai.vo.InnerRcVo;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.hongwai.vo.SceneVos;
import com.ex.ltech.led.R;
import com.ex.ltech.led.my_view.ActionSelectDialog;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gateway's scene list, naming a new scene, and starting a scene. */
@RunWith(RobolectricTestRunner.class)
public class SceneTest {

    private GatewayRig gw;

    @Before
    public void setUp() {
        gw = new GatewayRig();
    }

    /** A 02EC reply: 12 records of flag, icon byte and 24-byte name (an empty slot for null). */
    static String scenes(String... names) {
        // Unlike the room reply there is no leading byte: the reply is just 12 records of 52 hex
        // digits each.
        StringBuilder d = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            // A real slot is F0, icon 03, then the name in 24 bytes; a null or missing name gives
            // a slot of zeros, so scenes("A", null, "B") leaves the second slot empty.
            d.append(i < names.length && names[i] != null ? "F0" + "03" + GatewayRig.name(names[i], 24) : GatewayRig.repeat("0", 52));
        }
        return d.toString();
    }

    @Test
    public void sceneListShowsTheScenesTheGatewayHolds() {
        AtRoomScene list = Robolectric.buildActivity(AtRoomScene.class).setup().get();
        // The list screen asks for the scenes once during setup.
        assertEquals(1, gw.sentWithCode("02EC").size());
        gw.reply("02EC", scenes("Home", "Away", "Sleep", "Wake", "Movie"));
        GatewayRig.idle();
        assertTrue(GatewayRig.hasText(list.getWindow().getDecorView(), "Movie"));
        SceneVos stored = SceneBizFactory.getSceneBiz().getSceneVos();
        // Five named slots give five stored scenes; the fifth has id 5, one past its index 4, and
        // icon 3 from its 03 byte.
        assertEquals(5, stored.sceneVos.size());
        assertEquals(5, stored.sceneVos.get(4).getId());
        assertEquals(3, stored.sceneVos.get(4).getIconPos());
    }

    @Test
    public void aNewSceneTakesTheLowestIdNoSceneHas() {
        AtRoomScene list = Robolectric.buildActivity(AtRoomScene.class).setup().get();
        // Scene 5 was deleted: its slot is empty.
        gw.reply("02EC", scenes("Home", "Away", "Sleep", "Wake", null, "Party"));
        // The add button opens the create screen with SCENE_ID_KEY 5, the first id no slot holds,
        // and IR_DEVICE_ID_KEY 5, matching the five scenes held.
        list.findViewById(R.id.btn_title_view_edit).performClick();
        Intent create = shadowOf(list).getNextStartedActivity();
        assertEquals(5, create.getIntExtra("SCENE_ID_KEY", -1));
        assertEquals(5, create.getIntExtra("IR_DEVICE_ID_KEY", -1));
    }

    @Test
    public void turningALightOffInASceneStepLeavesTheLightsOwnStateAlone() {
        // A type-12 light as sub-device 3, switched on so the step's off state can be told apart
        // from the lamp's own.
        MyRcDevice lamp = GatewayRig.device(123456789012345678L, 12, 3, "Desk lamp");
        lamp.nonIrDevice.onOff = true;
        AtGatewayWithRoom.setMyRcDevices(new MyRcDevices());
        AtGatewayWithRoom.getMyRcDevices().getMyRcDevices().add(lamp);
        AtSelectDevice select = Robolectric.buildActivity(AtSelectDevice.class).setup().get();
        // Room 0 "Living", then its one frame of devices: the lamp as sub-device 3.
        gw.reply("21F2", "00" + "F000" + GatewayRig.name("Living", 24) + GatewayRig.repeat("0", 7 * 52));
        GatewayRig.idleFor(50);
        gw.reply("22F2", "000000" + "01" + "01" + "F00003" + "123456789012345678" + "000000"
                + GatewayRig.repeat("0", 49 * 30));
        RecyclerView devices = select.findViewById(R.id.rv_device);
        GatewayRig.layout(devices);
        // Tapping the lamp opens the action dialog, whose item 1 is "off".
        devices.getChildAt(0).performClick();
        ListView actions = ShadowDialog.getLatestDialog().findViewById(R.id.lv_select_content);
        assertEquals(select.getString(R.string.off), ((ActionSelectDialog.SelectItem) actions.getAdapter().getItem(1)).getName());
        actions.performItemClick(actions.getAdapter().getView(1, null, actions), 1, 1);

        InnerRcVo step = (InnerRcVo) shadowOf(select).getResultIntent().getSerializableExtra(InnerRcVo.class.getName());
        // The step carries off while the lamp stays on, so the step holds its own light state.
        assertFalse(step.nonIrDevice.onOff);
        assertTrue(lamp.nonIrDevice.onOff);
    }

    @Test
    public void aNewSceneTakesItsNameFromTheRenameScreenAndIsNotSavedWithoutActions() {
        Intent create = new Intent().putExtra("OP_AT_TYPE_KEY", "OP_AT_TYPE_CREATE")
                .putExtra("IR_DEVICE_ID_KEY", 4).putExtra("SCENE_ID_KEY", 5);
        AtAddRoomScene add = Robolectric.buildActivity(AtAddRoomScene.class,
                create.setClass(org.robolectric.RuntimeEnvironment.getApplication(), AtAddRoomScene.class)).setup().get();

        add.findViewById(R.id.v_name).performClick();
        // ButterKnife's click debounce is lifted by a posted task.
        GatewayRig.idle();
        Intent ask = shadowOf(add).getNextStartedActivity();
        assertEquals(AtSceneRename.class.getName(), ask.getComponent().getClassName());
        AtSceneRename rename = Robolectric.buildActivity(AtSceneRename.class, ask).setup().get();
        ((EditText) rename.findViewById(R.id.et_name)).setText("Movie night");
        rename.findViewById(R.id.btn_title_view_edit).performClick();
        ShadowActivity shadowRename = shadowOf(rename);
        // The rename screen saves with result code 44000, and that same code is handed back to the
        // create screen.
        assertEquals(44000, shadowRename.getResultCode());
        shadowOf(add).receiveResult(ask, 44000, shadowRename.getResultIntent());
        assertEquals("Movie night", ((TextView) add.findViewById(R.id.tv_scene_name)).getText().toString());

        // Clears the earlier frames, so the check below sees only what save sends.
        gw.clearSent();
        add.findViewById(R.id.btn_title_view_edit).performClick();
        // A scene with no actions shows no_action, sends no 00F0 and stays open.
        assertEquals(add.getString(R.string.no_action), ShadowToast.getTextOfLatestToast());
        assertTrue(gw.sentWithCode("00F0").isEmpty());
        assertFalse(add.isFinishing());
    }

    @Test
    public void aSceneNameOverTwentyFourBytesIsRefused() {
        AtSceneRename rename = Robolectric.buildActivity(AtSceneRename.class).setup().get();
        ((EditText) rename.findViewById(R.id.et_name)).setText("abcdefghijklmnopqrstuvwxy");
        rename.findViewById(R.id.btn_title_view_edit).performClick();
        assertEquals(rename.getString(R.string.rename_count8), ShadowToast.getTextOfLatestToast());
        assertFalse(rename.isFinishing());
    }

    @Test
    public void startingASceneSucceedsOnlyOnAReadyStatusForThatScene() {
        final AbsSceneBiz biz = SceneBizFactory.getSceneBiz();
        SceneVos vos = biz.getSceneVos();
        final int[] started = {0};
        IStartSceneListener lsn = new IStartSceneListener() {
            @Override
            public void ok() {
                started[0]++;
            }

            @Override
            public void faild() {
            }
        };
        // The scene at index 1 goes out in 00ED with body 02.
        biz.send(vos, 1, lsn);
        assertEquals("02", GatewayRig.body(gw.sentWithCode("00ED").get(0), "00ED"));
        // Status 21 is not ready: ok is not called, and the scene_wait toast shows.
        gw.reply("00ED", "21");
        assertEquals(0, started[0]);
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.scene_wait),
                ShadowToast.getTextOfLatestToast());

        biz.send(vos, 1, lsn);
        // A second send answered with 20 calls ok exactly once.
        gw.reply("00ED", "20");
        assertEquals(1, started[0]);
    }

    /** A light step goes to the gateway as the room id and the light's 11-byte command. */
    @Test
    public void aLightStepIsSavedAsItsRoomAndTheLightsCommand() throws Exception {
        List<String> steps = saveLampOffStep(false);
        assertEquals(1, steps.size());
        // the data field ends the body: length 0C, room 00, then the lamp's command: CT kind 01,
        // lamp 03, on/off, off, brightness FF, no colour, code C6
        assertTrue(steps.get(0), steps.get(0).endsWith("0C" + "00" + "01030100FF0000000000C6" + "00EAEB"));
    }

    /** On the older gateway a light step goes as the light's 11-byte command alone. */
    @Test
    public void aLightStepOnTheOlderGatewayIsSavedAsTheLightsCommand() throws Exception {
        List<String> steps = saveLampOffStep(true);
        assertEquals(1, steps.size());
        // the data field ends the body: length 0B, then the lamp's command
        assertTrue(steps.get(0), steps.get(0).endsWith("0B" + "01030100FF0000000000C6" + "00EAEB"));
    }

    /** A gateway without rooms leaves the device picker empty instead of crashing. */
    @Test
    public void aGatewayWithoutRoomsLeavesThePickerEmpty() {
        AtSelectDevice select = Robolectric.buildActivity(AtSelectDevice.class).setup().get();
        gw.reply("21F2", "00" + GatewayRig.repeat("0", 8 * 52));
        GatewayRig.idleFor(50);
        assertFalse(select.isFinishing());
        assertEquals(0, ((RecyclerView) select.findViewById(R.id.rv_device)).getAdapter().getItemCount());
    }

    /**
     * Creates a scene whose one step, picked through the add row and AtSelectDevice, turns the desk
     * lamp off, saves it and gives the 00EA step frames sent.
     */
    private List<String> saveLampOffStep(boolean olderGateway) throws Exception {
        MyRcDevice lamp = GatewayRig.device(123456789012345678L, 12, 3, "Desk lamp");
        lamp.nonIrDevice.onOff = true;
        if (olderGateway) {
            // The older gateway uses a rig from connect with the lamp stored on it; its step data
            // then has no room byte.
            gw = GatewayRig.connect();
            GatewayRig.store(lamp);
        }
        AtGatewayWithRoom.setMyRcDevices(new MyRcDevices());
        AtGatewayWithRoom.getMyRcDevices().getMyRcDevices().add(lamp);
        // The new scene's store position is the count of scenes already held.
        int posi = SceneBizFactory.getSceneBiz().getSceneVos().sceneVos.size();
        Intent create = new Intent().putExtra("OP_AT_TYPE_KEY", "OP_AT_TYPE_CREATE")
                .putExtra("IR_DEVICE_ID_KEY", posi).putExtra("SCENE_ID_KEY", 5);
        AtAddRoomScene add = Robolectric.buildActivity(AtAddRoomScene.class,
                create.setClass(RuntimeEnvironment.getApplication(), AtAddRoomScene.class)).setup().get();
        String rooms = "00" + "F000" + GatewayRig.name("Living", 24) + GatewayRig.repeat("0", 7 * 52);
        String lampInRoom = "000000" + "01" + "01" + "F00003" + "123456789012345678" + "000000" + GatewayRig.repeat("0", 49 * 30);
        // the scene screen asks for the rooms too, to label its rows
        gw.reply("21F2", rooms);
        // Each reply is followed by an idle, so the posted device query goes out before its
        // answer.
        GatewayRig.idleFor(50);
        gw.reply("22F2", lampInRoom);
        GatewayRig.idleFor(50);
        // Lays the screen out so the add row can be clicked.
        GatewayRig.layout(add.getWindow().getDecorView());
        add.findViewById(R.id.v_add).performClick();
        ListView kinds = ShadowDialog.getLatestDialog().findViewById(R.id.lv_select_content);
        // Kind 0 opens AtSelectDevice for a result; its intent is read back to build that screen.
        kinds.performItemClick(kinds.getAdapter().getView(0, null, kinds), 0, 0);
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;

        AtSelectDevice select = Robolectric.buildActivity(AtSelectDevice.class, pick).setup().get();
        gw.reply("21F2", rooms);
        GatewayRig.idleFor(50);
        gw.reply("22F2", lampInRoom);
        RecyclerView devices = select.findViewById(R.id.rv_device);
        GatewayRig.layout(devices);
        devices.getChildAt(0).performClick();
        ListView actions = ShadowDialog.getLatestDialog().findViewById(R.id.lv_select_content);
        // Action 1 is off; the select screen's result is then passed to the create screen, as
        // happens on return.
        actions.performItemClick(actions.getAdapter().getView(1, null, actions), 1, 1);
        ShadowActivity shadowSelect = shadowOf(select);
        shadowOf(add).receiveResult(pick, shadowSelect.getResultCode(), shadowSelect.getResultIntent());

        // Drops the setup frames, so only the save's frames are returned.
        gw.clearSent();
        add.findViewById(R.id.btn_title_view_edit).performClick();
        gw.reply("00F0", 10, "00");
        if (!olderGateway) {
            gw.reply("16F2", 11, "00");
        }
        // Waits 600 ms of real time and then idles before reading the 00EA frames, so steps sent
        // after save returns are counted.
        Thread.sleep(600);
        GatewayRig.idle();
        return gw.sentWithCode("00EA");
    }
}

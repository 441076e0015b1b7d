/*
 * Turns the app's device actions into ready-to-send byte frames; nothing here sends anything or
 * parses replies. Each public builder packs its fields into a Body in wire order, then hands the
 * Body and a function code to frame, or to relay for the M16s remote keys. Those two add the
 * header, append the code and the EB trailer, and return the bytes. The only state shared between
 * calls is seq in the single instance, so every frame built anywhere takes the next step of one
 * rolling count. Timings and scene steps embed another builder's command, cut out by command() or
 * built by nonIrAction, so they depend on the builders above staying as they are.
 */
package com.ex.ltech.led.connetion;

import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.vo.InnerRcVo;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.NonIrDevice;
import com.ex.ltech.hongwai.vo.SceneVo;
import com.ex.ltech.hongwai.vo.TkPanelChannelVo;
import com.ex.ltech.hongwai.vo.WirelessSensorVo;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.utils.StringUtils;
import com.ex.ltech.led.vo.RepeatDayVo;
import com.ex.ltech.onepiontfive.main.vo.GeoSetting;

import io.xlink.wifi.js.util.SharedPreferencesUtil;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

/**
 * Builds every command frame the app sends to the IR/RF gateway and to the Wi-Fi lights, from one
 * command table.
 * <p>
 * A request frame is a 12-byte header, the body, the function code and the trailer:
 * <pre>
 *  0-1  66 BB        sync, as MyXlinkManeger frames its own payloads
 *  2    seq          rolling count 1..255
 *  3    C0           request from the app
 *  4-5  length       bytes from 12 up to the trailer (body and function code), big-endian
 *  6-9  owner        app id of the signed-in account (the gateway files timings under it;
 *                    RoomTimingBusiness compares it with the timing slots)
 *  10   01           protocol version
 *  11   00           reserved
 *  12.. body, then the function code (1 or 2 bytes)
 *  last EB
 * </pre>
 * So bytes 12 up to the last byte are the command itself: that is what sensors, scenes and
 * timings store and the gateway replays (a light's stored block is 11 bytes, kind and id first).
 * The keys of the M16s remote are relayed with a short 8-byte header (bytes 0-5 as above with
 * 3 = C2, then 01 00, no owner), which is why callers cut M16s frames at 8 and the others at 12.
 * <p>
 * A reply is 66 BB, 4 more header bytes, its data, the function code and EB: MyXlinkManeger
 * matches it by the code at the end and the frame length. Every request carries the code its
 * reply carries back, except three whose reply code is shared with another request
 * ({@link #SUB_DEVICE_NAME}, {@link #SENSOR_TEST}, {@link #ALL_DEVICE_ROOMS}). Codes ending in F2
 * are the gateway's configuration table, EA..F0 its scenes, one-byte codes its older device
 * commands and the Wi-Fi lights' commands (the run type the light then reports).
 */
public class CmdDateBussiness {

    /**
     * Also the point where command() starts cutting. A relay frame has a header 4 bytes shorter,
     * so cutting it here would drop body bytes.
     */
    public static final int HEADER_LENGTH = 12;

    /**
     * SYNC_1 and SYNC_2 open every frame, whether built by frame or by relay.
     */
    private static final int SYNC_1 = 0x66;
    private static final int SYNC_2 = 0xBB;
    private static final int TRAILER = 0xEB;
    private static final int FROM_APP = 0xC0;
    /**
     * C0 marks a request that carries the owner bytes. C2 marks a relayed key without them, whose
     * header is 4 bytes shorter.
     */
    private static final int FROM_APP_RELAY = 0xC2;
    /**
     * Written at byte 10 of a request and at byte 6 of a relay frame, each time followed by a
     * reserved 00.
     */
    private static final int PROTOCOL_VERSION = 0x01;

    /** Name fields are fixed-width UTF-8, padded with zeros, as the replies carry them. */
    private static final int DEVICE_NAME_BYTES = 36;
    /**
     * Scene, room, static-colour and DIY names and the sensor state texts use this narrower field.
     */
    private static final int SHORT_NAME_BYTES = 24;

    // ---- Gateway configuration table (reply: the same code, data before it) ----
    public static final String SENSOR_LEARN = "01F2";
    public static final String SENSOR_SET = "03F2";
    public static final String SENSOR_QUERY = "04F2";
    /** Sensor test; the gateway answers with {@link #SENSOR_GROUP_SET}, 01 seen / 02 not. */
    public static final String SENSOR_TEST = "05F2";
    public static final String KEY_SWITCH_LEARN = "0EF2";
    public static final String KEY_SWITCH_SCENE = "0FF2";
    public static final String KEY_SWITCH_DEVICE = "10F2";
    public static final String KEY_SWITCH_CANCEL = "11F2";
    public static final String KEY_SWITCH_QUERY = "13F2";
    public static final String FACTORY_RESET = "14F2";
    public static final String SCENE_ICON = "16F2";
    public static final String LIGHT_GROUP_SET = "17F2";
    public static final String LIGHT_GROUP_DEL = "18F2";
    public static final String LIGHT_GROUP_QUERY = "19F2";
    public static final String LIGHT_GROUP_ALL = "1AF2";
    public static final String LIGHT_GROUP_FREE = "1BF2";
    public static final String STATIC_COLOR_SET = "1CF2";
    public static final String STATIC_COLOR_QUERY = "1DF2";
    public static final String GEO_SET = "1EF2";
    public static final String GEO_QUERY = "1FF2";
    public static final String ROOM_NAME = "20F2";
    public static final String ROOM_NAMES = "21F2";
    public static final String ROOM_DEVICES = "22F2";
    public static final String ROOM_FREE_ID = "23F2";
    public static final String ROOM_ADD_DEVICE = "24F2";
    public static final String ROOM_FREE_DEVICE_ID = "25F2";
    /** All devices' rooms; answered with {@link #SENSOR_GROUP_DEL} frames of 763 bytes. */
    public static final String ALL_DEVICE_ROOMS = "26F2";
    public static final String ROOM_REMOVE = "27F2";
    public static final String ROOM_MOVE = "29F2";
    public static final String SUB_CONTROL_LEARN = "2AF2";
    public static final String SUB_CONTROL_DEL = "2BF2";
    public static final String SUB_CONTROL_NAME = "2CF2";
    public static final String SUB_CONTROL_SYNC = "2DF2";
    public static final String SUB_CONTROL_ROOM = "2EF2";
    public static final String NEW_HARDWARE = "31F2";
    public static final String SENSOR_GROUP_SET = "32F2";
    public static final String SENSOR_GROUP_DEL = "33F2";
    public static final String SENSOR_GROUP_QUERY = "34F2";
    public static final String SENSOR_GROUP_ALL = "35F2";
    public static final String SENSOR_GROUP_FREE = "36F2";
    public static final String SENSOR_GROUP_STATE = "37F2";

    // ---- Scenes and names ----
    public static final String SCENE_SAVE_STEP = "00EA";
    public static final String SCENE_STEP_INFO = "01EC";
    public static final String SCENE_TITLES = "02EC";
    public static final String SCENE_START = "00ED";
    public static final String SCENE_DEL = "00EE";
    /** Names a scene (table 00) and is the reply to every naming request. */
    public static final String NAME = "00F0";
    /** Names a gateway-saved device; answered with {@link #NAME}. */
    public static final String SUB_DEVICE_NAME = "01F0";

    // ---- Older one-byte device commands (reply: 66 BB, header, data, code, EB) ----
    public static final String IR_CODE_SET = "B1";
    public static final String IR_KEY = "B2";
    public static final String IR_LEARNED_KEY = "B3";
    public static final String RF_433_KEY = "B4";
    /** Learning a remote's key; the gateway answers with the learned code. */
    public static final String IR_LEARN = "B5";
    public static final String VERSION = "BD";
    public static final String LIGHT_DEL = "C1";
    public static final String K_PANEL_SWITCH = "C2";
    public static final String DEVICE_SYNC = "C5";
    /** CT, dimmer and RGB light control; the gateway reports the light's state with C6. */
    public static final String LIGHT_CONTROL = "C6";
    public static final String RGB_DIY_EDIT = "C8";
    public static final String RGB_DIY_QUERY = "C9";
    public static final String M_LIGHT_CONTROL = "D7";
    public static final String M_LIGHT_FREE_ID = "D8";
    public static final String M_LIGHT_DEL = "D9";
    public static final String M16S_KEY = "DA";
    public static final String M16S_SETTING = "DB";
    public static final String M_LIGHT_SAVE = "DC";
    public static final String TIMING_SET = "E0";
    public static final String TIME_SYNC = "E1";
    public static final String TIMING_FREE_ID = "E2";
    public static final String TK_PANEL_DEL = "E6";
    public static final String TK_PANEL_ASSOCIATE = "E7";
    public static final String TK_PANEL_CONTROL = "E8";
    public static final String TK_PANEL_QUERY = "E9";
    public static final String DEVICE_NAMES = "F1";
    public static final String TIMING_QUERY = "3B";
    public static final String TIMING_CONTROL = "3C";
    public static final String DEVICE_INFO = "AB";
    public static final String GATEWAY_105_INFO = "98";

    /** Light kinds, the first byte of a light block (AtWirelessSensor reads them back). */
    public static final int LIGHT_KIND_CT = 0x01;
    /**
     * Kinds are single bits (01, 02, 04), written by light() as the block's first byte.
     */
    public static final int LIGHT_KIND_DIM = 0x02;
    public static final int LIGHT_KIND_RGB = 0x04;

    /** Light functions (LedMImpl and the timings use the same numbers). */
    public static final int LIGHT_ON_OFF = 1;
    /**
     * LIGHT_ON_OFF also sets nonIrAction's on flag: that function goes out with on false, every
     * other function with on true.
     */
    public static final int LIGHT_COLOR = 3;

    /** What a timing starts. */
    private static final int TIMING_TARGET_SCENE = 0x00;
    /**
     * Written as the target byte of a timing. Scene timings carry the scene number as their only
     * data byte.
     */
    private static final int TIMING_TARGET_RF = 0x01;
    private static final int TIMING_TARGET_IR = 0x02;

    /** Bank of the M16s remote (type 22 minus 13). */
    private static final int M16S_BANK = 9;
    /**
     * Device type written into motor timings by getMotorIrTiming.
     */
    private static final int MOTOR_TYPE = 13;
    /**
     * One-byte marker for "none": no scene in a geofence rule, no selected panel channel, or an
     * hour or minute that did not parse.
     */
    private static final int NONE = 0xFF;

    /**
     * volatile lets the double-checked creation in instance() hand a fully built object to other
     * threads.
     */
    private static volatile CmdDateBussiness instance;
    /**
     * The last sequence number handed out. It is 0 only before the first frame; after that it
     * stays in 1..255.
     */
    private int seq;

    private CmdDateBussiness() {
    }

    /**
     * Creates the shared builder lazily; every caller then draws from the same sequence count.
     */
    public static CmdDateBussiness instance() {
        // Checked again inside the lock, so two threads that both pass the first check still
        // create only one instance.
        if (instance == null) {
            synchronized (CmdDateBussiness.class) {
                if (instance == null) {
                    instance = new CmdDateBussiness();
                }
            }
        }
        return instance;
    }

    // ======================================================================================
    // Wi-Fi lights, plugs and gateway identity
    // ======================================================================================

    /** type A1 switches the light on, A0 off. */
    public byte[] getAllOnOffCmd(int type) {
        // The type itself is the function code. Example: type 0xA1 gives code A1 and an empty
        // body, so the frame is 14 bytes (12 header, A1, EB) and its command is the single byte
        // A1.
        return frame(hex(type), new Body());
    }

    /** type D2 sets the colour, D1 the brightness; the light then reports run type D2. */
    public byte[] getColorCmd(int type, int brt, int r, int g, int b, int w) {
        // A five-byte body. Each value keeps only its low 8 bits, so 256 goes out as 00.
        return frame(hex(type), new Body().u8(brt).u8(r).u8(g).u8(b).u8(w));
    }

    public byte[] getCtColorCmd(int type, int brt, int c, int w) {
        // A three-byte body in the order brightness, c, w.
        return frame(hex(type), new Body().u8(brt).u8(c).u8(w));
    }

    /** type 61 switches the plug on, 60 off. */
    public byte[] getPlugOnOffCmd(int type) {
        return frame(hex(type), new Body());
    }

    /** Answered with the device's type, status, name and run state, ending in AB EB. */
    public byte[] getDeviceInfoCmd() {
        return frame(DEVICE_INFO, new Body());
    }

    /** The 105 gateway answers with 98, its gateway id and name. */
    public byte[] getOneZeroFiveDeviceInfoCmd() {
        return frame(GATEWAY_105_INFO, new Body());
    }

    /** Only the IR 4.1 hardware answers (31F2, 13 bytes). */
    public byte[] getIsNewIrHardware() {
        // A bare query: 12 header bytes, the two code bytes and EB make 15 bytes in all. A bare
        // query with a one-byte code, such as AB, makes 14.
        return frame(NEW_HARDWARE, new Body());
    }

    /** Firmware version; the reply (BD, 39 bytes) carries the version text. */
    public byte[] irVersion() {
        return frame(VERSION, new Body());
    }

    /** op 1 asks whether the gateway was reset (reply byte 1 = 01), op 2 clears the flag. */
    public byte[] getIrFactoryResetStatusCmd(int op) {
        // op travels as one unchecked byte; values other than 1 and 2 are passed on as given.
        return frame(FACTORY_RESET, new Body().u8(op));
    }

    /** The whole device table of the gateway (C5). */
    public byte[] queryIr$Devices() {
        return frame(DEVICE_SYNC, new Body());
    }

    /** The 16 names the gateway keeps for one device type (F1, 37 bytes a name). */
    public byte[] getIr$DeviceNameCmd(int type) {
        // The one-byte type is the whole body.
        return frame(DEVICE_NAMES, new Body().u8(type));
    }

    /** Names a gateway-saved device: type, its slot on the gateway, 36-byte name. */
    public byte[] setSubDeviceNameCmd(MyRcDevice device) {
        // A device with no gateway record goes out as slot 0.
        int id = device.nonIrDevice == null ? 0 : device.nonIrDevice.nonIrDeviceId;
        // The body is type, slot, then the name cut or zero-padded to 36 bytes: 38 bytes in all.
        return frame(SUB_DEVICE_NAME, new Body().u8(device.mType).u8(id).text(device.mName, DEVICE_NAME_BYTES));
    }

    // ======================================================================================
    // IR and 433 MHz keys
    // ======================================================================================

    /** Selects the IR code set: the code-set parameters of the Kookong library. */
    public byte[] hongWaiId(byte[] params) {
        // The parameters are copied as given, with no length prefix; the frame's length field is
        // their only bound. null adds nothing and leaves an empty body.
        return frame(IR_CODE_SET, new Body().bytes(params));
    }

    /** Sends one IR key of the selected code set. */
    public byte[] hongWaiTest(byte[] keyIr) {
        // The key bytes follow the header unchanged, as in hongWaiId.
        return frame(IR_KEY, new Body().bytes(keyIr));
    }

    /** Sends a key learned from a remote, as recorded. */
    public byte[] sendLearnedIrCode(byte[] keyCode) {
        return frame(IR_LEARNED_KEY, new Body().bytes(keyCode));
    }

    /** Puts the gateway in learning mode; status says what is learned (1 a key). */
    public byte[] learnIrCode(int status) {
        return frame(IR_LEARN, new Body().u8(status));
    }

    /** Sends one 433 MHz key of a motor or airer, as its code library holds it. */
    public byte[] ctrlMotor(byte[] rfCode) {
        // The code is copied unchanged; null gives an empty body.
        return frame(RF_433_KEY, new Body().bytes(rfCode));
    }

    // ======================================================================================
    // Sub-controls and rooms
    // ======================================================================================

    /** Starts learning a sub-control (2AF2 reports the learn state). */
    public byte[] learnSubControl() {
        // This always sends state 1; no builder in this class sends a stop for sub-control
        // learning.
        return frame(SUB_CONTROL_LEARN, new Body().u8(1));
    }

    public byte[] setSubControlName(int subId, String name) {
        // The sub-control id comes first, then the name cut on a character boundary at 36 bytes.
        return frame(SUB_CONTROL_NAME, new Body().u8(subId).text(name, DEVICE_NAME_BYTES));
    }

    public byte[] delSubControl(int subId) {
        return frame(SUB_CONTROL_DEL, new Body().u8(subId));
    }

    /** isNew: a sub-control just learned (true) or one moved to another room (false). */
    public byte[] setRoomForSubControl(int subId, int roomId, boolean isNew) {
        // The body is sub-control id, room id, then 01 for a new sub-control or 00 for a moved
        // one.
        return frame(SUB_CONTROL_ROOM, new Body().u8(subId).u8(roomId).flag(isNew));
    }

    /** The 8 sub-control slots (2DF2, 314 bytes). */
    public byte[] synSubControl() {
        // A bare query; one reply frame covers all 8 slots.
        return frame(SUB_CONTROL_SYNC, new Body());
    }

    /** The 8 room slots (21F2, 218 bytes). */
    public byte[] synRoomName() {
        return frame(ROOM_NAMES, new Body());
    }

    /** A free room id (23F2, reply byte 1). */
    public byte[] qureyRoomId() {
        return frame(ROOM_FREE_ID, new Body());
    }

    public byte[] setRoomName(int roomId, String name) {
        // A 24-byte name field, narrower than the 36 bytes used for device names.
        return frame(ROOM_NAME, new Body().u8(roomId).text(name, SHORT_NAME_BYTES));
    }

    public byte[] changeRoomPosi(int from, int to) {
        return frame(ROOM_MOVE, new Body().u8(from).u8(to));
    }

    public byte[] removeRoom(int roomId) {
        return frame(ROOM_REMOVE, new Body().u8(roomId));
    }

    /** The devices of one room (22F2 frames of 764 bytes, 50 records each). */
    public byte[] qureyRoomDevice(int roomId) {
        return frame(ROOM_DEVICES, new Body().u8(roomId));
    }

    /** The room of every device (763-byte frames ending in 33F2). */
    public byte[] queryAllDeviceRoomId() {
        return frame(ALL_DEVICE_ROOMS, new Body());
    }

    /** A free gateway device id in a room (25F2, reply byte 1; 250 and above means full). */
    public byte[] qureyRoom$DeviceId(int roomId) {
        return frame(ROOM_FREE_DEVICE_ID, new Body().u8(roomId));
    }

    /**
     * Files a device in a room: type, room, gateway device id and the device's id as 18 decimal
     * digits in 9 BCD bytes, the form the room records (22F2) carry it in.
     */
    public byte[] addRoom$DeviceId(int mType, int roomId, int gatewayDeviceId, String localDeviceId) {
        // Example: localDeviceId "12345" is padded to 18 digits and goes out as six 00 bytes, then
        // 01 23 45. The body is type, room, gateway id and those 9 bytes: 12 bytes.
        return frame(ROOM_ADD_DEVICE, new Body().u8(mType).u8(roomId).u8(gatewayDeviceId).bcd(localDeviceId, 9));
    }

    // ======================================================================================
    // RF lights
    // ======================================================================================

    public byte[] delIrLight(int id) {
        // Deletes by light id alone; the light's kind is not sent.
        return frame(LIGHT_DEL, new Body().u8(id));
    }

    /**
     * func 1 on/off, 2 brightness, 3 colour temperature, 6 delay-close; c and w are the cold and
     * warm channels.
     */
    public byte[] controlIrCtLight(int id, int func, boolean on, int brt, int c, int w) {
        // light() gives the 10-byte block; followed by the C6 code it is the 11-byte stored form.
        // A CT light puts c and w in the first two value slots and zeros in the other three.
        return frame(LIGHT_CONTROL, light(LIGHT_KIND_CT, id, func, on, brt, c, w, 0, 0, 0));
    }

    public byte[] controlIrDimLight(int id, int func, boolean on, int brt) {
        // A dimmer uses only the brightness; all five value slots go out as zero.
        return frame(LIGHT_CONTROL, light(LIGHT_KIND_DIM, id, func, on, brt, 0, 0, 0, 0, 0));
    }

    public byte[] controlIrRgbLight(int id, int func, boolean on, int brt, int r, int g, int b) {
        // r, g and b fill the first three value slots; the last two stay zero.
        return frame(LIGHT_CONTROL, light(LIGHT_KIND_RGB, id, func, on, brt, r, g, b, 0, 0));
    }

    /** func 7 plays built-in mode number mode, func 8 a DIY mode. */
    public byte[] controlIrRgbLightMode(int id, int func, int mode, int brt) {
        // The mode number goes into the fourth value slot. on is always true and the colour slots
        // are zero.
        return frame(LIGHT_CONTROL, light(LIGHT_KIND_RGB, id, func, true, brt, 0, 0, 0, mode, 0));
    }

    /**
     * Writes or previews a DIY mode of an RGB light: op is the RgbLightModeVo command (E1 play,
     * E2 stop, E3 save, E4 preview); then type, speed, brightness, the number of colours used,
     * 8 colours (RGB) and a 24-byte name, as the C9 reply gives them back.
     */
    public byte[] controlIrRgbLightDiyModeEdit(int id, int modeNum, String name, int op, int type, int speed,
                                               int brt, int[] colors, int size) {
        // The order is id, mode number, op, type, speed, brightness, colour count, then 8 RGB
        // triples and the name: 7 + 24 + 24 = 55 bytes.
        Body body = new Body().u8(id).u8(modeNum).u8(op).u8(type).u8(speed).u8(brt).u8(size);
        for (int i = 0; i < 8; i++) {
            // Missing or null colours go out as black, so all 8 slots are always written; size
            // says how many are in use.
            int color = colors != null && i < colors.length ? colors[i] : 0;
            // Example: 0x00FF8000 becomes FF 80 00. u8 keeps the low byte of each shift, so an
            // alpha byte never reaches the frame.
            body.u8(color >> 16).u8(color >> 8).u8(color);
        }
        return frame(RGB_DIY_EDIT, body.text(name, SHORT_NAME_BYTES));
    }

    /** what 1: the 8 DIY names (C9, 208 bytes); what 2: the data of DIY mode n (C9, 37 bytes). */
    public byte[] queryIrRgbLightDiyData(int what, int n) {
        return frame(RGB_DIY_QUERY, new Body().u8(what).u8(n));
    }

    /** Stores static colour slot pos: r, g, b, brightness, 24-byte name. */
    public byte[] setStaticColor(int pos, int r, int g, int b, int brt, String name) {
        // The body is slot, r, g, b, brightness and the 24-byte name: 29 bytes.
        return frame(STATIC_COLOR_SET, new Body().u8(pos).u8(r).u8(g).u8(b).u8(brt).text(name, SHORT_NAME_BYTES));
    }

    /** The 8 static colour slots (1DF2, 243 bytes). */
    public byte[] queryRgbStaticColor() {
        return frame(STATIC_COLOR_QUERY, new Body());
    }

    // ======================================================================================
    // M-series lights (banks 1-8) and the M16s remote (bank 9)
    // ======================================================================================

    /** A free id in a bank (D8, reply byte = id; above 15 means full). */
    public byte[] queryIr$LedLightOder(int bank) {
        return frame(M_LIGHT_FREE_ID, new Body().u8(bank));
    }

    public byte[] delIrMBankLight(int id) {
        // Only the id is sent, with no bank, unlike the control and save frames.
        return frame(M_LIGHT_DEL, new Body().u8(id));
    }

    /**
     * func (LedMImpl): 1 on/off, 2 brightness, 3 colour, 4 dynamic mode, 5 auto mode, 6 white,
     * 8 mode loop, 9 delay-close. A light being paired answers D7.
     */
    public byte[] controlIrMBankLedLight(int bank, int func, int id, boolean on, int brt, int r, int g, int b,
                                         int w, int modeNum, int speed) {
        // on becomes 01 or 00, in the slot where saveIrMBankLedLight writes a slot number. Apart
        // from that, and the code, both frames are identical.
        return frame(M_LIGHT_CONTROL, mLight(bank, func, id, on ? 1 : 0, brt, r, g, b, w, modeNum, speed));
    }

    /** Stores slot num (a DIY colour or a loop) in the light; same block as the control. */
    public byte[] saveIrMBankLedLight(int bank, int func, int id, int num, int brt, int r, int g, int b,
                                      int w, int modeNum, int speed) {
        return frame(M_LIGHT_SAVE, mLight(bank, func, id, num, brt, r, g, b, w, modeNum, speed));
    }

    /** One key of the M16s remote (20 = on/off); a light being paired answers DA. */
    public byte[] conctrolIrM16sBankLisght(int id, int key) {
        // A short press of the key: longPress false.
        return controlIrM16sBankLedLight(id, key, false);
    }

    /** longPress marks a held key. */
    public byte[] controlIrM16sBankLedLight(int id, int key, boolean longPress) {
        // Uses relay, not frame: an 8-byte header without owner. Example: key 20 on id 3, short
        // press, gives body 09 03 14 00, then DA and EB: 14 bytes in all.
        return relay(M16S_KEY, new Body().u8(M16S_BANK).u8(id).u8(key).flag(longPress));
    }

    /** item 1 the LED IC type, 3 the RGB order; value as 4 hex digits. Answered DB. */
    public byte[] setIrM16sBankLisght(int id, int item, String hex4) {
        // Example: "0102" goes out as 01 02 through u16. Text that is not hex throws
        // NumberFormatException to the caller.
        int value = Integer.parseInt(hex4, 16);
        return relay(M16S_SETTING, new Body().u8(M16S_BANK).u8(id).u8(item).u16(value));
    }

    // ======================================================================================
    // K1/K2 RF switches, key switches, touch panels
    // ======================================================================================

    /** code: E2/C2 way 1 on/off, E3/C3 way 2 on/off (RcConstant.getK1K2RfSelectedLoadOnoff). */
    public byte[] onOffK1RFAndK2RF(int id, int code) {
        return frame(K_PANEL_SWITCH, new Body().u8(id).u8(code));
    }

    /** state 1 starts learning a key switch, 0 stops; 0EF2 reports the learn state. */
    public byte[] learnKeySwitch(int state) {
        return frame(KEY_SWITCH_LEARN, new Body().u8(state));
    }

    /** A channel record is association type, value, function (AtKeySwitch reads them back). */
    public byte[] associateScene(int switchId, int channel, int sceneId) {
        // The record for a scene link: association type 1, the scene id, function 0.
        return frame(KEY_SWITCH_SCENE, new Body().u8(switchId).u8(channel).u8(1).u8(sceneId).u8(0));
    }

    /** deviceType 1 light, 2 touch screen, 3 key panel: association types 2, 3 and 4. */
    public byte[] associateDevice(int switchId, int channel, int deviceType, int location, int funNum) {
        // deviceType + 1 turns the caller's 1, 2, 3 into association types 2, 3, 4; type 1 is the
        // scene link above.
        return frame(KEY_SWITCH_DEVICE, new Body().u8(switchId).u8(channel).u8(deviceType + 1).u8(location).u8(funNum));
    }

    public byte[] cancelAssociate(int switchId, int channel) {
        // An all-zero record clears the channel's link.
        return frame(KEY_SWITCH_CANCEL, new Body().u8(switchId).u8(channel).u8(0).u8(0).u8(0));
    }

    /** The 4 channel records of a key switch (13F2, 24 bytes). */
    public byte[] queryKeySwitchFunction(int id) {
        return frame(KEY_SWITCH_QUERY, new Body().u8(id));
    }

    /**
     * mode 1 switches the selected channel, 2 sets the selected channels (a trigger); then the
     * panel id, the on-channel bits, the selected-channel bits, the channel count and extra.
     */
    public byte[] controlIrTkPanel(int mode, NonIrDevice panel, int extra) {
        // Example: channels 0 and 2 on and channel 1 selected give on bits 05 and selected bits
        // 02.
        return frame(TK_PANEL_CONTROL, new Body().u8(mode).u8(panel.nonIrDeviceId)
                .u8(channelBits(panel, true)).u8(channelBits(panel, false)).u8(panel.tkPanelType).u8(extra));
    }

    /**
     * mode 1 links a lamp to the selected channel, 2 unlinks it, 3 links scene key sceneKey to a
     * scene, 4 unlinks the scene key. Answered E7.
     */
    public byte[] tkPanelAssociateLamp(int mode, NonIrDevice panel, int lampId, int sceneKey, int sceneId) {
        // The channel byte is the index of the first selected channel, or FF when none is
        // selected.
        return frame(TK_PANEL_ASSOCIATE, new Body().u8(mode).u8(panel.nonIrDeviceId).u8(selectedChannel(panel))
                .u8(lampId).u8(sceneKey).u8(sceneId));
    }

    /** The panel's links: 4 channel blocks and 3 scene ids (E9, 24 bytes). */
    public byte[] getTkPanelAssociatedLamp(int id) {
        return frame(TK_PANEL_QUERY, new Body().u8(id));
    }

    public byte[] delIrTkPanel(int id) {
        return frame(TK_PANEL_DEL, new Body().u8(id));
    }

    // ======================================================================================
    // Wireless sensors and groups
    // ======================================================================================

    /**
     * The sensor's rule, laid out as the state reply (04F2/34F2) gives it back; a group's rule
     * (vo.isGroup()) goes out as 37F2, a single sensor's as 03F2.
     */
    public byte[] setWirelessSensorState(int id, WirelessSensorVo vo) {
        // Example: a ONCE rule with week bits 1F sends 9F. Any other frequency keeps bit 7 clear,
        // and a week value above 7F loses its top bit.
        Body body = new Body().u8(id).u8(vo.getSensorType())
                .u8((vo.getFrequency() == WirelessSensorVo.TriggerFrequency.ONCE ? 0x80 : 0) | (vo.getStartWeek() & 0x7F))
                .u8(vo.getStartHour()).u8(vo.getStartMin()).u8(vo.getEndHour()).u8(vo.getEndMin())
                .flag(vo.isOnOff()).u8(vo.getTriggerType()).u8(vo.getDelayTime());
        // A missing control block goes out as length 0 with nothing after it.
        byte[] ctl = vo.getCtlData() == null ? new byte[0] : vo.getCtlData();
        body.u8(ctl.length).bytes(ctl);
        byte[] delay = vo.getDelayData();
        // The NO_CONTROL_DATA marker is matched by identity and treated like null or empty.
        if (delay == null || delay == WirelessSensorVo.NO_CONTROL_DATA || delay.length == 0) {
            // No delay block: a zero length and one filler byte
            body.u8(0).u8(0);
        } else {
            body.u8(delay.length).bytes(delay);
        }
        // The two state texts close the body, at 24 bytes each.
        body.text(vo.getCtlState(), SHORT_NAME_BYTES).text(vo.getDelayState(), SHORT_NAME_BYTES);
        // The body is the same for both codes; only vo.isGroup() picks the table it is written to.
        return frame(vo.isGroup() ? SENSOR_GROUP_STATE : SENSOR_SET, body);
    }

    /** state 1 starts learning a wireless sensor, 0 stops; 01F2 reports the learn state. */
    public byte[] learnWirelessSensor(int state) {
        return frame(SENSOR_LEARN, new Body().u8(state));
    }

    public byte[] queryWirelessSensorState(int id) {
        return frame(SENSOR_QUERY, new Body().u8(id));
    }

    /** Starts or stops the sensor test; the result comes as 32F2 with 01 (seen) or 02. */
    public byte[] testWirelessSensor(int id, boolean start) {
        // The body is the id, then 01 to start or 00 to stop.
        return frame(SENSOR_TEST, new Body().u8(id).flag(start));
    }

    /** type 2 RGB, 3 CT, 4 dimmer; low and high are the member bits of lights 0-7 and 8-15. */
    public byte[] getCreateIrLightGroup(int groupNo, int type, int low, int high, String name) {
        // Example: lights 0, 1 and 9 as members give low 03 and high 02.
        return frame(LIGHT_GROUP_SET, new Body().u8(groupNo).u8(type).u8(low).u8(high).text(name, DEVICE_NAME_BYTES));
    }

    public byte[] getDeleteIrLightGroup(int groupNo) {
        return frame(LIGHT_GROUP_DEL, new Body().u8(groupNo));
    }

    /** One light group's members (19F2, 51 bytes). */
    public byte[] getSynIrLightGroup(int groupNo) {
        return frame(LIGHT_GROUP_QUERY, new Body().u8(groupNo));
    }

    /** The 16 light groups (1AF2, 714 bytes). */
    public byte[] getSynIrAllLightGroup() {
        return frame(LIGHT_GROUP_ALL, new Body());
    }

    /** A free light group number (1BF2, reply byte 1). */
    public byte[] getSynIrLightGroupNum() {
        return frame(LIGHT_GROUP_FREE, new Body());
    }

    public byte[] getCreateIrSensorGroup(int groupNo, int low, int high, String name) {
        // Member bits as for light groups, but with no type byte.
        return frame(SENSOR_GROUP_SET, new Body().u8(groupNo).u8(low).u8(high).text(name, DEVICE_NAME_BYTES));
    }

    public byte[] getDeleteIrSensoeGroup(int groupNo) {
        return frame(SENSOR_GROUP_DEL, new Body().u8(groupNo));
    }

    /** One sensor group's rule and members (34F2). */
    public byte[] getSynIrSensorGroup(int groupNo) {
        return frame(SENSOR_GROUP_QUERY, new Body().u8(groupNo));
    }

    /** The 16 sensor groups (35F2, 666 bytes). */
    public byte[] getSynIrAllSensorGroup() {
        return frame(SENSOR_GROUP_ALL, new Body());
    }

    /** A free sensor group number (36F2, reply byte 1). */
    public byte[] getSynIrSensorGroupNum() {
        return frame(SENSOR_GROUP_FREE, new Body());
    }

    // ======================================================================================
    // Scenes
    // ======================================================================================

    /** Names scene id (name table 00): 24-byte name, as the title records hold it. */
    public byte[] geChangeSceneNameCmd(int sceneId, String name) {
        // The leading 00 is the table byte, then come the scene id and the 24-byte name.
        return frame(NAME, new Body().u8(0).u8(sceneId).text(name, SHORT_NAME_BYTES));
    }

    public byte[] getSceneIconSetCmd(int sceneId, int iconPos) {
        // The body is scene id, then icon position.
        return frame(SCENE_ICON, new Body().u8(sceneId).u8(iconPos));
    }

    /** The 12 scene titles (02EC). */
    public byte[] getSceneTitleCmd() {
        return frame(SCENE_TITLES, new Body());
    }

    /** Answered 00ED: scene id and status (0 started) in one byte. */
    public byte[] getStartSceneCmd(int sceneId) {
        return frame(SCENE_START, new Body().u8(sceneId));
    }

    public byte[] getDelSceneCmd(int sceneId) {
        return frame(SCENE_DEL, new Body().u8(sceneId));
    }

    /** The steps of a scene, one 01EC frame each. */
    public byte[] getSceneInfoCmd(int sceneId) {
        // The scene id alone is the body.
        return frame(SCENE_STEP_INFO, new Body().u8(sceneId));
    }

    /** Saves step stepIndex of the scene; data is the step's data field. */
    public byte[] getSaveSceneInfoCmd(SceneVo scene, int stepIndex, byte[] data) {
        // Format 00: data is the step's own field. sceneStep takes the step's type, device id and
        // texts from the scene at stepIndex.
        return frame(SCENE_SAVE_STEP, sceneStep(scene, stepIndex, 0x00, data));
    }

    /** The same for a room scene, whose data field starts with the room id. */
    public byte[] getSaveRoomSceneInfoCmd(SceneVo scene, int stepIndex, byte[] data) {
        // The same fixed part as getSaveSceneInfoCmd with format byte 01; data must already start
        // with the room id.
        return frame(SCENE_SAVE_STEP, sceneStep(scene, stepIndex, 0x01, data));
    }

    // ======================================================================================
    // Geofences
    // ======================================================================================

    /** goHome true reads the arriving-home rule, false the leaving-home rule (1FF2, 19 bytes). */
    public byte[] getIrGeoSetting(boolean goHome) {
        // Rule byte 1 reads arriving home and 2 leaving home, the same numbers setIrGeoSetting
        // writes.
        return frame(GEO_QUERY, new Body().u8(goHome ? 1 : 2));
    }

    /**
     * Writes a rule laid out as 1FF2 gives it back: rule (01 arriving, 02 leaving home, told by
     * the rule's name), on, scene, repeat days, whole day, start and end hour and minute.
     */
    public byte[] setIrGeoSetting(GeoSetting geo) {
        // The rule is told by comparing the name with the localised leaving-home string. A null or
        // any other name is written as arriving.
        boolean leaving = geo.getName() != null
                && geo.getName().equals(MyApp.getApp().getResString(R.string.is_away_from_home));
        int[] start = hourMinute(geo.getStartTime());
        int[] end = hourMinute(geo.getEndTime());
        // A negative scene index means no scene and is written as FF.
        int scene = geo.getTouchSceneIndex() < 0 ? NONE : geo.getTouchSceneIndex();
        // A 9-byte body: rule, on, scene, day bits, whole day, then start and end, each as hour
        // and minute.
        return frame(GEO_SET, new Body().u8(leaving ? 2 : 1).flag(geo.isStart()).u8(scene)
                .u8(repeatDays(geo.getRepeatDayVos())).flag(geo.isFullTime())
                .u8(start[0]).u8(start[1]).u8(end[0]).u8(end[1]));
    }

    // ======================================================================================
    // Timings
    // ======================================================================================

    /** The 20 timing slots (3B, 189 bytes). */
    public byte[] getDeviceTimingCmd() {
        return frame(TIMING_QUERY, new Body());
    }

    /** op "del", "on" or "off" on timing xuHao; answered 3C with the number. */
    public byte[] getCtrlCtOtherTimingCmd(int xuHao, String op) {
        // Example: "on" gives 1 and "DEL" gives 2; "off" and any other text give 0.
        int code = "del".equalsIgnoreCase(op) ? 2 : "on".equalsIgnoreCase(op) ? 1 : 0;
        return frame(TIMING_CONTROL, new Body().u8(xuHao).u8(code));
    }

    /** A free timing number (E2, reply byte). */
    public byte[] getQeuryIrTimingOrder() {
        return frame(TIMING_FREE_ID, new Body());
    }

    public byte[] getSynTimeToDeviceCmd(int century, int year, int month, int day, int week, int hour, int min,
                                        int sec) {
        // Each value is one byte as given; the year travels as two bytes, century and year.
        return frame(TIME_SYNC, new Body().u8(century).u8(year).u8(month).u8(day).u8(week).u8(hour).u8(min).u8(sec));
    }

    /** A timing that starts scene sceneNum. */
    public byte[] getSceneTiming(int xuHao, String days, String hour, String min, int onOff, int sceneNum) {
        // Scene timings have device type 0, no fade, and one data byte: the scene number.
        return timing(xuHao, days, hour, min, onOff, TIMING_TARGET_SCENE, 0, 0, new byte[]{(byte) sceneNum});
    }

    /**
     * A timing that sets a K1/K2 switch, a touch panel (ctMode 0) or a light (ctMode is the light
     * function: 1 off, 2 brightness, 3 colour, 7/8 a mode) from the device's stored state.
     */
    public byte[] getNonIrTiming(int xuHao, String days, String hour, String min, int onOff, NonIrDevice device,
                                 int fadeMins, int ctMode) {
        // The data is nonIrAction's frame cut by command(): body and function code, with no header
        // or trailer.
        return timing(xuHao, days, hour, min, onOff, TIMING_TARGET_RF, device.mType, fadeMins,
                command(nonIrAction(device, ctMode)));
    }

    /** A timing that sends a motor key; effect marks the key as an effect rather than a move. */
    public byte[] getMotorIrTiming(int xuHao, String days, String hour, String min, int onOff, byte[] motorCode,
                                   int fadeMins, boolean effect) {
        // A null motor code still leaves the effect byte, so data is never empty.
        byte[] code = motorCode == null ? new byte[0] : motorCode;
        // The data is one effect byte followed by the code. Example: a 5-byte code makes 6 bytes,
        // starting with 01 when effect is true.
        byte[] data = new byte[code.length + 1];
        data[0] = (byte) (effect ? 1 : 0);
        System.arraycopy(code, 0, data, 1, code.length);
        return timing(xuHao, days, hour, min, onOff, TIMING_TARGET_RF, MOTOR_TYPE, fadeMins, data);
    }

    /** A timing that replays an M-series light command (the caller cuts off its header). */
    public byte[] getMBrankTiming(byte[] mBankCode, int xuHao, String days, String hour, String min, int onOff,
                                  int type) {
        // mBankCode goes in unchanged; null gives an empty data block.
        return timing(xuHao, days, hour, min, onOff, TIMING_TARGET_RF, type, 0, mBankCode);
    }

    /** A timing that sends an IR key: room id, code-set parameters and key, as scenes store it. */
    public byte[] getRoomRcTiming(int xuHao, String days, String hour, String min, int onOff, byte[] irDataField) {
        // Target IR, with type 0 and no fade; the data is copied as given.
        return timing(xuHao, days, hour, min, onOff, TIMING_TARGET_IR, 0, 0, irDataField);
    }

    // ======================================================================================
    // Shared pieces
    // ======================================================================================

    /** The command of a long frame: bytes 12 up to the trailer (body and function code). */
    public static byte[] command(byte[] frame) {
        // Drops the 12 header bytes and the trailer. Example: the 14-byte frame with code A1 gives
        // the single byte A1. A relay frame cut here would lose its first 4 body bytes.
        return Arrays.copyOfRange(frame, HEADER_LENGTH, frame.length - 1);
    }

    /**
     * The command that sets a K1/K2 switch, touch panel or light to its stored state; ctMode as in
     * {@link #getNonIrTiming}. Scene steps and timings replay it.
     */
    public byte[] nonIrAction(NonIrDevice d, int ctMode) {
        if (ctMode == 0) {
            // With ctMode 0, type 24 is sent as a touch panel set to its selected channels (mode
            // 2); every other type is sent as a K1/K2 switch.
            if (d.mType == 24) {
                return controlIrTkPanel(2, d, 0);
            }
            return onOffK1RFAndK2RF(d.nonIrDeviceId, RcConstant.getK1K2RfSelectedLoadOnoff(d));
        }
        // Only the on/off function sends on false. Example: ctMode 1 gives off, while ctMode 2
        // gives a brightness change with on true.
        boolean on = ctMode != LIGHT_ON_OFF;
        switch (d.mType) {
            // Types 23 and 134 go out as dimmer blocks, 26 and 132 as RGB blocks, and every other
            // type as a CT block.
            case 23:
            case 134:
                return controlIrDimLight(d.nonIrDeviceId, ctMode, on, d.irCt1Brt);
            case 26:
            case 132:
                // Modes 7 and 8 use the mode block with the stored mode number instead of colour
                // values.
                if (ctMode == 7 || ctMode == 8) {
                    return controlIrRgbLightMode(d.nonIrDeviceId, ctMode, d.irCt1ModeNum, d.irCt1Brt);
                }
                return controlIrRgbLight(d.nonIrDeviceId, ctMode, on, d.irCt1Brt, d.irCt1R, d.irCt1G, d.irCt1B);
            default:
                return controlIrCtLight(d.nonIrDeviceId, ctMode, on, d.irCt1Brt, d.irCt1C, d.irCt1W);
        }
    }

    /** A light block: kind, id, function, on, brightness and five values; 10 bytes. */
    private Body light(int kind, int id, int func, boolean on, int brt, int v1, int v2, int v3, int v4, int v5) {
        // Ten bytes. With the C6 code appended they form the 11-byte light block that scenes and
        // timings store.
        return new Body().u8(kind).u8(id).u8(func).flag(on).u8(brt).u8(v1).u8(v2).u8(v3).u8(v4).u8(v5);
    }

    private Body mLight(int bank, int func, int id, int onOrNum, int brt, int r, int g, int b, int w, int modeNum,
                        int speed) {
        // Eleven bytes with the bank first, unlike light(), where the kind comes first. onOrNum is
        // either the on flag or a slot number.
        return new Body().u8(bank).u8(id).u8(func).u8(onOrNum).u8(brt).u8(r).u8(g).u8(b).u8(w).u8(modeNum).u8(speed);
    }

    /** Bit i set for each of the first four channels that is on (on) or selected (!on). */
    private int channelBits(NonIrDevice panel, boolean on) {
        int bits = 0;
        List<TkPanelChannelVo> channels = panel.tkPanelChannelVos;
        // Stops at the end of the list or at SWITCH_COUNT, whichever comes first; a null list
        // gives 0.
        for (int i = 0; channels != null && i < channels.size() && i < TkPanelChannelVo.SWITCH_COUNT; i++) {
            if (on ? channels.get(i).isOnOff() : channels.get(i).isSelected()) {
                bits |= 1 << i;
            }
        }
        return bits;
    }

    /**
     * Returns an index, not a bit mask, and only the first selected channel counts.
     */
    private int selectedChannel(NonIrDevice panel) {
        List<TkPanelChannelVo> channels = panel.tkPanelChannelVos;
        for (int i = 0; channels != null && i < channels.size() && i < TkPanelChannelVo.SWITCH_COUNT; i++) {
            if (channels.get(i).isSelected()) {
                return i;
            }
        }
        return NONE;
    }

    /**
     * A scene step, laid out as 01EC gives it back: scene id, step index, last step index,
     * format (00, or 01 when the data starts with the room id), type, device id (9 bytes), 3
     * reserved bytes, seconds to the next step, 36-byte name, 24-byte status, data length, data.
     */
    private Body sceneStep(SceneVo scene, int stepIndex, int format, byte[] data) {
        List<InnerRcVo> steps = scene.getInnerRcVos();
        // stepIndex must be a valid index of the scene's steps, or get throws.
        InnerRcVo step = steps.get(stepIndex);
        byte[] field = data == null ? new byte[0] : data;
        // The last-step byte is the size minus 1, so a 3-step scene sends 02 in every step's
        // frame. The fixed part comes to 79 bytes before the data.
        return new Body().u8(scene.getId()).u8(stepIndex).u8(steps.size() - 1).u8(format).u8(step.getmType())
                .number(step.getBindedDid(), 9).u8(0).u8(0).u8(0).u8(step.getSpaceTime())
                .text(step.getName(), DEVICE_NAME_BYTES).text(step.getStatus(), SHORT_NAME_BYTES)
                .u8(field.length).bytes(field);
    }

    /**
     * A timing: number, day bits (bit 7 once, bits 6..0 Sunday..Monday), hour, minute, switched
     * on, target (scene, RF or IR), device type, fade minutes, data length (2 bytes), data.
     */
    private byte[] timing(int xuHao, String days, String hour, String min, int onOff, int target, int type,
                          int fadeMins, byte[] data) {
        // null data gives the length 00 00 and no data.
        byte[] d = data == null ? new byte[0] : data;
        // days is binary text, parsed in base 2. Example: "1000001" gives 41, which is Sunday and
        // Monday. Hour and minute are trimmed decimal text; text that does not parse throws
        // NumberFormatException to the caller. The data length takes 2 bytes.
        return frame(TIMING_SET, new Body().u8(xuHao).u8(Integer.parseInt(days, 2)).u8(Integer.parseInt(hour.trim()))
                .u8(Integer.parseInt(min.trim())).u8(onOff).u8(target).u8(type).u8(fadeMins).u16(d.length).bytes(d));
    }

    /** Entry 0 "every day" gives 0x7F; entries 1..7 set bits 0..6. */
    private int repeatDays(List<RepeatDayVo> days) {
        // A missing or empty list gives 00.
        if (days == null || days.isEmpty()) {
            return 0;
        }
        // The first entry overrides the rest: when it is selected, all seven day bits are set.
        if (days.get(0).isSeleted()) {
            return 0x7F;
        }
        int bits = 0;
        // Example: entries 1 and 3 selected give bits 0 and 2, so 05. Entries past 7 are ignored.
        for (int i = 1; i < days.size() && i <= 7; i++) {
            if (days.get(i).isSeleted()) {
                bits |= 1 << (i - 1);
            }
        }
        return bits;
    }

    /** "HH:mm" as {hour, minute}; a missing time is FF FF, which the reply reads as unset. */
    private int[] hourMinute(String time) {
        try {
            int colon = time.indexOf(':');
            // Example: "07:30" gives 7 and 30. A null time, a text with no colon, or text that is
            // not a number throws, and the throw is caught below.
            return new int[]{Integer.parseInt(time.substring(0, colon).trim()),
                    Integer.parseInt(time.substring(colon + 1).trim())};
        } catch (RuntimeException e) {
            return new int[]{NONE, NONE};
        }
    }

    private static String hex(int code) {
        // Keeps the low byte and always gives two upper-case digits. Example: 0x1A1 and 0xA1 both
        // give "A1", and 0x5 gives "05".
        return String.format("%02X", code & 0xFF);
    }

    private synchronized int nextSeq() {
        // Cycles through 1 to 255 and never gives 0. Example: 254 becomes 255 and 255 becomes 1.
        // synchronized, so callers on different threads each get their own step of the count.
        seq = seq % 255 + 1;
        return seq;
    }

    /** A request frame with the 12-byte header. */
    private byte[] frame(String code, Body body) {
        // Read again for every frame, so the next frame carries whatever appId is stored at that
        // moment.
        int owner = SharedPreferencesUtil.queryIntValue("appId");
        // The length counts the body and the code, which is its hex digits halved: 1 byte for A1,
        // 2 for 01F2. >>> splits the owner into four big-endian bytes, whatever its sign.
        Body head = new Body().u8(SYNC_1).u8(SYNC_2).u8(nextSeq()).u8(FROM_APP)
                .u16(body.size() + code.length() / 2)
                .u8(owner >>> 24).u8(owner >>> 16).u8(owner >>> 8).u8(owner)
                .u8(PROTOCOL_VERSION).u8(0);
        // The header is written first but needs body.size() for its length field, which is why the
        // body is built before frame is called.
        return head.append(body).code(code).u8(TRAILER).toBytes();
    }

    /** A relayed key frame with the 8-byte header (no owner). */
    private byte[] relay(String code, Body body) {
        // The same length rule as frame, but the four owner bytes are left out.
        Body head = new Body().u8(SYNC_1).u8(SYNC_2).u8(nextSeq()).u8(FROM_APP_RELAY)
                .u16(body.size() + code.length() / 2).u8(PROTOCOL_VERSION).u8(0);
        return head.append(body).code(code).u8(TRAILER).toBytes();
    }

    /** Packs frame fields: bytes, flags, big-endian numbers, fixed-width names. */
    private static final class Body {
        /**
         * Only grows as fields are written, so the order of the calls is the order of the bytes on
         * the wire.
         */
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Body u8(int value) {
            // Only the low 8 bits count: 300 is written as 2C and -1 as FF.
            out.write(value & 0xFF);
            return this;
        }

        Body u16(int value) {
            // High byte first. Bits above 16 are lost, so 0x10102 goes out as 01 02.
            return u8(value >> 8).u8(value);
        }

        Body flag(boolean value) {
            return u8(value ? 1 : 0);
        }

        Body bytes(byte[] data) {
            // null adds no bytes instead of failing.
            if (data != null) {
                out.write(data, 0, data.length);
            }
            return this;
        }

        /** value big-endian in width bytes. */
        Body number(long value, int width) {
            for (int i = width - 1; i >= 0; i--) {
                // Positions 8 and up are written as 0, because a long holds only 8 bytes and Java
                // shifts a long by the count modulo 64, so value >>> 64 would repeat value.
                // Example: width 9 gives 00 and then the 8 bytes of value.
                u8(i >= 8 ? 0 : (int) (value >>> (8 * i)));
            }
            return this;
        }

        /** Decimal digits as BCD in width bytes, zero-padded on the left. */
        Body bcd(String digits, int width) {
            StringBuilder sb = new StringBuilder();
            if (digits != null) {
                for (char c : digits.toCharArray()) {
                    // Anything but a digit is dropped, so "12-34" is read as 1234; null gives all
                    // zeros.
                    if (c >= '0' && c <= '9') {
                        sb.append(c);
                    }
                }
            }
            // Zeros go in front until there are two digits for each byte.
            while (sb.length() < width * 2) {
                sb.insert(0, '0');
            }
            // Keeps the last width × 2 digits, so a longer number loses its leading digits.
            String s = sb.substring(sb.length() - width * 2);
            for (int i = 0; i < width; i++) {
                // Two digits per byte, the first in the high nibble: "45" becomes the byte 45 hex.
                u8(((s.charAt(2 * i) - '0') << 4) | (s.charAt(2 * i + 1) - '0'));
            }
            return this;
        }

        /** UTF-8 text in width bytes, cut at a character boundary and padded with zeros. */
        Body text(String text, int width) {
            // A new array is zero-filled, and those zeros are the padding.
            byte[] field = new byte[width];
            if (text != null) {
                int used = 0;
                for (int i = 0; i < text.length(); ) {
                    int cp = text.codePointAt(i);
                    // Each code point is encoded on its own to learn its UTF-8 size, 1 to 4 bytes.
                    byte[] ch = new String(Character.toChars(cp)).getBytes(Charset.forName("UTF-8"));
                    // A character that no longer fits ends the text, so a multi-byte character is
                    // never split. Example: width 24 holds eight 3-byte characters; the ninth is
                    // dropped, and everything after it.
                    if (used + ch.length > width) {
                        break;
                    }
                    System.arraycopy(ch, 0, field, used, ch.length);
                    used += ch.length;
                    // Steps by one or two chars, so a surrogate pair is handled as one character.
                    i += Character.charCount(cp);
                }
            }
            // Always writes exactly width bytes, even for null text.
            return bytes(field);
        }

        /** A function code given as hex, 2 or 4 digits. */
        Body code(String hex) {
            // frame's length field assumes this gives one byte for every two hex digits.
            return bytes(StringUtils.hexStringToByte(hex));
        }

        Body append(Body other) {
            // Copies other's bytes as they are now; later writes to other are not picked up.
            return bytes(other.toBytes());
        }

        int size() {
            return out.size();
        }

        byte[] toBytes() {
            return out.toByteArray();
        }
    }
}

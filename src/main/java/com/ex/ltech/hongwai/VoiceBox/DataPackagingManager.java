/*
 * Turns a gateway's devices into data for the voice-box cloud and for scene and timing steps, on
 * one shared instance. getDeviceData has the backup packer build the upload JSON, then reads that
 * JSON back to refill objects and hongwaiId, so those two fields describe the last device packed
 * and must be read after that call. getIrSceneDataPacket sorts a step by its device type: an IR
 * step joins the bound remote's code-set parameters with the key stored in the step, and an RF
 * step gets a command chosen from the device's on/off and mode state.
 */
package com.ex.ltech.hongwai.VoiceBox;

import android.content.Context;

import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.RcDbHelper;
import com.ex.ltech.hongwai.vo.InnerRcVo;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.hongwai.vo.NonIrDevice;
import com.ex.ltech.hongwai.vo.SceneStepDataPacket;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.hzy.tvmao.KKACManagerV2;
import com.hzy.tvmao.KKNonACManager;

import java.util.ArrayList;
import java.util.Map;

/**
 * Packs a gateway's devices for the voice-box cloud and for scenes and timings. The cloud upload
 * (code library, device ids, product types) is DataPackagingManagerBackup's work, used here as
 * it is; this class adds the product type names the upload asks for, the test entries of the
 * last upload, and the data packet of a scene or timing step.
 */
public class DataPackagingManager {

    /**
     * Volatile so that a thread which sees the reference set in instance() also sees the finished
     * object; the double-checked lock relies on this.
     */
    private static volatile DataPackagingManager instance;

    private final DataPackagingManagerBackup packer = DataPackagingManagerBackup.instance();
    private final Gson gson = new Gson();

    /** The code library of the last getDeviceData, as key (phrase) and code (frame in hex). */
    public ArrayList<Test> objects = new ArrayList<Test>();
    /** The code-set frame (hex) of the last getDeviceData, sent before any of its codes. */
    public String hongwaiId = "";

    private DataPackagingManager() {
    }

    /**
     * The first null test skips the lock once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from building two instances.
     */
    public static DataPackagingManager instance() {
        if (instance == null) {
            synchronized (DataPackagingManager.class) {
                if (instance == null) {
                    instance = new DataPackagingManager();
                }
            }
        }
        return instance;
    }

    /** The upload JSON of the device; also keeps its code-set frame and codes for the test screen. */
    public String getDeviceData(MyRcDevice device, String productId) {
        String json = packer.getDeviceData(device, productId);
        // Cleared before parsing, so an upload without ir_id or CodeLibrary leaves empty values
        // rather than the previous device's.
        objects.clear();
        hongwaiId = "";
        // If the packer's text is not a JSON object, Gson throws here after the clear, so objects
        // and hongwaiId are left empty.
        JsonObject upload = JsonParser.parseString(json).getAsJsonObject();
        JsonElement irId = upload.get("ir_id");
        if (irId != null && !irId.isJsonNull()) {
            hongwaiId = irId.getAsString();
        }
        JsonElement library = upload.get("CodeLibrary");
        if (library != null && !library.isJsonNull()) {
            // CodeLibrary holds a JSON object written as a string, so it is read as text and
            // parsed a second time; for example the string {"open":"A1B2"} yields one Test with
            // key open and code A1B2.
            Map<String, String> codes = gson.fromJson(library.getAsString(),
                    new TypeToken<Map<String, String>>() {
                    }.getType());
            for (Map.Entry<String, String> e : codes.entrySet()) {
                objects.add(new Test(e.getKey(), e.getValue()));
            }
        }
        return json;
    }

    public void set40RfDeviceId(MyRcDevice device) {
        packer.set40RfDeviceId(device);
    }

    public int getIr40GatewaySavedDeviceMac(MyRcDevice device) {
        return packer.getIr40GatewaySavedDeviceMac(device);
    }

    /** The type the voice assistant of the region knows the device by ("light", "LIGHT", ...). */
    public static String getAiProductType(Context context, int type) {
        return DataPackagingManagerBackup.getRroductType(context, type);
    }

    /** The cloud's product type, the same in every region. */
    public static String getProductTypeName(Context context, int type) {
        // Listed types map to fixed names, and several may share one (27, 28 and 29 are all key
        // switches); any other type falls to the default, which gives remote when RcConstant
        // counts it as IR and light otherwise.
        switch (type) {
            case 1:
                return "set-top box";
            case 2:
                return "television";
            case 3:
                return "tv box";
            case 5:
                return "air conditioner";
            case 6:
                return "projector";
            case 8:
                return "fan";
            case 13:
                return "curtain";
            case 24:
                return "touch panel";
            case 25:
                return "clothes airer";
            case 27:
            case 28:
            case 29:
                return "key switch";
            case 30:
                return "sensor";
            case 35:
                return "sub-control";
            case 36:
                return "camera";
            case 102:
                return "plug";
            default:
                return RcConstant.isIrDevice(type) ? "remote" : "light";
        }
    }

    /**
     * The data of one scene or timing step. An IR step (type 0) has the code-set parameters of the
     * bound remote and the step's key; an RF step (type 1) has the command that sets the device
     * as the step says, which the callers cut to its body (motor keys are kept whole).
     */
    public SceneStepDataPacket getIrSceneDataPacket(InnerRcVo step, MyRcDevices devices) {
        SceneStepDataPacket packet = new SceneStepDataPacket();
        if (RcConstant.isIrDevice(step.getmType())) {
            packet.setType(SceneStepDataPacket.IR_TYPE);
            // A bound id missing from the list, or a null device list, still yields a packet,
            // because irParams turns a null device into an empty parameter array.
            packet.setIrDataPacket(irParams(findDevice(devices, step.getBindedDid())), irKey(step), null);
        } else {
            packet.setType(SceneStepDataPacket.RF_TYPE);
            packet.setRfDataPacket(rfCommand(step));
        }
        return packet;
    }

    private byte[] rfCommand(InnerRcVo step) {
        // d is dereferenced for types 12, 133, 23, 134, 26 and 132, so those steps must carry a
        // nonIrDevice; motor types and the default return stored byte arrays without touching it.
        NonIrDevice d = step.nonIrDevice;
        switch (step.getmType()) {
            case 13:
            case 25:
                return step.motorCodeLib;
            case 10:
            case 11:
            case 24:
                return CmdDateBussiness.instance().nonIrAction(d, 0);
            case 12:
            case 133:
                return CmdDateBussiness.instance().nonIrAction(d, d.onOff ? 2 : CmdDateBussiness.LIGHT_ON_OFF);
            case 23:
            case 134:
                // Off gives the on/off command; on gives 6 when irCt1Brt is 6 and 2 for any other
                // brightness.
                return CmdDateBussiness.instance().nonIrAction(d, !d.onOff ? CmdDateBussiness.LIGHT_ON_OFF
                        : d.irCt1Brt == 6 ? 6 : 2);
            case 26:
            case 132:
                if (!d.onOff) {
                    return CmdDateBussiness.instance().nonIrAction(d, CmdDateBussiness.LIGHT_ON_OFF);
                }
                // With irCt1ModeNum at -1 the colour command is sent; otherwise mode type 100
                // gives 7 and any other type gives 8.
                if (d.irCt1ModeNum != -1) {
                    return CmdDateBussiness.instance().nonIrAction(d, d.irCt1ModeType != 100 ? 8 : 7);
                }
                return CmdDateBussiness.instance().nonIrAction(d, CmdDateBussiness.LIGHT_COLOR);
            default:
                // M-series lights and the M16s remote: the command chosen on the step screen
                return step.ledCodeLib;
        }
    }

    /**
     * The step's IR key. InnerRcVo has no getter for it (the code only ever sets it); its stored
     * Gson form, which the scene and timing lists are saved in, carries it as "rcCodes".
     */
    private byte[] irKey(InnerRcVo step) {
        // Gson serialises the whole step and writes a byte array as a JSON array of numbers, which
        // fromJson reads back into bytes; Gson leaves out null fields by default, so a step whose
        // key was never set has no rcCodes entry and gets an empty array. AtAirConActivity fills
        // this key with setRcCodes.
        JsonElement key = gson.toJsonTree(step).getAsJsonObject().get("rcCodes");
        return key == null || key.isJsonNull() ? new byte[0] : gson.fromJson(key, byte[].class);
    }

    /** Code-set parameters of the remote's first code set; none for a learned remote. */
    private byte[] irParams(MyRcDevice remote) {
        if (remote == null || remote.irDatas == null || remote.irDatas.isEmpty()) {
            return new byte[0];
        }
        // Type 5 is the air conditioner: its parameters depend on the saved AC state, so acState
        // is loaded into the manager before getAcParams is called; every other type takes
        // KKNonACManager's parameters.
        if (remote.mType == 5) {
            KKACManagerV2 ac = new KKACManagerV2(remote.irDatas.get(0));
            ac.setACStateV2FromString(remote.acState);
            return ac.getAcParams();
        }
        return new KKNonACManager(remote.irDatas.get(0)).getParams();
    }

    /** An id not in the list gives a fresh device, which has no code sets (so no parameters). */
    private MyRcDevice findDevice(MyRcDevices devices, long id) {
        // Handles the null cases itself, so RcDbHelper only sees a list that exists; with either
        // one null the caller gets null.
        return devices == null || devices.myRcDevices == null ? null : RcDbHelper.getInstance().findDevice(devices, id);
    }

    /** One entry of the test screen: a phrase of the code library and its frame in hex. */
    public static class Test {
        public String key;
        public String code;

        public Test(String key, String code) {
            this.key = key;
            this.code = code;
        }
    }
}

/*
 * Holds everything the app keeps about one gateway device in a single object, whatever its kind.
 * Only the parts for its type are filled; the rest keep their empty defaults: a new NonIrDevice
 * and CodeLibrary, empty lists and map, and an acState of "". Public fields are read and written
 * directly, while ids, room and list positions go through accessors. clone hands the copy to
 * deepCopy2 rather than copying field by field.
 */
package com.ex.ltech.hongwai.vo;

import com.ex.ltech.Util;
import com.ex.ltech.hongwai.camera.vo.ChannelInfoVo;
import com.kookong.app.data.api.IrData;
import com.videogo.MyEzDeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One device behind an IR/RF gateway: an IR remote (its Kookong code sets, learned keys, air
 * conditioner state), an RF device (its {@link NonIrDevice} state), a camera or a group (see
 * RcConstant for the types). Lists of them (MyRcDevices) are stored with Gson per gateway.
 */
public class MyRcDevice implements Cloneable {
    /**
     * The device type code (see RcConstant); it decides which of the parts below are in use.
     */
    public int mType;
    public String mName;
    public NonIrDevice nonIrDevice = new NonIrDevice();
    /** RF key codes of a motor or airer, by key name. */
    public CodeLibrary codeLibrary = new CodeLibrary();
    /** Kookong code sets of an IR remote; the first one is in use. */
    public List<IrData> irDatas = new ArrayList<IrData>();
    public int brandId;
    /** IR codes learned from the original remote, by key name. */
    public Map<String, byte[]> learnMap = new HashMap<String, byte[]>();
    /** Learned keys of a DIY remote. */
    public List<DiyKey> diyKeys = new ArrayList<DiyKey>();
    /** The user's own channel keys of a TV or set-top box remote. */
    public ArrayList<DiyChannelKey> diyChannelKeys = new ArrayList<DiyChannelKey>();
    /** Air conditioner state in Kookong's string form. */
    public String acState = "";
    public int acModeState;
    /** Selected position in the air conditioner's temperature list. */
    public int currentWenduPosi;
    /** The cloud camera channel of a camera entry. */
    public ChannelInfoVo cameraDevice;
    /** Picked in a selection list. */
    public boolean isSelected;
    /** Whether its row in the device list is opened out. */
    public boolean isShowListInfo;

    /**
     * The app's own id for the device; InnerRcVo.bindedDid holds this value to point at it.
     */
    private long id;
    /** Id in the voice-box cloud; -1 before it is uploaded. */
    private long remoteId = -1L;
    /**
     * The room the device belongs to.
     */
    private int roomId;
    /** The IR 4.0 gateway's id of this device (below 250). */
    private int gatewaySubDeviceId;
    /** The id this device has as a gateway-stored device in the voice-box cloud. */
    private int gatewaySavedDeviceMac;
    private String voiceBoxProductname;
    /**
     * Its place in the room's device list, and in the favourites list (see isStar).
     */
    private int positionInRoomList;
    private int positionInStarList;
    private boolean star;
    private boolean showBrtSeekbar;
    /**
     * Starts as an empty string, as acState does, so a freshly made device gives "" and not null.
     */
    private String deviceVerifyCode = "";
    /** The camera's information from the camera cloud, attached when the list loads. */
    private MyEzDeviceInfo myEzDeviceInfo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(long remoteId) {
        this.remoteId = remoteId;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getGatewaySubDeviceId() {
        return gatewaySubDeviceId;
    }

    public void setGatewaySubDeviceId(int gatewaySubDeviceId) {
        this.gatewaySubDeviceId = gatewaySubDeviceId;
    }

    public int getGatewaySavedDeviceMac() {
        return gatewaySavedDeviceMac;
    }

    public void setGatewaySavedDeviceMac(int gatewaySavedDeviceMac) {
        this.gatewaySavedDeviceMac = gatewaySavedDeviceMac;
    }

    public String getVoiceBoxProductname() {
        return voiceBoxProductname;
    }

    public void setVoiceBoxProductname(String voiceBoxProductname) {
        this.voiceBoxProductname = voiceBoxProductname;
    }

    public int getPositionInRoomList() {
        return positionInRoomList;
    }

    public void setPositionInRoomList(int positionInRoomList) {
        this.positionInRoomList = positionInRoomList;
    }

    public int getPositionInStarList() {
        return positionInStarList;
    }

    public void setPositionInStarList(int positionInStarList) {
        this.positionInStarList = positionInStarList;
    }

    /** Marked as a favourite. */
    public boolean isStar() {
        return star;
    }

    public void setStar(boolean star) {
        this.star = star;
    }

    public boolean isShowBrtSeekbar() {
        return showBrtSeekbar;
    }

    public void setShowBrtSeekbar(boolean showBrtSeekbar) {
        this.showBrtSeekbar = showBrtSeekbar;
    }

    /** A camera entry's serial: the device code of its cloud channel ("" for other entries). */
    public String getDeviceSerialNo() {
        return cameraDevice == null || cameraDevice.getDeviceCode() == null ? "" : cameraDevice.getDeviceCode();
    }

    public String getDeviceVerifyCode() {
        return deviceVerifyCode;
    }

    public MyEzDeviceInfo getMyEzDeviceInfo() {
        return myEzDeviceInfo;
    }

    public void setMyEzDeviceInfo(MyEzDeviceInfo myEzDeviceInfo) {
        this.myEzDeviceInfo = myEzDeviceInfo;
    }

    /** A full copy: changing the copy's RF state or lists leaves this device as it is. */
    @Override
    public Object clone() {
        // Does not call super.clone; the copy comes from deepCopy2, and callers cast the returned
        // Object back to MyRcDevice.
        return deepCopy2(this);
    }

    /** A full copy of the given device, made through its stored (Gson) form. */
    public MyRcDevice deepCopy2(MyRcDevice device) {
        // Copies the argument, not this; clone passes this.
        return Util.Copy(device, MyRcDevice.class);
    }
}

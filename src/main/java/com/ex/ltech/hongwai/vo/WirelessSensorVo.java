/*
 * Holds one wireless sensor rule and turns it into display text. The rule has an active time
 * window, a weekday bitmask and a trigger frequency, plus a trigger target whose id is packed into
 * ctlData according to triggerType, and delay settings. getTriggerTimeString joins the formatted
 * window, the frequency text and the weekday list. getTriggerString resolves ctlData to a name:
 * first against the scene list from SceneBizFactory, then against a caller-supplied MyRcDevices
 * list. When neither matches, it falls back to a prompt string. The fields are plain mutable state
 * set through setters, with no validation.
 */
package com.ex.ltech.hongwai.vo;

import android.content.Context;

import com.ex.ltech.hongwai.scene.SceneBizFactory;
import com.ex.ltech.led.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DecimalFormat;
import java.util.Arrays;

public class WirelessSensorVo {


    /**
     * Only the length of this one-byte array is used here: 1 is the minimum ctlData length that
     * isValidTriggerDevice accepts.
     */
    public  static final  byte[] NO_CONTROL_DATA=new byte[1];
    /**
     * These annotation types have SOURCE retention, so they are not kept in class files; their int
     * fields serve only as named constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface  SensorType{
        int SENSOR_HUMAN=1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface  TriggerFrequency{
        int ONCE=1;
        int LOOP=0;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface  TriggerType{
         int NONE=0;
         int SCENE=1;
         int LIGHT=2;
         int TK_PANEL=3;
         int K1K2RF=4;
    }

    /**
     * 0xff>>1 is 0x7f, or 127: bits 0 to 6 set, one per weekday, and getTriggerWeekString returns
     * the every-day text for exactly this value.
     */
    public final static int EVERY_DAY=0xff>>1;

    public final static String TRIGGER_TYPE="trigger_type";

    public final static String TRIGGER_DATA="trigger_data";

    public final static String TRIGGER_D_ID="trigger_d_id";

    public final static String TRIGGER_TK_TYPE="trigger_tk_type";

    public final static String TRIGGER_LIGHT_TYPE="trigger_light_type";

    public final static String TRIGGER_STATE="trigger_state";




    private String groupName;

    private boolean isMember;

    /**
     * Defaults to 12; in this class it is only read back through its getter and printed by
     * toString.
     */
    private int triggerLightType=12;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isMember() {
        return isMember;
    }

    public void setMember(boolean member) {
        isMember = member;
    }

    public int getTriggerLightType() {
        return triggerLightType;
    }

    public void setTriggerLightType(int triggerLightType) {
        this.triggerLightType = triggerLightType;
    }

    /**
     * 设备Id,当使用TK面板触发控制时
     */
    long deviceId;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public int getTriggerTkPanelType() {
        return triggerTkPanelType;
    }

    public void setTriggerTkPanelType(int triggerTkPanelType) {
        this.triggerTkPanelType = triggerTkPanelType;
    }

    /**设备控制类型 0:scene 1:灯按键 2:遥控按键**/
    private int triggerTkPanelType=1;

    /**
     * The default of 1 equals SensorType.SENSOR_HUMAN.
     */
    private int sensorType=1;

    public int getSensorType() {
        return sensorType;
    }

    public void setSensorType(int sensorType) {
        this.sensorType = sensorType;
    }

    /**
     * Weekday bitmask: bit i (0 to 6) selects the (i+1)th day label, and bits above 6 are ignored
     * when building text. A value of 0 means no schedule, which getTriggerTimeString shows as a
     * tip.
     */
    private int startWeek;
    /**
     * Hour and minute fields are only formatted to two digits and are never range-checked here.
     */
    private int startHour;
    private int startMin;
    private int endHour;
    private int endMin;
    private boolean onOff;

    /**
     * Starts as NONE, so getTriggerDevice returns null until a device trigger type is set.
     */
    private int triggerType=TriggerType.NONE;

    /*
     * 触发控制数据。触发场景时 ctlData[0] 为场景ID；
     * 触发灯或TK面板时 ctlData[1] 为设备ID；触发K1K2RF时 ctlData[0] 为设备ID
     */
    private byte ctlData[];

    /*
    触发频率，见 TriggerFrequency
     */
    private int frequency;

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    /*
    表示状态
     */
    private String  ctlState;

    public int getStartWeek() {
        return startWeek;
    }

    public void setStartWeek(int startWeek) {
        this.startWeek = startWeek;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMin() {
        return startMin;
    }

    public void setStartMin(int startMin) {
        this.startMin = startMin;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMin() {
        return endMin;
    }

    public void setEndMin(int endMin) {
        this.endMin = endMin;
    }

    public boolean isOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    public int getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(int triggerType) {
        this.triggerType = triggerType;
    }

    /**
     * Returns the stored array reference itself, so a caller that changes its bytes changes this
     * object.
     */
    public byte[] getCtlData() {
        return ctlData;
    }

    /**
     * Stores the caller's array reference without copying it.
     */
    public void setCtlData(byte[] ctlData) {
        this.ctlData = ctlData;
    }

    public String getCtlState() {
        return ctlState;
    }

    public void setCtlState(String ctlState) {
        this.ctlState = ctlState;
    }

    /**
     * Delay fields are only held and printed here; getDelayTimeString reads delayTime alone.
     */
    private byte[] delayData;
    private String delayState;
    //分钟
    private int delayTime;

    public byte[] getDelayData() {
        return delayData;
    }

    public void setDelayData(byte[] delayData) {
        this.delayData = delayData;
    }

    public String getDelayState() {
        return delayState;
    }

    public void setDelayState(String delayState) {
        this.delayState = delayState;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    private boolean isGroup;

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    private int groupId;

    /**
     * Pads each part with DecimalFormat "00": (7, 5) gives "07:05". Values above 99 keep all their
     * digits, so 123 prints as "123".
     */
    public static  String getFormatTime(int hour,int min){

        DecimalFormat decimalFormat=   new DecimalFormat("00");

        StringBuilder stringBuilder=new StringBuilder();

        stringBuilder.append(decimalFormat.format(hour)).append(":").append(decimalFormat.format(min));
        return stringBuilder.toString();
    }

    /**
     * Builds a "."-separated list of day labels from startWeek, or the every-day text when the
     * mask equals EVERY_DAY.
     */
    public String getTriggerWeekString(Context context){
        if(EVERY_DAY==startWeek){
            return context.getString(R.string.evey_day);
        }
        StringBuilder stringBuilder=new StringBuilder();

        for (int i = 0; i < 7; i++) {
            
            // Tests bit i. For example, startWeek 5 (binary 101) appends labels for i=0 and i=2,
            // giving label one, ".", label three. A mask of 255 is not EVERY_DAY, so it falls
            // through here and lists all seven days.
            if((startWeek&(1<<i))==(1<<i)){
                switch (i){
                    case 0:
                        stringBuilder.append(context.getString(R.string.one));
                        break;
                    case 1:
                        stringBuilder.append(context.getString(R.string.two));
                        break;
                    case 2:
                        stringBuilder.append(context.getString(R.string.three));
                        break;
                    case 3:
                        stringBuilder.append(context.getString(R.string.four));
                        break;
                    case 4:
                        stringBuilder.append(context.getString(R.string.five));
                        break;
                    case 5:
                        stringBuilder.append(context.getString(R.string.six));
                        break;
                    case 6:
                        stringBuilder.append(context.getString(R.string.seven));
                        break;
                }
                // A separator follows every label, so one trailing "." always has to be removed
                // afterwards.
                stringBuilder.append(".");
            }
        }

        //去掉末尾多余的分隔符
        if(stringBuilder.toString().length()>0){
            // Only runs when at least one label was added; with no bits 0 to 6 set, the method
            // returns an empty string.
            stringBuilder.deleteCharAt(stringBuilder.toString().length()-1);
        }
        
        return  stringBuilder.toString();
    }

    public String getTriggerFrequencyString(Context context){
        if(TriggerFrequency.ONCE==frequency){
            return context.getString(R.string.frequency_once);
        }
        return context.getString(R.string.frequency_loop);
    }
    
    
    public String getTriggerTimeString(Context context){
        // A zero weekday mask means no time window is set, so a prompt is shown instead of the
        // times.
        if(this.startWeek==0){
            return context.getString(R.string.trigger_time_tip);
        }
        DecimalFormat decimalFormat=   new DecimalFormat("00");

        StringBuilder stringBuilder=new StringBuilder();



        // For example, 8:00 to 18:30 produces "08:00-18:30", followed by two spaces, the frequency
        // text, two spaces and the weekday list.
        stringBuilder.append(decimalFormat.format(startHour))
                .append(":").append(decimalFormat.format(startMin))
                .append("-").append(decimalFormat.format(endHour)).append(":")
                .append(decimalFormat.format(endMin));
        stringBuilder.append("  ");
        stringBuilder.append(getTriggerFrequencyString(context));
        stringBuilder.append("  ");
        stringBuilder.append(getTriggerWeekString(context));
        return  stringBuilder.toString();
    }

    public String getDelayTimeString(Context context){
        // Joins the number and the unit with no space: a delayTime of 15 gives "15" followed by
        // the minute string.
        return  String.format("%s%s",String.valueOf(delayTime),context.getString(R.string.min));
    }

    /**
     * Returns the first scene whose id equals ctlData[0], or null when the trigger type is not
     * SCENE, ctlData is null or nothing matches. The byte is compared as a signed value in
     * -128..127, and an empty array throws ArrayIndexOutOfBoundsException.
     */
    public SceneVo isValidSceneInfo(){
        if(ctlData!=null&&triggerType==TriggerType.SCENE){
            // The scene list is fetched again on every call; nothing is cached in this object.
            SceneVos sceneVos= SceneBizFactory.getSceneBiz().getSceneVos();

            for (SceneVo sceneVo:sceneVos.sceneVos){
                if(ctlData[0]==sceneVo.getId()){
                    return  sceneVo;
                }
            }
        }
        return  null;
    }

    /**
     * Walks the devices in list order and returns the first one that matches triggerType and the
     * id stored in ctlData. SCENE and NONE match no case and therefore yield null.
     */
    private MyRcDevice isValidTriggerDevice(MyRcDevices myRcDevices){

        if(ctlData!=null&&ctlData.length>=NO_CONTROL_DATA.length){
            for (MyRcDevice myRcDevice:myRcDevices.myRcDevices){
                switch (triggerType){
                    case TriggerType.LIGHT:
                        // Light targets keep their id in ctlData[1], so a one-byte array can never
                        // match here.
                        if(myRcDevice.nonIrDevice!=null&&ctlData.length>1){
                            // This branch switches on the outer device's mType, while the TK panel
                            // and K1K2RF branches check nonIrDevice.mType instead.
                            switch (myRcDevice.mType){
                                //灯
                                case 12:
                                case 23:
                                case 26:
                                    // This compares the signed byte, so a stored byte 0xC8 takes
                                    // part in the comparison as -56.
                                    if(myRcDevice.nonIrDevice.nonIrDeviceId==ctlData[1] ){
                                        return  myRcDevice;
                                    }
                                    break;
                                    //插座四路
                                case 132:
                                case 133:
                                case 134:
                                    // Masking with 0xff compares the byte as 0..255, so a stored
                                    // 0xC8 is compared as 200.
                                    if(myRcDevice.nonIrDevice.nonIrDeviceId==(ctlData[1]&0xff) ){
                                        return  myRcDevice;
                                    }
                                    break;
                            }
                        }
                        break;
                    case TriggerType.TK_PANEL:
                        // A TK panel matches only when its nonIrDevice type is 24 and its id
                        // equals ctlData[1].
                        if(myRcDevice.nonIrDevice!=null&&ctlData.length>1&&myRcDevice.nonIrDevice.mType==24
                                &&myRcDevice.nonIrDevice.nonIrDeviceId==ctlData[1]){
                            return  myRcDevice;
                        }
                        break;
                    case TriggerType.K1K2RF:
                        // K1K2RF targets are nonIrDevice types 10 or 11, with the id in ctlData[0]
                        // rather than ctlData[1].
                        if(myRcDevice.nonIrDevice!=null&&(myRcDevice.nonIrDevice.mType==10||myRcDevice.nonIrDevice.mType==11)
                                &&myRcDevice.nonIrDevice.nonIrDeviceId==ctlData[0]){
                            return  myRcDevice;
                        }
                        break;
                }
            }
        }

        return null;
    }

    /**
     * Returns null for SCENE and NONE without scanning the list; every other type goes to
     * isValidTriggerDevice.
     */
    public MyRcDevice getTriggerDevice(MyRcDevices myRcDevices){
        switch (triggerType){
            case TriggerType.SCENE:
            case TriggerType.NONE:
                return  null;
            default:
                return  isValidTriggerDevice(myRcDevices);
           
        }

    }
    /**
     * 返回触发对象的显示名称：场景名或设备名，否则为选择触发的提示
     */
    public  String getTriggerString(Context context,MyRcDevices myRcDevices){
        // The scene is checked first; this lookup succeeds only when triggerType is SCENE.
        SceneVo sceneVo=isValidSceneInfo();

        if(sceneVo!=null){
            return  sceneVo.name;
        }
        // A scene-type rule with no matching scene also gets null here, because no case in
        // isValidTriggerDevice handles SCENE, so it ends at the prompt.
        MyRcDevice myRcDevice=isValidTriggerDevice(myRcDevices);

        if(myRcDevice!=null){
            return  myRcDevice.mName;
        }
        return  context.getString(R.string.select_trigger_tip);
    }


    /**
     * groupName, isMember, isGroup and groupId are not included in this text.
     */
    @Override
    public String toString() {
        return "WirelessSensorVo{" +
                "sensorType=" + sensorType +
                ", startWeek=" + startWeek +
                ", startHour=" + startHour +
                ", startMin=" + startMin +
                ", endHour=" + endHour +
                ", endMin=" + endMin +
                ", onOff=" + onOff +
                ", triggerType=" + triggerType +
                ", triggerTkPanelType=" + triggerTkPanelType +
                ", ctlData=" + Arrays.toString(ctlData) +
                ", ctlState='" + ctlState + '\'' +
                ", delayData=" + Arrays.toString(delayData) +
                ", delayState='" + delayState + '\'' +
                ", delayTime=" + delayTime +
                ", deviceId=" + deviceId +
                ", triggerLightType=" + triggerLightType +
                ", frequency=" + frequency +
                '}';
    }
}

/*
 * Keeps one in-memory list of group entries, both light groups and wireless-sensor groups, which
 * is loaded from MyDbV2 at construction, rebuilt from gateway sync replies and written back by
 * saveData. A sync reply is cut into 16 fixed-width records, and each record adds, replaces or
 * drops the entry with its id. requestNewData chains a light-group request, a 200 ms pause and a
 * sensor-group request, then notifies the listener once. The send methods address entries by their
 * index in groupList and update the stored colour or brightness fields first. They then build the
 * command from those fields and either repeat it through the main-thread handler or thin it with a
 * shared call counter.
 */
package com.ex.ltech.hongwai.group;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ex.ltech.MyDbV2;
import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.TextNewSender.OnSenderLsn;
import com.ex.ltech.hongwai.vo.Ct1ScenesVo;
import com.ex.ltech.hongwai.vo.LightGroups;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.NonIrDevice;
import com.ex.ltech.hongwai.vo.WirelessSensorVo;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.led.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupBusiness {
    /**
     * Bound to the main looper, so the repeats posted by crazySend run on the UI thread whichever
     * thread calls the send methods.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared by light groups (ids 0x80 to 0x8F) and sensor groups (ids 0x90 to 0x9F); the separate
     * id ranges keep each parser from removing or overwriting the other's entries, and this same
     * instance is what getGroup returns and listeners receive.
     */
    private ArrayList<MyRcDevice> groupList = new ArrayList<>();

    IGroupDataListener groupDataListener;

    public GroupBusiness() {}

    /**
     * Only this constructor restores the saved list; the no-argument one starts empty until a
     * reply is parsed.
     */
    public GroupBusiness(IGroupDataListener groupDataListener) {
        this.groupDataListener = groupDataListener;
        LightGroups lightGroups = (LightGroups) MyDbV2.getInstance().getBean(LightGroups.class);
        if (lightGroups != null) {
            groupList.addAll(lightGroups.groupDevices.myRcDevices);
        }
        System.out.println();
    }

    public void setGroupDataListener(IGroupDataListener groupDataListener) {
        this.groupDataListener = groupDataListener;
    }

    /**
     * 返回群组数据
     */
    public List<MyRcDevice> getGroup() {
        return groupList;
    }

    /**
     * 请求 ir发射 的 灯光分组数据
     */
    public void requestLightGroup() {
        // On success the reply is parsed, reported and persisted in that order, so the listener
        // sees the list before the database write.
        MyXlinkManeger.getInstance()
            .send(CmdDateBussiness.instance().getSynIrAllLightGroup(), "1AF2", 714,
                    new OnSenderLsn() {
                        @Override public void onOk(String result, String saveTag) {
                            handleLightGroup(result);
                            if (groupDataListener != null) { groupDataListener.onOk(groupList); }
                            saveData();
                        }

                        @Override public void onTimeout() {
                            if (groupDataListener != null) { groupDataListener.onFailed(); }
                        }
                    });
    }

    /**
     * Needs at least 2 + 16 × 88 = 1410 characters: two leading characters are skipped, then
     * record i describes group id 128 + i. A shorter string throws StringIndexOutOfBoundsException
     * and a non-hex field throws NumberFormatException, leaving the records before it already
     * applied.
     */
    private void handleLightGroup(String drain) {
        String kind;
        boolean onOff;

        String temp = drain.substring(2);

        for (int i = 0; i < 16; i++) {
            int nonIrDeviceId = i + 128;

            String perState = temp.substring(0, 88);
            kind = perState.substring(0, 1);
            // An entry exists only when its record starts with 'f' or 'F'; any other value makes
            // the record a removal of that id.
            boolean isNeedAdd = kind.equalsIgnoreCase("f");

            String ty = perState.substring(2, 4);
            String kindState = perState.substring(4, 6);

            // The type byte is offset by 0x82, so 02, 03 and 04 give 0x84, 0x85 and 0x86; any
            // other byte matches none of the branches below, leaving id 0 and the NonIrDevice type
            // unset.
            int type = Integer.parseInt(ty, 16) + 0x82;
            Integer.parseInt(kindState, 16);

            String lightOn = perState.substring(7, 8);

            // Only the character at index 7 carries the on/off flag; index 6 is not read.
            onOff = Integer.parseInt(lightOn, 16) != 0;

            String irCt1BrtStr = perState.substring(8, 10);
            String irCt1RStr = perState.substring(10, 12);
            String irCt1GStr = perState.substring(12, 14);
            String irCt1BStr = perState.substring(14, 16);

            int irCt1Brt = Integer.parseInt(irCt1BrtStr, 16);
            int irCt1R = Integer.parseInt(irCt1RStr, 16);
            int irCt1G = Integer.parseInt(irCt1GStr, 16);
            int irCt1B = Integer.parseInt(irCt1BStr, 16);

            // Characters 16 to 87 hold the name as 36 hex byte pairs; trailing zeros are stripped
            // before StringUtils converts them to text.
            String lightName = perState.substring(16, 88);
            lightName = StringUtils.subEndZero(lightName);
            lightName = StringUtils.bytesStr2WordStr(lightName);

            //构造虚拟设备Id (高位为类型，低8位为分组id)
            int typeByte = 0;
            if (type == 0x84) {
                // The prefix is joined as text to the hex of the group id, e.g. type 0x84 with
                // group 128 gives "13" + "80" = 0x1380 = 4992, and 0x85 or 0x86 give 0x1280 or
                // 0x1180. The group id is 0x80 to 0x8F, so its hex always has two digits and the
                // prefix lands in the high byte.
                typeByte = Integer.parseInt("13" + Integer.toHexString (nonIrDeviceId), 16);
            } else if (type == 0x85) {
                typeByte = Integer.parseInt("12" + Integer.toHexString (nonIrDeviceId), 16);
            } else if (type == 0x86) {
                typeByte = Integer.parseInt("11" + Integer.toHexString (nonIrDeviceId), 16);
            }

            //移除不再存在的设备
            findNonExistentLightGroup(groupList, isNeedAdd, nonIrDeviceId, type);

            //添加存在且新的设备
            if (isNeedAdd) {
                boolean exit = false;
                MyRcDevice myRcDevice = new MyRcDevice();
                myRcDevice.nonIrDevice = new NonIrDevice();
                myRcDevice.setId(typeByte);
                myRcDevice.nonIrDevice.nonIrDeviceId = nonIrDeviceId;
                myRcDevice.mName = lightName;
                myRcDevice.mType = type;
                if (myRcDevice.mType == 0x84) {
                    //rgbw
                    myRcDevice.nonIrDevice.mType = 26;
                } else if (myRcDevice.mType == 0x85) {
                    //ct
                    myRcDevice.nonIrDevice.mType = 12;
                    myRcDevice.nonIrDevice.ct1ScenesVo = new Ct1ScenesVo();
                } else if (myRcDevice.mType == 0x86) {
                    //普通
                    myRcDevice.nonIrDevice.mType = 23;
                }
                myRcDevice.nonIrDevice.onOff = onOff;
                // Brightness arrives as 0 to 255; the progress is an integer percentage, e.g. 0x80
                // = 128 gives 12800 / 255 = 50.
                myRcDevice.nonIrDevice.irLightBrtProgrees = irCt1Brt * 100 / 255;
                myRcDevice.nonIrDevice.irCt1Brt = irCt1Brt;
                myRcDevice.nonIrDevice.irLedR = irCt1R;
                myRcDevice.nonIrDevice.irLedG = irCt1G;
                myRcDevice.nonIrDevice.irLedB = irCt1B;
                // The same RGB bytes fill both the irLed and irCt1 fields; the send methods read
                // only irCt1R/G/B.
                myRcDevice.nonIrDevice.irCt1R = irCt1R;
                myRcDevice.nonIrDevice.irCt1G = irCt1G;
                myRcDevice.nonIrDevice.irCt1B = irCt1B;
                System.out.println("getSynIrAllLightGroup:  " + lightName);

                //遍历数据集，判断是添加还是覆盖数据
                for (int j = 0; j < groupList.size(); j++) {
                    if (groupList.get(j).nonIrDevice.nonIrDeviceId == nonIrDeviceId) {
                        exit = true;
                        // Replacing carries over the old entry's two view flags, so a resync does
                        // not reset them.
                        myRcDevice.isShowListInfo = groupList.get(j).isShowListInfo;
                        myRcDevice.setShowBrtSeekbar(groupList.get(j).isShowBrtSeekbar());
                        groupList.set(j, myRcDevice);
                        break;
                    }

                }

                if (!exit) {
                    groupList.add(myRcDevice);
                }
            }
            //每次去掉已解析的88个字符
            temp = temp.substring(88);
        }
    }

    /**
     * Unlike requestLightGroup, the listener is called only once, after the sensor part. If the
     * sensor request times out, onFailed is called and saveData is not reached, although the light
     * entries in groupList were already updated.
     */
    public void requestNewData() {
        MyXlinkManeger.getInstance()
            .send(CmdDateBussiness.instance().getSynIrAllLightGroup(), "1AF2", 714,
                    new OnSenderLsn() {
                        @Override public void onOk(String result, String savetag) {
                            handleLightGroup(result);
                            // Blocks the thread that delivered the light reply for 200 ms before
                            // the sensor request goes out.
                            SystemClock.sleep(200);
                            requestSensorGroup();
                        }

                        @Override public void onTimeout() {
                            if (groupDataListener != null) { groupDataListener.onFailed(); }
                        }
                    });
    }

    /**
     * Sensor records are 82 characters, so the reply needs at least 2 + 16 × 82 = 1314. Record i
     * has group index i and id 0x90 + i, and every entry gets type 0x87 because no type field is
     * read from the record.
     */
    private void requestSensorGroup() {
        MyXlinkManeger.getInstance()
            .send(CmdDateBussiness.instance().getSynIrAllSensorGroup(), "35F2", 666,
                    new OnSenderLsn() {
                        @Override public void onOk(String result, String savetag) {

                            boolean onOff;

                            String temp = result.substring(2);

                            for (int i = 0; i < 16; i++) {
                                int nonIrDeviceId = i + 0x90;

                                String perState = temp.substring(0, 82);
                                String kind = perState.substring(0, 1);
                                boolean isNeedAdd = kind.equalsIgnoreCase("f");

                                String kindState = perState.substring(4, 6);
                                Integer.parseInt(kindState, 16);

                                int type = 0x87;

                                String lightOn = perState.substring(7, 8);

                                onOff = Integer.parseInt(lightOn, 16) != 0;

                                // Characters 8 and 9 are not read; the name spans characters 10 to
                                // 81, the same 72-character width as in light records.
                                String lightName = perState.substring(10, 82);
                                lightName = StringUtils.subEndZero(lightName);
                                lightName = StringUtils.bytesStr2WordStr(lightName);

                                //构造虚拟设备Id (高位为类型，低8位为分组id)
                                int typeByte = Integer.parseInt("51" + Integer.toHexString(nonIrDeviceId), 16);

                                //移除不再存在的设备
                                findNonExistentLightGroup(groupList, isNeedAdd, nonIrDeviceId, type);

                                //添加存在且新的设备
                                if (isNeedAdd) {
                                    boolean exit = false;
                                    MyRcDevice myRcDevice = new MyRcDevice();
                                    myRcDevice.nonIrDevice = new NonIrDevice();
                                    myRcDevice.setId(typeByte);
                                    myRcDevice.nonIrDevice.nonIrDeviceId = nonIrDeviceId;
                                    myRcDevice.mName = lightName;
                                    myRcDevice.mType = 0x87;
                                    myRcDevice.nonIrDevice.mType = 30;
                                    myRcDevice.nonIrDevice.onOff = onOff;

                                    myRcDevice.nonIrDevice.wirelessSensorVo = new WirelessSensorVo();
                                    // The 0-based index, not the 0x90-based id, is stored as group
                                    // id; getGatewaySaveDid returns it for group entries.
                                    myRcDevice.nonIrDevice.wirelessSensorVo.setGroupId(i);
                                    myRcDevice.nonIrDevice.wirelessSensorVo.setGroup(true);

                                    System.out.println("getSynIrAllLightGroup:  " + lightName);

                                    //遍历数据集，判断是添加还是覆盖数据
                                    for (int j = 0; j < groupList.size(); j++) {
                                        if (groupList.get(j).nonIrDevice.nonIrDeviceId == nonIrDeviceId) {
                                            exit = true;
                                            myRcDevice.isShowListInfo = groupList.get(j).isShowListInfo;
                                            // Only isShowListInfo carries over here; a replaced
                                            // sensor entry's brightness-bar flag starts at the new
                                            // MyRcDevice's value.
                                            groupList.set(j, myRcDevice);
                                            break;
                                        }

                                    }
                                    if (!exit) {
                                        groupList.add(myRcDevice);
                                    }
                                }

                                //每次去掉已解析的82个字符
                                temp = temp.substring(82);
                            }

                            // Reached only after both replies are parsed, so the listener and the
                            // database see light and sensor groups together.
                            if (groupDataListener != null) { groupDataListener.onOk(groupList); }
                            saveData();
                        }

                        @Override public void onTimeout() {
                            if (groupDataListener != null) { groupDataListener.onFailed(); }
                        }
                    });
    }

    /**
     * Stores the whole list, both kinds of group, as one LightGroups bean, which the listener
     * constructor reads back.
     */
    public void saveData() {
        MyDbV2.getInstance().putBean(new LightGroups(groupList));
    }

    /**
     * 移除不存在或类型不匹配的分组
     */
    private void findNonExistentLightGroup(List<MyRcDevice> groups, boolean isNeedAdd, int ninIrDeviceId,
            int type) {
        // Matches by id alone and removes the entry if the record is absent or its type differs.
        // After a removal, i steps back so the element shifted into slot i is checked, while a
        // type match continues without that step. Example: with [0x80, 0x81] and 0x80 absent,
        // index 0 is removed, i goes to -1 then 0, and 0x81 is checked next.
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).nonIrDevice.nonIrDeviceId == ninIrDeviceId) {
                if (!isNeedAdd) {
                    groups.remove(i);
                } else {
                    //判断类型是否同一种设备，不是则从集合中删除该项。
                    if (isMatchDeviceType(groups.get(i), type)) {
                        continue;
                    } else {
                        groups.remove(i);
                    }
                }
                i--;
            }
        }
    }

    /**
     * 判断设备类型是否一致
     */
    private boolean isMatchDeviceType(MyRcDevice group, int type) {
        return (group.mType == type);
    }

    /**
     * 发送颜色
     */
    public void sendColor(int pos, float tmp, int tag, boolean isCrazy) {
        // pos indexes groupList as returned by getGroup and must be in range; types other than
        // 0x84, 0x85 and 0x86, sensor groups included, update and send nothing.
        switch (groupList.get(pos).mType) {
            case 0x84:

                // For RGB groups tag is an ARGB colour whose alpha is dropped; tmp is kept only as
                // slider progress, and the stored brightness is resent unchanged.
                groupList.get(pos).nonIrDevice.irCt1R = Color.red(tag);
                groupList.get(pos).nonIrDevice.irCt1G = Color.green(tag);
                groupList.get(pos).nonIrDevice.irCt1B = Color.blue(tag);
                groupList.get(pos).nonIrDevice.irCt1XProgress = tmp;

                if (isCrazy) {
                    crazySend(CmdDateBussiness.instance()
                            .controlIrRgbLight(groupList.get(pos).nonIrDevice.nonIrDeviceId, 3,
                                    true, groupList.get(pos).nonIrDevice.irCt1Brt,
                                    groupList.get(pos).nonIrDevice.irCt1R,
                                    groupList.get(pos).nonIrDevice.irCt1G,
                                    groupList.get(pos).nonIrDevice.irCt1B), 3);
                } else {
                    filterSend(
                            CmdDateBussiness.instance().controlIrRgbLight(
                                    groupList.get(pos).nonIrDevice.nonIrDeviceId, 3, true,
                                    groupList.get(pos).nonIrDevice.irCt1Brt, groupList.get(pos).nonIrDevice.irCt1R,
                                    groupList.get(pos).nonIrDevice.irCt1G,
                                    groupList.get(pos).nonIrDevice.irCt1B), 3);
                }
                break;
            case 0x85:

                // C is 255 - W, so the two always sum to 255; e.g. tmp = 0.4 gives W = (int) 102.0
                // = 102 and C = 153.
                groupList.get(pos).nonIrDevice.irCt1W = (int) (tmp * 255);
                groupList.get(pos).nonIrDevice.irCt1C = 255 - groupList.get(pos).nonIrDevice.irCt1W;
                groupList.get(pos).nonIrDevice.irCt1XProgress = tmp;

                if (isCrazy) {
                    crazySend(CmdDateBussiness.instance()
                            .controlIrCtLight(groupList.get(pos).nonIrDevice.nonIrDeviceId, 3, true,
                                    groupList.get(pos).nonIrDevice.irCt1Brt,
                                    groupList.get(pos).nonIrDevice.irCt1C,
                                    groupList.get(pos).nonIrDevice.irCt1W), 3);
                } else {
                    filterSend(CmdDateBussiness.instance()
                        .controlIrCtLight(groupList.get(pos).nonIrDevice.nonIrDeviceId, 3, true,
                                groupList.get(pos).nonIrDevice.irCt1Brt,
                                groupList.get(pos).nonIrDevice.irCt1C,
                                groupList.get(pos).nonIrDevice.irCt1W), 3);
                }
                break;
            case 0x86:

                // Here tmp is a percentage: 50 stores brightness (int) 127.5 = 127 and progress
                // 50.
                groupList.get(pos).nonIrDevice.irCt1Brt = (int) (tmp * 255 / 100);
                groupList.get(pos).nonIrDevice.irLightBrtProgrees = (int) tmp;

                if (isCrazy) {
                    crazySend(CmdDateBussiness.instance()
                            .controlIrDimLight(groupList.get(pos).nonIrDevice.nonIrDeviceId, 2,
                                    true, groupList.get(pos).nonIrDevice.irCt1Brt), 3);
                } else {
                    filterSend(CmdDateBussiness.instance()
                        .controlIrDimLight(groupList.get(pos).nonIrDevice.nonIrDeviceId, 2,
                                true, groupList.get(pos).nonIrDevice.irCt1Brt), 3);
                }
                break;
        }
    }

    /**
     * 发送ct and rgb 亮度
     */
    public void sendCtAndRgbBright(int pos, float tmp, int tag, boolean isCrazy) {
        //发送数据
        groupList.get(pos).nonIrDevice.irCt1Brt = (int) (tmp * 255 / 100);
        // Both brightness fields are set for every type, but only 0x84 and 0x85 send a command; a
        // 0x86 group changes in memory only.
        groupList.get(pos).nonIrDevice.irLightBrtProgrees = (int) tmp;

        switch (groupList.get(pos).mType) {
            case 0x84:
                groupList.get(pos).nonIrDevice.irCt1XProgress = tmp;
                if (isCrazy) {
                    crazySend(CmdDateBussiness.instance()
                            .controlIrRgbLight(groupList.get(pos).nonIrDevice.nonIrDeviceId, 2,
                                    true, groupList.get(pos).nonIrDevice.irCt1Brt,
                                    groupList.get(pos).nonIrDevice.irCt1R,
                                    groupList.get(pos).nonIrDevice.irCt1G,
                                    groupList.get(pos).nonIrDevice.irCt1B), 3);
                } else {
                    filterSend(CmdDateBussiness.instance()
                            .controlIrRgbLight(groupList.get(pos).nonIrDevice.nonIrDeviceId, 2,
                                    true, groupList.get(pos).nonIrDevice.irCt1Brt,
                                    groupList.get(pos).nonIrDevice.irCt1R,
                                    groupList.get(pos).nonIrDevice.irCt1G,
                                    groupList.get(pos).nonIrDevice.irCt1B), 3);
                }
                break;
            case 0x85:
                if (isCrazy) {
                    crazySend(CmdDateBussiness.instance()
                            .controlIrCtLight(groupList.get(pos).nonIrDevice.nonIrDeviceId, 2,
                                    true, groupList.get(pos).nonIrDevice.irCt1Brt,
                                    groupList.get(pos).nonIrDevice.irCt1C,
                                    groupList.get(pos).nonIrDevice.irCt1W), 3);
                } else {
                    filterSend(CmdDateBussiness.instance()
                            .controlIrCtLight(groupList.get(pos).nonIrDevice.nonIrDeviceId, 2,
                                    true, groupList.get(pos).nonIrDevice.irCt1Brt,
                                    groupList.get(pos).nonIrDevice.irCt1C,
                                    groupList.get(pos).nonIrDevice.irCt1W), 3);
                }
                break;
        }
    }

    /**
     * On/off goes out once, posted without delay through crazySend with a count of 1 and never
     * through the counter filter, so no toggle is dropped; the stored brightness and colour are
     * sent along unchanged.
     */
    public void sendOnOff(int pos, boolean isOn) {
        groupList.get(pos).nonIrDevice.onOff = isOn;
        switch (groupList.get(pos).mType) {
            case 0x84:
                crazySend(CmdDateBussiness.instance()
                        .controlIrRgbLight(groupList.get(pos).nonIrDevice.nonIrDeviceId, 1,
                                groupList.get(pos).nonIrDevice.onOff, groupList.get(pos).nonIrDevice.irCt1Brt,
                                groupList.get(pos).nonIrDevice.irCt1R, groupList.get(pos).nonIrDevice.irCt1G,
                                groupList.get(pos).nonIrDevice.irCt1B), 1);
                break;
            case 0x85:
                crazySend(CmdDateBussiness.instance()
                        .controlIrCtLight(groupList.get(pos).nonIrDevice.nonIrDeviceId, 1,
                                groupList.get(pos).nonIrDevice.onOff, groupList.get(pos).nonIrDevice.irCt1Brt,
                                groupList.get(pos).nonIrDevice.irCt1C,
                                groupList.get(pos).nonIrDevice.irCt1W), 1);
                break;
            case 0x86:
                crazySend(CmdDateBussiness.instance()
                        .controlIrDimLight(groupList.get(pos).nonIrDevice.nonIrDeviceId, 1,
                                groupList.get(pos).nonIrDevice.onOff, groupList.get(pos).nonIrDevice.irCt1Brt),
                        1);
                break;
        }
    }

    /**
     * Posts counts copies of the same command at i × 100 ms, so a count of 3 sends it at 0, 100
     * and 200 ms.
     */
    private void crazySend(byte[] send, int counts) {
        for (int i = 0; i < counts; i++) {
            mHandler.postDelayed(new Runnable() {
                @Override public void run() {
                    MyXlinkManeger.getInstance().send(send);
                }
            }, i * 100);
        }
    }

    /**
     * One counter for all filterSend callers, across every group and command type.
     */
    private int sendTime;

    /**
     * Sends only when the running count is a multiple of devide, so with 3 the 3rd, 6th and 9th
     * calls go out and the rest are dropped; which calls pass depends on earlier calls from any
     * method.
     */
    private void filterSend(final byte[] send, int devide) {
        sendTime++;
        if (sendTime % devide == 0) {
            MyXlinkManeger.getInstance().send(send);
        }
    }
}

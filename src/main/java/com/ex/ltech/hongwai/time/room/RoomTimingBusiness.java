/*
 * Builds, sends and decodes the hex timing commands that schedule actions on a room controller and
 * the remote devices behind it, and reports each outcome through two listener interfaces. Every
 * network method builds a command through CmdDateBussiness, sends it with
 * MyXlinkManeger.sendWithTimeOut, and handles the reply in an anonymous OnSenderLsn. The handler
 * waits for one reply tag and one exact length, clears the shared listener, then calls the
 * matching callback. getDeviceTiming also merges the device's slots with the stored list in
 * TimingData. createTiming's default branch reads the devices that initRcData last loaded.
 */
package com.ex.ltech.hongwai.time.room;

import android.content.Context;

import com.ex.ltech.MyDb;
import com.ex.ltech.MyDbV2;
import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.TextNewSender.OnSenderLsn;
import com.ex.ltech.hongwai.VoiceBox.DataPackagingManager;
import com.ex.ltech.hongwai.scene.room.Ir41SceneBiz;
import com.ex.ltech.hongwai.time.TimingData;
import com.ex.ltech.hongwai.vo.LightGroups;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.hongwai.vo.SceneStepDataPacket;
import com.ex.ltech.hongwai.vo.TimingVo;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.led.utils.DateFmtUtil;
import com.ex.ltech.led.utils.StringUtils;
import com.ex.ltech.led.vo.RepeatDayVo;

import io.xlink.wifi.js.util.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RoomTimingBusiness {
    private Context mContext;
    private String userIdHexString;
    /**
     * Four big-endian bytes taken from userIdHexString in the constructor.
     */
    private byte[] uId = new byte[4];
    private RoomTimingCallback mTimingCallback;
    private AddRoomTimingCallback mAddRoomTimingCallback;
    private MyRcDevices rcDevices;

    /**
     * Turns the stored appId into eight upper-case hex digits and four bytes; for example appId
     * 0x1A2B becomes "00001A2B" and bytes {0x00, 0x00, 0x1A, 0x2B}.
     */
    public RoomTimingBusiness(Context mContext) {
        this.mContext = mContext;
        int appId = SharedPreferencesUtil.queryIntValue("appId");
        StringBuilder sb = new StringBuilder(Integer.toHexString(appId));
        int len = sb.length();
        // Left-pads with zeros so the four two-character substrings below always exist; a negative
        // appId already gives eight hex digits and is not padded.
        for (int i = len; i < 8; i++) {
            sb.insert(0, '0');
        }
        // The timing records from the device carry the same eight upper-case digits, so
        // getDeviceTiming compares them to this string with a plain equals.
        userIdHexString = sb.toString().toUpperCase();
        uId[0] = (byte) Integer.parseInt(userIdHexString.substring(0, 2), 16);
        uId[1] = (byte) Integer.parseInt(userIdHexString.substring(2, 4), 16);
        uId[2] = (byte) Integer.parseInt(userIdHexString.substring(4, 6), 16);
        uId[3] = (byte) Integer.parseInt(userIdHexString.substring(6, 8), 16);
    }

    public void setTimingCallback(RoomTimingCallback timingCallback) {
        mTimingCallback = timingCallback;
    }

    public void setAddRoomTimingCallback(AddRoomTimingCallback addRoomTimingCallback) {
        mAddRoomTimingCallback = addRoomTimingCallback;
    }


    /**
     * Loads the remembered remote devices for the current device MAC, starting an empty set when
     * none is stored; this is the only place rcDevices is set.
     */
    public void initRcData() {
        rcDevices = (MyRcDevices) MyDb.getInstance(mContext).getBean(MyApp.deviceMacAddress, MyRcDevices.class);//获取记忆中的设备
        if (rcDevices == null) {
            rcDevices = new MyRcDevices();
        }
        // Only for this one product id are the devices of the stored light groups appended, so
        // their IR remotes can be targeted by a timing too.
        if ("160fa8b575e303e9160fa8b575e31601".equalsIgnoreCase(MyApp.devicePid)) {
            LightGroups groups = (LightGroups) MyDbV2.getInstance().getBean(LightGroups.class);
            if (groups != null) {
                //强制将Ir遥控加进来
                rcDevices.myRcDevices.addAll(groups.groupDevices.myRcDevices);
            }
        }
    }

    /**
     * Requests every timing slot on the device, decodes the reply into TimingVo entries and
     * replaces the stored list with them before calling upDateData.
     */
    public void getDeviceTiming() {
        final OnSenderLsn onSenderLsn = new OnSenderLsn() {
            @Override
            public void onOk(String cmd, String data) {
                // Any other reply is ignored and the listener stays set, so a later matching reply
                // can still be handled.
                if (cmd.contains("3BEB") && cmd.length() == 378) {
                    List<TimingVo> mList = new ArrayList<>();
                    // Drops a 12-character header and a 4-character tail: 378 - 12 - 4 = 362
                    // characters, of which 20 records of 18 characters use the first 360.
                    cmd = cmd.substring(12, cmd.length() - 4);
                    for (int i = 0; i < 20; i++) {
                        String temp = cmd.substring(0, 18);
                        cmd = cmd.substring(18);
                        // Only records whose first hex digit is F or D are kept; other slots are
                        // skipped, but the slot number still advances with i.
                        if ("F".equals(temp.substring(0, 1)) || "D".equals(temp.substring(0, 1))) {
                            TimingVo timingVo = new TimingVo();
                            timingVo.setIsEnableTiming(true);
                            timingVo.setUserIdHexString(temp.substring(2, 10));
                            // Record layout: character 0 is the flag, 2–9 the user id, 10–11 the
                            // hour, 12–13 the minute, 14–15 the day byte, 16 the switch and 17 the
                            // on/off status; for example "0A" and "05" give "10:05".
                            int hour = Integer.parseInt(temp.substring(10, 12), 16);
                            int min = Integer.parseInt(temp.substring(12, 14), 16);
                            String day = temp.substring(14, 16);
                            day = StringUtils.hexString2binaryString(day);
                            String isOpen = temp.substring(16, 17);
                            String brightness = temp.substring(17, 18);
                            // Slot numbers on the device start at 10, so record 0 is slot 10 and
                            // record 19 is slot 29.
                            timingVo.setXuHao(i + 10);
                            StringBuilder timeValueStr = new StringBuilder();
                            timeValueStr.append((hour + "").length() == 1 ? "0" + hour : hour).append(":")
                                    .append((min + "").length() == 1 ? "0" + min : min);
                            timingVo.setTime(timeValueStr.toString());
                            timingVo.setSwich("1".equals(isOpen));
                            if ("1".equals(brightness)) {
                                timingVo.setStatus(mContext.getString(R.string.on));
                            } else {
                                timingVo.setStatus(mContext.getString(R.string.off));
                            }
                            List<String> mShotNameDays = new ArrayList<>();
                            // The day string is read as eight binary digits: digit 0 marks a
                            // one-shot, and digits 7 down to 1 stand for weekdays one to seven;
                            // "01111111" means every day.
                            if ("1".equals(day.substring(0, 1))) {
                                mShotNameDays.add(mContext.getString(R.string.once));
                            } else if ("01111111".equals(day)) {
                                mShotNameDays.add(mContext.getString(R.string.evey_day));
                            } else {
                                if ("1".equals(day.substring(7, 8))) {
                                    mShotNameDays.add(mContext.getString(R.string.one));
                                }
                                if ("1".equals(day.substring(6, 7))) {
                                    mShotNameDays.add(mContext.getString(R.string.two));
                                }
                                if ("1".equals(day.substring(5, 6))) {
                                    mShotNameDays.add(mContext.getString(R.string.three));
                                }
                                if ("1".equals(day.substring(4, 5))) {
                                    mShotNameDays.add(mContext.getString(R.string.four));
                                }
                                if ("1".equals(day.substring(3, 4))) {
                                    mShotNameDays.add(mContext.getString(R.string.five));
                                }

                                if ("1".equals(day.substring(2, 3))) {
                                    mShotNameDays.add(mContext.getString(R.string.six));
                                }
                                if ("1".equals(day.substring(1, 2))) {
                                    mShotNameDays.add(mContext.getString(R.string.seven));
                                }
                            }
                            timingVo.setShotNameDays(mShotNameDays);
                            mList.add(timingVo);
                        }
                    }
                    // Every decoded entry starts out as someone else's timing; an entry with this
                    // user's id is swapped for the stored copy when slot and time both match.
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setIsOther(true);//默认都是不是自己的
                        //筛选同样的定时,将硬件里面的开关状态赋值给页面
                        if (mList.get(i).getUserIdHexString().equals(userIdHexString)) {
                            // Stored entries already marked as someone else's are skipped, so only
                            // this user's saved timings can replace a decoded one.
                            for (TimingVo mt : TimingData.getInstance(mContext).getTimingVos4Sd()) {
                                if (mt.isOther()) {
                                    continue;
                                }

                                if (mList.get(i).getXuHao() == mt.getXuHao()) {
                                    if (mList.get(i).getTime().equals(mt.getTime())) {
                                        // The stored copy keeps its own fields and takes only the
                                        // switch state read from the device.
                                        mt.setSwich(mList.get(i).isSwich());
                                        mList.set(i, mt);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // The decoded list replaces the stored one, so a stored timing that is no
                    // longer on the device is dropped.
                    TimingData.getInstance(mContext).saveTimingVos2Sd(mList);
                    MyXlinkManeger.getInstance().setListener(null);
                    if (mTimingCallback != null) {
                        mTimingCallback.upDateData();
                    }
                }

            }

            @Override
            public void onTimeout() {
                // A timeout only clears the listener; no callback is called and the stored list is
                // left unchanged.
                MyXlinkManeger.getInstance().setListener(null);
            }
        };
        MyXlinkManeger.getInstance().sendWithTimeOut(CmdDateBussiness.instance().getDeviceTimingCmd(), onSenderLsn);
    }

    /**
     * Sends a delete for one slot and reports success only when the reply echoes that slot number.
     */
    public void delTiming(final int xuHao) {
        byte[] cmd = CmdDateBussiness.instance().getCtrlCtOtherTimingCmd(xuHao, "del");
        OnSenderLsn onSenderLsn = new OnSenderLsn() {
            @Override
            public void onOk(String cmd, String data) {
                if (cmd.contains("3CEB") && cmd.length() == 18) {
                    MyXlinkManeger.getInstance().setListener(null);
                    // The slot number is the byte at characters 12–13 of the reply; for example
                    // "0C" is 12, so deleting slot 12 succeeds.
                    if (Integer.parseInt(cmd.substring(12, 14), 16) == xuHao) {
                        if (mTimingCallback != null) {
                            mTimingCallback.delTimingSuccess(xuHao);
                        }
                    } else {
                        if (mTimingCallback != null) {
                            mTimingCallback.delTimingFail(xuHao);
                        }
                    }
                }
            }

            @Override
            public void onTimeout() {
                if (mTimingCallback != null) {
                    mTimingCallback.delTimingFail(xuHao);
                }
                MyXlinkManeger.getInstance().setListener(null);
            }
        };
        MyXlinkManeger.getInstance().sendWithTimeOut(cmd, onSenderLsn);
    }

    /**
     * Switches one slot on or off; position is never sent and is only handed back to the callback.
     */
    public void openTiming(final int xuHao, final int position, final boolean isOn) {
        byte[] cmd = CmdDateBussiness.instance().getCtrlCtOtherTimingCmd(xuHao, isOn ? "on" : "off");
        OnSenderLsn onSenderLsn = new OnSenderLsn() {
            @Override
            public void onOk(String cmd, String data) {
                if (cmd.contains("3CEB") && cmd.length() == 18) {
                    MyXlinkManeger.getInstance().setListener(null);
                    // Same check as in delTiming: a reply for another slot number reports
                    // openTimingFail.
                    if (Integer.parseInt(cmd.substring(12, 14), 16) == xuHao) {
                        if (mTimingCallback != null) {
                            mTimingCallback.openTimingSuccess(position, isOn);
                        }
                    } else {
                        if (mTimingCallback != null) {
                            mTimingCallback.openTimingFail(position, isOn);
                        }
                    }
                }
            }

            @Override
            public void onTimeout() {
                MyXlinkManeger.getInstance().setListener(null);
                if (mTimingCallback != null) {
                    mTimingCallback.openTimingFail(position, isOn);
                }
            }
        };
        MyXlinkManeger.getInstance().sendWithTimeOut(cmd, onSenderLsn);
    }

    /**
     * Encodes a TimingVo into a set-timing command for its slot, choosing the command builder from
     * the scene number or the remote's type, then sends it.
     */
    public void createTiming(final TimingVo timingVo) {
        List<RepeatDayVo> repeatDayVos = timingVo.getLongNameDays();
        String time = timingVo.getTime();
        // The time must hold a colon; the hour and minute text on either side is passed on as it
        // is, without being parsed.
        String hourStr = time.substring(0, time.indexOf(":"));
        String minStr = time.substring(time.indexOf(":") + 1);
        byte[] cmd = null;
        timingVo.getType();
        int onOrOff;
        if (timingVo.isSwich()) {
            onOrOff = 1;
        } else {
            onOrOff = 0;
        }
        // The day string is a leading one-shot flag followed by seven weekday digits, from day
        // seven down to day one, the same layout getDeviceTiming decodes.
        StringBuilder sb = new StringBuilder("0");

        long time4HHmm = DateFmtUtil.getTime4HHmm(timingVo.getTime());

        long agoTime = System.currentTimeMillis();
        // When the chosen time today is at or before now, a one-shot is moved to the next weekday.
        boolean isAgoTime = time4HHmm <= agoTime;

        // A once-only timing, or one with no repeat days, is a one-shot: the leading bit is 1 and
        // only one weekday bit is set.
        if (timingVo.isJustOnce() || repeatDayVos == null || repeatDayVos.isEmpty()) {//这种情况是临时添加的定时
            sb = new StringBuilder("1");
            int weekOfDate = DateFmtUtil.getWeekOfDate();
            // Rolls day 7 over to 1; any other day just moves on by one.
            if (isAgoTime) {
                if (weekOfDate == 7) {
                    weekOfDate = 1;
                } else {
                    weekOfDate++;
                }
            }
            // Places the single 1 by weekday: for weekOfDate 3 the loop over i = 7..1 gives
            // "0000100", so the whole string is "10000100".
            for (int i = 7; i > 0; i--) {
                if (i == weekOfDate) {
                    sb.append("1");
                } else {
                    sb.append("0");
                }
            }
        } else if (repeatDayVos.get(0).isSeleted()) {//这种情况是每天执行
            // Entry 0 of the repeat list is the every-day choice; when it is selected the other
            // entries are not read.
            sb = new StringBuilder("01111111");
        } else {
            // Entry 0 is skipped and the rest are read from last to first; with entry 0 plus seven
            // days this gives "0" followed by seven digits, eight characters in all.
            for (int i = repeatDayVos.size() - 1; i > 0; i--) {
                if (repeatDayVos.get(i).isSeleted()) {
                    sb.append("1");
                } else {
                    sb.append("0");
                }
            }
        }


        // A scene number other than -1 takes priority, and the remote's type is then not read.
        if (timingVo.getSceneNum() != -1) {
            int sceneNum = timingVo.getSceneNum();
            cmd = CmdDateBussiness.instance().getSceneTiming(timingVo.getXuHao(), sb.toString(),
                    hourStr, minStr, onOrOff, sceneNum);
        }
        // Each type-code group has its own command builder; a type not listed goes to the IR scene
        // path.
        if (cmd == null) {
            int rc2Type = timingVo.getRcVo().getmType();
            switch (rc2Type) {
                case 10:
                case 11:
                case 24:

                    cmd = CmdDateBussiness.instance().getNonIrTiming(timingVo.getXuHao(), sb.toString()
                            , hourStr, minStr, onOrOff,
                            timingVo.getRcVo().nonIrDevice
                            , timingVo.getGradientMins(), 0
                    );
                    break;
                case 13:
                case 25:
                    cmd = CmdDateBussiness.instance().getMotorIrTiming(timingVo.getXuHao(), sb.toString(),
                            hourStr, minStr, onOrOff,
                            timingVo.getRcVo().motorCodeLib, timingVo.getGradientMins(),
                            timingVo.getStatus().equalsIgnoreCase(mContext.getString(R.string.effect))
                    );
                    break;
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                    // Copies from offset 12 up to but not including the last byte, so a 20-byte
                    // code library gives 20 - 1 - 12 = 7 bytes.
                    byte[] mBankCode = new byte[timingVo.getRcVo().ledCodeLib.length - 1 - 12];
                    System.arraycopy(timingVo.getRcVo().ledCodeLib, 12, mBankCode, 0,
                            timingVo.getRcVo().ledCodeLib.length - 1 - 12);
                    cmd = CmdDateBussiness.instance().getMBrankTiming(mBankCode
                            , timingVo.getXuHao(), sb.toString(), hourStr, minStr, onOrOff, timingVo.getRcVo().getmType());
                    break;
                case 22:
                    // The same copy but from offset 8, giving length - 9 bytes.
                    mBankCode = new byte[timingVo.getRcVo().ledCodeLib.length - 1 - 8];
                    System.arraycopy(timingVo.getRcVo().ledCodeLib, 8, mBankCode, 0,
                            timingVo.getRcVo().ledCodeLib.length - 1 - 8);
                    cmd = CmdDateBussiness.instance().getMBrankTiming(mBankCode
                            , timingVo.getXuHao(), sb.toString(), hourStr, minStr, onOrOff, timingVo.getRcVo().getmType());
                    break;
                case 12:
                case 23:
                case 26:
                case 132:
                case 133:
                case 134:
                    // Trace: an off status gives 1; types 134 and 23 give 6 when irCt1Brt is 6,
                    // else 2; types 26 and 132 give 3 with no mode number, 8 with a mode type
                    // other than 100, and keep 7 only with mode type 100; the other types give 2.
                    int ctMode = 7;
                    if (timingVo.getStatus().equalsIgnoreCase(mContext.getString(R.string.off))) {
                        ctMode = 1;
                    } else if (rc2Type == 134 || rc2Type == 23) {
                        if (timingVo.getRcVo().nonIrDevice.irCt1Brt == 6) {
                            ctMode = 6;
                        } else {
                            ctMode = 2;
                        }
                    } else if (rc2Type == 26 || rc2Type == 132) {
                        if (timingVo.getRcVo().nonIrDevice.irCt1ModeNum != -1) {
                            if (timingVo.getRcVo().nonIrDevice.irCt1ModeType != 100) {
                                ctMode = 8;
                            }
                        } else {
                            ctMode = 3;
                        }
                    } else {
                        ctMode = 2;
                    }
                    cmd = CmdDateBussiness.instance().getNonIrTiming(timingVo.getXuHao(), sb.toString()
                            , hourStr, minStr, onOrOff,
                            timingVo.getRcVo().nonIrDevice
                            , timingVo.getGradientMins(), ctMode
                    );
                    break;
                default:
                    // Packs the remote as an IR scene step, using the devices that initRcData
                    // loaded.
                    SceneStepDataPacket sceneDp = DataPackagingManager.instance().getIrSceneDataPacket(
                            timingVo.getRcVo(), rcDevices);
                    // Only a packet of type 0 yields a command; any other leaves cmd null, and
                    // addTimingFail is called below without sending.
                    if (sceneDp.getType() == 0) {
                        byte[] irDataField = Ir41SceneBiz.getIrDataField(sceneDp, timingVo.getRcVo());
                        cmd = CmdDateBussiness.instance().getRoomRcTiming(timingVo.getXuHao(), sb.toString(),
                                hourStr, minStr, onOrOff,
                                irDataField);
                    }

                    break;
            }
        }
        if (cmd != null) {
            OnSenderLsn onSenderLsn = new OnSenderLsn() {
                @Override
                public void onOk(String cmd, String data) {
                    // The reply must echo this slot number; a reply for another slot clears the
                    // listener without calling either callback.
                    if (cmd.contains("E0EB") && cmd.length() == 18) {
                        MyXlinkManeger.getInstance().setListener(null);
                        int targetNum = timingVo.getXuHao();
                        if (Integer.parseInt(cmd.substring(12, 14), 16) == targetNum) {
                            if (mAddRoomTimingCallback != null) {
                                mAddRoomTimingCallback.addTimingSuccess();
                            }
                        }
                    }


                }

                @Override
                public void onTimeout() {
                    MyXlinkManeger.getInstance().setListener(null);
                    if (mAddRoomTimingCallback != null) {
                        mAddRoomTimingCallback.addTimingFail();
                    }
                }
            };
            MyXlinkManeger.getInstance().sendWithTimeOut(cmd, onSenderLsn);
        } else {
            // Reached when the scene or type branch built no command, so nothing is sent.
            if (mAddRoomTimingCallback != null) {
                mAddRoomTimingCallback.addTimingFail();
            }
        }

    }

    /**
     * Asks the device for a slot number and hands it to getXuhao on the same callback that
     * createTiming reports to.
     */
    public void queryTimingOrder() {
        OnSenderLsn onSenderLsn = new OnSenderLsn() {
            @Override
            public void onOk(String cmd, String ext) {
                // The slot number is the byte at characters 12–13, read as hex the same way as in
                // delTiming.
                if (cmd.contains("E2EB") && cmd.length() == 18) {
                    MyXlinkManeger.getInstance().setListener(null);
                    if (mAddRoomTimingCallback != null) {
                        mAddRoomTimingCallback.getXuhao(Integer.parseInt(cmd.substring(12, 14), 16));
                    }
                }
            }

            @Override
            public void onTimeout() {
                // A timeout reports addTimingFail, since no slot number was received.
                if (mAddRoomTimingCallback != null) {
                    mAddRoomTimingCallback.addTimingFail();
                }
                MyXlinkManeger.getInstance().setListener(null);
            }
        };

        MyXlinkManeger.getInstance().sendWithTimeOut(CmdDateBussiness.instance().getQeuryIrTimingOrder(), onSenderLsn);
    }

    /**
     * Sends the phone's current date, time and weekday to the device with sendMoreThanOnce,
     * without waiting for a reply.
     */
    public void synTime2Device() {
        // The year is split into century and two-digit year: 2024 gives k = 20 and g = 24.
        int k = getTime("yyyy") / 100;
        int g = getTime("yyyy") - k * 100;
        int y = getTime("MM");
        int r = getTime("dd");
        int s = getTime("HH");
        int f = getTime("mm");
        int miao = getTime("ss");
        // Calendar counts Sunday as 1 and Saturday as 7; the switch maps them to Monday 1 through
        // Sunday 7, and Monday (Calendar value 2) keeps the starting value 1.
        int xq = 1;
        java.util.Calendar c = Calendar.getInstance();
        Date d = new Date(System.currentTimeMillis());
        c.setTime(d);
        int week = c.get(Calendar.DAY_OF_WEEK);
        switch (week) {
            case 1:
                xq = 7;
                break;
            case 3:
                xq = 2;
                break;
            case 4:
                xq = 3;
                break;
            case 5:
                xq = 4;
                break;
            case 6:
                xq = 5;
                break;
            case 7:
                xq = 6;
                break;
        }
        byte[] data = CmdDateBussiness.instance().getSynTimeToDeviceCmd(k, g, y, r, xq, s, f, miao);
        MyXlinkManeger.getInstance().sendMoreThanOnce(data);
    }


    /**
     * 按给定格式取当前时间的数值
     */
    private int getTime(String pattern) {
        // Each call formats and reads the clock on its own, once per field.
        Date date = new Date();
        SimpleDateFormat fmt = new SimpleDateFormat(pattern);
        String year = fmt.format(date);
        // Only patterns made of digits can be parsed here, such as "yyyy", "MM" or "HH".
        return Integer.parseInt(year);
    }

    /**
     * Reorders the list in place into this user's timings first and then the others, keeping each
     * group's order, and returns {own count, other count}.
     */
    public int[] reSortTimingData(List<TimingVo> mTimingVos4Sd) {
        List<TimingVo> mineTimingVos = new ArrayList<>();
        List<TimingVo> shareTimingVos = new ArrayList<>();
        int myLen, otherLen;
        for (int i = 0; i < mTimingVos4Sd.size(); i++) {
            TimingVo vo = mTimingVos4Sd.get(i);
            if (vo.isOther()) {
                // Both header flags are cleared on every entry so that only the first entry of
                // each group gets one set below.
                vo.setIsShowMineTiming(false);
                vo.setIsShowOtherTiming(false);
                shareTimingVos.add(vo);
            } else {
                vo.setIsShowMineTiming(false);
                vo.setIsShowOtherTiming(false);
                mineTimingVos.add(vo);
            }
        }
        // The caller's list is emptied and refilled, so any reference to it sees the new order.
        mTimingVos4Sd.clear();
        if (mineTimingVos.size() > 0) {
            mineTimingVos.get(0).setIsShowMineTiming(true);
        }
        if (shareTimingVos.size() > 0) {
            shareTimingVos.get(0).setIsShowOtherTiming(true);
        }
        mTimingVos4Sd.addAll(mineTimingVos);
        mTimingVos4Sd.addAll(shareTimingVos);
        myLen = mineTimingVos.size();
        otherLen = shareTimingVos.size();
        // For example [other A, mine B, other C] becomes [B, A, C], B showing the own header and A
        // the other header, and the result is {1, 2}; an empty list gives {0, 0}.
        return new int[]{myLen, otherLen};
    }


    /**
     * Returns the localized labels for morning and afternoon, in that order, for the time picker.
     */
    public List<String> getTimeRange(Context context) {
        List<String> strList = new ArrayList<>();
        strList.add(context.getResources().getString(R.string.am));
        strList.add(context.getResources().getString(R.string.pm));
        return strList;
    }

    /**
     * Returns the hours "00" to "11", twelve entries, paired with the two labels from
     * getTimeRange.
     */
    public List<String> getHourDate() {
        List<String> strList = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            strList.add((i < 10 ? "0" : "") + i);
        }
        return strList;
    }

    /**
     * Returns the minutes "00" to "59", each padded to two digits.
     */
    public List<String> getMinDate() {
        List<String> minStrList = new ArrayList<>();
        for (int j = 0; j < 60; j++) {
            minStrList.add((j < 10 ? "0" : "") + j);
        }
        return minStrList;
    }

    /**
     * Receives the results of getDeviceTiming, delTiming and openTiming; the slot number or list
     * position is passed back unchanged.
     */
    public interface RoomTimingCallback {

        void upDateData();

        void delTimingFail(int xuhao);

        void delTimingSuccess(int xuhao);

        void openTimingSuccess(int position, boolean isOn);

        void openTimingFail(int position, boolean isOn);
    }

    /**
     * Receives the results of queryTimingOrder and createTiming; a timeout in either of them
     * reports addTimingFail.
     */
    public interface AddRoomTimingCallback {
        void getXuhao(int xuhao);

        void addTimingFail();

        void addTimingSuccess();

    }
}

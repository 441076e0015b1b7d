/*
 * Holds one geo-triggered schedule: a name, a scene name and index, an on flag, an eight-entry
 * repeat-day list, and either an "HH:mm" start/end window or a full-time flag. checkIsGeoStart
 * decides whether a setting applies right now by chaining private checks: the on flag, then
 * checkWeekOfDate for the day, then checkIsFullTime, which accepts any time or defers to
 * checkTimeSpace for the clock window. Each check reads the GeoSetting passed in, not this
 * instance.
 */
package com.ex.ltech.onepiontfive.main.vo;

import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.utils.DateFmtUtil;
import com.ex.ltech.led.vo.RepeatDayVo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class GeoSetting {

    /**
     * Times are stored as "HH:mm" text and parsed by checkTimeSpace, so they must be set before a
     * non-full-time check; the empty default makes Integer.parseInt throw NumberFormatException.
     */
    String startTime = "";
    String endTime = "";
    boolean isFullTime;

    String name = "";
    String sceneName = "";
    int touchSceneIndex = -1;

    ArrayList<RepeatDayVo> repeatDayVos;

    boolean start;

    /**
     * Builds eight repeat-day entries, all unselected and labelled from string resources; index 0
     * is the entry checkWeekOfDate treats as every day, and indexes 1 to 7 are compared with
     * DateFmtUtil.getWeekOfDate().
     */
    public GeoSetting() {
        //默认
        repeatDayVos = new ArrayList<RepeatDayVo>();
        RepeatDayVo allDayVo = new RepeatDayVo();
        allDayVo.setDay(MyApp.getApp().getResString(R.string.evey_day));
        allDayVo.setSeleted(false);
        repeatDayVos.add(allDayVo);

        RepeatDayVo day1Vo = new RepeatDayVo();
        day1Vo.setDay(MyApp.getApp().getResString(R.string.day1));
        day1Vo.setSeleted(false);
        repeatDayVos.add(day1Vo);

        RepeatDayVo day2Vo = new RepeatDayVo();
        day2Vo.setDay(MyApp.getApp().getResString(R.string.day2));
        day2Vo.setSeleted(false);
        repeatDayVos.add(day2Vo);

        RepeatDayVo day3Vo = new RepeatDayVo();
        day3Vo.setDay(MyApp.getApp().getResString(R.string.day3));
        day3Vo.setSeleted(false);
        repeatDayVos.add(day3Vo);

        RepeatDayVo day4Vo = new RepeatDayVo();
        day4Vo.setDay(MyApp.getApp().getResString(R.string.day4));
        day4Vo.setSeleted(false);
        repeatDayVos.add(day4Vo);

        RepeatDayVo day5Vo = new RepeatDayVo();
        day5Vo.setDay(MyApp.getApp().getResString(R.string.day5));
        day5Vo.setSeleted(false);
        repeatDayVos.add(day5Vo);

        RepeatDayVo day6Vo = new RepeatDayVo();
        day6Vo.setDay(MyApp.getApp().getResString(R.string.day6));
        day6Vo.setSeleted(false);
        repeatDayVos.add(day6Vo);

        RepeatDayVo day7Vo = new RepeatDayVo();
        day7Vo.setDay(MyApp.getApp().getResString(R.string.day7));
        day7Vo.setSeleted(false);
        repeatDayVos.add(day7Vo);
    }

    /**
     * Scalar fields are copied, but repeatDayVos takes the source's list reference, so selecting a
     * day on the copy also changes the source.
     */
    public GeoSetting(GeoSetting geoSetting) {
        this.startTime = geoSetting.getStartTime();
        this.endTime = geoSetting.getEndTime();
        this.isFullTime = geoSetting.isFullTime();

        this.name = geoSetting.getName();
        this.sceneName = geoSetting.getSceneName();
        this.touchSceneIndex = geoSetting.getTouchSceneIndex();

        this.repeatDayVos = geoSetting.getRepeatDayVos();
        this.start = geoSetting.isStart();
    }

    @Override
    public String toString() {
        return "GeoSetting{" +
                "startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", isFullTime=" + isFullTime +
                ", name='" + name + '\'' +
                ", sceneName='" + sceneName + '\'' +
                ", touchSceneIndex=" + touchSceneIndex +
                ", start=" + start +
                '}';
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public int getTouchSceneIndex() {
        return touchSceneIndex;
    }

    public void setTouchSceneIndex(int touchSceneIndex) {
        this.touchSceneIndex = touchSceneIndex;
    }

    public ArrayList<RepeatDayVo> getRepeatDayVos() {
        return repeatDayVos;
    }

    public void setRepeatDayVos(ArrayList<RepeatDayVo> repeatDayVos) {
        this.repeatDayVos = repeatDayVos;
    }

    public boolean isStart() {
        return start;
    }

    public void setStart(boolean start) {
        this.start = start;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isFullTime() {
        return isFullTime;
    }

    public void setFullTime(boolean fullTime) {
        isFullTime = fullTime;
    }

    /**
     * Checks the argument, not this instance; returns false whenever its start flag is off,
     * otherwise the day and time checks decide.
     */
    public boolean checkIsGeoStart(GeoSetting geoSetting) {
        if (geoSetting.isStart()) {
            //需要判断日期 全时段
            return checkWeekOfDate(geoSetting);
        }
        return false;
    }

    /**
     * If index 0 is selected the day check passes at once. Otherwise a selected entry's position
     * must equal the current day index; for example, with only entry 3 selected, the time check
     * runs only when getWeekOfDate returns 3, and any other day gives false.
     */
    private boolean checkWeekOfDate(GeoSetting geoSetting) {
        //每天
        if (geoSetting.getRepeatDayVos().get(0).isSeleted()) {
            return checkIsFullTime(geoSetting);
        }

        //当前的日期索引
        int weekOfDate = DateFmtUtil.getWeekOfDate();
        for (int i = 0; i < geoSetting.getRepeatDayVos().size(); i++) {
            RepeatDayVo repeatDayVo = geoSetting.getRepeatDayVos().get(i);
            if (repeatDayVo.isSeleted()) {
                if (i == weekOfDate) {
                    return checkIsFullTime(geoSetting);  //当前的日期索引 对上了
                }
            }
        }
        return false;
    }

    /**
     * 需要 根据开始时间 结束时间进行判断
     */
    private boolean checkIsFullTime(GeoSetting geoSetting) {
        //判断是否全时段
        if (geoSetting.isFullTime()) {
            return true;
        } else {
            return checkTimeSpace(geoSetting);
        }
    }

    private boolean checkTimeSpace(GeoSetting geoSetting) {
        // Stripping the colon turns "08:30" into 830 and "18:00" into 1800, so the numbers compare
        // in clock order.
        int startTime = Integer.parseInt(geoSetting.getStartTime().replace(":", ""));
        int endTime = Integer.parseInt(geoSetting.getEndTime().replace(":", ""));
        // "00:00" parses to 0. As an end it is moved to 2400, so a window ending at midnight covers
        // the whole evening. For example, 1800 to 2400 is active at 23:59.
        endTime = (endTime == 0) ? 2400 : endTime;
        SimpleDateFormat steIml = new SimpleDateFormat("HH:mm");
        // The current time is formatted in the default time zone and turned into the same HHmm
        // number.
        String HHmm = steIml.format(new Date());
        int nowTime = Integer.parseInt(HHmm.replace(":", ""));

        // Both bounds are exclusive: with 830 to 1800, 08:30 and 18:00 give false while 12:00
        // (1200) gives true.
        if (startTime < nowTime && nowTime < endTime)
            return true;
        else
            return false;
    }
}

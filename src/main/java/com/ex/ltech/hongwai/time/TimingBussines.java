/*
 * getInitRepeatDayVos builds the eight rows from string resources into the public longNameDayVos
 * list. onRepeatDayItemClick toggles a row and enforces the exclusive rule by clearing the other
 * side. getShotNameDays reads the same list with a parallel array of short labels. The list must
 * be built before the other two methods are called, or a click fails on an empty list.
 */
package com.ex.ltech.hongwai.time;

import android.content.Context;

import com.ex.ltech.led.R;
import com.ex.ltech.led.vo.RepeatDayVo;

import java.util.ArrayList;
import java.util.List;

/**
 * The repeat-day choice of a gateway timing: row 0 is "every day", rows 1 to 7 Monday to Sunday
 * (the order RoomTimingBusiness.createTiming turns into the day bits). Choosing every day clears
 * the single days and choosing a day clears every day.
 */
public class TimingBussines {

    /**
     * Index for index with SHORT_NAMES: both hold 8 entries, and entry 0 is "every day" in both.
     */
    private static final int[] LONG_NAMES = {R.string.evey_day, R.string.day1, R.string.day2,
            R.string.day3, R.string.day4, R.string.day5, R.string.day6, R.string.day7};
    private static final int[] SHORT_NAMES = {R.string.evey_day, R.string.one, R.string.two,
            R.string.three, R.string.four, R.string.five, R.string.six, R.string.seven};

    private Context mContext;
    /** The rows shown, with their choice. */
    public ArrayList<RepeatDayVo> longNameDayVos = new ArrayList<>();

    public TimingBussines(Context context) {
        mContext = context;
    }

    /** The eight rows, none chosen. */
    public List<RepeatDayVo> getInitRepeatDayVos() {
        // Each call rebuilds the rows with nothing chosen, so any earlier choice is lost.
        longNameDayVos.clear();
        for (int res : LONG_NAMES) {
            RepeatDayVo vo = new RepeatDayVo();
            vo.setDay(mContext.getString(res));
            vo.setSeleted(false);
            longNameDayVos.add(vo);
        }
        return longNameDayVos;
    }

    public void onRepeatDayItemClick(int position) {
        RepeatDayVo vo = longNameDayVos.get(position);
        // The tapped row is toggled, so tapping a chosen day chooses it no longer.
        vo.setSeleted(!vo.isSeleted());
        // Example: with Monday and Friday chosen, tapping row 0 chooses every day and clears both
        // days. Tapping row 3 afterwards chooses that day and clears row 0.
        if (position == 0) {
            for (int i = 1; i < longNameDayVos.size(); i++) {
                longNameDayVos.get(i).setSeleted(false);
            }
        } else {
            longNameDayVos.get(0).setSeleted(false);
        }
    }

    /** The short labels of the choice: "every day", the chosen days, or "once" when none is. */
    public List<String> getShotNameDays() {
        List<String> names = new ArrayList<>();
        // The isEmpty check lets this run before getInitRepeatDayVos without failing.
        if (!longNameDayVos.isEmpty() && longNameDayVos.get(0).isSeleted()) {
            names.add(mContext.getString(SHORT_NAMES[0]));
            return names;
        }
        for (int i = 1; i < longNameDayVos.size(); i++) {
            if (longNameDayVos.get(i).isSeleted()) {
                names.add(mContext.getString(SHORT_NAMES[i]));
            }
        }
        // No row chosen means the timing does not repeat.
        if (names.isEmpty()) {
            names.add(mContext.getString(R.string.once));
        }
        return names;
    }
}

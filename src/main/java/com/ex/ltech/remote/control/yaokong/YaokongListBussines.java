/*
 * Builds the repeat-day choices: one every-day entry followed by seven single-day entries, each
 * labelled with a string looked up through the Activity.
 */
package com.ex.ltech.remote.control.yaokong;

import android.app.Activity;

import com.ex.ltech.led.R;
import com.ex.ltech.led.vo.RepeatDayVo;

import java.util.ArrayList;
import java.util.List;

public class YaokongListBussines {

	/**
	 * getInitRepeatDayVos refills and returns this same list object, so any caller still holding
	 * it sees the new contents.
	 */
	public List<RepeatDayVo> longNameDayVos = new ArrayList<RepeatDayVo>();
	public static final String tag = "timingVo";
	private Activity pct;

	public YaokongListBussines(Activity pct) {
		this.pct = pct;
	}

	public List<RepeatDayVo> getInitRepeatDayVos() {
		initRepeatDayVos();
		return longNameDayVos;
	}

	public void initRepeatDayVos() {
		// Clearing first stops repeated calls from adding duplicates; afterwards the list holds
		// exactly eight entries, with index 0 for every day and indexes 1 to 7 for day1 to day7.
		longNameDayVos.clear();
		RepeatDayVo everyDayVo = new RepeatDayVo();
		everyDayVo.setDay(pct.getString(R.string.evey_day));
		longNameDayVos.add(everyDayVo);

		RepeatDayVo day1Vo = new RepeatDayVo();
		day1Vo.setDay(pct.getString(R.string.day1));
		longNameDayVos.add(day1Vo);

		RepeatDayVo day2Vo = new RepeatDayVo();
		day2Vo.setDay(pct.getString(R.string.day2));
		longNameDayVos.add(day2Vo);

		RepeatDayVo day3Vo = new RepeatDayVo();
		day3Vo.setDay(pct.getString(R.string.day3));
		longNameDayVos.add(day3Vo);

		RepeatDayVo day4Vo = new RepeatDayVo();
		day4Vo.setDay(pct.getString(R.string.day4));
		longNameDayVos.add(day4Vo);

		RepeatDayVo day5Vo = new RepeatDayVo();
		day5Vo.setDay(pct.getString(R.string.day5));
		longNameDayVos.add(day5Vo);

		RepeatDayVo day6Vo = new RepeatDayVo();
		day6Vo.setDay(pct.getString(R.string.day6));
		longNameDayVos.add(day6Vo);

		RepeatDayVo day7Vo = new RepeatDayVo();
		day7Vo.setDay(pct.getString(R.string.day7));
		longNameDayVos.add(day7Vo);
	}


}

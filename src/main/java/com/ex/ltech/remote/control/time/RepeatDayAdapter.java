/*
 * Builds the rows of a list in which each repeat day shows its text, a selected or unselected
 * icon, and a gray or white background. Rows are inflated once, their child views are cached in a
 * Holder stored as the row's tag, and they are reused on later calls. The adapter reads the
 * caller's list directly, not a copy.
 */
package com.ex.ltech.remote.control.time;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ex.ltech.led.R;
import com.ex.ltech.led.vo.RepeatDayVo;

import java.util.List;

public class RepeatDayAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * Because this is held by reference, later edits the caller makes to this list are what
	 * getView and getCount read.
	 */
	private List<RepeatDayVo> itemVos;
	
	public RepeatDayAdapter(Activity activity, List<RepeatDayVo> itemVos) {
		this.activity = activity;
		this.itemVos = itemVos;

	}

	//1.1 创建了Holder
	class Holder{
		TextView tv_act_repeat_day;
		ImageView iv_act_repeat_day;

	}


	
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		Holder holder;
		//1. 所有新创建项 再输出listView item的时候 条目 的view都为null
		//   listView中的项不多时 将条目View创建出来缓存着，反复使用
		if(convertView == null)
		{
			//1.2通过LayoutInflater 将item的XML文件实例化为View
			holder = new Holder();
			LayoutInflater inflater = activity.getLayoutInflater();
			inflater = LayoutInflater.from(activity);
			// With a null parent, the layout params of the layout's root are not applied.
			view = inflater.inflate(R.layout.lv_item_act_repeat_day,null);
			
			//1.3 获取item中的各控件
			holder.tv_act_repeat_day = (TextView) view.findViewById(R.id.tv_act_repeat_day);
			holder.iv_act_repeat_day = (ImageView) view.findViewById(R.id.iv_act_repeat_day);
			
			//1.4 缓存holder到view中
			view.setTag(holder);
		}else{
			// A recycled row still carries the Holder it was tagged with when first inflated.
			view = convertView;
			//1.5 获取holder
			holder = (Holder) view.getTag();
		}
		
		//2.将子元素的内容替换成其他元素的内容
		RepeatDayVo itemVo = itemVos.get(position);
		//> (1) 更新 tv
		holder.tv_act_repeat_day.setText(itemVo.getDay());
		//> (2) 更新 iv 和条目背景色
		if (itemVo.isSeleted()) {
			holder.iv_act_repeat_day.setBackgroundResource(R.mipmap.seleted_music);
			// Both branches set the icon and the background, so a reused row never keeps the
			// previous item's look.
			view.setBackgroundColor(activity.getResources().getColor(R.color.gray));
		}else {
			holder.iv_act_repeat_day.setBackgroundResource(R.mipmap.no_seleted_music);
			view.setBackgroundColor(activity.getResources().getColor(R.color.white));
		}
		return view;

	}
	
	


	public Object getItem(int position) {
		return itemVos.get(position);
	}

	public int getCount() {
		return itemVos.size();
	}

	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes if the list is reordered.
		return position;
	}

}

/*
 * Builds one list row per RepeatDayVo, showing the day text, a selected or unselected icon, and a
 * gray or white row background chosen by the item's selected flag. The list is kept by reference,
 * so the caller's changes to it are read on the next getView.
 */
package com.ex.ltech.bwct.timing;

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

//循环天数适配器
public class RepeatDayAdapter extends BaseAdapter {
	private Activity activity;
	private List<RepeatDayVo> itemVos;

	public RepeatDayAdapter(Activity activity, List<RepeatDayVo> itemVos) {
		super();
		this.activity = activity;
		this.itemVos = itemVos;
	}

	@Override
	public int getCount() {
		return itemVos.size();
	}

	@Override
	public Object getItem(int position) {
		return itemVos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		Holder holder = null;
		// Inflates only when no recycled row is offered; the holder is stored as the tag so reused
		// rows skip findViewById.
		if (convertView == null) {
			holder = new Holder();
			activity.getLayoutInflater();
			view = LayoutInflater.from(activity).inflate(
					R.layout.lv_item_act_repeat_day, null);
			holder.tv_act_repeat_day = (TextView) view
					.findViewById(R.id.tv_act_repeat_day);
			holder.iv_act_repeat_day = (ImageView) view
					.findViewById(R.id.iv_act_repeat_day);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (Holder) convertView.getTag();
		}
		// Icon and background are set for both states, so a recycled row never keeps the previous
		// item's selection look.
		RepeatDayVo vo = itemVos.get(position);
		holder.tv_act_repeat_day.setText(vo.getDay());
		holder.iv_act_repeat_day
				.setBackgroundResource(vo.isSeleted() == true ? R.mipmap.seleted_music
						: R.mipmap.no_seleted_music);
		view.setBackgroundColor(vo.isSeleted() == true ? activity
				.getResources().getColor(R.color.gray) : activity
				.getResources().getColor(R.color.white));
		return view;
	}

	class Holder {
		TextView tv_act_repeat_day;// 天数
		ImageView iv_act_repeat_day;// 是否选择的图片标示
	}
}

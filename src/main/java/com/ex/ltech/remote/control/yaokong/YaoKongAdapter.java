/*
 * Supplies eight fixed device-type rows, each showing a string resource and an icon, and reuses
 * row views through a Holder stored in each view's tag.
 */
package com.ex.ltech.remote.control.yaokong;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ex.ltech.led.R;

public class YaoKongAdapter extends BaseAdapter {
	private Activity pct;

	public YaoKongAdapter(Activity pct) {
		this.pct = pct;
	}

	/**
	 * nameRes and picRes are matched by index, because getView reads both at the same position, so
	 * they must stay in the same order and be the same length.
	 */
	int[] nameRes = new int[] { R.string.air_con, R.string.tv,
			R.string.tv_box, R.string.projection, R.string.fan,
			R.string.iptv_box, 
			R.string.dvd, R.string.rc_diy 
			};
	int[] picRes = new int[] { R.mipmap.air, R.mipmap.tv, R.mipmap.tv_box,
			R.mipmap.projector, R.mipmap.fan, R.mipmap.iptv, 
			R.mipmap.dvd,R.mipmap.it_diy
			};

	@Override
	public int getCount() {
		// The count is fixed at eight, the length of each resource array; a larger count would
		// make getView index past both arrays.
		return 8;
	}

	@Override
	public Object getItem(int position) {
		return 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// A row is inflated only when no recycled view is passed in; its child views are looked up
		// once and kept in the tag, so a reused row skips findViewById.
		if (convertView == null) {
			holder = new Holder();
			pct.getLayoutInflater();
			convertView = LayoutInflater.from(pct).inflate(R.layout.lv_it_yao_kong, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.ic = (ImageView) convertView.findViewById(R.id.ic);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.name.setText(pct.getString(nameRes[position]));
		holder.ic.setBackgroundResource(picRes[position]);
		return convertView;
	}

	class Holder {
		TextView name;
		ImageView ic;
	}
}

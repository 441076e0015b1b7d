/*
 * Lets the user pick a lamp icon from a grid and hands the chosen position back to the caller.
 * onCreate picks an icon set from the hardware check and the DEVICE_TYPE extra, fills the matching
 * names and attaches IconAdapter. Tapping a cell stores selectPosition and redraws the grid so the
 * check mark moves to that cell. The save action returns the position under ICON_POSI, and the
 * back action just closes.
 */
package com.ex.ltech.hongwai.atRcs;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;

public class AtChangeIcon extends MyBaseActivity {
	
	public static final String ICON_POSI = "icon_posi";
	public static final String DEVICE_TYPE = "device_type";

	/**
	 * Set by ButterKnife.bind in onCreate, so it is null before that call and after the binder's
	 * unbind.
	 */
	GridView mGvIcon;
	
	private int type;
	private int[] iconRes;
	private int[] iconResW;
	private String[] nameRes;
	private IconAdapter mIconAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.at_yk_change_icon);
		ButterKnife.bind(this);
		 setViewTitle();
	     setBgWhite();
	     showBottomLine();
	     setMenuBackgroundRes(R.mipmap.h_remote_back);
	     setTiTleTextRes(R.string.change_icon);
	     setEditTextRes(R.string.save,getResources().getColor(RcConstant.isNewIr40Hardware()?R.color.black:R.color.color8));
	     // A transparent selector hides the grid's default press highlight, leaving the check mark
	     // as the only selection cue.
	     mGvIcon.setSelector(new ColorDrawable(0));
		
		// Without the extra, the type falls back to 0x17, which the switch below maps to the DIM
		// icon set.
		type = getIntent().getIntExtra(DEVICE_TYPE, 0x17);
		// On new IR hardware the gray set is used whatever the type; otherwise 0x0c picks CT, 0x17
		// picks DIM and any other value picks RGB.
		if(RcConstant.isNewIr40Hardware()){
			iconRes = RcConstant.GRAY_ICON_RES;
		}else{
			switch (type) {
		    case 0x0c:
		    	iconRes = RcConstant.CT_ICON_RES;
			break;
			case 0x17:
				iconRes = RcConstant.DIM_ICON_RES;
			break;
			default:
				iconRes = RcConstant.RGB_ICON_RES;
			break;
		    }
		}
	    iconResW = RcConstant.W_ICON_RES;
	    
	    // Names are indexed like iconRes, so getView shows an icon and its label from the same
	    // position.
	    nameRes = new String[iconRes.length];
	    nameRes[0] = getString(R.string.chandelier);
	    nameRes[1] = getString(R.string.ceiling_lamp);
	    nameRes[2] = getString(R.string.crystal_lamp);
	    nameRes[3] = getString(R.string.panel_lamp);
	    nameRes[4] = getString(R.string.bar_lamp);
	    nameRes[5] = getString(R.string.wall_lamp);
	    nameRes[6] = getString(R.string.restaurant_light);
	    nameRes[7] = getString(R.string.restaurant_light);
		nameRes[8] = getString(R.string.strip);
	    nameRes[9] = getString(R.string.spotlight);
	    nameRes[10] = getString(R.string.spotlight);
	    nameRes[11] = getString(R.string.down_light);
		mIconAdapter = new IconAdapter();
		mGvIcon.setAdapter(mIconAdapter);
		mGvIcon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Redrawing rebinds every visible cell, so the old check mark disappears and the
				// new one appears.
				selectPosition = position;
				mIconAdapter.notifyDataSetChanged();
			}
		});
	}
	
	/**
	 * -1 means nothing is chosen yet; in that case onEdit closes without setting a result.
	 */
	private int selectPosition = -1;

	@Override
	protected void onMenu() {
		super.onMenu();
		finish();
	}
	
	@Override
	protected void onEdit() {
		super.onEdit();
		if (selectPosition != -1) {
			setResult(330000, new Intent().putExtra(ICON_POSI, selectPosition));
		}
		finish();
	}
	
	@Override
	public void finish() {
		super.finish();
	}
	
	private class IconAdapter extends BaseAdapter{
			 @Override
			 public int getCount() {
				 return iconRes.length;
			 }

			 @Override
			 public Object getItem(int position) {
				 return iconRes[position];
			 }

			 @Override
			 public long getItemId(int position) {
				 return position;
			 }

			 @Override
			 public View getView(int position, View convertView, ViewGroup parent) {
				 class ViewHolder{
					 ImageView ivIcon;
					 TextView tvName;
					 ImageView ivSelect;
					 View vRight;
				 }
				 ViewHolder holder;
				 // Recycled cells reuse the holder stored in their tag, which avoids repeating the
				 // findViewById lookups.
				 if (convertView == null) {
					 holder = new ViewHolder();
					 convertView = LayoutInflater.from(AtChangeIcon.this).inflate(R.layout.item_change_icon, parent, false);
					 holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
					 holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
					 holder.ivSelect = (ImageView) convertView.findViewById(R.id.iv_select);
					 holder.vRight = convertView.findViewById(R.id.v_right);
					 convertView.setTag(holder);
				 } else {
					 holder = (ViewHolder) convertView.getTag();
				 }
				 holder.ivIcon.setBackgroundResource(iconRes[position]);
				 // Only the cell whose position equals selectPosition shows the check mark, so at
				 // most one is visible at a time.
				 holder.ivSelect.setVisibility(selectPosition == position?View.VISIBLE:View.GONE);
				 holder.tvName.setText(nameRes[position]);
				 // last column of the 3-wide grid has no right divider
				 holder.vRight.setVisibility(position%3==2?View.GONE:View.VISIBLE);
				 return convertView;
			 }
		 }
	
}

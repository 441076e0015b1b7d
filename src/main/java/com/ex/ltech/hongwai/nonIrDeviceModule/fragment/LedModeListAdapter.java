/*
 * Binds a list of LedModeVo rows to item_led_mode_list views and holds the row that shows the
 * tick. The caller passes in the row list and the icon array. setSelectPosition moves the tick and
 * redraws. getView decides the picture in three ways: hidden, a drawable from the array at the
 * row's index, or an oval built from the row's irLedR, irLedG and irLedB.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ex.ltech.hongwai.vo.LedModeVo;
import com.ex.ltech.led.R;

import java.util.List;

/**
 * Rows of an LED effect list: the effect's icon, its name and a tick on the picked row. A row
 * past the end of the icon array shows a round swatch of its own colour (the colour lists); with
 * no icon array at all the rows show no picture.
 */
public class LedModeListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list, kept without copying. The caller fills it before the adapter is set.
     */
    private List<LedModeVo> mList;
    private int[] mIconRes;
    /**
     * -1 means no row is ticked. This is the state until the first setSelectPosition call.
     */
    private int mSelectPosition = -1;

    public LedModeListAdapter(Context context, List<LedModeVo> list, int[] iconRes) {
        mContext = context;
        mList = list;
        mIconRes = iconRes;
    }

    public void setSelectPosition(int position) {
        mSelectPosition = position;
        // Redraws the visible rows so the old tick goes away and the new one shows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Recycled rows reuse their ViewHolder, so every field below must be set again for each
        // position.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_led_mode_list, parent, false);
            vh = new ViewHolder();
            vh.ivIcon = (ImageView) convertView.findViewById(R.id.iv_mode_icon);
            vh.tvName = (TextView) convertView.findViewById(R.id.tv_mode_name);
            vh.ivSelect = (ImageView) convertView.findViewById(R.id.iv_mode_select);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        LedModeVo vo = mList.get(position);
        vh.tvName.setText(vo.name);
        vh.ivSelect.setVisibility(position == mSelectPosition ? View.VISIBLE : View.GONE);
        if (mIconRes == null) {
            vh.ivIcon.setVisibility(View.GONE);
        } else if (position < mIconRes.length) {
            vh.ivIcon.setVisibility(View.VISIBLE);
            // Clears any swatch background left by a recycled colour row, so it does not show
            // behind the icon.
            vh.ivIcon.setBackgroundResource(0);
            vh.ivIcon.setImageResource(mIconRes[position]);
        } else {
            GradientDrawable swatch = new GradientDrawable();
            swatch.setShape(GradientDrawable.OVAL);
            // Example: irLedR 255, irLedG 0, irLedB 0 gives a red oval.
            swatch.setColor(Color.rgb(vo.irLedR, vo.irLedG, vo.irLedB));
            // A grey ring keeps white and black swatches visible on any row background.
            swatch.setStroke(2, Color.GRAY);
            vh.ivIcon.setVisibility(View.VISIBLE);
            // Removes the icon that a recycled row may still carry, so only the swatch shows.
            vh.ivIcon.setImageDrawable(null);
            vh.ivIcon.setBackground(swatch);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        ImageView ivSelect;
    }
}

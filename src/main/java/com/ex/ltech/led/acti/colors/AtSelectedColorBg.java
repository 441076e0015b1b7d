/*
 * Shows a six-cell grid of background pictures and lets the user tap one; on save, it posts the
 * matching full picture through the event bus and closes. The click listener writes selectedPosi
 * and redraws the grid. The adapter reads selectedPosi to mark the chosen cell, and onEdit reads
 * it to pick from resultRes.
 */
package com.ex.ltech.led.acti.colors;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;
import com.ex.ltech.led.utils.EventBusUtils;
import com.ex.ltech.led.vo.SelectedColorBgMsg;

public class AtSelectedColorBg extends MyBaseActivity {


    /**
     * Thumbnails drawn in the grid, one per cell; getCount returns 6 to match this length.
     */
    int[] res = {R.mipmap.rgb_list_pic1,R.mipmap.rgb_list_pic2,R.mipmap.rgb_list_pic3,
            R.mipmap.rgb_list_pic4,R.mipmap.rgb_list_pic5,R.mipmap.rgb_list_pic6};


    /**
     * Pictures posted on save, indexed like res, so tapping the third cell (position 2) sends
     * rgb_color_pic3.
     */
    int[] resultRes = {R.mipmap.rgb_color_pic1,R.mipmap.rgb_color_pic2,R.mipmap.rgb_color_pic3,
            R.mipmap.rgb_color_pic4,R.mipmap.rgb_color_pic5,R.mipmap.rgb_color_pic6};

    // bound by AtSelectedColorBg$$ViewBinder
    GridView mGvContent;
    /**
     * Index of the tapped cell; -1 means nothing is chosen, so save does nothing and every check
     * mark stays hidden.
     */
    int selectedPosi = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_select_color_bg);
        // Must run after setContentView so the binder can find gv_content, and before mGvContent
        // is used below.
        ButterKnife.bind(this);
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.yk_back);
        setTiTleTextRes(R.string.default_gallery);
        setEditImageText(R.string.save, Color.BLACK);
        mGvContent.setAdapter(new BaseAdapter() {

            @Override
            public int getCount() {
                return 6;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                ViewHolder viewHolder;
                if (convertView == null) {
                    viewHolder = new ViewHolder();
                    convertView = LayoutInflater.from(AtSelectedColorBg.this).inflate(R.layout.it_select_color_bg, parent,false);
                    viewHolder.ivBg = (ImageView) convertView.findViewById(R.id.iv_bg);
                    viewHolder.ivSelected = (ImageView) convertView.findViewById(R.id.iv_selected);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                Glide.with(AtSelectedColorBg.this).load(res[position]).into(viewHolder.ivBg);
                // Only the cell at selectedPosi shows the check mark, and a recycled cell is reset
                // to GONE so an old mark does not linger.
                viewHolder.ivSelected.setVisibility(selectedPosi == position ? View.VISIBLE : View.GONE);
                return convertView;
            }

            class ViewHolder {
                ImageView ivSelected;
                ImageView ivBg;
            }
        });
        mGvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Redrawing every cell moves the mark from the previous choice to this one.
                selectedPosi = position;
                ((BaseAdapter) mGvContent.getAdapter()).notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }

    @Override
    protected void onEdit() {
        super.onEdit();
        // Saving without a choice leaves the screen open.
        if (selectedPosi == -1) return;
        EventBusUtils.post(new SelectedColorBgMsg(resultRes[selectedPosi]));
        finish();
    }
}

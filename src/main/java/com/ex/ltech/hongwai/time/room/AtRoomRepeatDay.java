/*
 * Lets the user choose the weekdays a timing repeats on, then writes the choice into the timing
 * passed in and caches it. onCreate binds the views, reads the incoming TimingVo from JSON and
 * builds a list whose rows come from TimingBussines. Each tap goes to TimingBussines, which keeps
 * the selection state. Save copies its long and short day names into the TimingVo, caches it and
 * returns result code 1000.
 */
package com.ex.ltech.hongwai.time.room;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.hongwai.time.TimingBussines;
import com.ex.ltech.hongwai.time.TimingData;
import com.ex.ltech.hongwai.vo.TimingVo;
import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;
import com.ex.ltech.led.vo.RepeatDayVo;
import com.ex.ltech.util.ViewUtils;
import com.google.gson.Gson;

public class AtRoomRepeatDay extends MyBaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate with the rv_scene view; it is null before that and
     * after unbind.
     */
    RecyclerView mRvContent;

    private TimingBussines mTimingBussines;
    private TimingVo mTimingVo = null;
    private BaseQuickAdapter<RepeatDayVo, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_select_scene);

        // Must run before initView, which uses mRvContent.
        ButterKnife.bind(this);

        // initData comes first because the adapter built in initView takes its rows from
        // mTimingBussines.
        initData();
        initView();
    }


    private void initData() {

        mTimingBussines = new TimingBussines(this);
        Intent intent = getIntent();
        if (null != intent) {
            String string = intent.getStringExtra("timingVo");
            // The extra holds the timing as JSON under the key timingVo.
            mTimingVo = new Gson().fromJson(string, TimingVo.class);
        }
    }

    private void initView() {
        setViewTitle();
        setTiTleTextRes(R.string.repeat);
        setBgWhite();
        setMenuBackgroundRes(R.mipmap.yk_back);
        setEditStrRes(R.string.save);
        (mAdapter = new BaseQuickAdapter<RepeatDayVo, BaseViewHolder>(R.layout.item_select_repeat_day,
                mTimingBussines.getInitRepeatDayVos()
        ) {
            @Override
            protected void convert(BaseViewHolder helper, RepeatDayVo item) {
                helper.setText(R.id.tv_name, item.getDay())
                        .setGone(R.id.iv_select, item.isSeleted())
                        .setGone(R.id.v_bottom_line, helper.getAdapterPosition() != mAdapter.getData().size() - 1);
                ViewUtils.setBoldText((TextView) helper.getView(R.id.tv_name));
            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The business object toggles the day, and the whole list is redrawn because each
                // row reads its check mark from its item.
                mTimingBussines.onRepeatDayItemClick(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        mAdapter.bindToRecyclerView(mRvContent);
        mRvContent.setHasFixedSize(true);
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        ((DefaultItemAnimator) mRvContent.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }

    @Override
    protected void onEdit() {
        super.onEdit();
        // Both day forms come from the selection state that the item clicks built up in
        // mTimingBussines.
        mTimingVo.setLongNameDays(mTimingBussines.longNameDayVos);
        mTimingVo.setShotNameDays(mTimingBussines.getShotNameDays());

        TimingData.getInstance(this).saveCacheVos(mTimingVo);
        // Result code 1000 tells the caller that the cached timing was updated.
        setResult(1000);
        finish();
    }
}

/*
 * Lets the user choose which weekdays a trigger repeats on. The list has an "every day" row at
 * index 0 followed by seven day rows. selectArray mirrors the rows, and day row i stands for bit
 * i-1 of the week mask passed in "trigger_week". The mask is decoded into selectArray on entry and
 * rebuilt by getRepeatTime on exit. It is returned with result code 50000 from both the back item
 * and the system back key.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.led.R;
import com.ex.ltech.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class AtSelectTriggerWeek extends NonIrDeviceAt {

    RecyclerView mRvContent;
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;
    /**
     * Selection flag per row, indexed like the adapter's list. Index 0 is "every day".
     */
    private boolean[] selectArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_select_scene);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.yk_back);
        setTiTleTextRes(R.string.select_repeat);
        setBgWhite();
        List<String> strings = new ArrayList<>();
        strings.add(getString(R.string.evey_day));
        strings.add(getString(R.string.day1));
        strings.add(getString(R.string.day2));
        strings.add(getString(R.string.day3));
        strings.add(getString(R.string.day4));
        strings.add(getString(R.string.day5));
        strings.add(getString(R.string.day6));
        strings.add(getString(R.string.day7));
        Intent intent = getIntent();
        int startWeek = intent.getIntExtra("trigger_week",0x7f);
        selectArray = new boolean[strings.size()];
        for (int i = 1; i < selectArray.length; i++) {
            // Day row i maps to bit i-1. For example, a mask of 0x05 checks rows 1 and 3.
            int j = 1<<(i-1);
            selectArray[i] = (startWeek&j) == j;//当对应的bit位为1时选中
        }
        // A mask with all seven bits set, such as the default 0x7f, is collapsed so that only
        // "every day" is checked.
        checkAll();
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_repeat_day, strings) {
            @Override
            protected void convert(BaseViewHolder holder, String name) {
                holder.setText(R.id.tv_name, name)
                        .setGone(R.id.iv_select, selectArray[holder.getAdapterPosition()])
                        .setGone(R.id.v_bottom_line, holder.getAdapterPosition() != (strings.size() - 1));

                TextView tvName = holder.getView(R.id.tv_name);
                ViewUtils.setBoldText(tvName);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping "every day" toggles it and clears all seven days. Toggling it off
                // therefore leaves nothing selected, which onMenu then refuses to return.
                if (position == 0) {
                    selectArray[0] = !selectArray[0];
                    for (int i = 1; i < selectArray.length; i++) {
                        selectArray[i] = false;
                    }
                } else {
                    // Tapping a day always clears "every day" and toggles that day. checkAll then
                    // folds a full week back into "every day".
                    selectArray[0] = false;
                    selectArray[position] = !selectArray[position];
                    checkAll();
                }
                // The whole list is refreshed because one tap can change up to eight rows.
                mAdapter.notifyDataSetChanged();
            }
        });
        mAdapter.bindToRecyclerView(mRvContent);
        mRvContent.setHasFixedSize(true);
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        DefaultItemAnimator animator = (DefaultItemAnimator) mRvContent.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        int startWeek = getRepeatTime();
        // An empty selection is rejected with a toast and the screen stays open. The caller
        // therefore never receives a mask of 0.
        if(startWeek==0){
            Toast.makeText(this, R.string.please_select_repeat, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("trigger_week", startWeek);
        setResult(50000, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through onMenu, so hardware back also returns the selection
        // and is blocked when nothing is selected.
        onMenu();
    }

    /**
     * Returns 0x7f when "every day" is checked. Otherwise it ORs one bit per checked day. For
     * example, rows 1 and 7 give 0x01 | 0x40 = 0x41. It returns 0 when nothing is checked.
     */
    public int getRepeatTime() {
        if (!selectArray[0]) {
            int startweek = 0;
            //计算一周选中哪一天
            for (int i = 1; i < selectArray.length; i++) {
                if (selectArray[i]) {
                    //当对应的bit位为1时选中
                    startweek |= (1 << (i-1));
                }
            }
            return startweek;
        }else {
            //all day
            return 0x7f;
        }
    }

    /**
     * allDay stays true only if every day row from 1 to 7 is checked. In that case the array is
     * rewritten so that only index 0 is true. Any other mix of days is left unchanged.
     */
    private void checkAll() {
        boolean allDay = true;
        for (int i = 1; i < selectArray.length; i++) {
            if (allDay && selectArray[i]) {
                allDay = true;
            } else {
                allDay = false;
            }
        }
        if (allDay) {
            for (int i = 0; i < selectArray.length; i++) {
                selectArray[i] = i == 0;
            }
        }
    }
}

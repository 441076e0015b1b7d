/*
 * Shows a two-row list for choosing how often a sensor trigger fires, once or looping, and hands
 * the choice back to the caller. The caller passes its current value in the "trigger_frequency"
 * extra. That value picks the starting row. Row taps move a single check mark between the two
 * rows. When the title-bar back item is pressed, the row is mapped back to a frequency value and
 * returned with result code 49000, which AtSelectTriggerTime.onActivityResult watches for.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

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
import com.ex.ltech.led.R;
import com.ex.ltech.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class AtSelectTriggerFrequency extends NonIrDeviceAt {

    RecyclerView mRvContent;
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;
    /**
     * Index of the checked row: 0 means once and 1 means loop.
     */
    private int selectPosition;
    /**
     * Row that held the check before the last tap. It starts at -1 while no tap has happened yet.
     */
    private int lastSelectPosition = -1;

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
        setTiTleTextRes(R.string.select_frequency);
        setBgWhite();
        Intent intent = getIntent();
        // A missing extra defaults to 1, which selects row 0. Any value other than 1 selects row
        // 1: 0 gives row 1, and so does 2.
        int mFrequency = intent.getIntExtra("trigger_frequency", 1);
        selectPosition = mFrequency == 1 ? 0 : 1;
        List<String> strings = new ArrayList<>();
        strings.add(getString(R.string.frequency_once_tip));
        strings.add(getString(R.string.frequency_loop_tip));
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_repeat_day, strings) {
            @Override
            protected void convert(BaseViewHolder holder, String name) {
                // In this adapter library, setGone keeps a view visible when the flag is true. The
                // divider therefore shows on every row but the last, and the check icon shows only
                // on the row equal to selectPosition.
                holder.setText(R.id.tv_name, name)
                        .setGone(R.id.v_bottom_line, holder.getAdapterPosition() != (strings.size() - 1))
                        .setGone(R.id.iv_select, holder.getAdapterPosition() == selectPosition);

                TextView tvName = holder.getView(R.id.tv_name);

                ViewUtils.setBoldText(tvName);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row that is already checked does nothing. Otherwise both the old row
                // and the new row are redrawn, so the old check disappears and the new one
                // appears. Only those two rows are refreshed, not the whole list.
                if (selectPosition != position) {
                    lastSelectPosition = selectPosition;
                    selectPosition = position;
                    if (lastSelectPosition != -1) {
                        mAdapter.notifyItemChanged(lastSelectPosition);//刷新原来选中的position
                    }
                    if (selectPosition != -1) {
                        mAdapter.notifyItemChanged(selectPosition);//刷新当前选中的position
                    }
                }
            }
        });
        mAdapter.bindToRecyclerView(mRvContent);
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mRvContent.setHasFixedSize(true);
        // With change animations off, notifyItemChanged redraws a row in place instead of
        // cross-fading old and new views. The cast assumes RecyclerView's default animator is
        // still installed.
        DefaultItemAnimator animator = (DefaultItemAnimator) mRvContent.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        Intent intent = new Intent();
        // Reverses the mapping used on entry: row 0 returns 1 and row 1 returns 0.
        intent.putExtra("trigger_frequency", selectPosition == 0 ? 1 : 0);
        setResult(49000, intent);
        finish();
    }

}

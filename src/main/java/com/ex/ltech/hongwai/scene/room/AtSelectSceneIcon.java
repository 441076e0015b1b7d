/*
 * Shows every icon in RcConstant.SCENE_ICON_RES_BLACK in a four-column grid, puts a tick on one of
 * them, and returns the chosen index. The starting index comes from the scene_icon_pos extra. A
 * tap moves the tick by rebinding only the old and new cells. Save sends the index back under
 * scene_icon_pos with result code 43000.
 */
package com.ex.ltech.hongwai.scene.room;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AtSelectSceneIcon extends MyBaseActivity {

    RecyclerView mRvIcon;
    private BaseQuickAdapter<Integer,BaseViewHolder> mIconAdapter;
    /**
     * Index of the ticked cell in the icon list; it is 0 when the extra is absent.
     */
    private int selectPosition = 0;
    /**
     * The cell that loses its tick on the next rebind; it is set from selectPosition just before
     * it is used.
     */
    private int lastSelectPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_select_scene_icon);
        ButterKnife.bind(this);
        selectPosition = getIntent().getIntExtra("scene_icon_pos",0);
        initView();
    }

    private void initView() {
        setViewTitle();
        showBottomLine();
        setBgWhite();
        setTiTleTextRes(R.string.room_scene_select_icon);
        setMenuBackgroundRes(R.mipmap.yk_back);
        setEditStrRes(R.string.save);
        setEditStrColor(Color.BLACK);

        List<Integer> datas = new ArrayList<>();
        for(int iconRes : RcConstant.SCENE_ICON_RES_BLACK){
            datas.add(iconRes);
        }
        (mIconAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.item_select_scene_icon,datas) {
            @Override
            protected void convert(BaseViewHolder helper, Integer item) {
                // The tick is visible only on the cell whose position equals selectPosition.
                helper.setBackgroundRes(R.id.iv_scene_icon,item)
                        .setGone(R.id.iv_tick,helper.getAdapterPosition() == selectPosition);
            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the ticked cell again changes nothing. Moving from 2 to 5 rebinds cell
                // 2, which hides its tick, and then cell 5, which shows it.
                if(selectPosition!=position){
                    lastSelectPosition = selectPosition;
                    selectPosition = position;
                    if(lastSelectPosition>=0){
                        mIconAdapter.notifyItemChanged(lastSelectPosition);
                    }
                    if(selectPosition>=0){
                        mIconAdapter.notifyItemChanged(selectPosition);
                    }
                }
            }
        });

        mIconAdapter.bindToRecyclerView(mRvIcon);
        // The next line turns off change animations so the tick moves without a cross-fade.
        mRvIcon.setLayoutManager(new GridLayoutManager(this,4));
        mRvIcon.setHasFixedSize(true);
        ((DefaultItemAnimator) mRvIcon.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        // Back finishes without setting a result.
        finish();
    }

    @Override
    protected void onEdit() {
        super.onEdit();
        Intent intent = new Intent();
        // This is the index last tapped, or the starting index if nothing was tapped.
        intent.putExtra("scene_icon_pos",selectPosition);
        setResult(43000,intent);
        finish();
    }




}

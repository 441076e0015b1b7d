/*
 * Shows the scenes from the scene business object as a single-choice list and returns the chosen
 * index. The list starts with the scenes the business object already holds, and a refresh swaps in
 * new data when it succeeds. A tap moves the check mark by redrawing only the old and new rows.
 * Save finishes with result code 45000 and the index under scene_position.
 */
package com.ex.ltech.hongwai.time.room;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.scene.AbsSceneBiz;
import com.ex.ltech.hongwai.scene.IRefreshSceneListener;
import com.ex.ltech.hongwai.scene.SceneBizFactory;
import com.ex.ltech.hongwai.vo.SceneVo;
import com.ex.ltech.hongwai.vo.SceneVos;
import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;

public class AtSelectScene extends MyBaseActivity {

    RecyclerView mRvScene;

    private AbsSceneBiz business;
    private SceneVos mSceneVos;
    private BaseQuickAdapter<SceneVo, BaseViewHolder> mSceneAdapter;

    /**
     * The row with the check mark; row 0 is checked from the start.
     */
    private int selectPosition = 0;
    /**
     * The previous selection, kept only so its row can be redrawn; -1 means none.
     */
    private int lastSelectPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_select_scene);

        ButterKnife.bind(this);
        initData();
        initView();

        // Runs after initView because onOk writes into mSceneAdapter.
        refreshData();//刷新一下情景数据;
    }

    private void initData() {
        business = SceneBizFactory.getSceneBiz();
        mSceneVos = business.getSceneVos();
    }

    private void refreshData(){
        if(null!=business){
            business.refreshSceneData(new IRefreshSceneListener() {
                @Override
                public void onOk() {
                    //刷新适配器数据;
                    mSceneVos = business.getSceneVos();
                    // Replaces the rows but keeps selectPosition, so the same index stays checked
                    // after the refresh.
                    mSceneAdapter.setNewData(mSceneVos.sceneVos);
                }

                @Override
                public void onTimeout() {

                }
            });
        }
    }

    private void initView() {
        setViewTitle();
        setTiTleTextRes(R.string.select_scene);
        setBgWhite();
        setMenuBackgroundRes(R.mipmap.yk_back);
        setEditStrRes(R.string.save);

        (mSceneAdapter = new BaseQuickAdapter<SceneVo, BaseViewHolder>(R.layout.item_select_scene, mSceneVos.sceneVos) {

            @Override
            protected void convert(BaseViewHolder helper, SceneVo item) {

                // Picks the icon from the gray icon array by the scene's icon index.
                helper.setBackgroundRes(R.id.iv_icon, RcConstant.SCENE_ICON_RES_GRAY[item.getIconPos()])
                        .setText(R.id.tv_scene_name, item.getName())
                        .setGone(R.id.iv_select, selectPosition == helper.getAdapterPosition())
                        .setGone(R.id.v_bottom_line, helper.getAdapterPosition() != mSceneAdapter.getData().size() - 1);
            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Tapping the checked row does nothing. Example: moving from row 0 to row 3 sets
                // lastSelectPosition to 0 and redraws rows 3 and 0.
                if (selectPosition != position) {
                    lastSelectPosition = selectPosition;
                    selectPosition = position;

                    if (selectPosition >= 0) {
                        mSceneAdapter.notifyItemChanged(selectPosition);
                    }
                    if (lastSelectPosition >= 0) {
                        mSceneAdapter.notifyItemChanged(lastSelectPosition);
                    }
                }
            }
        });
        mSceneAdapter.bindToRecyclerView(mRvScene);
        mRvScene.setLayoutManager(new LinearLayoutManager(this));
        // Tells the RecyclerView that adapter changes do not change its own size.
        mRvScene.setHasFixedSize(true);
        ((DefaultItemAnimator) mRvScene.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }

    @Override
    protected void onEdit() {
        super.onEdit();

        Intent intent = new Intent();
        // The value is a list index, not a scene id; it refers to the adapter's current list.
        intent.putExtra("scene_position", selectPosition);
        setResult(45000, intent);
        finish();
    }
}

/*
 * Lets the user choose which scene a go-home or leave-home geofence triggers. initSceneRv loads
 * the scene list and shows it with a tick on the selected row. init then picks the setting by
 * ActGeoSetting.type and finds the row whose scene id matches the stored one. Tapping another row
 * stores that scene's id and name in the setting and redraws only the old and new rows.
 */
package com.ex.ltech.hongwai.geoFencing;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.nonIrDeviceModule.NonIrDeviceAt;
import com.ex.ltech.hongwai.scene.SceneBizFactory;
import com.ex.ltech.hongwai.vo.SceneVo;
import com.ex.ltech.hongwai.vo.SceneVos;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.onepiontfive.main.vo.GeoSetting;

public class AtGeoSelectScene extends NonIrDeviceAt {

  RecyclerView mRvContent;
  private int selectPosition = 0;
  /**
   * Position before the last change, so its row can be redrawn without its tick; starts at -1.
   */
  private int lastSelectPosition = -1;
  private int sceneNum;
  private SceneVos sceneVos;
  GeoSetting setting;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_select_trigger);
    ButterKnife.bind(this);
    // initView must run before init, because init reads sceneVos, which initSceneRv loads.
    initDevice();
    initView();
    init();
  }

  private void init(){
    if (ActGeoSetting.type== ActGeoSetting.TYPE_GOHOME){
      setting = ActGeoSetting.irGeoSetting.getGoHomeGeoSpaceVo();
    }
    if (ActGeoSetting.type== ActGeoSetting.TYPE_LEAVEHOME){
      setting = ActGeoSetting.irGeoSetting.getLeaveHomeGeoSpaceVo();
    }
    // The stored value is the scene id; with no scene of that id, -1 marks no row as selected.
    selectPosition = -1;
    for (int i = 0; i < sceneVos.sceneVos.size(); i++) {
      // If ids repeat, the last matching row wins.
      if (sceneVos.sceneVos.get(i).getId() == setting.getTouchSceneIndex()) {
        selectPosition = i;
      }
    }
  }
  private void initView() {
    setTitleView();
    setTiTleText(getString(R.string.select_trigger_scene));
    setEditStrColor(getResources().getColor(R.color.color8));
    initSceneRv();
  }

  private void initSceneRv() {
    sceneVos = SceneBizFactory.getSceneBiz().getSceneVos();
    final BaseQuickAdapter sceneAdapter = new BaseQuickAdapter<SceneVo, BaseViewHolder>(
        R.layout.it_select_scene, sceneVos.sceneVos) {
      @Override protected void convert(BaseViewHolder helper, SceneVo item) {
        helper
            .setText(R.id.tv_scene_name, item.getName())
            .setBackgroundRes(R.id.iv_select,
                helper.getAdapterPosition()==selectPosition
                    ?R.mipmap.time_seleted:  R.mipmap.icon_tick_default);
        // Newer hardware uses the icon stored on each scene; otherwise the icon follows the row's
        // position.
        if(RcConstant.isNewIr40Hardware()){
          helper.setImageResource(R.id.iv_scene_icon, RcConstant.getSceneIcon(item.getIconPos()));
        }else{
          helper.setImageResource(R.id.iv_scene_icon,
              RcConstant.getSceneIcon(helper.getAdapterPosition()));
        }
      }
    };
    sceneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the already selected row does nothing, so a selection cannot be cleared here.
        if (selectPosition != position) {
          sceneNum = ((SceneVo) sceneAdapter.getData().get(position)).getId();
          lastSelectPosition = selectPosition;
          selectPosition = position;
          // Saved as the scene id, which the fence managers start and init selects by.
          setting.setTouchSceneIndex(sceneNum);
          setting.setSceneName(sceneVos.sceneVos.get(position).getName());
          adapter.notifyItemChanged(selectPosition);
          adapter.notifyItemChanged(lastSelectPosition);
        }
      }
    });
    mRvContent.setAdapter(sceneAdapter);
    mRvContent.setLayoutManager(new LinearLayoutManager(this));
    mRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Adds 5 dp below each row as spacing.
        outRect.set(0, 0, 0, MyApp.getApp().dp2px(5));
      }
    });
  }

  private void setTitleView() {
    setViewTitle();
    setMenuBackgroundRes(R.mipmap.h_remote_back);
    setBgWhite();
  }

  @Override
  protected void onMenu() {
    super.onMenu();
    // Result code 0 is returned; the choice is already written into the shared setting.
    setResult(0);
    finish();
  }

  @Override
  protected void onEdit() {
    super.onEdit();
  }

}

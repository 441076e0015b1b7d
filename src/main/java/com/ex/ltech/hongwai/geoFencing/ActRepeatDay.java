/*
 * Shows the repeat-day list of the go-home or leave-home geofence setting chosen by
 * ActGeoSetting.type and lets the user toggle days. Row 0 is the every-day option and excludes the
 * single days: choosing it clears the others, and choosing a single day replaces a selected row 0
 * with a fresh unselected one. Changes go straight into the shared setting's list, and leaving
 * returns result code 1000.
 */
package com.ex.ltech.hongwai.geoFencing;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ex.ltech.hongwai.time.RepeatDayAdapter;
import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;
import com.ex.ltech.led.vo.RepeatDayVo;
import com.ex.ltech.onepiontfive.main.vo.GeoSetting;

public class ActRepeatDay extends MyBaseActivity {

  GeoSetting setting;
  private ListView lv;
  private RepeatDayAdapter adt;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_rc_repeat_day);
    findView();
    setTitleView();
    init();
    setListener();
  }

  private void init(){

    // The two type checks pick which setting the list edits; the adapter is given that setting's
    // own list, so edits land in the setting directly.
    if (ActGeoSetting.type== ActGeoSetting.TYPE_GOHOME) {
      setting = ActGeoSetting.irGeoSetting.getGoHomeGeoSpaceVo();
    }
    if (ActGeoSetting.type== ActGeoSetting.TYPE_LEAVEHOME){
      setting = ActGeoSetting.irGeoSetting.getLeaveHomeGeoSpaceVo();
    }
    adt = new RepeatDayAdapter(this, setting.getRepeatDayVos());
    lv.setAdapter(adt);
  }

  private void findView(){
    lv = (ListView) findViewById(R.id.lv_act_repeat_day);
  }

  //设置抬头栏
  public void setTitleView() {
    setViewTitle();
    setMenuBackgroundRes(R.mipmap.h_remote_back);
    setTiTleTextRes(R.string.repeat);
    showBottomLine();
    setBgWhite();
  }
  @Override
  protected void onMenu() {
    super.onMenu();
    setResult(1000);
    finish();
  }

  private void setListener(){
    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RepeatDayVo vo = setting.getRepeatDayVos().get(position);
        // The toggled object is kept in vo so it can be put back at the same index after row 0 may
        // have been replaced.
        vo.setSeleted(!vo.isSeleted());
        //定时全部重复不选,清除其他重复选项
        if (position == 0) {
          for (int i = 1; i < setting.getRepeatDayVos().size(); i++) {
            RepeatDayVo vo1 = setting.getRepeatDayVos().get(i);
            vo1.setSeleted(false);
          }
        } else {//其他重复选项被选中，全部重复不选
          RepeatDayVo repeatDayVo = setting.getRepeatDayVos().get(0);
          if (repeatDayVo.isSeleted()) {
            setting.getRepeatDayVos().remove(0);
            repeatDayVo = new RepeatDayVo();
            repeatDayVo.setSeleted(false);
            repeatDayVo.setDay(getString(R.string.evey_day));
            setting.getRepeatDayVos().add(0, repeatDayVo);
          }
        }
        // Removing and re-adding vo keeps the list length and order; e.g. with row 0 selected,
        // tapping row 3 selects it and row 0 becomes a new unselected every-day entry.
        setting.getRepeatDayVos().remove(position);
        setting.getRepeatDayVos().add(position, vo);
        adt.notifyDataSetChanged();
      }
    });
  }
}

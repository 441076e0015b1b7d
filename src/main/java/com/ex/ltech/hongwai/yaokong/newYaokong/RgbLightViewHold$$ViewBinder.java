/*
 * Wires an RgbLightViewHold to its row layout through ButterKnife. bind looks up each required
 * view by resource id, casts it into the matching holder field, and gives the clickable ids
 * debounced listeners. All of those listeners call the holder's single onViewClicked, which tells
 * them apart by view id. unbind clears the field references, but the listeners stay on the views.
 * Every lookup uses findRequiredView, so a layout missing any of these ids makes bind fail instead
 * of leaving a field null; layout ids and holder fields must be changed together.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.hongwai.view.ColorSeekBar;
import com.ex.ltech.hongwai.view.SwitchButton;
import com.ex.ltech.led.R;

/**
 * The type bound lets the binder write the holder's package-private view fields directly, so both
 * classes must stay in the same package.
 */
public class RgbLightViewHold$$ViewBinder<T extends RgbLightViewHold> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row root given to ButterKnife.bind. The string arguments only label the field or
   * method in the error thrown when an id is missing or a cast does not match.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_simple_ic, "field 'mIvDeviceIcon'");
    target.mIvDeviceIcon = finder.castView(view, R.id.rl_simple_ic, "field 'mIvDeviceIcon'");
    view = finder.findRequiredView(source, R.id.tv_device_name, "field 'mTvDeviceName'");
    target.mTvDeviceName = finder.castView(view, R.id.tv_device_name, "field 'mTvDeviceName'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
    target.mIvArrow = finder.castView(view, R.id.iv_arrow, "field 'mIvArrow'");
    view = finder.findRequiredView(source, R.id.switch_button, "field 'mSwitchButton'");
    target.mSwitchButton = finder.castView(view, R.id.switch_button, "field 'mSwitchButton'");
    view = finder.findRequiredView(source, R.id.color_seekbar, "field 'mColorSeekBar'");
    target.mColorSeekBar = finder.castView(view, R.id.color_seekbar, "field 'mColorSeekBar'");
    view = finder.findRequiredView(source, R.id.layout_seek_bar, "field 'mLayoutSeekBar'");
    target.mLayoutSeekBar = finder.castView(view, R.id.layout_seek_bar, "field 'mLayoutSeekBar'");
    // The offline tip is the one view that is both stored in a field and clickable, so its
    // description names both bindings.
    view = finder.findRequiredView(source, R.id.tv_offline_tip, "field 'mTvOfflineTip' and method 'onViewClicked'");
    target.mTvOfflineTip = finder.castView(view, R.id.tv_offline_tip, "field 'mTvOfflineTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_color_bar, "field 'layoutColorBar'");
    target.layoutColorBar = finder.castView(view, R.id.layout_color_bar, "field 'layoutColorBar'");
    view = finder.findRequiredView(source, R.id.layout_brt_bar, "field 'layoutBrtBar'");
    target.layoutBrtBar = finder.castView(view, R.id.layout_brt_bar, "field 'layoutBrtBar'");
    view = finder.findRequiredView(source, R.id.sb_brt, "field 'sbBrt'");
    target.sbBrt = finder.castView(view, R.id.sb_brt, "field 'sbBrt'");
    // iv_click, iv_color and iv_brt get click handlers but no fields, so the holder reaches them
    // only through the View passed to onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_click, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_color, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_brt, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the ten view references bound above. A setDataView or listener call that touches
   * these fields afterwards would throw NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mIvDeviceIcon = null;
    target.mTvDeviceName = null;
    target.mIvArrow = null;
    target.mSwitchButton = null;
    target.mColorSeekBar = null;
    target.mLayoutSeekBar = null;
    target.mTvOfflineTip = null;
    target.layoutColorBar = null;
    target.layoutBrtBar = null;
    target.sbBrt = null;
  }
}

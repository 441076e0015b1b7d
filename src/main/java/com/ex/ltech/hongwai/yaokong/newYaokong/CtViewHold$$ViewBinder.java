/*
 * Binds the views of a CtViewHold row to the holder's fields and sends clicks on four of them to
 * its onViewClicked. bind looks up each id under the source view through the Finder, casts the
 * view to the field's type and assigns it. unbind clears the same fields, so the holder must be
 * bound again before its views are used.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class CtViewHold$$ViewBinder<T extends CtViewHold> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing under source; the quoted description only
    // serves to name the field or method in that error.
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
    // tv_offline_tip is bound as a field and also gets a click handler, so the lookup string names
    // both uses.
    view = finder.findRequiredView(source, R.id.tv_offline_tip, "field 'mTvOfflineTip' and method 'onViewClicked'");
    target.mTvOfflineTip = finder.castView(view, R.id.tv_offline_tip, "field 'mTvOfflineTip'");
    // DebouncingOnClickListener turns a burst of taps into one call, so one tap sends at most one
    // refresh or bar toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_ct, "field 'ivCt' and method 'onViewClicked'");
    target.ivCt = finder.castView(view, R.id.iv_ct, "field 'ivCt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // sbBrt and the two bar layouts are bound here, because setDataView swaps the bars' visibility
    // and setListener attaches a listener to sbBrt.
    view = finder.findRequiredView(source, R.id.sb_brt, "field 'sbBrt'");
    target.sbBrt = finder.castView(view, R.id.sb_brt, "field 'sbBrt'");
    view = finder.findRequiredView(source, R.id.iv_brt, "field 'ivBrt' and method 'onViewClicked'");
    target.ivBrt = finder.castView(view, R.id.iv_brt, "field 'ivBrt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_brt_bar, "field 'layoutBrtBar'");
    target.layoutBrtBar = finder.castView(view, R.id.layout_brt_bar, "field 'layoutBrtBar'");
    view = finder.findRequiredView(source, R.id.layout_ct_bar, "field 'layoutCtBar'");
    target.layoutCtBar = finder.castView(view, R.id.layout_ct_bar, "field 'layoutCtBar'");
    // iv_click has no field on the holder; only its click is bound, and it expands or collapses
    // the row.
    view = finder.findRequiredView(source, R.id.iv_click, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay on the views.
    target.mIvDeviceIcon = null;
    target.mTvDeviceName = null;
    target.mIvArrow = null;
    target.mSwitchButton = null;
    target.mColorSeekBar = null;
    target.mLayoutSeekBar = null;
    target.mTvOfflineTip = null;
    target.ivCt = null;
    target.sbBrt = null;
    target.ivBrt = null;
    target.layoutBrtBar = null;
    target.layoutCtBar = null;
  }
}

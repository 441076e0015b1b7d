/*
 * Connects a DimViewHold to its inflated row. bind looks up each required view by resource id and
 * casts it into the matching holder field. It also attaches click listeners that send taps on the
 * offline tip and on the expand area to onViewClicked. unbind clears the same seven fields so the
 * holder no longer points at that row's views.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class DimViewHold$$ViewBinder<T extends DimViewHold> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every one of
    // these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.rl_simple_ic, "field 'mIvDeviceIcon'");
    target.mIvDeviceIcon = finder.castView(view, R.id.rl_simple_ic, "field 'mIvDeviceIcon'");
    view = finder.findRequiredView(source, R.id.tv_device_name, "field 'mTvDeviceName'");
    target.mTvDeviceName = finder.castView(view, R.id.tv_device_name, "field 'mTvDeviceName'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
    target.mIvArrow = finder.castView(view, R.id.iv_arrow, "field 'mIvArrow'");
    view = finder.findRequiredView(source, R.id.switch_button, "field 'mSwitchButton'");
    target.mSwitchButton = finder.castView(view, R.id.switch_button, "field 'mSwitchButton'");
    view = finder.findRequiredView(source, R.id.sb, "field 'mSb'");
    target.mSb = finder.castView(view, R.id.sb, "field 'mSb'");
    view = finder.findRequiredView(source, R.id.layout_seek_bar, "field 'mLayoutSeekBar'");
    target.mLayoutSeekBar = finder.castView(view, R.id.layout_seek_bar, "field 'mLayoutSeekBar'");
    view = finder.findRequiredView(source, R.id.tv_offline_tip, "field 'mTvOfflineTip' and method 'onViewClicked'");
    target.mTvOfflineTip = finder.castView(view, R.id.tv_offline_tip, "field 'mTvOfflineTip'");
    // The offline tip is both a field and a click target; the debouncing listener drops repeat
    // taps that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // iv_click is bound only for its click, so it has no field and nothing to clear in unbind.
    view = finder.findRequiredView(source, R.id.iv_click, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mIvDeviceIcon = null;
    target.mTvDeviceName = null;
    target.mIvArrow = null;
    target.mSwitchButton = null;
    target.mSb = null;
    target.mLayoutSeekBar = null;
    target.mTvOfflineTip = null;
  }
}

/*
 * Binds the trigger-command screen's views and click targets to its fields when the screen is
 * created, and clears those fields again on unbind. bind looks up each view by id, casts it into
 * the matching field, and hooks three layouts to the screen's onViewClicked. unbind nulls the same
 * eight fields.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class AtSelectTriggerCmd$$ViewBinder<T extends AtSelectTriggerCmd> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted text names
    // the field in that error, so a renamed layout id fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.tv_trigger, "field 'mTvTrigger'");
    target.mTvTrigger = finder.castView(view, R.id.tv_trigger, "field 'mTvTrigger'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tv_action, "field 'mTvAction'");
    target.mTvAction = finder.castView(view, R.id.tv_action, "field 'mTvAction'");
    view = finder.findRequiredView(source, R.id.tv_delay_effect_tip, "field 'mTvDelayEffectTip'");
    target.mTvDelayEffectTip = finder.castView(view, R.id.tv_delay_effect_tip, "field 'mTvDelayEffectTip'");
    view = finder.findRequiredView(source, R.id.tv_delay_time_tip, "field 'mTvDelayTimeTip'");
    target.mTvDelayTimeTip = finder.castView(view, R.id.tv_delay_time_tip, "field 'mTvDelayTimeTip'");
    // This layout is both stored in a field and used as a click target, so its message names both.
    view = finder.findRequiredView(source, R.id.layout_delay_time, "field 'mLayoutDelayTime' and method 'onViewClicked'");
    target.mLayoutDelayTime = finder.castView(view, R.id.layout_delay_time, "field 'mLayoutDelayTime'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delay_effect, "field 'mTvDelayEffect'");
    target.mTvDelayEffect = finder.castView(view, R.id.tv_delay_effect, "field 'mTvDelayEffect'");
    view = finder.findRequiredView(source, R.id.tv_delay_time, "field 'mTvDelayTime'");
    target.mTvDelayTime = finder.castView(view, R.id.tv_delay_time, "field 'mTvDelayTime'");
    // This layout is only a click target and has no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_select_trigger, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_delay_effect, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTvTrigger = null;
    target.mIvIcon = null;
    target.mTvAction = null;
    target.mTvDelayEffectTip = null;
    target.mTvDelayTimeTip = null;
    target.mLayoutDelayTime = null;
    target.mTvDelayEffect = null;
    target.mTvDelayTime = null;
  }
}

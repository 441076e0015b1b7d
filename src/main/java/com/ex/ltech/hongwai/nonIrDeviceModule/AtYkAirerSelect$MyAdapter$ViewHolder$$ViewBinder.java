/*
 * Fills a list row holder's icon, name and selection-mark fields from the row view by id, and
 * nulls all three on unbind so the holder stops referencing the row. Each lookup goes through
 * findRequiredView, which throws instead of returning null, so a row layout lacking any of these
 * three ids cannot be bound.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class AtYkAirerSelect$MyAdapter$ViewHolder$$ViewBinder<T extends com.ex.ltech.hongwai.nonIrDeviceModule.AtYkAirerSelect.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_mode_icon, "field 'mIvModeIcon'");
    target.mIvModeIcon = finder.castView(view, R.id.iv_mode_icon, "field 'mIvModeIcon'");
    view = finder.findRequiredView(source, R.id.tv_mode_name, "field 'mTvModeName'");
    target.mTvModeName = finder.castView(view, R.id.tv_mode_name, "field 'mTvModeName'");
    view = finder.findRequiredView(source, R.id.iv_mode_select, "field 'mIvModeSelect'");
    target.mIvModeSelect = finder.castView(view, R.id.iv_mode_select, "field 'mIvModeSelect'");
  }

  @Override public void unbind(T target) {
    target.mIvModeIcon = null;
    target.mTvModeName = null;
    target.mIvModeSelect = null;
  }
}

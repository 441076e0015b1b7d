/*
 * Fills a list row holder's name text and selection tick from the row view when the holder's
 * constructor calls ButterKnife.bind(this, view); unbind sets both fields back to null.
 */
package com.ex.ltech.hongwai.atRcs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class AtSetRgbOrder$RgbOrderAdapter$ViewHolder$$ViewBinder<T extends AtSetRgbOrder.RgbOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids are required, so a row layout missing either one makes binding fail instead of
    // leaving a field null.
    view = finder.findRequiredView(source, R.id.tv_type_name, "field 'mTvTypeName'");
    target.mTvTypeName = finder.castView(view, R.id.tv_type_name, "field 'mTvTypeName'");
    view = finder.findRequiredView(source, R.id.iv_mode_select, "field 'mIvModeSelect'");
    target.mIvModeSelect = finder.castView(view, R.id.iv_mode_select, "field 'mIvModeSelect'");
  }

  @Override public void unbind(T target) {
    target.mTvTypeName = null;
    target.mIvModeSelect = null;
  }
}

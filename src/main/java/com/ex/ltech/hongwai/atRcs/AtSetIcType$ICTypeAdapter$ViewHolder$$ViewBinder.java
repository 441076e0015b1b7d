/*
 * Fills a row holder for AtSetIcType's adapter: tv_type_name becomes the IC name text and
 * iv_mode_select becomes the check mark image. Both views must be present in the row layout, and
 * unbind clears both references.
 */
package com.ex.ltech.hongwai.atRcs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class AtSetIcType$ICTypeAdapter$ViewHolder$$ViewBinder<T extends com.ex.ltech.hongwai.atRcs.AtSetIcType.ICTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_type_name, "field 'mTvTypeName'");
    target.mTvTypeName = (TextView) finder.castView(view, R.id.tv_type_name, "field 'mTvTypeName'");
    view = finder.findRequiredView(source, R.id.iv_mode_select, "field 'mIvModeSelect'");
    target.mIvModeSelect = (ImageView) finder.castView(view, R.id.iv_mode_select, "field 'mIvModeSelect'");
  }

  @Override public void unbind(T target) {
    target.mTvTypeName = null;
    target.mIvModeSelect = null;
  }
}

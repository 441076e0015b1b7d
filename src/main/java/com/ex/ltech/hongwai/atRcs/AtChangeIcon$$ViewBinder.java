/*
 * Binds the icon picker's grid: bind finds the required gv_icon view in source, casts it to
 * GridView and stores it in mGvIcon.
 */
package com.ex.ltech.hongwai.atRcs;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class AtChangeIcon$$ViewBinder<T extends AtChangeIcon> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_icon, "field 'mGvIcon'");
    target.mGvIcon = (GridView) finder.castView(view, R.id.gv_icon, "field 'mGvIcon'");
  }

  /**
   * Drops the grid reference so the view can be released.
   */
  @Override public void unbind(T target) {
    target.mGvIcon = null;
  }
}

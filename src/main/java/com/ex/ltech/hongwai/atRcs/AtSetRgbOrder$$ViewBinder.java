/*
 * Binds the list view with id lv_content into the activity's mLvContent field when the screen
 * starts, and clears that field again on unbind.
 */
package com.ex.ltech.hongwai.atRcs;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class AtSetRgbOrder$$ViewBinder<T extends AtSetRgbOrder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null if the layout has no lv_content.
    view = finder.findRequiredView(source, R.id.lv_content, "field 'mLvContent'");
    target.mLvContent = finder.castView(view, R.id.lv_content, "field 'mLvContent'");
  }

  @Override public void unbind(T target) {
    target.mLvContent = null;
  }
}

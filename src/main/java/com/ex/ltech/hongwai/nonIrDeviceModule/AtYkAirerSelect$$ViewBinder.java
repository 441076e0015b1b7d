/*
 * Binds the activity's list field to the view with id lv through ButterKnife, requiring that view
 * to exist, and clears the field again on unbind.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class AtYkAirerSelect$$ViewBinder<T extends com.ex.ltech.hongwai.nonIrDeviceModule.AtYkAirerSelect> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
  }
}

/*
 * Binds the list view with id lv_content into FtLedM8Color's mLvContent field on bind, failing
 * with an error that names the field if the view is absent, and clears the field on unbind.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class FtLedM8Color$$ViewBinder<T extends FtLedM8Color> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_content, "field 'mLvContent'");
    target.mLvContent = finder.castView(view, R.id.lv_content, "field 'mLvContent'");
  }

  @Override public void unbind(T target) {
    target.mLvContent = null;
  }
}

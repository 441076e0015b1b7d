/*
 * Binds the lv_content list view of an AtYkModeM16 into mLvContent, failing if the layout lacks
 * that id, and clears the field again on unbind.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class AtYkModeM16$$ViewBinder<T extends AtYkModeM16> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mLvContent = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_content, "field 'mLvContent'"), R.id.lv_content, "field 'mLvContent'");
  }

  @Override
  public void unbind(T target) {
    target.mLvContent = null;
  }
}

/*
 * Binds the required grid view with id gv_content into the activity's mGvContent field, failing
 * through findRequiredView if the layout lacks it, and clears the field again on unbind.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class AtRgbLightDiy$$ViewBinder<T extends AtRgbLightDiy> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_content, "field 'mGvContent'");
    target.mGvContent = (GridView) finder.castView(view, R.id.gv_content, "field 'mGvContent'");
  }

  @Override public void unbind(T target) {
    target.mGvContent = null;
  }
}

/*
 * Fills LedViewHold's switch, name and icon fields from an inflated row. findRequiredView and
 * castView throw with the quoted field name if an id is missing or the view has the wrong type.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.view.View;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class LedViewHold$$ViewBinder<T extends com.ex.ltech.hongwai.yaokong.newYaokong.LedViewHold> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.switch_button, "field 'mSwitchButton'");
    target.mSwitchButton = finder.castView(view, R.id.switch_button, "field 'mSwitchButton'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.rl_simple_ic, "field 'imageView2'");
    target.imageView2 = finder.castView(view, R.id.rl_simple_ic, "field 'imageView2'");
  }

  @Override
  public void unbind(T target) {
    target.mSwitchButton = null;
    target.name = null;
    target.imageView2 = null;
  }
}

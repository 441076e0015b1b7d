/*
 * Fills KeySwitchViewHold's name text and icon image from an inflated row, throwing with the
 * quoted field name when either id is missing or of the wrong type. unbind nulls both references.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.view.View;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class KeySwitchViewHold$$ViewBinder<T extends com.ex.ltech.hongwai.yaokong.newYaokong.KeySwitchViewHold> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.rl_simple_ic, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.rl_simple_ic, "field 'mIvIcon'");
  }

  @Override
  public void unbind(T target) {
    target.name = null;
    target.mIvIcon = null;
  }
}

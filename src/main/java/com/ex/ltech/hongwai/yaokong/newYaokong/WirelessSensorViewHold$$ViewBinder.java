/*
 * Binds the wireless sensor row's name text, icon and on/off switch to WirelessSensorViewHold's
 * fields by view id. ButterKnife's required lookup fails when an id is missing from the inflated
 * view. unbind clears the same three fields so the holder drops its view references.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.view.View;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class WirelessSensorViewHold$$ViewBinder<T extends WirelessSensorViewHold> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.rl_simple_ic, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.rl_simple_ic, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.switch_button, "field 'mSwitchButton'");
    target.mSwitchButton = finder.castView(view, R.id.switch_button, "field 'mSwitchButton'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.mIvIcon = null;
    target.mSwitchButton = null;
  }
}

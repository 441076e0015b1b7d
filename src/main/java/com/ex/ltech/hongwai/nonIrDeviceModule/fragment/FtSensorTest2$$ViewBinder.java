/*
 * Binds FtSensorTest2 to its layout. The two tip text views are stored in mTvTestTip and mTvTip,
 * and taps on the test button go to onViewClicked through a debouncing listener.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class FtSensorTest2$$ViewBinder<T extends FtSensorTest2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_test_tip, "field 'mTvTestTip'");
    target.mTvTestTip = finder.castView(view, R.id.tv_test_tip, "field 'mTvTestTip'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    view = finder.findRequiredView(source, R.id.tv_test, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two view fields are cleared; the click listener stays attached to its view.
    target.mTvTestTip = null;
    target.mTvTip = null;
  }
}

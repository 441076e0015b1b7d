/*
 * Binds FtSensorTest1 to its inflated layout. The test-tip view is stored in mTvTestTip, and taps
 * on the test button call onViewClicked through a debouncing listener. Unbinding clears only the
 * field; the click listener stays on the view.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class FtSensorTest1$$ViewBinder<T extends FtSensorTest1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_test_tip, "field 'mTvTestTip'");
    target.mTvTestTip = finder.castView(view, R.id.tv_test_tip, "field 'mTvTestTip'");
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
    target.mTvTestTip = null;
  }
}

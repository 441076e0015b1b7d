/*
 * Connects RgbLightBeltDialog to its layout. bind first runs the BaseDialog binder, then looks up
 * each required view by id, casts it to the field's type, stores it on the dialog, and routes taps
 * on the enter text to onClicked. unbind runs the base unbind and then clears the same fields, so
 * they are null until bind runs again.
 */
package com.ex.ltech.led.my_view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class RgbLightBeltDialog$$ViewBinder<T extends RgbLightBeltDialog> extends BaseDialog$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is absent from the source, and castView throws when the
    // view is not of the field's type, so a mismatched layout fails here at bind time.
    view = finder.findRequiredView(source, R.id.tv_device_name, "field 'mTvDeviceName'");
    target.mTvDeviceName = finder.castView(view, R.id.tv_device_name, "field 'mTvDeviceName'");
    view = finder.findRequiredView(source, R.id.tv_device_state, "field 'mTvDeviceState'");
    target.mTvDeviceState = finder.castView(view, R.id.tv_device_state, "field 'mTvDeviceState'");
    view = finder.findRequiredView(source, R.id.sb, "field 'mSb'");
    target.mSb = finder.castView(view, R.id.sb, "field 'mSb'");
    view = finder.findRequiredView(source, R.id.color_seekbar, "field 'mColorSeekbar'");
    target.mColorSeekbar = finder.castView(view, R.id.color_seekbar, "field 'mColorSeekbar'");
    view = finder.findRequiredView(source, R.id.rangeseekbar, "field 'mRangeseekbar'");
    target.mRangeseekbar = finder.castView(view, R.id.rangeseekbar, "field 'mRangeseekbar'");
    view = finder.findRequiredView(source, R.id.v_color, "field 'mVColor'");
    // No cast is needed because the field is declared as a plain View.
    target.mVColor = view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
    view = finder.findRequiredView(source, R.id.tv_enter, "method 'onClicked'");
    // The debouncing listener ignores a repeat tap that comes before it resets, so a quick double
    // tap does not run onClicked twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClicked();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvDeviceName = null;
    target.mTvDeviceState = null;
    target.mSb = null;
    target.mColorSeekbar = null;
    target.mRangeseekbar = null;
    target.mVColor = null;
    target.mIvBg = null;
  }
}

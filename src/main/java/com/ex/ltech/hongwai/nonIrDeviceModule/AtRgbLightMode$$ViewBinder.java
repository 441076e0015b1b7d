/*
 * Binds the six views of AtRgbLightMode from its layout and unbinds them. Each bind looks up a
 * required view by id and casts it to the field's type. A missing view fails with the quoted field
 * description. The edit text view also gets a click listener. unbind nulls every bound field so
 * the target no longer holds the views.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class AtRgbLightMode$$ViewBinder<T extends AtRgbLightMode> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_content, "field 'mLvContent'");
    target.mLvContent = finder.castView(view, R.id.lv_content, "field 'mLvContent'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onViewClicked'");
    target.mTvEdit = finder.castView(view, R.id.tv_edit, "field 'mTvEdit'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not toggle edit mode
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_color, "field 'mRvColor'");
    target.mRvColor = finder.castView(view, R.id.rv_color, "field 'mRvColor'");
    // The field is a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.view_color_bg, "field 'mViewColorBg'");
    target.mViewColorBg = view;
    view = finder.findRequiredView(source, R.id.tv_static_color, "field 'mTvStaticColor'");
    target.mTvStaticColor = finder.castView(view, R.id.tv_static_color, "field 'mTvStaticColor'");
    view = finder.findRequiredView(source, R.id.tv_dynamic_mode, "field 'mTvDynamicMode'");
    target.mTvDynamicMode = finder.castView(view, R.id.tv_dynamic_mode, "field 'mTvDynamicMode'");
  }

  @Override public void unbind(T target) {
    target.mLvContent = null;
    target.mTvEdit = null;
    target.mRvColor = null;
    target.mViewColorBg = null;
    target.mTvStaticColor = null;
    target.mTvDynamicMode = null;
  }
}

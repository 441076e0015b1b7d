/*
 * Binds the colour-temperature mode screen's views for ButterKnife. For each id it looks up the
 * required view, casts it into the target's field and, for the four buttons, attaches a debounced
 * click listener that calls the matching target method. ButterKnife's findRequiredView throws when
 * an id is missing, so bind must run after the layout containing these ids has been set. unbind
 * nulls the five fields but leaves the listeners on the views.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class AtYkCtMode$$ViewBinder<T extends com.ex.ltech.hongwai.nonIrDeviceModule.AtYkCtMode> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_acti_mode_menu, "field 'mBtnBack' and method 'back'");
    target.mBtnBack = finder.castView(view, R.id.btn_acti_mode_menu, "field 'mBtnBack'");
    // A DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap on back calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_acti_timing_mode_mode, "field 'btn_acti_timing_mode_mode' and method 'mode'");
    target.btn_acti_timing_mode_mode = finder.castView(view, R.id.btn_acti_timing_mode_mode, "field 'btn_acti_timing_mode_mode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.mode();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_acti_timing_mode_col, "field 'btn_acti_timing_mode_col' and method 'color'");
    target.btn_acti_timing_mode_col = finder.castView(view, R.id.btn_acti_timing_mode_col, "field 'btn_acti_timing_mode_col'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.color();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mSave' and method 'save'");
    target.mSave = finder.castView(view, R.id.tv_save, "field 'mSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.save();
      }
    });
    // The pager gets a field but no click handler; page changes are driven by the tab buttons'
    // methods on the target.
    view = finder.findRequiredView(source, R.id.pager2, "field 'mVPFragments'");
    target.mVPFragments = finder.castView(view, R.id.pager2, "field 'mVPFragments'");
  }

  /**
   * Only field references are cleared here; the anonymous listeners still hold the target until
   * the views themselves are released.
   */
  @Override
  public void unbind(T target) {
    target.mBtnBack = null;
    target.btn_acti_timing_mode_mode = null;
    target.btn_acti_timing_mode_col = null;
    target.mSave = null;
    target.mVPFragments = null;
  }
}

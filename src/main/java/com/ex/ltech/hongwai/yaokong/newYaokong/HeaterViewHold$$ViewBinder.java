/*
 * Binds a HeaterViewHold to its row layout through ButterKnife. Five required views fill the
 * holder's layouts, labels and the fourth mode button. Six views get debouncing click listeners
 * that pass the clicked view to target.onViewClicked. The fourth mode button is both stored and
 * listened to because the holder restyles it from the device's keys, and unbind nulls exactly the
 * five stored fields.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.view.View;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class HeaterViewHold$$ViewBinder<T extends HeaterViewHold> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes the lookup fail during bind, and the quoted text names the field or
    // method that needed it.
    view = finder.findRequiredView(source, R.id.rl_simple, "field 'rlSimple'");
    target.rlSimple = finder.castView(view, R.id.rl_simple, "field 'rlSimple'");
    view = finder.findRequiredView(source, R.id.rl_complex, "field 'rlComplex'");
    target.rlComplex = finder.castView(view, R.id.rl_complex, "field 'rlComplex'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.complex_name, "field 'complexName'");
    target.complexName = finder.castView(view, R.id.complex_name, "field 'complexName'");
    // Stored as a field and given a listener in one pass, unlike modes one to three, which are
    // only listened to.
    view = finder.findRequiredView(source, R.id.complex_mode_4, "field 'mComplexMode4' and method 'onViewClicked'");
    target.mComplexMode4 = finder.castView(view, R.id.complex_mode_4, "field 'mComplexMode4'");
    // The debouncing listener filters rapid repeated clicks, then hands the view to onViewClicked,
    // which switches on its id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.arrow_click, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.complex_arrow_click, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.complex_mode_1, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.complex_mode_2, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.complex_mode_3, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listeners stay on the views; only the holder's references are cleared.
    target.rlSimple = null;
    target.rlComplex = null;
    target.name = null;
    target.complexName = null;
    target.mComplexMode4 = null;
  }
}

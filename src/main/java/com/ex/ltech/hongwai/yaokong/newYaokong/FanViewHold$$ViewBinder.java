/*
 * Connects a FanViewHold to its row layout through ButterKnife. Four required views are cast into
 * the holder's two layouts and two name labels. Six more are looked up only to attach debouncing
 * click listeners that forward to target.onViewClicked. unbind nulls just those four fields, since
 * the click-only views are never stored on the holder.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.view.View;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class FanViewHold$$ViewBinder<T extends FanViewHold> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails at bind time when the id is missing from source, and the quoted string
    // names the field or method that needed it.
    view = finder.findRequiredView(source, R.id.rl_simple, "field 'rlSimple'");
    target.rlSimple = finder.castView(view, R.id.rl_simple, "field 'rlSimple'");
    view = finder.findRequiredView(source, R.id.rl_complex, "field 'rlComplex'");
    target.rlComplex = finder.castView(view, R.id.rl_complex, "field 'rlComplex'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.complex_name, "field 'complexName'");
    target.complexName = finder.castView(view, R.id.complex_name, "field 'complexName'");
    // Only the listener is kept for the two arrows and the four mode buttons; the holder tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.arrow_click, "method 'onViewClicked'");
    // The final target is captured so the listener calls back into the same holder that bind
    // filled.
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
    view = finder.findRequiredView(source, R.id.complex_mode_4, "method 'onViewClicked'");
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
    // The listeners remain on the views; only the holder's references are dropped.
    target.rlSimple = null;
    target.rlComplex = null;
    target.name = null;
    target.complexName = null;
  }
}

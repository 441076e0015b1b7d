/*
 * Binds a TvViewHold's two row halves and two name texts, and routes clicks from both arrow areas
 * and the four mode buttons to target.onViewClicked. The mode buttons get no fields, so the holder
 * reaches them only through the clicked view's id. findRequiredView throws on any missing id, and
 * castView throws on a wrong type, so the row layout must contain all ten ids. unbind clears only
 * the four fields.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class TvViewHold$$ViewBinder<T extends TvViewHold> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_simple, "field 'rlSimple'");
    target.rlSimple = (RelativeLayout) finder.castView(view, R.id.rl_simple, "field 'rlSimple'");
    view = finder.findRequiredView(source, R.id.rl_complex, "field 'rlComplex'");
    target.rlComplex = (RelativeLayout) finder.castView(view, R.id.rl_complex, "field 'rlComplex'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.complex_name, "field 'complexName'");
    target.complexName = (TextView) finder.castView(view, R.id.complex_name, "field 'complexName'");
    view = finder.findRequiredView(source, R.id.arrow_click, "method 'onViewClicked'");
    // The debouncing listener ignores a click that lands before the previous click has been
    // released, so fast repeated taps are not all forwarded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.complex_arrow_click, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each mode button passes itself as v, so onViewClicked picks the TV command from its id.
    view = finder.findRequiredView(source, R.id.complex_mode_1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.complex_mode_2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.complex_mode_3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.complex_mode_4, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Listeners stay on the views after this; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.rlSimple = null;
    target.rlComplex = null;
    target.name = null;
    target.complexName = null;
  }
}

/*
 * Binds the airer list row's views to an AirerViewHold through ButterKnife. bind stores four
 * views, the two layouts and two name labels, in the holder's fields. It also routes clicks from
 * two arrow views and four mode buttons to onViewClicked, without storing those six views. unbind
 * clears only the four stored fields.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class AirerViewHold$$ViewBinder<T extends AirerViewHold> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted description when the id is missing from the
   * inflated layout. castView converts the found view to the field's type, RelativeLayout or
   * TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_simple, "field 'rlSimple'");
    target.rlSimple = finder.castView(view, R.id.rl_simple, "field 'rlSimple'");
    view = finder.findRequiredView(source, R.id.rl_complex, "field 'rlComplex'");
    target.rlComplex = finder.castView(view, R.id.rl_complex, "field 'rlComplex'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.complex_name, "field 'complexName'");
    target.complexName = finder.castView(view, R.id.complex_name, "field 'complexName'");
    view = finder.findRequiredView(source, R.id.arrow_click, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.complex_arrow_click, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // The mode buttons need only their click handler, so no field receives them. onViewClicked
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.complex_mode_1, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.complex_mode_2, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.complex_mode_3, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.complex_mode_4, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  /**
   * The click listeners on the six wired views are left in place. Only the stored fields are
   * nulled.
   */
  @Override public void unbind(T target) {
    target.rlSimple = null;
    target.rlComplex = null;
    target.name = null;
    target.complexName = null;
  }
}

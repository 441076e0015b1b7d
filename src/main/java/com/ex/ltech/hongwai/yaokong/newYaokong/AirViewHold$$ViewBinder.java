/*
 * Binds the air-conditioner list row's views to an AirViewHold through ButterKnife. bind looks up
 * each required view in the inflated row, stores eleven of them in the holder's fields and routes
 * clicks from the four mode buttons and two arrow views to onViewClicked. unbind clears only those
 * eleven fields. AirViewHold calls ButterKnife.bind after every inflation, and that call ends up
 * here, so the holder's fields always point at its current row.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class AirViewHold$$ViewBinder<T extends AirViewHold> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted description when the id is absent from the
   * inflated layout, so the row layout must contain every id used here. castView then converts the
   * view to the field's declared type, for example Button for complexMode1 or MyTimePickerView2
   * for complexWendu.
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
    view = finder.findRequiredView(source, R.id.complex_mode_1, "field 'complexMode1' and method 'onViewClicked'");
    target.complexMode1 = finder.castView(view, R.id.complex_mode_1, "field 'complexMode1'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still pending. A quick double tap therefore cannot advance the air-conditioner state twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.complex_mode_2, "field 'complexMode2' and method 'onViewClicked'");
    target.complexMode2 = finder.castView(view, R.id.complex_mode_2, "field 'complexMode2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.complex_mode_3, "field 'complexMode3' and method 'onViewClicked'");
    target.complexMode3 = finder.castView(view, R.id.complex_mode_3, "field 'complexMode3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.complex_mode_4, "field 'complexMode4' and method 'onViewClicked'");
    target.complexMode4 = finder.castView(view, R.id.complex_mode_4, "field 'complexMode4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.complex_wendu, "field 'complexWendu'");
    target.complexWendu = finder.castView(view, R.id.complex_wendu, "field 'complexWendu'");
    view = finder.findRequiredView(source, R.id.tv_mode_1, "field 'tvMode1'");
    target.tvMode1 = finder.castView(view, R.id.tv_mode_1, "field 'tvMode1'");
    view = finder.findRequiredView(source, R.id.iv_wendu_arrow, "field 'ivWenduArrow'");
    target.ivWenduArrow = finder.castView(view, R.id.iv_wendu_arrow, "field 'ivWenduArrow'");
    // The two arrow views are wired for clicks only and have no field on the holder, so unbind has
    // nothing to clear for them.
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
  }

  /**
   * Only the stored fields are nulled. The click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.rlSimple = null;
    target.rlComplex = null;
    target.name = null;
    target.complexName = null;
    target.complexMode1 = null;
    target.complexMode2 = null;
    target.complexMode3 = null;
    target.complexMode4 = null;
    target.complexWendu = null;
    target.tvMode1 = null;
    target.ivWenduArrow = null;
  }
}

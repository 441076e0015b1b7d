/*
 * Connects a DiyViewHold to its inflated row. bind casts each required view into its field: the
 * simple and expanded containers, both name labels and four mode buttons. The four mode buttons
 * and the two arrow areas get debounced click listeners that all go to the single onViewClicked.
 * That method tells the clicks apart by view id. unbind nulls the eight fields.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class DiyViewHold$$ViewBinder<T extends DiyViewHold> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the id is missing from the layout. castView
    // also fails if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.rl_simple, "field 'rlSimple'");
    target.rlSimple = finder.castView(view, R.id.rl_simple, "field 'rlSimple'");
    view = finder.findRequiredView(source, R.id.rl_complex, "field 'rlComplex'");
    target.rlComplex = finder.castView(view, R.id.rl_complex, "field 'rlComplex'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.complex_name, "field 'complexName'");
    target.complexName = finder.castView(view, R.id.complex_name, "field 'complexName'");
    // Mode buttons are fields, so their backgrounds can be set, and also click targets; the
    // debouncing listener drops repeat taps that come in quick succession.
    view = finder.findRequiredView(source, R.id.complex_mode_1, "field 'complexMode1' and method 'onViewClicked'");
    target.complexMode1 = finder.castView(view, R.id.complex_mode_1, "field 'complexMode1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.complex_mode_2, "field 'complexMode2' and method 'onViewClicked'");
    target.complexMode2 = finder.castView(view, R.id.complex_mode_2, "field 'complexMode2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.complex_mode_3, "field 'complexMode3' and method 'onViewClicked'");
    target.complexMode3 = finder.castView(view, R.id.complex_mode_3, "field 'complexMode3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.complex_mode_4, "field 'complexMode4' and method 'onViewClicked'");
    target.complexMode4 = finder.castView(view, R.id.complex_mode_4, "field 'complexMode4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The two arrow areas are bound only for clicks, so they have no fields and nothing to clear
    // in unbind.
    view = finder.findRequiredView(source, R.id.arrow_click, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.complex_arrow_click, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clearing the fields stops the holder from pointing at views of a discarded row; listeners stay
   * attached to those views.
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
  }
}

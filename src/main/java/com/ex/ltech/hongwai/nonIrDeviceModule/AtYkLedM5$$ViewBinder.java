/*
 * Wires an AtYkLedM5 screen to its inflated layout. bind looks up each required view by id in the
 * source, stores four of them into the target's fields, and sends clicks on the off, on, plus,
 * minus and mode views to the target's single onViewClicked handler. unbind clears the stored
 * fields again.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.hongwai.view.annularcolorpickerview.AnnularColorPickerView2;
import com.ex.ltech.led.R;

public class AtYkLedM5$$ViewBinder<T extends AtYkLedM5> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method that need this id, and is the text
    // reported if the layout lacks the view.
    view = finder.findRequiredView(source, R.id.layout_off, "field 'mLayoutOff' and method 'onViewClicked'");
    target.mLayoutOff = finder.castView(view, R.id.layout_off, "field 'mLayoutOff'");
    // The debouncing listener drops clicks that arrive in quick succession, so one tap gives one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBgBlack = finder.findRequiredView(source, R.id.bg_black, "field 'mBgBlack'");
    view = finder.findRequiredView(source, R.id.layout_on, "field 'mLayoutOn' and method 'onViewClicked'");
    target.mLayoutOn = finder.castView(view, R.id.layout_on, "field 'mLayoutOn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mColorPickerView = finder.castView(finder.findRequiredView(source, R.id.color_picker_view, "field 'mColorPickerView'"), R.id.color_picker_view, "field 'mColorPickerView'");
    // Plus, minus and mode are only wired for clicks and get no field; the activity looks plus and
    // minus up again by id for long touch.
    view = finder.findRequiredView(source, R.id.layout_plus, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_minus, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_mode, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the four fields are nulled; the click listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.mLayoutOff = null;
    target.mBgBlack = null;
    target.mLayoutOn = null;
    target.mColorPickerView = null;
  }
}

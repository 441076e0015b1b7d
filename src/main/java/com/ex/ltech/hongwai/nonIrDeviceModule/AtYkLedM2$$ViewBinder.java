/*
 * Connects the AtYkLedM2 screen's views to its fields and its click handler. bind looks up each
 * view by id in the source and stores four of them in the target's fields. It routes clicks on
 * five views to the single onViewClicked method, which tells them apart by view id. unbind nulls
 * those four fields and leaves the listeners on the views.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.hongwai.view.annularcolorpickerview.AnnularColorPickerView2;
import com.ex.ltech.led.R;

public class AtYkLedM2$$ViewBinder<T extends AtYkLedM2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the source has no view with this id, and the quoted text names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.layout_off, "field 'mLayoutOff' and method 'onViewClicked'");
    target.mLayoutOff = finder.castView(view, R.id.layout_off, "field 'mLayoutOff'");
    // ButterKnife's debouncing listener ignores a click that follows too closely on one it has
    // just handled, so a quick double tap does not send the command twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The dark backdrop is stored as a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.bg_black, "field 'mBgBlack'");
    target.mBgBlack = view;
    view = finder.findRequiredView(source, R.id.layout_on, "field 'mLayoutOn' and method 'onViewClicked'");
    target.mLayoutOn = finder.castView(view, R.id.layout_on, "field 'mLayoutOn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.color_picker_view, "field 'mColorPickerView'");
    target.mColorPickerView = finder.castView(view, R.id.color_picker_view, "field 'mColorPickerView'");
    // Plus, minus and mode get only a listener and no field; the activity refers to plus and minus
    // by id again when it sets up long presses.
    view = finder.findRequiredView(source, R.id.layout_plus, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_minus, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_mode, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
        }
      });
    }

  @Override
  public void unbind(T target) {
    // After this, any use of these fields, such as showGrayLayer, would hit null until bind runs
    // again.
    target.mLayoutOff = null;
    target.mBgBlack = null;
    target.mLayoutOn = null;
    target.mColorPickerView = null;
  }
}

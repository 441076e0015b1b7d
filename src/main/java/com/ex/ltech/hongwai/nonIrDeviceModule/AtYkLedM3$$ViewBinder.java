/*
 * Connects the AtYkLedM3 screen's views to its fields and click handler. bind finds each view by
 * id, stores six of them in the target's fields, and sends clicks on eight views to the single
 * onViewClicked method. Besides the on/off pair and the plus, minus and mode buttons, it also
 * covers the mode selection panel and its ok and cancel views. unbind nulls the six fields and
 * leaves the listeners attached.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.hongwai.view.annularcolorpickerview.AnnularColorPickerView;
import com.ex.ltech.led.R;
import com.ex.ltech.led.my_view.MyTimePickerView;

public class AtYkLedM3$$ViewBinder<T extends AtYkLedM3> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails if the source lacks the id, and the quoted text names what
    // was expected.
    view = finder.findRequiredView(source, R.id.layout_off, "field 'mLayoutOff' and method 'onViewClicked'");
    target.mLayoutOff = finder.castView(view, R.id.layout_off, "field 'mLayoutOff'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_on, "field 'mLayoutOn' and method 'onViewClicked'");
    target.mLayoutOn = finder.castView(view, R.id.layout_on, "field 'mLayoutOn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bg_black, "field 'mBgBlack'");
    target.mBgBlack = view;
    // The colour ring and the time picker are fields only; initView in the activity attaches their
    // listeners.
    view = finder.findRequiredView(source, R.id.color_picker_view, "field 'mColorPickerView'");
    target.mColorPickerView = finder.castView(view, R.id.color_picker_view, "field 'mColorPickerView'");
    view = finder.findRequiredView(source, R.id.time_picker_view, "field 'mTimePickerView'");
    target.mTimePickerView = finder.castView(view, R.id.time_picker_view, "field 'mTimePickerView'");
    // The selection panel is both a field and clickable, and a click that the panel itself
    // receives makes onViewClicked hide it.
    view = finder.findRequiredView(source, R.id.layout_mode_select, "field 'mLayoutModeSelect' and method 'onViewClicked'");
    target.mLayoutModeSelect = finder.castView(view, R.id.layout_mode_select, "field 'mLayoutModeSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cancel and ok have no field, so onViewClicked tells them apart by id alone.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These listeners handle single taps, and the activity sets up long-press repeat for plus and
    // minus separately.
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
    // Only the six references are dropped, so a view clicked after unbind still calls
    // onViewClicked, which may then touch a null field.
    target.mLayoutOff = null;
    target.mLayoutOn = null;
    target.mBgBlack = null;
    target.mColorPickerView = null;
    target.mTimePickerView = null;
    target.mLayoutModeSelect = null;
  }
}

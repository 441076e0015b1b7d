/*
 * Binds the six views of the color screen into FtRgbLightColor's fields by id: the preview layout,
 * the color picker, the brightness seek bar and the red, green and blue edit views. Each fails
 * with an error naming its field if the view is absent. unbind sets all six fields back to null,
 * so the fragment must not touch them after its view is destroyed.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.view.ColorEditView;
import com.ex.ltech.hongwai.view.ColorPickerView;
import com.ex.ltech.led.R;

public class FtRgbLightColor$$ViewBinder<T extends FtRgbLightColor> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_color, "field 'mLayoutColor'");
    target.mLayoutColor = finder.castView(view, R.id.layout_color, "field 'mLayoutColor'");
    view = finder.findRequiredView(source, R.id.color_picker_view, "field 'mColorPickerView'");
    target.mColorPickerView = finder.castView(view, R.id.color_picker_view, "field 'mColorPickerView'");
    view = finder.findRequiredView(source, R.id.sb_brt, "field 'mSbBrt'");
    target.mSbBrt = finder.castView(view, R.id.sb_brt, "field 'mSbBrt'");
    view = finder.findRequiredView(source, R.id.cev_red, "field 'mCevRed'");
    target.mCevRed = finder.castView(view, R.id.cev_red, "field 'mCevRed'");
    view = finder.findRequiredView(source, R.id.cev_green, "field 'mCevGreen'");
    target.mCevGreen = finder.castView(view, R.id.cev_green, "field 'mCevGreen'");
    view = finder.findRequiredView(source, R.id.cev_blue, "field 'mCevBlue'");
    target.mCevBlue = finder.castView(view, R.id.cev_blue, "field 'mCevBlue'");
  }

  /**
   * Clears the same six fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.mLayoutColor = null;
    target.mColorPickerView = null;
    target.mSbBrt = null;
    target.mCevRed = null;
    target.mCevGreen = null;
    target.mCevBlue = null;
  }
}

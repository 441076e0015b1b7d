/*
 * Connects the views of the RGB light screen to the fields and click handler of the target
 * activity. bind looks up each view by id in the given source, casts it to the field's type and
 * stores it. Every clickable view gets a debouncing listener that forwards to the single
 * target.onClick, which tells the views apart by their id. unbind clears the stored fields, and
 * bind must run before the target reads any of them.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.hongwai.view.ColorPickerView;
import com.ex.ltech.led.R;

public class AtRgbLight$$ViewBinder<T extends com.ex.ltech.hongwai.nonIrDeviceModule.AtRgbLight> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mViewOff is declared as a plain View, so it is stored without castView; the quoted string
    // describes the binding for the error raised when the view is missing.
    view = (View) finder.findRequiredView(source, R.id.view_off, "field 'mViewOff'");
    target.mViewOff = view;
    view = (View) finder.findRequiredView(source, R.id.layout_power, "field 'mLayoutPower'");
    target.mLayoutPower = (LinearLayout) finder.castView(view, R.id.layout_power, "field 'mLayoutPower'");
    view = (View) finder.findRequiredView(source, R.id.sb_brt, "field 'mSbBrt'");
    target.mSbBrt = (SeekBar) finder.castView(view, R.id.sb_brt, "field 'mSbBrt'");
    view = (View) finder.findRequiredView(source, R.id.color_picker_view, "field 'mColorPickerView'");
    target.mColorPickerView = (ColorPickerView) finder.castView(view, R.id.color_picker_view, "field 'mColorPickerView'");
    // iv_photo is both kept in a field and wired to onClick, so a single lookup serves both uses.
    view = (View) finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto' and method 'onClick'");
    target.mIvPhoto = (ImageView) finder.castView(view, R.id.iv_photo, "field 'mIvPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id and the three below are only wired to onClick and are not kept in fields, so unbind
    // has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.layout_power_off, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_diy_mode, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_mode, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_power_on, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared here; the click listeners set in bind remain attached to
    // the views.
    target.mViewOff = null;
    target.mLayoutPower = null;
    target.mSbBrt = null;
    target.mColorPickerView = null;
    target.mIvPhoto = null;
  }
}

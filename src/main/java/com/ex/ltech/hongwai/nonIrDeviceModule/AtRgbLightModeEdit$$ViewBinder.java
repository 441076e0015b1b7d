/*
 * Puts the views of the edit-mode layout into the fields of AtRgbLightModeEdit and clears them
 * again. bind finds each required view by id through the Finder, casts it to the field's type and
 * stores it on the target. The play button also gets a click handler that calls target.onClick.
 * unbind sets the same ten fields back to null so the target no longer holds any view, but it
 * leaves the click listener in place.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class AtRgbLightModeEdit$$ViewBinder<T extends AtRgbLightModeEdit> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_color, "field 'mLayoutColor'");
    target.mLayoutColor = finder.castView(view, R.id.layout_color, "field 'mLayoutColor'");
    view = finder.findRequiredView(source, R.id.color_picker_view, "field 'mColorPickerView'");
    target.mColorPickerView = finder.castView(view, R.id.color_picker_view, "field 'mColorPickerView'");
    // The description names both the field and the click method, so if R.id.iv_play is missing
    // from the layout, the failure message shows both bindings that depend on it.
    view = finder.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onClick'");
    target.mIvPlay = finder.castView(view, R.id.iv_play, "field 'mIvPlay'");
    // DebouncingOnClickListener drops a click that comes too soon after the one before it, so a
    // quick double tap toggles the preview only once instead of starting and stopping it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.sb_speed, "field 'mSbSpeed'");
    target.mSbSpeed = finder.castView(view, R.id.sb_speed, "field 'mSbSpeed'");
    view = finder.findRequiredView(source, R.id.sb_brt, "field 'mSbBrt'");
    target.mSbBrt = finder.castView(view, R.id.sb_brt, "field 'mSbBrt'");
    view = finder.findRequiredView(source, R.id.gv_type, "field 'mGvType'");
    target.mGvType = finder.castView(view, R.id.gv_type, "field 'mGvType'");
    view = finder.findRequiredView(source, R.id.gv_color, "field 'mGvColor'");
    target.mGvColor = finder.castView(view, R.id.gv_color, "field 'mGvColor'");
    view = finder.findRequiredView(source, R.id.cev_red, "field 'mCevRed'");
    target.mCevRed = finder.castView(view, R.id.cev_red, "field 'mCevRed'");
    view = finder.findRequiredView(source, R.id.cev_green, "field 'mCevGreen'");
    target.mCevGreen = finder.castView(view, R.id.cev_green, "field 'mCevGreen'");
    view = finder.findRequiredView(source, R.id.cev_blue, "field 'mCevBlue'");
    target.mCevBlue = finder.castView(view, R.id.cev_blue, "field 'mCevBlue'");
  }

  /**
   * Call this only after bind. Any view access on the target after this point finds null fields.
   */
  @Override public void unbind(T target) {
    target.mLayoutColor = null;
    target.mColorPickerView = null;
    target.mIvPlay = null;
    target.mSbSpeed = null;
    target.mSbBrt = null;
    target.mGvType = null;
    target.mGvColor = null;
    target.mCevRed = null;
    target.mCevGreen = null;
    target.mCevBlue = null;
  }
}

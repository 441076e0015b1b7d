/*
 * Generated ButterKnife binder that fills the dialog's view fields from its layout and routes
 * clicks back to it. bind looks up each required view by id, casts it into the matching field, and
 * gives the cancel and confirm views a debouncing click listener. Both listeners call the single
 * onClick method, which tells them apart by view id. unbind nulls the same five fields.
 */
package com.ex.ltech.hongwai.camera.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class TimePickerDialog$$ViewBinder<T extends com.ex.ltech.hongwai.camera.view.TimePickerDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup. The message string names the field, and the method too
    // where one is wired, so a missing id in the layout reports which binding failed.
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
    // Debouncing suppresses a rapid second tap, so confirm cannot fire twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three pickers get no listener, because their values are only read when confirm is
    // pressed.
    view = finder.findRequiredView(source, R.id.mpv_year, "field 'mMpvYear'");
    target.mMpvYear = finder.castView(view, R.id.mpv_year, "field 'mMpvYear'");
    view = finder.findRequiredView(source, R.id.mpv_month, "field 'mMpvMonth'");
    target.mMpvMonth = finder.castView(view, R.id.mpv_month, "field 'mMpvMonth'");
    view = finder.findRequiredView(source, R.id.mpv_day, "field 'mMpvDay'");
    target.mMpvDay = finder.castView(view, R.id.mpv_day, "field 'mMpvDay'");
  }

  @Override
  public void unbind(T target) {
    target.mTvCancel = null;
    target.mTvConfirm = null;
    target.mMpvYear = null;
    target.mMpvMonth = null;
    target.mMpvDay = null;
  }
}

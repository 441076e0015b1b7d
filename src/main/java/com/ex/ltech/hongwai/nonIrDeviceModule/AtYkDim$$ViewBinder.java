/*
 * Binds the dimmer screen's views for ButterKnife. It casts six required views (seek bar, percent
 * label, brightness row, off, on and the dark overlay) into the target's fields. It routes clicks
 * from off, on and mode_1 through mode_6 to the single onViewClicked(View) method, passing the
 * clicked view so the target can branch on its id. The six mode buttons get listeners but no
 * fields. unbind clears only the six fields.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class AtYkDim$$ViewBinder<T extends com.ex.ltech.hongwai.nonIrDeviceModule.AtYkDim> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The seek bar, label and row get no listener here; the activity attaches the seek bar's
    // change listener itself.
    view = finder.findRequiredView(source, R.id.sb, "field 'sb'");
    target.sb = finder.castView(view, R.id.sb, "field 'sb'");
    view = finder.findRequiredView(source, R.id.tv_brt_precent, "field 'tvBrtPrecent'");
    target.tvBrtPrecent = finder.castView(view, R.id.tv_brt_precent, "field 'tvBrtPrecent'");
    view = finder.findRequiredView(source, R.id.rl_brt, "field 'rlBrt'");
    target.rlBrt = finder.castView(view, R.id.rl_brt, "field 'rlBrt'");
    view = finder.findRequiredView(source, R.id.off, "field 'off' and method 'onViewClicked'");
    target.off = finder.castView(view, R.id.off, "field 'off'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // p0 is the clicked view; onViewClicked switches on its id to tell the eight buttons
        // apart.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.on, "field 'on' and method 'onViewClicked'");
    target.on = finder.castView(view, R.id.on, "field 'on'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.black_layer, "field 'blackLayer'");
    target.blackLayer = finder.castView(view, R.id.black_layer, "field 'blackLayer'");
    // mode_1 is looked up only to attach its listener. No field keeps it, so unbind has nothing to
    // clear for the mode buttons.
    view = finder.findRequiredView(source, R.id.mode_1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mode_2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mode_3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mode_4, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mode_5, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mode_6, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only fields are nulled; listeners on the mode and power buttons remain attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.sb = null;
    target.tvBrtPrecent = null;
    target.rlBrt = null;
    target.off = null;
    target.on = null;
    target.blackLayer = null;
  }
}

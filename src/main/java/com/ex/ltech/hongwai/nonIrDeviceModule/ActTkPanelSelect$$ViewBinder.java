/*
 * Connects ActTkPanelSelect to its layout through ButterKnife. bind looks up the four selector
 * images and the four toggle buttons by id and stores them in the activity's package-visible
 * fields. It also routes clicks on the four images to onViewClicked. unbind clears the same eight
 * fields, so the activity may only touch them between the two calls.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class ActTkPanelSelect$$ViewBinder<T extends ActTkPanelSelect> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the inflated layout, naming the quoted
    // field in its message. castView then casts the view to the field's declared type, ImageView
    // here.
    view = finder.findRequiredView(source, R.id.iv_select_1, "field 'ivSelect1' and method 'onViewClicked'");
    target.ivSelect1 = finder.castView(view, R.id.iv_select_1, "field 'ivSelect1'");
    // The debouncing listener suppresses rapid repeated clicks, so each accepted tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The toggles get no click listener here; ActTkPanelSelect attaches its own OnToggleChanged
    // callbacks after binding.
    view = finder.findRequiredView(source, R.id.tb_act_timing_swich_1, "field 'tbActTimingSwich1'");
    target.tbActTimingSwich1 = finder.castView(view, R.id.tb_act_timing_swich_1, "field 'tbActTimingSwich1'");
    view = finder.findRequiredView(source, R.id.iv_select_2, "field 'ivSelect2' and method 'onViewClicked'");
    target.ivSelect2 = finder.castView(view, R.id.iv_select_2, "field 'ivSelect2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_act_timing_swich_2, "field 'tbActTimingSwich2'");
    target.tbActTimingSwich2 = finder.castView(view, R.id.tb_act_timing_swich_2, "field 'tbActTimingSwich2'");
    view = finder.findRequiredView(source, R.id.iv_select_3, "field 'ivSelect3' and method 'onViewClicked'");
    target.ivSelect3 = finder.castView(view, R.id.iv_select_3, "field 'ivSelect3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_act_timing_swich_3, "field 'tbActTimingSwich3'");
    target.tbActTimingSwich3 = finder.castView(view, R.id.tb_act_timing_swich_3, "field 'tbActTimingSwich3'");
    view = finder.findRequiredView(source, R.id.iv_select_4, "field 'ivSelect4' and method 'onViewClicked'");
    target.ivSelect4 = finder.castView(view, R.id.iv_select_4, "field 'ivSelect4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_act_timing_swich_4, "field 'tbActTimingSwich4'");
    target.tbActTimingSwich4 = finder.castView(view, R.id.tb_act_timing_swich_4, "field 'tbActTimingSwich4'");
  }

  @Override public void unbind(T target) {
    // Only the view references are cleared; the click listeners set in bind stay attached to the
    // views themselves.
    target.ivSelect1 = null;
    target.tbActTimingSwich1 = null;
    target.ivSelect2 = null;
    target.tbActTimingSwich2 = null;
    target.ivSelect3 = null;
    target.tbActTimingSwich3 = null;
    target.ivSelect4 = null;
    target.tbActTimingSwich4 = null;
  }
}

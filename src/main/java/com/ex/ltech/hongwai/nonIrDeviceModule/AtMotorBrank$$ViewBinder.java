/*
 * Connects the AtMotorBrank screen's views to its fields and its click handler. bind looks up
 * eight TextViews and seven RelativeLayouts in the source view tree and stores them on the target.
 * It also hooks all eight row layouts to the single onViewClicked method, including layout_rf_3,
 * which has no field. unbind clears those fields so the target stops referencing the views. bind
 * must run after the layout is inflated, because every lookup is required.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class AtMotorBrank$$ViewBinder<T extends AtMotorBrank> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not present in the inflated layout, so every id bound
    // here must exist there. castView then casts the found view to the field's declared type, here
    // TextView.
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
    target.tv4 = finder.castView(view, R.id.tv4, "field 'tv4'");
    view = finder.findRequiredView(source, R.id.tv5, "field 'tv5'");
    target.tv5 = finder.castView(view, R.id.tv5, "field 'tv5'");
    view = finder.findRequiredView(source, R.id.tv6, "field 'tv6'");
    target.tv6 = finder.castView(view, R.id.tv6, "field 'tv6'");
    view = finder.findRequiredView(source, R.id.tv7, "field 'tv7'");
    target.tv7 = finder.castView(view, R.id.tv7, "field 'tv7'");
    view = finder.findRequiredView(source, R.id.tv8, "field 'tv8'");
    target.tv8 = finder.castView(view, R.id.tv8, "field 'tv8'");
    // Row layouts get both a field and a click listener. The description string names both, so a
    // lookup failure reports which binding needed the view.
    view = finder.findRequiredView(source, R.id.layout_rf_1, "field 'layoutRf1' and method 'onViewClicked'");
    target.layoutRf1 = finder.castView(view, R.id.layout_rf_1, "field 'layoutRf1'");
    // DebouncingOnClickListener ignores a click that arrives while a previous click is still being
    // dispatched, so a quick double tap does not start the configuration screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_rf_2, "field 'layoutRf2' and method 'onViewClicked'");
    target.layoutRf2 = finder.castView(view, R.id.layout_rf_2, "field 'layoutRf2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_rf_4, "field 'layoutRf4' and method 'onViewClicked'");
    target.layoutRf4 = finder.castView(view, R.id.layout_rf_4, "field 'layoutRf4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_rf_5, "field 'layoutRf5' and method 'onViewClicked'");
    target.layoutRf5 = finder.castView(view, R.id.layout_rf_5, "field 'layoutRf5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_rf_6, "field 'layoutRf6' and method 'onViewClicked'");
    target.layoutRf6 = finder.castView(view, R.id.layout_rf_6, "field 'layoutRf6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_rf_7, "field 'layoutRf7' and method 'onViewClicked'");
    target.layoutRf7 = finder.castView(view, R.id.layout_rf_7, "field 'layoutRf7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_rf_8, "field 'layoutRf8' and method 'onViewClicked'");
    target.layoutRf8 = finder.castView(view, R.id.layout_rf_8, "field 'layoutRf8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // layout_rf_3 is given only a listener and no field, so AtMotorBrank has no layoutRf3 and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_rf_3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned. The click listeners set in bind are left on the
   * views.
   */
  @Override public void unbind(T target) {
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.layoutRf1 = null;
    target.layoutRf2 = null;
    target.layoutRf4 = null;
    target.layoutRf5 = null;
    target.layoutRf6 = null;
    target.layoutRf7 = null;
    target.layoutRf8 = null;
  }
}

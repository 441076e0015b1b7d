/*
 * Wires a K2RFPanelViewHold to its inflated row. Four views are looked up into the holder's
 * fields, and six clickable ids get click listeners that all forward to the holder's
 * onViewClicked, which tells them apart by id. bind must run before the holder touches its fields,
 * and unbind clears only the field references.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class K2RFPanelViewHold$$ViewBinder<T extends com.ex.ltech.hongwai.yaokong.newYaokong.K2RFPanelViewHold> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.double_way_panel_name, "field 'doubleWayPanelName'");
    target.doubleWayPanelName = finder.castView(view, R.id.double_way_panel_name, "field 'doubleWayPanelName'");
    view = finder.findRequiredView(source, R.id.rl_simple, "field 'mRlSimple'");
    target.mRlSimple = finder.castView(view, R.id.rl_simple, "field 'mRlSimple'");
    view = finder.findRequiredView(source, R.id.rl_double_way_panel, "field 'mRlDoubleWayPanel'");
    target.mRlDoubleWayPanel = finder.castView(view, R.id.rl_double_way_panel, "field 'mRlDoubleWayPanel'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.arrow_click, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.complex_arrow_click, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_onoff_on1, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_onoff_off1, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_onoff_on2, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_onoff_off2, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.doubleWayPanelName = null;
    target.mRlSimple = null;
    target.mRlDoubleWayPanel = null;
    target.mName = null;
  }
}

/*
 * Connects an StbViewHold to its row layout through ButterKnife. bind stores four views in the
 * holder's fields: the two name labels and the collapsed and expanded containers. It also gives
 * six clickable ids debounced listeners that all call onViewClicked, which tells them apart by id.
 * unbind clears only the four fields. Every id is looked up with findRequiredView, so the layout
 * must contain all ten ids or binding fails.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class StbViewHold$$ViewBinder<T extends StbViewHold> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    // The field complexName is bound from the id stb_name, not from an id of the same name.
    view = finder.findRequiredView(source, R.id.stb_name, "field 'complexName'");
    target.complexName = finder.castView(view, R.id.stb_name, "field 'complexName'");
    view = finder.findRequiredView(source, R.id.rl_simple, "field 'rlSimple'");
    target.rlSimple = finder.castView(view, R.id.rl_simple, "field 'rlSimple'");
    view = finder.findRequiredView(source, R.id.rl_stb, "field 'rlStb'");
    target.rlStb = finder.castView(view, R.id.rl_stb, "field 'rlStb'");
    // The arrows and the channel and volume buttons have no fields; their only binding is the
    // click listener, and DebouncingOnClickListener drops rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.arrow_click, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stb_arrow_click, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stb_ch_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stb_ch_minus, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stb_vol_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stb_vol_minus, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the four stored views are released; the click listeners stay attached.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.complexName = null;
    target.rlSimple = null;
    target.rlStb = null;
  }
}

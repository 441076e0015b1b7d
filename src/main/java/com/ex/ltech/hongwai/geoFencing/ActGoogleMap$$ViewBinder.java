/*
 * Binds the map screen's range label, save button and range slider from the layout into the
 * activity's fields, and wires the save button to the activity's save handler. ButterKnife.bind on
 * the activity runs bind, which must happen before any code reads these fields; unbind clears them
 * again.
 */
package com.ex.ltech.hongwai.geoFencing;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;
import com.github.channguyen.rsv.RangeSliderView;

public class ActGoogleMap$$ViewBinder<T extends ActGoogleMap> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.tvRange = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_range, "field 'tvRange'"),
        R.id.tv_range, "field 'tvRange'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = (TextView) finder.castView(view, R.id.tv_save, "field 'tvSave'");
    // DebouncingOnClickListener ignores further taps until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rsvSmall = (RangeSliderView) finder.castView((View) finder.findRequiredView(source, R.id.rsv_small,
        "field 'rsvSmall'"), R.id.rsv_small, "field 'rsvSmall'");
  }

  @Override public void unbind(T target) {
    target.tvRange = null;
    target.tvSave = null;
    target.rsvSmall = null;
  }
}

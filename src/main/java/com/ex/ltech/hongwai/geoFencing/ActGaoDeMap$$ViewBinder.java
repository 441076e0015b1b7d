/*
 * Generated ButterKnife binder for the map screen. It casts the map view, range label, save button
 * and slider into the activity's fields, and wires a debounced click on the save button to
 * onViewClicked. unbind nulls those four fields.
 */
package com.ex.ltech.hongwai.geoFencing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class ActGaoDeMap$$ViewBinder<T extends com.ex.ltech.hongwai.geoFencing.ActGaoDeMap> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, so every one of these views must
    // exist.
    view = finder.findRequiredView(source, R.id.bmap_home, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmap_home, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.tv_range, "field 'tvRange'");
    target.tvRange = finder.castView(view, R.id.tv_range, "field 'tvRange'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rsv_small, "field 'rsvSmall'");
    target.rsvSmall = finder.castView(view, R.id.rsv_small, "field 'rsvSmall'");
  }

  @Override
  public void unbind(T target) {
    target.mMapView = null;
    target.tvRange = null;
    target.tvSave = null;
    target.rsvSmall = null;
  }
}

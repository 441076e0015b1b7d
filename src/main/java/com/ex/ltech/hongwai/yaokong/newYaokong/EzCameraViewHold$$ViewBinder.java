/*
 * Wires an EzCameraViewHold to its inflated item layout through ButterKnife. bind looks up each
 * required view by id in source and casts it into the matching holder field. For the six clickable
 * controls it also attaches a debouncing click listener that forwards to target.onViewClicked.
 * unbind nulls every field bind assigned, while the listeners stay on the views themselves. Each
 * new inflation in the holder must be bound again before setDataView touches these fields.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.view.View;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class EzCameraViewHold$$ViewBinder<T extends EzCameraViewHold> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; for a clickable field the listener goes on this same view object
    // before the variable moves on to the next id.
    View view;
    // The quoted string only describes the binding for the error ButterKnife raises when the id is
    // absent from source. A layout missing any of these ids therefore fails at bind time, not
    // later with a null field.
    view = finder.findRequiredView(source, R.id.tv_device_name, "field 'mTvDeviceName'");
    target.mTvDeviceName = finder.castView(view, R.id.tv_device_name, "field 'mTvDeviceName'");
    view = finder.findRequiredView(source, R.id.iv_set, "field 'mIvSet' and method 'onViewClicked'");
    target.mIvSet = finder.castView(view, R.id.iv_set, "field 'mIvSet'");
    // target is final so the anonymous listener can capture it; each click is passed on with the
    // clicked view, whose id onViewClicked switches on.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_full, "field 'mIvFull' and method 'onViewClicked'");
    target.mIvFull = finder.castView(view, R.id.iv_full, "field 'mIvFull'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_video, "field 'mIvVideo' and method 'onViewClicked'");
    target.mIvVideo = finder.castView(view, R.id.iv_video, "field 'mIvVideo'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shot, "field 'mIvShot' and method 'onViewClicked'");
    target.mIvShot = finder.castView(view, R.id.iv_shot, "field 'mIvShot'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onViewClicked'");
    target.mIvPlay = finder.castView(view, R.id.iv_play, "field 'mIvPlay'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_offline_tip, "field 'mTvOfflineTip'");
    target.mTvOfflineTip = finder.castView(view, R.id.tv_offline_tip, "field 'mTvOfflineTip'");
    // The refresh area is a LinearLayout, yet it is made clickable the same way as the image
    // buttons.
    view = finder.findRequiredView(source, R.id.layout_refresh_offline, "field 'mLayoutRefreshOffline' and method 'onViewClicked'");
    target.mLayoutRefreshOffline = finder.castView(view, R.id.layout_refresh_offline, "field 'mLayoutRefreshOffline'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_play_stop, "field 'mIvPlayStop' and method 'onViewClicked'");
    target.mIvPlayStop = finder.castView(view, R.id.iv_play_stop, "field 'mIvPlayStop'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_loading, "field 'mTvLoading'");
    target.mTvLoading = finder.castView(view, R.id.tv_loading, "field 'mTvLoading'");
    // The surface view gets no click listener; the holder attaches a SurfaceHolder callback to it
    // in setDataView instead.
    view = finder.findRequiredView(source, R.id.surface_view, "field 'surfaceView'");
    target.surfaceView = finder.castView(view, R.id.surface_view, "field 'surfaceView'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field for field; the holder's player, surfaceHolder and the registered surface
    // callback are not touched here.
    target.mTvDeviceName = null;
    target.mIvSet = null;
    target.mIvFull = null;
    target.mIvVideo = null;
    target.mIvShot = null;
    target.mIvPlay = null;
    target.mTvOfflineTip = null;
    target.mLayoutRefreshOffline = null;
    target.mIvPlayStop = null;
    target.mTvLoading = null;
    target.surfaceView = null;
  }
}

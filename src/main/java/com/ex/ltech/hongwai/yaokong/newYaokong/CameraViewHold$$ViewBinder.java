/*
 * Connects CameraViewHold to the views of its inflated row. bind looks up each view by resource id
 * in source, casts it to the field's type and stores it on the target. For the six clickable
 * controls it also installs a debounced listener that hands the clicked view to
 * target.onViewClicked, which tells them apart by id. bind must run before the holder touches any
 * of these fields, and unbind nulls each reference again.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class CameraViewHold$$ViewBinder<T extends com.ex.ltech.hongwai.yaokong.newYaokong.CameraViewHold> implements ButterKnife.ViewBinder<T> {

  /**
   * ButterKnife calls this from ButterKnife.bind(target, source); here source is the row's
   * inflated convert view, so every id must exist in that layout, or findRequiredView throws with
   * the field named in its description string.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_device_name, "field 'mTvDeviceName'");
    target.mTvDeviceName = finder.castView(view, R.id.tv_device_name, "field 'mTvDeviceName'");
    view = finder.findRequiredView(source, R.id.iv_set, "field 'mIvSet' and method 'onViewClicked'");
    target.mIvSet = finder.castView(view, R.id.iv_set, "field 'mIvSet'");
    // DebouncingOnClickListener drops further clicks on any bound view until a re-enable runnable
    // it posts has run, so clicks in the same main-thread pass reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_full, "field 'mIvFull' and method 'onViewClicked'");
    target.mIvFull = finder.castView(view, R.id.iv_full, "field 'mIvFull'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_video, "field 'mIvVideo' and method 'onViewClicked'");
    target.mIvVideo = finder.castView(view, R.id.iv_video, "field 'mIvVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shot, "field 'mIvShot' and method 'onViewClicked'");
    target.mIvShot = finder.castView(view, R.id.iv_shot, "field 'mIvShot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The offline label is routed to onViewClicked like the icons, and it is told apart there only
    // by its id.
    view = finder.findRequiredView(source, R.id.tv_offline, "field 'mTvOffline' and method 'onViewClicked'");
    target.mTvOffline = finder.castView(view, R.id.tv_offline, "field 'mTvOffline'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onViewClicked'");
    target.mIvPlay = finder.castView(view, R.id.iv_play, "field 'mIvPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layer and the shot image get no listener; the holder only resizes them, tints
    // them and shows or hides them.
    view = finder.findRequiredView(source, R.id.layout_refresh_offline, "field 'mLayoutRefreshOffline'");
    target.mLayoutRefreshOffline = finder.castView(view, R.id.layout_refresh_offline, "field 'mLayoutRefreshOffline'");
    view = finder.findRequiredView(source, R.id.iv_shot_result, "field 'mIvShotResult'");
    target.mIvShotResult = finder.castView(view, R.id.iv_shot_result, "field 'mIvShotResult'");
    view = finder.findRequiredView(source, R.id.iv_play_stop, "field 'mIvPlayStop' and method 'onViewClicked'");
    target.mIvPlayStop = finder.castView(view, R.id.iv_play_stop, "field 'mIvPlayStop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_loading, "field 'mTvLoading'");
    target.mTvLoading = finder.castView(view, R.id.tv_loading, "field 'mTvLoading'");
    // The surface only gets its field assigned; the holder takes the SurfaceHolder and registers
    // its callbacks itself when it creates the player.
    view = finder.findRequiredView(source, R.id.realplay_sv, "field 'surfaceView'");
    target.surfaceView = finder.castView(view, R.id.realplay_sv, "field 'surfaceView'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views and still
   * reference the target.
   */
  @Override
  public void unbind(T target) {
    target.mTvDeviceName = null;
    target.mIvSet = null;
    target.mIvFull = null;
    target.mIvVideo = null;
    target.mIvShot = null;
    target.mTvOffline = null;
    target.mIvPlay = null;
    target.mLayoutRefreshOffline = null;
    target.mIvShotResult = null;
    target.mIvPlayStop = null;
    target.mTvLoading = null;
    target.surfaceView = null;
  }
}

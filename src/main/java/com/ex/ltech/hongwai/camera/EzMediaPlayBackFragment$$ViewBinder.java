/*
 * Binds the playback fragment's layout views to its fields and routes taps to its click handler.
 * The fragment calls bind on its inflated view before it reads any field, so the seek bar, time
 * labels and buttons must exist in that layout. Each view is looked up by id in the source and
 * cast to its field's type. The play/pause, mute and return views get debounced listeners that all
 * forward to onViewClicked, which branches on the view id. unbind clears the same five fields, so
 * the fragment must not touch them after unbinding.
 */
package com.ex.ltech.hongwai.camera;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;
import com.ex.ltech.led.my_view.DiscreteSeekBar;

public class EzMediaPlayBackFragment$$ViewBinder<T extends EzMediaPlayBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_play_pause, "field 'ivPlayPause' and method 'onViewClicked'");
    target.ivPlayPause = finder.castView(view, R.id.iv_play_pause, "field 'ivPlayPause'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'endTimeTV'");
    target.endTimeTV = finder.castView(view, R.id.tv_end_time, "field 'endTimeTV'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'beginTimeTV'");
    target.beginTimeTV = finder.castView(view, R.id.tv_start_time, "field 'beginTimeTV'");
    view = finder.findRequiredView(source, R.id.sb_time, "field 'progressSeekbar'");
    target.progressSeekbar = finder.castView(view, R.id.sb_time, "field 'progressSeekbar'");
    view = finder.findRequiredView(source, R.id.iv_mute, "field 'ivMute' and method 'onViewClicked'");
    target.ivMute = finder.castView(view, R.id.iv_mute, "field 'ivMute'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The return button has no field, so only its listener is attached and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivPlayPause = null;
    target.endTimeTV = null;
    target.beginTimeTV = null;
    target.progressSeekbar = null;
    target.ivMute = null;
  }
}

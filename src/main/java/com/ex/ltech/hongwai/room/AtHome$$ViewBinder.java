/*
 * Generated view binding for the room activity: bind looks up three required views by resource id,
 * casts them into the target's fields, and attaches a debounced click listener on the room
 * settings button that calls the target's onViewClicked; unbind nulls those fields again.
 */
package com.ex.ltech.hongwai.room;

import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class AtHome$$ViewBinder<T extends com.ex.ltech.hongwai.room.AtHome> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source, so a missing grid stops binding here.
    view = finder.findRequiredView(source, R.id.horizontal_grid, "field 'sceneGrid'");
    target.sceneGrid = finder.castView(view, R.id.horizontal_grid, "field 'sceneGrid'");
    view = finder.findRequiredView(source, R.id.horizontalScrollView, "field 'horizontalScrollView'");
    target.horizontalScrollView = finder.castView(view, R.id.horizontalScrollView, "field 'horizontalScrollView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The settings button is looked up only to attach the listener and is not stored in any field.
    view = finder.findRequiredView(source, R.id.ib_room_setting, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the stored fields are cleared; the click listener stays attached to the view.
    target.sceneGrid = null;
    target.horizontalScrollView = null;
    target.mTvTitle = null;
  }
}

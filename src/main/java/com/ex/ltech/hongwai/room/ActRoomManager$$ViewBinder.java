/*
 * Looks up the three views of the room-manager screen by id and assigns them to the target's bound
 * fields. unbind clears the same three fields so the target no longer holds those views.
 */
package com.ex.ltech.hongwai.room;

import android.view.View;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class ActRoomManager$$ViewBinder<T extends ActRoomManager> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.recyclerview_test, "field 'recyclerviewTest'");
    target.recyclerviewTest = finder.castView(view, R.id.recyclerview_test, "field 'recyclerviewTest'");
    view = finder.findRequiredView(source, R.id.tv_add_room, "field 'tvAddRoom'");
    target.tvAddRoom = finder.castView(view, R.id.tv_add_room, "field 'tvAddRoom'");
  }

  /**
   * After this runs, the fields are null until bind runs again, so nothing may touch them in
   * between.
   */
  @Override public void unbind(T target) {
    target.recyclerview = null;
    target.recyclerviewTest = null;
    target.tvAddRoom = null;
  }
}

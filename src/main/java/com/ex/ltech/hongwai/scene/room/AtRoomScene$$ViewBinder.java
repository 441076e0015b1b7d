/*
 * Wires the mRvScene field of AtRoomScene to the rv_scene view when the activity binds, and clears
 * that field on unbind.
 */
package com.ex.ltech.hongwai.scene.room;

import android.view.View;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class AtRoomScene$$ViewBinder<T extends AtRoomScene> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no rv_scene view, so a renamed id fails at bind
    // time instead of later.
    view = finder.findRequiredView(source, R.id.rv_scene, "field 'mRvScene'");
    target.mRvScene = finder.castView(view, R.id.rv_scene, "field 'mRvScene'");
  }

  @Override
  public void unbind(T target) {
    target.mRvScene = null;
  }
}

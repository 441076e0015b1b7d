/*
 * Wires the mRvIcon field of AtSelectSceneIcon to the rv_icon view when the activity binds, and
 * clears it on unbind.
 */
package com.ex.ltech.hongwai.scene.room;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class AtSelectSceneIcon$$ViewBinder<T extends AtSelectSceneIcon> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout lacks rv_icon, findRequiredView throws during onCreate.
    view = finder.findRequiredView(source, R.id.rv_icon, "field 'mRvIcon'");
    target.mRvIcon = finder.castView(view, R.id.rv_icon, "field 'mRvIcon'");
  }

  @Override
  public void unbind(T target) {
    target.mRvIcon = null;
  }
}

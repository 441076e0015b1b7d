/*
 * Binds ActGroup's recyclerview field to the view with id R.id.recyclerview, then clears that
 * field again on unbind.
 */
package com.ex.ltech.hongwai.group;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class ActGroup$$ViewBinder<T extends com.ex.ltech.hongwai.group.ActGroup> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the field drops the activity's reference to the list view once it is unbound.
    target.recyclerview = null;
  }
}

/*
 * Binds ActSelectedLight's recyclerview field to the view with the matching id in the given
 * source, with ButterKnife raising an exception naming the field if that view is absent. unbind
 * sets the field back to null.
 */
package com.ex.ltech.hongwai.group;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class ActSelectedLight$$ViewBinder<T extends com.ex.ltech.hongwai.group.ActSelectedLight> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void unbind(T target) {
    target.recyclerview = null;
  }
}

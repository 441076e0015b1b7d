/*
 * Wires RoomFragment's views to its layout and clears them again. bind looks up each required view
 * by its id, casts it to the field's type and assigns it. unbind sets both fields back to null.
 */
package com.ex.ltech.hongwai.room;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.view.dslv.DragSortListView;
import com.ex.ltech.led.R;

public class RoomFragment$$ViewBinder<T extends com.ex.ltech.hongwai.room.RoomFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.rl_no_device, "field 'rlNoDevice'");
    target.rlNoDevice = finder.castView(view, R.id.rl_no_device, "field 'rlNoDevice'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
    target.rlNoDevice = null;
  }
}

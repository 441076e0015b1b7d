/*
 * Looks up the drag-sortable list, the empty-state layout and the title of the starred-device
 * screen by resource id and assigns them to the target. findRequiredView fails, naming the field,
 * if a view is missing. unbind clears all three fields.
 */
package com.ex.ltech.hongwai.room;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.view.dslv.DragSortListView;
import com.ex.ltech.led.R;

public class AtStarDeviceList$$ViewBinder<T extends AtStarDeviceList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.rl_no_device, "field 'rlNoDevice'");
    target.rlNoDevice = finder.castView(view, R.id.rl_no_device, "field 'rlNoDevice'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
    target.rlNoDevice = null;
    target.mTvTitle = null;
  }
}

/*
 * Binds ActAddRoom to its layout. The room-name edit text, the clear button and eight tag text
 * views are looked up and stored on the activity. The clear button and every tag share one
 * debounced click handler, onViewClicked(View), which tells them apart by the id of the view
 * passed in. Unbinding nulls all ten fields.
 */
package com.ex.ltech.hongwai.room;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class ActAddRoom$$ViewBinder<T extends ActAddRoom> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The name field gets no click listener; the activity only reads its text when saving.
    view = finder.findRequiredView(source, R.id.et_room_name, "field 'etRoomName'");
    target.etRoomName = finder.castView(view, R.id.et_room_name, "field 'etRoomName'");
    // From here on, each view is both stored in a field and given a listener. The listener passes
    // the clicked view itself, p0, so onViewClicked can switch on its id.
    view = finder.findRequiredView(source, R.id.clear_text, "field 'clearText' and method 'onViewClicked'");
    target.clearText = finder.castView(view, R.id.clear_text, "field 'clearText'");
    // The debouncing listener filters out clicks that arrive in quick succession, so a fast double
    // tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The eight tag views, tag_tv_1 to tag_tv_8, repeat the same pattern, and each one copies its
    // own text into the room name.
    view = finder.findRequiredView(source, R.id.tag_tv_1, "field 'tagTv1' and method 'onViewClicked'");
    target.tagTv1 = finder.castView(view, R.id.tag_tv_1, "field 'tagTv1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tag_tv_2, "field 'tagTv2' and method 'onViewClicked'");
    target.tagTv2 = finder.castView(view, R.id.tag_tv_2, "field 'tagTv2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tag_tv_3, "field 'tagTv3' and method 'onViewClicked'");
    target.tagTv3 = finder.castView(view, R.id.tag_tv_3, "field 'tagTv3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tag_tv_4, "field 'tagTv4' and method 'onViewClicked'");
    target.tagTv4 = finder.castView(view, R.id.tag_tv_4, "field 'tagTv4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tag_tv_5, "field 'tagTv5' and method 'onViewClicked'");
    target.tagTv5 = finder.castView(view, R.id.tag_tv_5, "field 'tagTv5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tag_tv_6, "field 'tagTv6' and method 'onViewClicked'");
    target.tagTv6 = finder.castView(view, R.id.tag_tv_6, "field 'tagTv6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tag_tv_7, "field 'tagTv7' and method 'onViewClicked'");
    target.tagTv7 = finder.castView(view, R.id.tag_tv_7, "field 'tagTv7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every lookup is a required one, so the layout must contain all ten ids or binding fails.
    view = finder.findRequiredView(source, R.id.tag_tv_8, "field 'tagTv8' and method 'onViewClicked'");
    target.tagTv8 = finder.castView(view, R.id.tag_tv_8, "field 'tagTv8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulling the fields drops the activity's references to the views; the listeners set in bind
   * stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.etRoomName = null;
    target.clearText = null;
    target.tagTv1 = null;
    target.tagTv2 = null;
    target.tagTv3 = null;
    target.tagTv4 = null;
    target.tagTv5 = null;
    target.tagTv6 = null;
    target.tagTv7 = null;
    target.tagTv8 = null;
  }
}

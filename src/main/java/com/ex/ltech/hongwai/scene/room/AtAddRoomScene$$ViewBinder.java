/*
 * Binds the views of an AtAddRoomScene to its fields and wires its name and icon rows to its click
 * handler, in the ButterKnife binder form. bind looks up each required view by resource ID in the
 * source, casts it to the field's type and stores it on the target, then attaches debounced click
 * listeners that forward to onViewClicked. unbind nulls the same seven fields so the target no
 * longer holds the views. bind needs the layout already set, since every lookup is required.
 */
package com.ex.ltech.hongwai.scene.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class AtAddRoomScene$$ViewBinder<T extends AtAddRoomScene> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each lookup; the string passed with each ID names the field or method,
    // for the error raised when a required view is absent.
    View view;
    view = finder.findRequiredView(source, R.id.tv_name_tip, "field 'mTvNameTip'");
    target.mTvNameTip = finder.castView(view, R.id.tv_name_tip, "field 'mTvNameTip'");
    view = finder.findRequiredView(source, R.id.tv_scene_name, "field 'mTvSceneName'");
    target.mTvSceneName = finder.castView(view, R.id.tv_scene_name, "field 'mTvSceneName'");
    view = finder.findRequiredView(source, R.id.tv_icon_tip, "field 'mTvIconTip'");
    target.mTvIconTip = finder.castView(view, R.id.tv_icon_tip, "field 'mTvIconTip'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.rv_scene_action, "field 'mRvSceneAction'");
    target.mRvSceneAction = finder.castView(view, R.id.rv_scene_action, "field 'mRvSceneAction'");
    view = finder.findRequiredView(source, R.id.v_save_success, "field 'mVSaveSuccess'");
    // mVSaveSuccess is declared as a plain View, so it is stored without a cast.
    target.mVSaveSuccess = view;
    view = finder.findRequiredView(source, R.id.tv_save_success, "field 'mTvSaveSuccess'");
    target.mTvSaveSuccess = finder.castView(view, R.id.tv_save_success, "field 'mTvSaveSuccess'");
    view = finder.findRequiredView(source, R.id.v_name, "method 'onViewClicked'");
    // The debouncing listener drops rapid repeat taps, so one burst of clicks opens at most one
    // child screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    // Both v_name and v_icon route to the same onViewClicked, which branches on the clicked view's
    // ID.
    view = finder.findRequiredView(source, R.id.v_icon, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mTvNameTip = null;
    target.mTvSceneName = null;
    target.mTvIconTip = null;
    target.mIvIcon = null;
    target.mRvSceneAction = null;
    target.mVSaveSuccess = null;
    target.mTvSaveSuccess = null;
  }
}

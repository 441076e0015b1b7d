/*
 * Wires the channel-edit screen's views to the target activity's fields and click handler using
 * ButterKnife's binder pattern. bind looks up each view by id in the source, casts it to the
 * field's type and assigns it. It then attaches debouncing click listeners to the channel-name
 * selector and the save button. Both listeners forward to onViewClicked, which tells them apart by
 * view id. unbind clears the seven view fields afterwards.
 */
package com.ex.ltech.hongwai.atRcs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class AtEditChannel$$ViewBinder<T extends com.ex.ltech.hongwai.atRcs.AtEditChannel> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so
    // every listed id must exist in it.
    view = finder.findRequiredView(source, R.id.tv_channel, "field 'tvChannel'");
    target.tvChannel = finder.castView(view, R.id.tv_channel, "field 'tvChannel'");
    view = finder.findRequiredView(source, R.id.tv_channel_name_exist, "field 'tvChannelNameExist'");
    target.tvChannelNameExist = finder.castView(view, R.id.tv_channel_name_exist, "field 'tvChannelNameExist'");
    view = finder.findRequiredView(source, R.id.tv_channel_num_exist, "field 'tvChannelNumExist'");
    target.tvChannelNumExist = finder.castView(view, R.id.tv_channel_num_exist, "field 'tvChannelNumExist'");
    view = finder.findRequiredView(source, R.id.et_num, "field 'etNum'");
    target.etNum = finder.castView(view, R.id.et_num, "field 'etNum'");
    view = finder.findRequiredView(source, R.id.et_channel, "field 'etChannel'");
    target.etChannel = finder.castView(view, R.id.et_channel, "field 'etChannel'");
    view = finder.findRequiredView(source, R.id.rl_input_channel_name, "field 'rlInputChannelName'");
    target.rlInputChannelName = finder.castView(view, R.id.rl_input_channel_name, "field 'rlInputChannelName'");
    // This view is both stored in a field and given a click listener, hence the combined
    // description.
    view = finder.findRequiredView(source, R.id.rl_select_channel_name, "field 'rlSelectChannelName' and method 'onViewClicked'");
    target.rlSelectChannelName = finder.castView(view, R.id.rl_select_channel_name, "field 'rlSelectChannelName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The save button has no field; only its listener is attached.
    view = finder.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the click listeners set in bind stay on their views.
    target.tvChannel = null;
    target.tvChannelNameExist = null;
    target.tvChannelNumExist = null;
    target.etNum = null;
    target.etChannel = null;
    target.rlInputChannelName = null;
    target.rlSelectChannelName = null;
  }
}

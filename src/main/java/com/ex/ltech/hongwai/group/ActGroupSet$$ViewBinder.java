/*
 * Wires ActGroupSet's three TextView fields to views in its layout. bind finds each view by
 * resource id in the given source, casts it and stores it on the target, and ButterKnife raises an
 * exception naming the field when a required view is missing. unbind clears the same three fields
 * to null.
 */
package com.ex.ltech.hongwai.group;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class ActGroupSet$$ViewBinder<T extends com.ex.ltech.hongwai.group.ActGroupSet> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_rc_name, "field 'mTvRcName'");
    target.mTvRcName = (TextView) finder.castView(view, R.id.tv_rc_name, "field 'mTvRcName'");
    view = finder.findRequiredView(source, R.id.deviceNum, "field 'mDeviceNum'");
    target.mDeviceNum = (TextView) finder.castView(view, R.id.deviceNum, "field 'mDeviceNum'");
    view = finder.findRequiredView(source, R.id.tv_del, "field 'tvDel'");
    target.tvDel = (TextView) finder.castView(view, R.id.tv_del, "field 'tvDel'");
  }

  @Override public void unbind(T target) {
    target.mTvRcName = null;
    target.mDeviceNum = null;
    target.tvDel = null;
  }
}

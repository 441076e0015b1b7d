/*
 * Connects ActIrGatewayMoreActivity's fields to views in its layout by id: the test text, then an
 * icon and a label for each of the room, scene, timing, geo and light entries. Each lookup uses
 * ButterKnife's required form, so a missing id stops binding with an error that names the field.
 * unbind sets all eleven fields back to null.
 */
package com.ex.ltech.led;

import android.view.View;

import butterknife.ButterKnife;

public class ActIrGatewayMoreActivity$$ViewBinder<T extends ActIrGatewayMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines first finds the view and then casts it to the field's declared type. The
    // quoted string is used only in the error text when either step fails.
    view = finder.findRequiredView(source, R.id.test, "field 'test'");
    target.test = finder.castView(view, R.id.test, "field 'test'");
    view = finder.findRequiredView(source, R.id.iv_room, "field 'mIvRoom'");
    target.mIvRoom = finder.castView(view, R.id.iv_room, "field 'mIvRoom'");
    view = finder.findRequiredView(source, R.id.iv_scene, "field 'mIvScene'");
    target.mIvScene = finder.castView(view, R.id.iv_scene, "field 'mIvScene'");
    view = finder.findRequiredView(source, R.id.iv_timing, "field 'mIvTiming'");
    target.mIvTiming = finder.castView(view, R.id.iv_timing, "field 'mIvTiming'");
    view = finder.findRequiredView(source, R.id.iv_geo, "field 'mIvGeo'");
    target.mIvGeo = finder.castView(view, R.id.iv_geo, "field 'mIvGeo'");
    view = finder.findRequiredView(source, R.id.iv_light, "field 'mIvLight'");
    target.mIvLight = finder.castView(view, R.id.iv_light, "field 'mIvLight'");
    view = finder.findRequiredView(source, R.id.tv_room, "field 'mTvRoom'");
    target.mTvRoom = finder.castView(view, R.id.tv_room, "field 'mTvRoom'");
    view = finder.findRequiredView(source, R.id.tv_scene, "field 'mTvScene'");
    target.mTvScene = finder.castView(view, R.id.tv_scene, "field 'mTvScene'");
    view = finder.findRequiredView(source, R.id.tv_timing, "field 'mTvTiming'");
    target.mTvTiming = finder.castView(view, R.id.tv_timing, "field 'mTvTiming'");
    view = finder.findRequiredView(source, R.id.tv_geo, "field 'mTvGeo'");
    target.mTvGeo = finder.castView(view, R.id.tv_geo, "field 'mTvGeo'");
    view = finder.findRequiredView(source, R.id.tv_light, "field 'mTvLight'");
    target.mTvLight = finder.castView(view, R.id.tv_light, "field 'mTvLight'");
  }

  /**
   * Only the field references are cleared; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.test = null;
    target.mIvRoom = null;
    target.mIvScene = null;
    target.mIvTiming = null;
    target.mIvGeo = null;
    target.mIvLight = null;
    target.mTvRoom = null;
    target.mTvScene = null;
    target.mTvTiming = null;
    target.mTvGeo = null;
    target.mTvLight = null;
  }
}

/*
 * Binds the sixteen views of BoxFragment1's layout to its fields and later clears them, driven by
 * ButterKnife.bind and ButterKnife.unbind. bind looks up each id in the source view, casts it to
 * the field's declared type and stores it on the target. unbind sets the same sixteen fields back
 * to null. The fragment relies on this order: bind must run before any field is used, and unbind
 * runs after the view is destroyed.
 */
package com.ex.ltech.hongwai.atRcs.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class BoxFragment1$$ViewBinder<T extends BoxFragment1> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup. findRequiredView fails with an error naming the field from its
    // description string when the id is absent from source, so every id here must exist in the
    // inflated layout.
    View view;
    view = finder.findRequiredView(source, R.id.ok, "field 'ok'");
    // castView converts the found view to the field's declared type, so a layout that declares an
    // incompatible view class under this id fails at bind time rather than at first use.
    target.ok = finder.castView(view, R.id.ok, "field 'ok'");
    view = finder.findRequiredView(source, R.id.up, "field 'up'");
    target.up = finder.castView(view, R.id.up, "field 'up'");
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.down, "field 'down'");
    target.down = finder.castView(view, R.id.down, "field 'down'");
    view = finder.findRequiredView(source, R.id.rl_at_projection_1, "field 'rlAtProjection1'");
    target.rlAtProjection1 = finder.castView(view, R.id.rl_at_projection_1, "field 'rlAtProjection1'");
    view = finder.findRequiredView(source, R.id.on_off, "field 'onOff'");
    target.onOff = finder.castView(view, R.id.on_off, "field 'onOff'");
    view = finder.findRequiredView(source, R.id.ch_add, "field 'chAdd'");
    target.chAdd = finder.castView(view, R.id.ch_add, "field 'chAdd'");
    view = finder.findRequiredView(source, R.id.stb_on_off, "field 'stbOnOff'");
    target.stbOnOff = finder.castView(view, R.id.stb_on_off, "field 'stbOnOff'");
    view = finder.findRequiredView(source, R.id.menu, "field 'menu'");
    target.menu = finder.castView(view, R.id.menu, "field 'menu'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.vol_add, "field 'volAdd'");
    target.volAdd = finder.castView(view, R.id.vol_add, "field 'volAdd'");
    view = finder.findRequiredView(source, R.id.ch_sub, "field 'chSub'");
    target.chSub = finder.castView(view, R.id.ch_sub, "field 'chSub'");
    view = finder.findRequiredView(source, R.id.home, "field 'home'");
    target.home = finder.castView(view, R.id.home, "field 'home'");
    view = finder.findRequiredView(source, R.id.vol_sub, "field 'volSub'");
    target.volSub = finder.castView(view, R.id.vol_sub, "field 'volSub'");
    view = finder.findRequiredView(source, R.id.iv_dirver, "field 'iv_dirver'");
    target.iv_dirver = finder.castView(view, R.id.iv_dirver, "field 'iv_dirver'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so the fragment keeps no references into a
   * destroyed view hierarchy. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.ok = null;
    target.up = null;
    target.left = null;
    target.right = null;
    target.down = null;
    target.rlAtProjection1 = null;
    target.onOff = null;
    target.chAdd = null;
    target.stbOnOff = null;
    target.menu = null;
    target.back = null;
    target.volAdd = null;
    target.chSub = null;
    target.home = null;
    target.volSub = null;
    target.iv_dirver = null;
  }
}

/*
 * Connects ProjecterFragment1's fields to the views of its inflated layout, and later disconnects
 * them. In bind, each field is looked up by id in the source view through the finder and cast to
 * the field's declared type; the finder fails with an exception if a required id is missing.
 * unbind sets the same fields back to null. The fragment calls these through ButterKnife.bind in
 * onCreateView and ButterKnife.unbind in onDestroyView, so its view fields are non-null only
 * between those two calls.
 */
package com.ex.ltech.hongwai.atRcs.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.view.ImageTextButton;
import com.ex.ltech.led.R;

public class ProjecterFragment1$$ViewBinder<T extends com.ex.ltech.hongwai.atRcs.fragment.ProjecterFragment1> implements ButterKnife.ViewBinder<T> {
  /**
   * Writes straight into the target's package-private fields, which is why this class must sit in
   * the fragment's package; it must run before any code that touches those fields.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used only in the exception message when the id is absent or the
    // view has the wrong type.
    view = finder.findRequiredView(source, R.id.ok, "field 'ok'");
    target.ok = (ImageTextButton) finder.castView(view, R.id.ok, "field 'ok'");
    view = finder.findRequiredView(source, R.id.up, "field 'up'");
    target.up = (ImageTextButton) finder.castView(view, R.id.up, "field 'up'");
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = (ImageTextButton) finder.castView(view, R.id.left, "field 'left'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = (ImageTextButton) finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.down, "field 'down'");
    target.down = (ImageTextButton) finder.castView(view, R.id.down, "field 'down'");
    // This one is a RelativeLayout, not an ImageTextButton; castView fails if the layout declares
    // a different view type under this id.
    view = finder.findRequiredView(source, R.id.rl_at_projection_1, "field 'rlAtProjection1'");
    target.rlAtProjection1 = (RelativeLayout) finder.castView(view, R.id.rl_at_projection_1, "field 'rlAtProjection1'");
    view = finder.findRequiredView(source, R.id.on_off, "field 'onOff'");
    target.onOff = (ImageTextButton) finder.castView(view, R.id.on_off, "field 'onOff'");
    view = finder.findRequiredView(source, R.id.ch_add, "field 'chAdd'");
    target.chAdd = (ImageTextButton) finder.castView(view, R.id.ch_add, "field 'chAdd'");
    view = finder.findRequiredView(source, R.id.menu, "field 'menu'");
    target.menu = (ImageTextButton) finder.castView(view, R.id.menu, "field 'menu'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = (ImageTextButton) finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.vol_add, "field 'volAdd'");
    target.volAdd = (ImageTextButton) finder.castView(view, R.id.vol_add, "field 'volAdd'");
    view = finder.findRequiredView(source, R.id.ch_sub, "field 'chSub'");
    target.chSub = (ImageTextButton) finder.castView(view, R.id.ch_sub, "field 'chSub'");
    view = finder.findRequiredView(source, R.id.vol_sub, "field 'volSub'");
    target.volSub = (ImageTextButton) finder.castView(view, R.id.vol_sub, "field 'volSub'");
    // The ImageView whose background the fragment's touch listeners swap to show which direction
    // key is pressed.
    view = finder.findRequiredView(source, R.id.iv_dirver, "field 'iv_dirver'");
    target.iv_dirver = (ImageView) finder.castView(view, R.id.iv_dirver, "field 'iv_dirver'");
  }

  /**
   * Clears every field set in bind, so the fragment does not hold views of a destroyed layout.
   */
  @Override
  public void unbind(T target) {
    target.ok = null;
    target.up = null;
    target.left = null;
    target.right = null;
    target.down = null;
    target.rlAtProjection1 = null;
    target.onOff = null;
    target.chAdd = null;
    target.menu = null;
    target.back = null;
    target.volAdd = null;
    target.chSub = null;
    target.volSub = null;
    target.iv_dirver = null;
  }
}

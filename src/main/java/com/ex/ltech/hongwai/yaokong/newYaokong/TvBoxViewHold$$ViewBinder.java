/*
 * Binds a TvBoxViewHold's two fields, the name text and the icon, where the icon comes from id
 * rl_simple_ic. No click listeners are attached, and unbind sets both fields back to null.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class TvBoxViewHold$$ViewBinder<T extends TvBoxViewHold> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.rl_simple_ic, "field 'ivIc'");
    target.ivIc = (ImageView) finder.castView(view, R.id.rl_simple_ic, "field 'ivIc'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.ivIc = null;
  }
}

/*
 * A ButterKnife binder for AtNewBox: bind finds the required rl_parent view by its id in source
 * and casts it into the target's field, and unbind sets that field back to null.
 */
package com.ex.ltech.hongwai.atRcs;

import android.view.View;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class AtNewBox$$ViewBinder<T extends AtNewBox> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_parent, "field 'rl_parent'");
    target.rl_parent = finder.castView(view, R.id.rl_parent, "field 'rl_parent'");
  }

  @Override public void unbind(T target) {
    target.rl_parent = null;
  }
}

/*
 * Binds AtProjectModeActivity's two row layouts, rl1 and rl2, by id with ButterKnife's required
 * lookup, and unbind clears both fields again.
 */
package com.ex.ltech.led;

import android.view.View;

import butterknife.ButterKnife;

public class AtProjectModeActivity$$ViewBinder<T extends AtProjectModeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_1, "field 'rl1'");
    target.rl1 = finder.castView(view, R.id.rl_1, "field 'rl1'");
    view = finder.findRequiredView(source, R.id.rl_2, "field 'rl2'");
    target.rl2 = finder.castView(view, R.id.rl_2, "field 'rl2'");
  }

  @Override public void unbind(T target) {
    target.rl1 = null;
    target.rl2 = null;
  }
}

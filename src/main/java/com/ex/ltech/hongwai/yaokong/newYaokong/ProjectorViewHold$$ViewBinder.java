/*
 * Fills ProjectorViewHold's single name field from an inflated row, throwing with the quoted field
 * name if the id is missing or not a TextView. unbind clears that field.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.view.View;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class ProjectorViewHold$$ViewBinder<T extends com.ex.ltech.hongwai.yaokong.newYaokong.ProjectorViewHold> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  @Override
  public void unbind(T target) {
    target.name = null;
  }
}

/*
 * Binds the lv_content list view into AtSetIcType's mLvContent field. The lookup is required, so a
 * layout without that view fails at bind time, and unbind clears the field.
 */
package com.ex.ltech.hongwai.atRcs;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class AtSetIcType$$ViewBinder<T extends com.ex.ltech.hongwai.atRcs.AtSetIcType> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_content, "field 'mLvContent'");
    target.mLvContent = (ListView) finder.castView(view, R.id.lv_content, "field 'mLvContent'");
  }

  @Override public void unbind(T target) {
    target.mLvContent = null;
  }
}

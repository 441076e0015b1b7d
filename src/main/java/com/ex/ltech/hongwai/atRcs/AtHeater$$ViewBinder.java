/*
 * Looks up rl_parent and rv_content in the bound source and assigns them to AtHeater's fields,
 * casting each to the field's type. Both views are required, so binding fails if either is missing
 * from the layout. unbind clears both references.
 */
package com.ex.ltech.hongwai.atRcs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class AtHeater$$ViewBinder<T extends com.ex.ltech.hongwai.atRcs.AtHeater> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_parent, "field 'rl_parent'");
    target.rl_parent = finder.castView(view, R.id.rl_parent, "field 'rl_parent'");
    view = finder.findRequiredView(source, R.id.rv_content, "field 'mRvContent'");
    target.mRvContent = finder.castView(view, R.id.rv_content, "field 'mRvContent'");
  }

  @Override
  public void unbind(T target) {
    target.rl_parent = null;
    target.mRvContent = null;
  }
}

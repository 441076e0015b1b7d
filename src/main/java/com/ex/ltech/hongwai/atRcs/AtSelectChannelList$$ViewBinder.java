/*
 * Connects AtSelectChannelList's views: rl_search is looked up and cast into the activity's field,
 * and tv_go_diy gets a debouncing click listener that calls onViewClicked. unbind clears only
 * rl_search, because the click view is never kept in a field.
 */
package com.ex.ltech.hongwai.atRcs;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class AtSelectChannelList$$ViewBinder<T extends com.ex.ltech.hongwai.atRcs.AtSelectChannelList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rl_search'");
    target.rl_search = (RelativeLayout) finder.castView(view, R.id.rl_search, "field 'rl_search'");
    view = finder.findRequiredView(source, R.id.tv_go_diy, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rl_search = null;
  }
}

/*
 * Looks up the record list's RecyclerView and its loading panel in the inflated view, then casts
 * them and assigns them to AtRecordList's fields. findRequiredView fails if either id is missing,
 * and unbind nulls both fields.
 */
package com.ex.ltech.hongwai.camera;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class AtRecordList$$ViewBinder<T extends AtRecordList> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_content, "field 'mRvContent'");
    target.mRvContent = (RecyclerView) finder.castView(view, R.id.rv_content, "field 'mRvContent'");
    // The loading panel is bound next to the list because AtRecordList shows and hides it around
    // every record query.
    view = finder.findRequiredView(source, R.id.layout_loading, "field 'mLayoutLoading'");
    target.mLayoutLoading = (LinearLayout) finder.castView(view, R.id.layout_loading, "field 'mLayoutLoading'");
  }

  @Override
  public void unbind(T target) {
    target.mRvContent = null;
    target.mLayoutLoading = null;
  }
}

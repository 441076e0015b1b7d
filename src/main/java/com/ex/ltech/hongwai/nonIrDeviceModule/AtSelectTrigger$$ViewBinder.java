/*
 * ButterKnife runs this binder on AtSelectTrigger.bind: it looks up rv_content in the layout and
 * stores it in mRvContent, failing with the field name if the view is missing, and nulls the field
 * on unbind.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class AtSelectTrigger$$ViewBinder<T extends AtSelectTrigger> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_content, "field 'mRvContent'");
    target.mRvContent = finder.castView(view, R.id.rv_content, "field 'mRvContent'");
  }

  @Override public void unbind(T target) {
    target.mRvContent = null;
  }
}

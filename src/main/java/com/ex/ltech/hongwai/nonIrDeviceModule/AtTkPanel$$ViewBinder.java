/*
 * Connects the panel screen to its layout by finding the required rv_content view and storing it
 * in mRvContent on bind. Unbinding sets the field back to null.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class AtTkPanel$$ViewBinder<T extends AtTkPanel> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the layout has no rv_content
    // view.
    view = (View) finder.findRequiredView(source, R.id.rv_content, "field 'mRvContent'");
    target.mRvContent = (RecyclerView) finder.castView(view, R.id.rv_content, "field 'mRvContent'");
  }

  @Override public void unbind(T target) {
    target.mRvContent = null;
  }
}

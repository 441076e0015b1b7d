/*
 * Wires the name field of AtSceneRename to et_name, sends taps on iv_del to onViewClicked, and
 * clears the field reference on unbind.
 */
package com.ex.ltech.hongwai.scene.room;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class AtSceneRename$$ViewBinder<T extends AtSceneRename> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.iv_del, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a repeat click that arrives within the same frame as the
    // one before it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared here; the click listener stays attached to the view.
    target.mEtName = null;
  }
}

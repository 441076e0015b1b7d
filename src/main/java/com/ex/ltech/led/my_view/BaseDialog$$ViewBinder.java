/*
 * Routes debounced clicks on the layout_dialog_bg view to BaseDialog.onViewClicked(), which
 * dismisses only when isCancelable() is true. findRequiredView fails if a dialog layout lacks that
 * id, and unbind has no fields to clear.
 */
package com.ex.ltech.led.my_view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class BaseDialog$$ViewBinder<T extends BaseDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_dialog_bg, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}

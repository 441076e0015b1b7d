/*
 * Connects the alert dialog to its inflated layout. It stores the title and content text views
 * into the dialog's fields and routes clicks from the cancel and OK buttons to the dialog's single
 * click handler, and unbind clears the stored text views.
 */
package com.ex.ltech.hongwai.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class AlertTipDialog$$ViewBinder<T extends AlertTipDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with an exception naming the field if the layout lacks the id, so
    // the layout must contain both text ids and both button ids.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    // Both buttons share one handler that tells them apart by view id, and the debouncing listener
    // drops extra clicks that arrive before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the text view fields are cleared; the button listeners stay attached to their views.
    target.mTvTitle = null;
    target.mTvContent = null;
  }
}

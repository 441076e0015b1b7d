/*
 * Fills MyProgressDialog's view fields by looking up each one by id in the given source and
 * casting it to the field's type. unbind clears the same seven fields.
 */
package com.ex.ltech.hongwai.view;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class MyProgressDialog$$ViewBinder<T extends MyProgressDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent, and the quoted field name labels that failure.
    target.mProgressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'"), R.id.progress_bar, "field 'mProgressBar'");
    target.mTvTipMsg = finder.castView(finder.findRequiredView(source, R.id.tv_tip_msg, "field 'mTvTipMsg'"), R.id.tv_tip_msg, "field 'mTvTipMsg'");
    target.mTvSecMsg = finder.castView(finder.findRequiredView(source, R.id.tv_sec_msg, "field 'mTvSecMsg'"), R.id.tv_sec_msg, "field 'mTvSecMsg'");
    // This lookup uses the icon id from androidx.media's R class, not the app's.
    target.mIcon = finder.castView(finder.findRequiredView(source, androidx.media.R.id.icon, "field 'mIcon'"), androidx.media.R.id.icon, "field 'mIcon'");
    target.mTvFinishMsg = finder.castView(finder.findRequiredView(source, R.id.tv_finish_msg, "field 'mTvFinishMsg'"), R.id.tv_finish_msg, "field 'mTvFinishMsg'");
    target.mLayoutLoading = finder.castView(finder.findRequiredView(source, R.id.layout_loading, "field 'mLayoutLoading'"), R.id.layout_loading, "field 'mLayoutLoading'");
    target.mLayoutFinish = finder.castView(finder.findRequiredView(source, R.id.layout_finish, "field 'mLayoutFinish'"), R.id.layout_finish, "field 'mLayoutFinish'");
  }

  /**
   * Nulls every reference so the dialog no longer holds views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mProgressBar = null;
    target.mTvTipMsg = null;
    target.mTvSecMsg = null;
    target.mIcon = null;
    target.mTvFinishMsg = null;
    target.mLayoutLoading = null;
    target.mLayoutFinish = null;
  }
}

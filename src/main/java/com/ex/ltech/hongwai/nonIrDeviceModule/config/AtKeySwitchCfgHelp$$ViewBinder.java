/*
 * Binds eight views of AtKeySwitchCfgHelp by resource id through ButterKnife. bind looks up each
 * required view in the source, casts it and stores it in the matching target field, and unbind
 * sets the same fields back to null. It must run after the layout holding these ids is set,
 * because a missing required view makes ButterKnife throw with the quoted field name.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule.config;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class AtKeySwitchCfgHelp$$ViewBinder<T extends AtKeySwitchCfgHelp> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted strings only name the field in ButterKnife's error message. The target fields must
   * not be private, because this class assigns them directly.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_help, "field 'mImageViewHelp'");
    target.mImageViewHelp = finder.castView(view, R.id.iv_help, "field 'mImageViewHelp'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTextViewContent'");
    target.mTextViewContent = finder.castView(view, R.id.tv_content, "field 'mTextViewContent'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'mTextViewNext'");
    target.mTextViewNext = finder.castView(view, R.id.tv_next, "field 'mTextViewNext'");
    view = finder.findRequiredView(source, R.id.rl_tip, "field 'mRlTip'");
    target.mRlTip = finder.castView(view, R.id.rl_tip, "field 'mRlTip'");
    view = finder.findRequiredView(source, R.id.tv_seleted, "field 'mTvSeleted'");
    target.mTvSeleted = finder.castView(view, R.id.tv_seleted, "field 'mTvSeleted'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    view = finder.findRequiredView(source, R.id.iv_help_2, "field 'mIvHelp2'");
    target.mIvHelp2 = finder.castView(view, R.id.iv_help_2, "field 'mIvHelp2'");
    view = finder.findRequiredView(source, R.id.tv_content_2, "field 'mTvContent2'");
    target.mTvContent2 = finder.castView(view, R.id.tv_content_2, "field 'mTvContent2'");
  }

  @Override public void unbind(T target) {
    target.mImageViewHelp = null;
    target.mTextViewContent = null;
    target.mTextViewNext = null;
    target.mRlTip = null;
    target.mTvSeleted = null;
    target.mTvTip = null;
    target.mIvHelp2 = null;
    target.mTvContent2 = null;
  }
}

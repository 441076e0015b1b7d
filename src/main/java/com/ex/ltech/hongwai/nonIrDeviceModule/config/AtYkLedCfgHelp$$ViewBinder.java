/*
 * Generated ButterKnife binder that copies seven views from the at_yk_cfg_help layout into
 * package-visible fields of AtYkLedCfgHelp, which calls ButterKnife.bind(this) right after
 * setContentView so these lookups find the inflated views.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule.config;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class AtYkLedCfgHelp$$ViewBinder<T extends AtYkLedCfgHelp> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Every lookup is required: ButterKnife's findRequiredView throws when the id is absent
        // from the source, and the quoted field name goes into that error message, so renaming a
        // field or id means changing both strings here.
        target.mImageViewHelp = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_help, "field 'mImageViewHelp'"), R.id.iv_help, "field 'mImageViewHelp'");
        target.mTextViewContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'mTextViewContent'"), R.id.tv_content, "field 'mTextViewContent'");
        target.mTextViewNext = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_next, "field 'mTextViewNext'"), R.id.tv_next, "field 'mTextViewNext'");
        target.mTextViewSelected = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_seleted, "field 'mTextViewSelected'"), R.id.tv_seleted, "field 'mTextViewSelected'");
        target.mTextViewTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tip, "field 'mTextViewTip'"), R.id.tv_tip, "field 'mTextViewTip'");
        target.mIvHelp2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_help_2, "field 'mIvHelp2'"), R.id.iv_help_2, "field 'mIvHelp2'");
        target.mTvContent2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content_2, "field 'mTvContent2'"), R.id.tv_content_2, "field 'mTvContent2'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field releases the view references; activity code running after
        // unbind would see null views.
        target.mImageViewHelp = null;
        target.mTextViewContent = null;
        target.mTextViewNext = null;
        target.mTextViewSelected = null;
        target.mTextViewTip = null;
        target.mIvHelp2 = null;
        target.mTvContent2 = null;
    }
}

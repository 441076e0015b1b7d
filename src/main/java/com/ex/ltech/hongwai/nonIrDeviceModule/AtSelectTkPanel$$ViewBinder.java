/*
 * Binds the single list view of the touch panel selection screen to its activity field by id, and
 * clears that field again on unbind.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class AtSelectTkPanel$$ViewBinder<T extends AtSelectTkPanel> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_content, "field 'mRvContent'");
        target.mRvContent = finder.castView(view, R.id.rv_content, "field 'mRvContent'");
    }

    @Override
    public void unbind(T target) {
        target.mRvContent = null;
    }
}

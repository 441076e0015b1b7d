/*
 * Binds the activity's rv_content view into its mRvContent field, failing if the layout lacks that
 * view, and clears the field again on unbind.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class AtTkPanelAssociate$$ViewBinder<T extends AtTkPanelAssociate> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mRvContent = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_content, "field 'mRvContent'"), R.id.rv_content, "field 'mRvContent'");
    }

    @Override
    public void unbind(T target) {
        target.mRvContent = null;
    }
}

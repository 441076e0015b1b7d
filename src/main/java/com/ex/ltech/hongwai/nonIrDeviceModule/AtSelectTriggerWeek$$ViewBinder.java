/*
 * Binds the list with id rv_scene into AtSelectTriggerWeek's mRvContent field, and sets that field
 * to null again on unbind.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class AtSelectTriggerWeek$$ViewBinder<T extends AtSelectTriggerWeek> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_scene, "field 'mRvContent'");
        target.mRvContent = finder.castView(view, R.id.rv_scene, "field 'mRvContent'");
    }

    @Override
    public void unbind(T target) {
        target.mRvContent = null;
    }
}

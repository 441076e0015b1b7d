/*
 * Connects the recyclerview field of ActSelectedWirlessSensor to its layout view with ButterKnife:
 * bind looks up the required view by id and casts it into the field, and unbind clears that field
 * again.
 */
package com.ex.ltech.hongwai.group;

import android.view.View;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class ActSelectedWirlessSensor$$ViewBinder<T extends ActSelectedWirlessSensor> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerview = null;
    }
}

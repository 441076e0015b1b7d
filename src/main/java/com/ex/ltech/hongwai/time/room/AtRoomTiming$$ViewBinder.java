/*
 * Binds the view with id rv_timing to the activity's mRvTiming field, failing with that field name
 * if the view is absent, and sets the field back to null on unbind.
 */
package com.ex.ltech.hongwai.time.room;

import android.view.View;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class AtRoomTiming$$ViewBinder<T extends com.ex.ltech.hongwai.time.room.AtRoomTiming> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mRvTiming = finder.castView((View) finder.findRequiredView(source, R.id.rv_timing, "field 'mRvTiming'"), R.id.rv_timing, "field 'mRvTiming'");
    }

    @Override
    public void unbind(T target) {
        target.mRvTiming = null;
    }
}

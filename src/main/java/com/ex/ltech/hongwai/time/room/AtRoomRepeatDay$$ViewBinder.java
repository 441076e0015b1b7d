/*
 * Binds the view with id rv_scene to the activity's mRvContent field, failing with that field name
 * if the view is absent, and sets the field back to null on unbind.
 */
package com.ex.ltech.hongwai.time.room;

import android.view.View;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class AtRoomRepeatDay$$ViewBinder<T extends com.ex.ltech.hongwai.time.room.AtRoomRepeatDay> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mRvContent = finder.castView((View) finder.findRequiredView(source, R.id.rv_scene, "field 'mRvContent'"), R.id.rv_scene, "field 'mRvContent'");
    }

    @Override
    public void unbind(T target) {
        target.mRvContent = null;
    }
}

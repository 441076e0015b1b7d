/*
 * Fills AtSelectDevice's two lists: bind finds rv_room and rv_device in the source, casts them to
 * RecyclerView and stores them in mRvRoom and mRvDevice, and unbind sets both to null.
 */
package com.ex.ltech.hongwai.scene.room;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class AtSelectDevice$$ViewBinder<T extends AtSelectDevice> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails rather than returning null when the id is absent, and the quoted
        // text names the field in that error.
        view = (View) finder.findRequiredView(source, R.id.rv_room, "field 'mRvRoom'");
        target.mRvRoom = (RecyclerView) finder.castView(view, R.id.rv_room, "field 'mRvRoom'");
        view = (View) finder.findRequiredView(source, R.id.rv_device, "field 'mRvDevice'");
        target.mRvDevice = (RecyclerView) finder.castView(view, R.id.rv_device, "field 'mRvDevice'");
    }

    @Override
    public void unbind(T target) {
        target.mRvRoom = null;
        target.mRvDevice = null;
    }
}

/*
 * Connects a RoomDialog to its inflated layout. bind looks up the cancel, confirm and room-wheel
 * views by id, stores them in the dialog's fields and routes both button clicks to the dialog's
 * onClick, while unbind clears those fields again.
 */
package com.ex.ltech.hongwai.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class RoomDialog$$ViewBinder<T extends RoomDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the field, when the id is missing, so the layout must
        // contain all three ids.
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
        target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
        // The debouncing listener guards against rapid repeated taps, so a quick double tap does
        // not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
        target.mTvConfirm = finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRoom = finder.castView(finder.<View>findRequiredView(source, R.id.mpv_room, "field 'mRoom'"), R.id.mpv_room, "field 'mRoom'");
    }

    @Override
    public void unbind(T target) {
        target.mTvCancel = null;
        target.mTvConfirm = null;
        target.mRoom = null;
    }
}

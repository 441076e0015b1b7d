/*
 * Binds the title bar layout in the inflated view to AtCameraPlay's mRlTitlerlTitle field, and
 * findRequiredView fails if that id is missing. unbind clears the field again.
 */
package com.ex.ltech.hongwai.camera;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class AtCameraPlay$$ViewBinder<T extends AtCameraPlay> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_titlerl_title, "field 'mRlTitlerlTitle'");
        target.mRlTitlerlTitle = (RelativeLayout) finder.castView(view, R.id.rl_titlerl_title, "field 'mRlTitlerlTitle'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the field drops the activity's hold on the title view once binding ends.
        target.mRlTitlerlTitle = null;
    }
}

/*
 * Wires the RGB light mode screen to its layout. Each of five views is looked up by id, cast and
 * stored in a field of the activity. The four clickable ones (mode, colour, back, save) all go to
 * the activity's single onViewClicked handler, which tells them apart by view id. bind must run
 * before the activity uses these fields, and unbind nulls them again.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class AtRgbLightSelectMode$$ViewBinder<T extends AtRgbLightSelectMode> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_mode, "field 'mRvMode' and method 'onViewClicked'");
        target.mRvMode = finder.castView(view, R.id.rv_mode, "field 'mRvMode'");
        // DebouncingOnClickListener drops a click that comes right after another one, so a quick
        // double tap on a tab or on save reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rv_color, "field 'mRvColor' and method 'onViewClicked'");
        target.mRvColor = finder.castView(view, R.id.rv_color, "field 'mRvColor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The pager gets no click listener; it is only stored in a field.
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
        target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
        view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
        target.mTvSave = finder.castView(view, R.id.tv_save, "field 'mTvSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields releases the views; any use of them after unbind hits null.
        target.mRvMode = null;
        target.mRvColor = null;
        target.mViewpager = null;
        target.mBtnBack = null;
        target.mTvSave = null;
    }
}

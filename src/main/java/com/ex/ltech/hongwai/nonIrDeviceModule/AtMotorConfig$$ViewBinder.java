/*
 * Wires an AtMotorConfig screen's views to its fields and click handlers through ButterKnife. bind
 * looks up each required view in the source by resource id and casts it into the matching field.
 * It then gives six clickable views a DebouncingOnClickListener, so all of them call the one
 * onViewClicked method, which tells them apart by view id. unbind clears the six view fields again
 * but does not remove the click listeners from the views.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class AtMotorConfig$$ViewBinder<T extends AtMotorConfig> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is absent, so every
        // id bound here must exist in the layout the screen inflates before binding.
        view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
        target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
        view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
        target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
        view = finder.findRequiredView(source, R.id.tv_brank, "field 'tvBrank'");
        target.tvBrank = finder.castView(view, R.id.tv_brank, "field 'tvBrank'");
        view = finder.findRequiredView(source, R.id.iv_seleted, "field 'ivSeleted'");
        target.ivSeleted = finder.castView(view, R.id.iv_seleted, "field 'ivSeleted'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
        target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
        view = finder.findRequiredView(source, R.id.tv_code_lib_posi, "field 'tvCodeLibPosi'");
        target.tvCodeLibPosi = finder.castView(view, R.id.tv_code_lib_posi, "field 'tvCodeLibPosi'");
        // All six click targets share one handler; the debouncing listener ignores a repeat click
        // that arrives before the previous one has finished being dispatched, so a fast double tap
        // on next or save does not run the action twice.
        view = finder.findRequiredView(source, R.id.rl_seleted, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_cfg, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared; after unbind the activity must not touch these views,
        // since any access would hit null.
        target.rlBottom = null;
        target.rlTop = null;
        target.tvBrank = null;
        target.ivSeleted = null;
        target.tvTip = null;
        target.tvCodeLibPosi = null;
    }
}

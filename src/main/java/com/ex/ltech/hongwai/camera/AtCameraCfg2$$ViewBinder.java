/*
 * Wires the views of AtCameraCfg2 to its fields and click handling. bind looks up each required
 * view by id in the source and casts it into the matching target field. For clickable views it
 * also sets a DebouncingOnClickListener that forwards the click to target.onViewClicked, so one
 * method handles every button and tells them apart by view id. unbind clears the fields that bind
 * assigned, so it belongs after a bind on the same target.
 */
package com.ex.ltech.hongwai.camera;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class AtCameraCfg2$$ViewBinder<T extends AtCameraCfg2> implements ButterKnife.ViewBinder<T>  {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string appears in the error reported when the view is missing from the
        // layout, so it names both the field and the method that depend on this view.
        view = finder.findRequiredView(source, R.id.tv_seleted, "field 'mTvSeleted' and method 'onViewClicked'");
        target.mTvSeleted = finder.castView(view, R.id.tv_seleted, "field 'mTvSeleted'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip' and method 'onViewClicked'");
        target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
        target.mTvNext = finder.castView(view, R.id.tv_next, "field 'mTvNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The password field here, and the two layouts below, get no listener; they are only
        // assigned to fields.
        view = finder.findRequiredView(source, R.id.et_init_device_pwd, "field 'mEtInitDevicePwd'");
        target.mEtInitDevicePwd = finder.castView(view, R.id.et_init_device_pwd, "field 'mEtInitDevicePwd'");
        view = finder.findRequiredView(source, R.id.iv_eye, "field 'mIvEye' and method 'onViewClicked'");
        target.mIvEye = finder.castView(view, R.id.iv_eye, "field 'mIvEye'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_cfg, "field 'mLayoutCfg'");
        target.mLayoutCfg = finder.castView(view, R.id.layout_cfg, "field 'mLayoutCfg'");
        view = finder.findRequiredView(source, R.id.layout_init_device, "field 'mLayoutInitDevice'");
        target.mLayoutInitDevice = finder.castView(view, R.id.layout_init_device, "field 'mLayoutInitDevice'");
        // rv_init_device is bound for its click only and is not kept in a field, which is why
        // unbind has no line for it.
        view = finder.findRequiredView(source, R.id.rv_init_device, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Listeners set in bind stay on the views; only the field references are dropped.
     */
    @Override public void unbind(T target) {
        target.mTvSeleted = null;
        target.mTvTip = null;
        target.mTvNext = null;
        target.mEtInitDevicePwd = null;
        target.mIvEye = null;
        target.mLayoutCfg = null;
        target.mLayoutInitDevice = null;
    }
}

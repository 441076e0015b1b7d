/*
 * Binds the wireless sensor screen's views and click handlers for AtWirelessSensor. bind looks up
 * six required views by id, casts each one and stores it in the matching target field. It then
 * routes taps on the two trigger rows to target.onViewClicked. unbind clears the six fields again,
 * so bind must run before the screen reads them.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.hongwai.view.SwitchButton;
import com.ex.ltech.led.R;

public class AtWirelessSensor$$ViewBinder<T extends AtWirelessSensor> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each description string, such as "field 'mTvOnState'", is passed to the finder with the
        // id so that a failed lookup or cast can name the member it was resolving.
        view = finder.findRequiredView(source, R.id.tv_on_state, "field 'mTvOnState'");
        target.mTvOnState = (TextView) finder.castView(view, R.id.tv_on_state, "field 'mTvOnState'");
        view = finder.findRequiredView(source, R.id.tv_trigger_state, "field 'mTvTriggerState'");
        target.mTvTriggerState = (TextView) finder.castView(view, R.id.tv_trigger_state, "field 'mTvTriggerState'");
        view = finder.findRequiredView(source, R.id.tv_trigger_time, "field 'mTvTriggerTime'");
        target.mTvTriggerTime = (TextView) finder.castView(view, R.id.tv_trigger_time, "field 'mTvTriggerTime'");
        view = finder.findRequiredView(source, R.id.device_state, "field 'mDeviceState'");
        target.mDeviceState = (SwitchButton) finder.castView(view, R.id.device_state, "field 'mDeviceState'");
        view = finder.findRequiredView(source, R.id.layout_background, "field 'mLayoutBackground'");
        target.mLayoutBackground = (LinearLayout) finder.castView(view, R.id.layout_background, "field 'mLayoutBackground'");
        view = finder.findRequiredView(source, R.id.tv_device_state, "field 'tvDeviceState'");
        target.tvDeviceState = (TextView) finder.castView(view, R.id.tv_device_state, "field 'tvDeviceState'");
        // Both rows share the single onViewClicked handler, which tells them apart by view id.
        // DebouncingOnClickListener calls doClick, so a rapid repeat tap does not start two
        // screens.
        view = finder.findRequiredView(source, R.id.rl_trigger, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_trigger_time, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the six view fields are cleared; the click listeners stay attached to their views.
        target.mTvOnState = null;
        target.mTvTriggerState = null;
        target.mTvTriggerTime = null;
        target.mDeviceState = null;
        target.mLayoutBackground = null;
        target.tvDeviceState = null;
    }
}

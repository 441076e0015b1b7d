/*
 * Binds AtSelectTriggerTime's eight text views and sends clicks on four views to the single
 * target.onViewClicked(View) method. That method switches on the clicked view's id. The four
 * clickable views are the start time, the end time, the frequency row and the week row.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class AtSelectTriggerTime$$ViewBinder<T extends AtSelectTriggerTime> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names both the field and the method. If the view is missing,
        // ButterKnife's error message points at both bindings.
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onViewClicked'");
        target.mTvStartTime = finder.castView(view, R.id.tv_start_time, "field 'mTvStartTime'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession. A double tap
        // therefore triggers only one onViewClicked, so it cannot open two pickers or two child
        // screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime' and method 'onViewClicked'");
        target.mTvEndTime = finder.castView(view, R.id.tv_end_time, "field 'mTvEndTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_start_tip, "field 'mTvStartTip'");
        target.mTvStartTip = finder.castView(view, R.id.tv_start_tip, "field 'mTvStartTip'");
        view = finder.findRequiredView(source, R.id.tv_end_tip, "field 'mTvEndTip'");
        target.mTvEndTip = finder.castView(view, R.id.tv_end_tip, "field 'mTvEndTip'");
        view = finder.findRequiredView(source, R.id.tv_frequency_tip, "field 'mTvFrequencyTip'");
        target.mTvFrequencyTip = finder.castView(view, R.id.tv_frequency_tip, "field 'mTvFrequencyTip'");
        view = finder.findRequiredView(source, R.id.tv_frequency, "field 'mTvFrequency'");
        target.mTvFrequency = finder.castView(view, R.id.tv_frequency, "field 'mTvFrequency'");
        view = finder.findRequiredView(source, R.id.tv_week_tip, "field 'mTvWeekTip'");
        target.mTvWeekTip = finder.castView(view, R.id.tv_week_tip, "field 'mTvWeekTip'");
        view = finder.findRequiredView(source, R.id.tv_week, "field 'mTvWeek'");
        target.mTvWeek = finder.castView(view, R.id.tv_week, "field 'mTvWeek'");
        // The frequency and week rows are only click targets and get no field. They still go
        // through findRequiredView, so the layout must contain them.
        view = finder.findRequiredView(source, R.id.layout_frequency, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_week, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears only the fields. The click listeners stay on the views, which are released along with
     * the layout.
     */
    @Override
    public void unbind(T target) {
        target.mTvStartTime = null;
        target.mTvEndTime = null;
        target.mTvStartTip = null;
        target.mTvEndTip = null;
        target.mTvFrequencyTip = null;
        target.mTvFrequency = null;
        target.mTvWeekTip = null;
        target.mTvWeek = null;
    }
}

/*
 * Binds CtLightBeltDialog's view fields from its layout and routes clicks on the enter view to its
 * onClicked method. The parent binder runs first, so base-dialog fields are set before these. bind
 * needs every listed id present in source, because each lookup is required. unbind clears the six
 * fields that bind set, so the dialog stops holding those views.
 */
package com.ex.ltech.led.my_view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.hongwai.view.ColorSeekBar;
import com.ex.ltech.hongwai.view.SwitchButton;
import com.ex.ltech.led.R;
import com.ex.ltech.led.my_view.rangeseekbar.RangeSeekBar;

public class CtLightBeltDialog$$ViewBinder<T extends CtLightBeltDialog> extends BaseDialog$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Binding the base class first keeps the order of field setup the same as in the class
        // hierarchy.
        super.bind(finder, target, source);

        View view;
        // The quoted text names the field in the error that findRequiredView raises when the id is
        // missing from source.
        view = finder.findRequiredView(source, R.id.tv_device_name, "field 'mTvDeviceName'");
        target.mTvDeviceName = finder.castView(view, R.id.tv_device_name, "field 'mTvDeviceName'");
        view = finder.findRequiredView(source, R.id.tv_device_state, "field 'mTvDeviceState'");
        target.mTvDeviceState = finder.castView(view, R.id.tv_device_state, "field 'mTvDeviceState'");
        view = finder.findRequiredView(source, R.id.sb, "field 'mSb'");
        target.mSb = finder.castView(view, R.id.sb, "field 'mSb'");
        view = finder.findRequiredView(source, R.id.color_seekbar, "field 'mColorSeekbar'");
        target.mColorSeekbar = finder.castView(view, R.id.color_seekbar, "field 'mColorSeekbar'");
        view = finder.findRequiredView(source, R.id.rangeseekbar, "field 'mRangeseekbar'");
        target.mRangeseekbar = finder.castView(view, R.id.rangeseekbar, "field 'mRangeseekbar'");
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
        target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
        // The enter view is looked up only to attach the listener and no field keeps it, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_enter, "method 'onClicked'");
        // DebouncingOnClickListener drops clicks that come right after one it has handled, so a
        // double tap calls onClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClicked();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.mTvDeviceName = null;
        target.mTvDeviceState = null;
        target.mSb = null;
        target.mColorSeekbar = null;
        target.mRangeseekbar = null;
        target.mIvBg = null;
    }
}

/*
 * Binds the activity's device list view: bind looks up the required view with id rv_device_list
 * and stores it in mRvDeviceList.
 */
package com.ex.ltech.led.acti.device;

import android.view.View;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;
import com.ex.ltech.led.my_view.MySwipeMenuRecyclerView;

public class NewAtDeviceManager$$ViewBinder<T extends NewAtDeviceManager> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_device_list, "field 'mRvDeviceList'");
        target.mRvDeviceList = finder.castView(view, R.id.rv_device_list, "field 'mRvDeviceList'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears the reference so the view is not held after unbinding.
        target.mRvDeviceList = null;
    }
}

/*
 * Fills the AtSensorTest activity's pager and dot-row fields by looking up each required view by
 * id and casting it. unbind clears both fields again so the activity no longer holds those views.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class AtSensorTest$$ViewBinder<T extends AtSensorTest> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.vp_test, "field 'mVpTest'");
		target.mVpTest = finder.castView(view, R.id.vp_test, "field 'mVpTest'");
		view = finder.findRequiredView(source, R.id.layout_dot, "field 'mLayoutDot'");
		target.mLayoutDot = finder.castView(view, R.id.layout_dot, "field 'mLayoutDot'");
	}

	@Override public void unbind(T target) {
		target.mVpTest = null;
		target.mLayoutDot = null;
	}
}

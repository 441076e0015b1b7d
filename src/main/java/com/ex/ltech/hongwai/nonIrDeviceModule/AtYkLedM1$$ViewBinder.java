/*
 * Connects the views of an AtYkLedM1 layout to that activity's fields and sends their clicks to
 * its onViewClicked method. bind finds each view by resource id, stores it in its field, and gives
 * the off, on, two preset and delay layouts a listener that passes the clicked view along. unbind
 * clears the six fields again.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class AtYkLedM1$$ViewBinder<T extends com.ex.ltech.hongwai.nonIrDeviceModule.AtYkLedM1> implements
		ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.bg_black, "field 'mBgBlack'");
		// The black background is kept as a plain View, so no cast is needed.
		target.mBgBlack = view;
		view = finder.findRequiredView(source, R.id.color_picker_view, "field 'mColorPickerView'");
		target.mColorPickerView = finder.castView(view, R.id.color_picker_view, "field 'mColorPickerView'");
		view = finder.findRequiredView(source, R.id.layout_off, "field 'mLayoutOff' and method 'onViewClicked'");
		target.mLayoutOff = finder.castView(view, R.id.layout_off, "field 'mLayoutOff'");
		// All five clickable layouts share onViewClicked, which tells them apart by the id of the
		// view passed in.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.layout_on, "field 'mLayoutOn' and method 'onViewClicked'");
		target.mLayoutOn = finder.castView(view, R.id.layout_on, "field 'mLayoutOn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.layout_mode1, "field 'mLayoutMode1' and method 'onViewClicked'");
		target.mLayoutMode1 = finder.castView(view, R.id.layout_mode1, "field 'mLayoutMode1'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.layout_mode2, "field 'mLayoutMode2' and method 'onViewClicked'");
		target.mLayoutMode2 = finder.castView(view, R.id.layout_mode2, "field 'mLayoutMode2'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The 30-second delay layout gets a listener but no field, so unbind has nothing to clear
		// for it.
		view = finder.findRequiredView(source, R.id.layout_delay_30, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Listeners set in bind stay on the views; only the activity's references are dropped.
		target.mBgBlack = null;
		target.mColorPickerView = null;
		target.mLayoutOff = null;
		target.mLayoutOn = null;
		target.mLayoutMode1 = null;
		target.mLayoutMode2 = null;
	}
}

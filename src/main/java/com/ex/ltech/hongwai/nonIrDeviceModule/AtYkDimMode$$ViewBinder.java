/*
 * Connects the views of an AtYkDimMode layout to that activity's fields and routes their clicks to
 * its back, mode, color and save methods. bind looks up each view by resource id, casts it into
 * the matching field and, for buttons, attaches a click listener that calls the target; unbind
 * clears the same five fields.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class AtYkDimMode$$ViewBinder<T extends com.ex.ltech.hongwai.nonIrDeviceModule.AtYkDimMode> implements
		ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted description when the id is not in the layout, so
		// every view listed here must exist in the activity's layout.
		view = finder.findRequiredView(source, R.id.btn_acti_mode_menu, "field 'mBtnBack' and method 'back'");
		target.mBtnBack = finder.castView(view, R.id.btn_acti_mode_menu, "field 'mBtnBack'");
		// DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
		// tap runs back() once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.back();
			}
		});
		view = finder.findRequiredView(source, R.id.btn_acti_timing_mode_mode, "field 'btn_acti_timing_mode_mode' and method 'mode'");
		target.btn_acti_timing_mode_mode = finder.castView(view, R.id.btn_acti_timing_mode_mode, "field 'btn_acti_timing_mode_mode'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.mode();
			}
		});
		view = finder.findRequiredView(source, R.id.btn_acti_timing_mode_col, "field 'btn_acti_timing_mode_col' and method 'color'");
		target.btn_acti_timing_mode_col = finder.castView(view, R.id.btn_acti_timing_mode_col, "field 'btn_acti_timing_mode_col'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.color();
			}
		});
		view = finder.findRequiredView(source, R.id.tv_save, "field 'mSave' and method 'save'");
		target.mSave = finder.castView(view, R.id.tv_save, "field 'mSave'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.save();
			}
		});
		// The pager only gets a field; page changes are driven by the mode and color buttons.
		view = finder.findRequiredView(source, R.id.pager2, "field 'mVPFragments'");
		target.mVPFragments = finder.castView(view, R.id.pager2, "field 'mVPFragments'");
	}

	@Override
	public void unbind(T target) {
		// Only the fields are cleared; the listeners set in bind stay on the views.
		target.mBtnBack = null;
		target.btn_acti_timing_mode_mode = null;
		target.btn_acti_timing_mode_col = null;
		target.mSave = null;
		target.mVPFragments = null;
	}
}

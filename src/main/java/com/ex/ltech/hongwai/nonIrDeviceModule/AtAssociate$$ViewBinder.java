/*
 * Fills the associate screen's three view fields from the layout and connects a tap on the
 * key-name row to the activity's onViewClicked. unbind clears the fields again.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class AtAssociate$$ViewBinder<T extends AtAssociate> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails at bind time if the layout lacks the id, so a renamed or removed
		// view shows up at once instead of as a null field later.
		view = finder.findRequiredView(source, R.id.tv_key_name, "field 'mTvKeyName'");
		target.mTvKeyName = finder.castView(view, R.id.tv_key_name, "field 'mTvKeyName'");
		view = finder.findRequiredView(source, R.id.tv_select_tip, "field 'mTvSelectTip'");
		target.mTvSelectTip = finder.castView(view, R.id.tv_select_tip, "field 'mTvSelectTip'");
		view = finder.findRequiredView(source, R.id.rv_content, "field 'mRvContent'");
		target.mRvContent = finder.castView(view, R.id.rv_content, "field 'mRvContent'");
		view = finder.findRequiredView(source, R.id.rl_key_name, "method 'onViewClicked'");
		// The debouncing listener drops taps that come in rapid succession, so one quick double
		// tap opens a single rename dialog.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View p0
			) {
				target.onViewClicked();
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the three fields are cleared here; the click listener stays attached to the
		// key-name row view.
		target.mTvKeyName = null;
		target.mTvSelectTip = null;
		target.mRvContent = null;
	}
}

/*
 * Binds the static-colour editor's views to AtStaticColorEdit by required id lookup and cast: the
 * name field, colour swatch, brightness slider and label, colour picker, delete icon and three
 * number fields. It also forwards name-text changes to afterNameTextChanged and delete-icon clicks
 * to onViewClicked. unbind nulls every field but leaves those two listeners on the views.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class AtStaticColorEdit$$ViewBinder<T extends AtStaticColorEdit> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName' and method 'afterNameTextChanged'");
		target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
		((TextView) view).addTextChangedListener(new TextWatcher() {
			@Override public void afterTextChanged(Editable editable) {
				target.afterNameTextChanged(editable);
			}
			@Override public void beforeTextChanged(CharSequence text, int start, int count, int after) {
			}
			@Override public void onTextChanged(CharSequence text, int start, int before, int count) {
			}
		});
		view = finder.findRequiredView(source, R.id.view_color_bg, "field 'mViewColorBg'");
		// Stored as a plain View, so no cast is needed.
		target.mViewColorBg = view;
		view = finder.findRequiredView(source, R.id.sb_brt, "field 'mSbBrt'");
		target.mSbBrt = finder.castView(view, R.id.sb_brt, "field 'mSbBrt'");
		view = finder.findRequiredView(source, R.id.tv_brt, "field 'mTvBrt'");
		target.mTvBrt = finder.castView(view, R.id.tv_brt, "field 'mTvBrt'");
		view = finder.findRequiredView(source, R.id.cpv, "field 'mCpv'");
		target.mCpv = finder.castView(view, R.id.cpv, "field 'mCpv'");
		view = finder.findRequiredView(source, R.id.iv_del, "field 'mIvDel' and method 'onViewClicked'");
		target.mIvDel = finder.castView(view, R.id.iv_del, "field 'mIvDel'");
		// A debouncing listener collapses rapid repeated taps on the delete icon into a single
		// onViewClicked call.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clicked) {
				target.onViewClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.et_num_1, "field 'mEtNum1'");
		target.mEtNum1 = finder.castView(view, R.id.et_num_1, "field 'mEtNum1'");
		view = finder.findRequiredView(source, R.id.et_num_2, "field 'mEtNum2'");
		target.mEtNum2 = finder.castView(view, R.id.et_num_2, "field 'mEtNum2'");
		view = finder.findRequiredView(source, R.id.et_num_3, "field 'mEtNum3'");
		target.mEtNum3 = finder.castView(view, R.id.et_num_3, "field 'mEtNum3'");
	}

	@Override public void unbind(T target) {
		target.mEtName = null;
		target.mViewColorBg = null;
		target.mSbBrt = null;
		target.mTvBrt = null;
		target.mCpv = null;
		target.mIvDel = null;
		target.mEtNum1 = null;
		target.mEtNum2 = null;
		target.mEtNum3 = null;
	}
}

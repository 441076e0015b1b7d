/*
 * Wires the views of the M4 LED screen into an AtYkLedM4 and routes their taps to its single
 * onViewClicked handler. bind looks each view up by id in source, casts it to the field's declared
 * type and stores it on the target, then attaches a click listener for the ids that take taps.
 * unbind clears the same fields. bind has to run before the activity reads any of these fields,
 * which is why onCreate binds before initView.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.hongwai.view.annularcolorpickerview.AnnularColorPickerView;
import com.ex.ltech.led.R;
import com.ex.ltech.led.my_view.MyTimePickerView;

/**
 * Typed on the activity so the listeners can reach its package-visible fields and its
 * onViewClicked method directly.
 */
public class AtYkLedM4$$ViewBinder<T extends AtYkLedM4> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each anonymous listener captures target rather
        // than view.
        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the field and method in that error.
        view = (View) finder.findRequiredView(source, R.id.layout_off, "field 'mLayoutOff' and method 'onViewClicked'");
        target.mLayoutOff = (LinearLayout) finder.castView(view, R.id.layout_off, "field 'mLayoutOff'");
        // DebouncingOnClickListener suppresses rapid repeat taps, and doClick forwards the clicked
        // view so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_on, "field 'mLayoutOn' and method 'onViewClicked'");
        target.mLayoutOn = (LinearLayout) finder.castView(view, R.id.layout_on, "field 'mLayoutOn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The dimming background needs only visibility changes, so it is stored as a plain View
        // with no cast.
        view = (View) finder.findRequiredView(source, R.id.bg_black, "field 'mBgBlack'");
        target.mBgBlack = view;
        view = (View) finder.findRequiredView(source, R.id.color_picker_view, "field 'mColorPickerView'");
        target.mColorPickerView = (AnnularColorPickerView) finder.castView(view, R.id.color_picker_view, "field 'mColorPickerView'");
        view = (View) finder.findRequiredView(source, R.id.time_picker_view, "field 'mTimePickerView'");
        target.mTimePickerView = (MyTimePickerView) finder.castView(view, R.id.time_picker_view, "field 'mTimePickerView'");
        // The mode-select overlay is both a field and a click target, and tapping it closes it.
        view = (View) finder.findRequiredView(source, R.id.layout_mode_select, "field 'mLayoutModeSelect' and method 'onViewClicked'");
        target.mLayoutModeSelect = (RelativeLayout) finder.castView(view, R.id.layout_mode_select, "field 'mLayoutModeSelect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The white button also gets a long-click listener in initView; only the short tap is
        // wired here.
        view = (View) finder.findRequiredView(source, R.id.layout_w, "field 'mLayoutW' and method 'onViewClicked'");
        target.mLayoutW = (LinearLayout) finder.castView(view, R.id.layout_w, "field 'mLayoutW'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_white, "field 'mLayoutWhite'");
        target.mLayoutWhite = (RelativeLayout) finder.castView(view, R.id.layout_white, "field 'mLayoutWhite'");
        // The slider and its percentage label get no click listeners; initView attaches a SeekBar
        // change listener instead.
        view = (View) finder.findRequiredView(source, R.id.sb, "field 'mSb'");
        target.mSb = (SeekBar) finder.castView(view, R.id.sb, "field 'mSb'");
        view = (View) finder.findRequiredView(source, R.id.tv_percent, "field 'mTvPercent'");
        target.mTvPercent = (TextView) finder.castView(view, R.id.tv_percent, "field 'mTvPercent'");
        // The remaining views are click targets only, with no field, so unbind has nothing to
        // clear for them.
        view = (View) finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_white_bg, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plus and minus also get long-touch handling through bindLongTouchEvent, which reuses
        // onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.layout_plus, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_minus, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_mode, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    /**
     * Nulls each field set in bind so the activity stops holding the views; the listeners stay
     * attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mLayoutOff = null;
        target.mLayoutOn = null;
        target.mBgBlack = null;
        target.mColorPickerView = null;
        target.mTimePickerView = null;
        target.mLayoutModeSelect = null;
        target.mLayoutW = null;
        target.mLayoutWhite = null;
        target.mSb = null;
        target.mTvPercent = null;
    }
}

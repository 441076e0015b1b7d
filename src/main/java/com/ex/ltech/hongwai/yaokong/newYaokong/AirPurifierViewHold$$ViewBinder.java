/*
 * Binds an AirPurifierViewHold to a row view through ButterKnife: bind looks up each required
 * child by id, casts seven of them into the holder's fields and sends clicks from six of them to
 * the holder's onViewClicked, while unbind clears those fields again. bind must run before the
 * holder reads its fields or gets clicks.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class AirPurifierViewHold$$ViewBinder<T extends AirPurifierViewHold> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is not in the
        // source view, so every id listed here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.rl_simple, "field 'rlSimple'");
        target.rlSimple = finder.castView(view, R.id.rl_simple, "field 'rlSimple'");
        view = finder.findRequiredView(source, R.id.rl_complex, "field 'rlComplex'");
        target.rlComplex = finder.castView(view, R.id.rl_complex, "field 'rlComplex'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.complex_name, "field 'complexName'");
        target.complexName = finder.castView(view, R.id.complex_name, "field 'complexName'");
        // The mode buttons are both stored and given a listener; the holder itself decides whether
        // a click sends anything.
        view = finder.findRequiredView(source, R.id.complex_mode_2, "field 'mComplexMode2' and method 'onViewClicked'");
        target.mComplexMode2 = finder.castView(view, R.id.complex_mode_2, "field 'mComplexMode2'");
        // DebouncingOnClickListener drops a click that comes in before the previous bound click
        // has been handled, then passes the view on to doClick.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.complex_mode_3, "field 'mComplexMode3' and method 'onViewClicked'");
        target.mComplexMode3 = finder.castView(view, R.id.complex_mode_3, "field 'mComplexMode3'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.complex_mode_4, "field 'mComplexMode4' and method 'onViewClicked'");
        target.mComplexMode4 = finder.castView(view, R.id.complex_mode_4, "field 'mComplexMode4'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three views only get a click listener and no field, so unbind has nothing to clear
        // for them.
        view = finder.findRequiredView(source, R.id.arrow_click, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.complex_arrow_click, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.complex_mode_1, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the field references are nulled; the click listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.rlSimple = null;
        target.rlComplex = null;
        target.name = null;
        target.complexName = null;
        target.mComplexMode2 = null;
        target.mComplexMode3 = null;
        target.mComplexMode4 = null;
    }
}

/*
 * Wires LightGroupDialog's views to its fields and handlers once its layout is in place. bind
 * looks up each id in the source, stores the cast view on the target, and attaches listeners: text
 * edits go to afterTextChanged, and clicks on the delete button and the four type buttons all go
 * to the shared onViewClicked. unbind clears the same nine fields so the target no longer holds
 * the views. Because every lookup is required, bind has to run after the layout is set.
 */
package com.ex.ltech.led.my_view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class LightGroupDialog$$ViewBinder<T extends com.ex.ltech.led.my_view.LightGroupDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws an exception naming the description string if the id is absent
        // from the layout, so a renamed id breaks binding here rather than later as a null field.
        target.tips = finder.castView((View) finder.findRequiredView(source, R.id.tips, "field 'tips'"), R.id.tips, "field 'tips'");
        View view;
        // The single view variable is reused for each view that needs a listener, so the same view
        // can be cast into its field and then given that listener.
        view = finder.findRequiredView(source, R.id.et, "field 'et' and method 'afterTextChanged'");
        target.et = finder.castView(view, R.id.et, "field 'et'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.afterTextChanged(s);
            }
        });
        view = finder.findRequiredView(source, R.id.del_ed_text, "field 'delEdText' and method 'onViewClicked'");
        target.delEdText = finder.castView(view, R.id.del_ed_text, "field 'delEdText'");
        // The delete button and all four type buttons share target.onViewClicked, which tells them
        // apart by view id. The debouncing wrapper ignores a repeat click that arrives before the
        // previous click has been dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // cancle and ok get no listener here; the dialog sets their click handlers itself right
        // after binding.
        target.cancle = finder.castView((View) finder.findRequiredView(source, R.id.cancle, "field 'cancle'"), R.id.cancle, "field 'cancle'");
        target.ok = finder.castView((View) finder.findRequiredView(source, R.id.ok, "field 'ok'"), R.id.ok, "field 'ok'");
        view = finder.findRequiredView(source, R.id.dim_type, "field 'dimType' and method 'onViewClicked'");
        target.dimType = finder.castView(view, R.id.dim_type, "field 'dimType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ct_type, "field 'ctType' and method 'onViewClicked'");
        target.ctType = finder.castView(view, R.id.ct_type, "field 'ctType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rgb_type, "field 'rgbType' and method 'onViewClicked'");
        target.rgbType = finder.castView(view, R.id.rgb_type, "field 'rgbType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.sensor_type, "field 'sensorType' and method 'onViewClicked'");
        target.sensorType = finder.castView(view, R.id.sensor_type, "field 'sensorType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields that bind assigned, so the target drops its references to the
        // views.
        target.tips = null;
        target.et = null;
        target.delEdText = null;
        target.cancle = null;
        target.ok = null;
        target.dimType = null;
        target.ctType = null;
        target.rgbType = null;
        target.sensorType = null;
    }
}

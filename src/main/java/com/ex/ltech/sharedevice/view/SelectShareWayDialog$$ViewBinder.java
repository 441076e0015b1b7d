/*
 * Connects SelectShareWayDialog to its views. After the base binder runs, it stores the background
 * container in mLayoutBg. It then sends taps on the QR code view and the phone/mail view to the
 * dialog's onViewClicked, where the view id picks the action. unbind clears mLayoutBg after the
 * base class has unbound.
 */
package com.ex.ltech.sharedevice.view;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;
import com.ex.ltech.led.my_view.BaseDialog$$ViewBinder;

public class SelectShareWayDialog$$ViewBinder<T extends SelectShareWayDialog> extends BaseDialog$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.mLayoutBg=finder.castView((View) finder.findRequiredView(source, R.id.layout_bg, "field 'mLayoutBg'"), R.id.layout_bg, "field 'mLayoutBg'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.v_share_qrcode, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores a second click that comes before its reset runs on the
        // main thread, so a fast double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.v_share_phone_mail, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mLayoutBg = null;

    }
}

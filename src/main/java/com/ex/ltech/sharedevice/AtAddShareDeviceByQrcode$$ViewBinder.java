/*
 * ButterKnife binder that finds the required RecyclerView with id rv_content in the source and
 * assigns it to the activity's mRvContent.
 */
package com.ex.ltech.sharedevice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class AtAddShareDeviceByQrcode$$ViewBinder<T extends AtAddShareDeviceByQrcode> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRvContent = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_content, "field 'mRvContent'"), R.id.rv_content, "field 'mRvContent'");
    }

    @Override
    public void unbind(T target) {
        // Clears the view reference so the activity no longer holds the RecyclerView after
        // unbinding.
        target.mRvContent = null;
    }
}

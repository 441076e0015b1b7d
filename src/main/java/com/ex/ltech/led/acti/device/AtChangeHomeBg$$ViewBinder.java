/*
 * Binds the gallery RecyclerView field of AtChangeHomeBg to the rv_content view when the activity
 * calls ButterKnife.bind, and clears that field on unbind.
 */
package com.ex.ltech.led.acti.device;

import android.view.View;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;
import com.ryan.rv_gallery.GalleryRecyclerView;

public class AtChangeHomeBg$$ViewBinder<T extends AtChangeHomeBg> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mRvContent = (GalleryRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_content, "field 'mRvContent'"), R.id.rv_content, "field 'mRvContent'");
    }

    @Override
    public void unbind(T target) {
        target.mRvContent = null;
    }
}

/*
 * Looks up the RecyclerView and tip TextView in the source by id and stores them in the panel's
 * fields; bind throws if either view is missing, and unbind nulls both references.
 */
package com.ex.ltech.hongwai.scene.room;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class AtSelectTkPanel$$ViewBinder<T extends AtSelectTkPanel> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted field name appears only in the error raised when the view is absent.
        view = finder.findRequiredView(source, R.id.rv_content, "field 'mRvContent'");
        target.mRvContent = finder.castView(view, R.id.rv_content, "field 'mRvContent'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
        target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    }

    @Override
    public void unbind(T target) {
        target.mRvContent = null;
        target.mTvTip = null;
    }
}

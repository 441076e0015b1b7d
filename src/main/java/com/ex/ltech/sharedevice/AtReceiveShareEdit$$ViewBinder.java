/*
 * ButterKnife binder that assigns the required account TextView (tv_account) and the swipe-menu
 * list (slv_content) to the activity's fields.
 */
package com.ex.ltech.sharedevice;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;
import com.ex.ltech.led.my_view.swipemenulistview.SwipeMenuListView;

public class AtReceiveShareEdit$$ViewBinder<T extends AtReceiveShareEdit> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTvAccount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_account, "field 'mTvAccount'"), R.id.tv_account, "field 'mTvAccount'");
        target.mSlvContent = (SwipeMenuListView) finder.castView((View) finder.findRequiredView(source, R.id.slv_content, "field 'mSlvContent'"), R.id.slv_content, "field 'mSlvContent'");
    }

    /**
     * Clears both view references so the activity no longer holds the views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mTvAccount = null;
        target.mSlvContent = null;
    }
}

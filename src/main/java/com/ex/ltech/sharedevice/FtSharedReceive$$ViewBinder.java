/*
 * Connects an FtSharedReceive fragment to its layout. bind finds the required hint text and swipe
 * list views by id and casts them into the target's fields. unbind clears both fields. Unlike the
 * send-side binder, it attaches no click handlers.
 */
package com.ex.ltech.sharedevice;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;
import com.ex.ltech.led.my_view.swipemenulistview.SwipeMenuListView;

public class FtSharedReceive$$ViewBinder<T extends FtSharedReceive> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
    target.mTvHint = finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
    view = finder.findRequiredView(source, R.id.slv_content, "field 'mSlvContent'");
    target.mSlvContent = finder.castView(view, R.id.slv_content, "field 'mSlvContent'");
  }

  @Override
  public void unbind(T target) {
    target.mTvHint = null;
    target.mSlvContent = null;
  }
}

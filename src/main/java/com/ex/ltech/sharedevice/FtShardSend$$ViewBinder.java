/*
 * Connects an FtShardSend fragment to its layout. bind finds the three required views by id and
 * casts each into the matching target field. It also attaches a click listener to the add view
 * that calls onViewClicked. unbind sets the same three fields back to null, so the target holds no
 * views after its view is torn down.
 */
package com.ex.ltech.sharedevice;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;
import com.ex.ltech.led.my_view.swipemenulistview.SwipeMenuListView;

public class FtShardSend$$ViewBinder<T extends FtShardSend> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
    target.mTvHint = finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
    view = finder.findRequiredView(source, R.id.slv_content, "field 'mSlvContent'");
    target.mSlvContent = finder.castView(view, R.id.slv_content, "field 'mSlvContent'");
    // The add view is looked up once, and that one instance serves as both the mTvAdd field and
    // the source of the click listener below.
    view = finder.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = finder.castView(view, R.id.tv_add, "field 'mTvAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvHint = null;
    target.mSlvContent = null;
    target.mTvAdd = null;
  }
}

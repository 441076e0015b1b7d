/*
 * Looks up the three views the key switch screen needs by their ids, casts each one to its widget
 * type, and stores it in the target's fields; unbind clears those same fields again.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class AtKeySwitch$$ViewBinder<T extends AtKeySwitch> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field text when an id is missing from the inflated
   * layout, so all three ids must exist in it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_type_bg, "field 'mIvTypeBg'");
    target.mIvTypeBg = (ImageView) finder.castView(view, R.id.iv_type_bg, "field 'mIvTypeBg'");
    view = finder.findRequiredView(source, R.id.rv_content, "field 'mRvContent'");
    target.mRvContent = (RecyclerView) finder.castView(view, R.id.rv_content, "field 'mRvContent'");
    view = finder.findRequiredView(source, R.id.layout_background, "field 'mBackground'");
    target.mBackground = (LinearLayout) finder.castView(view, R.id.layout_background, "field 'mBackground'");
  }

  @Override public void unbind(T target) {
    target.mIvTypeBg = null;
    target.mRvContent = null;
    target.mBackground = null;
  }
}

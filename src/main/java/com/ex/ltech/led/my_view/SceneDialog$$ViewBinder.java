/*
 * Binds SceneDialog's views from the given source through ButterKnife's Finder. After the parent
 * binder runs, it looks up four required views, casts each into the dialog's matching field, and
 * wires the enter button to the dialog's onClicked. unbind reverses this by clearing those four
 * fields after the parent's unbind.
 */
package com.ex.ltech.led.my_view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class SceneDialog$$ViewBinder<T extends com.ex.ltech.led.my_view.SceneDialog> extends BaseDialog$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted description
    // names the missing field in that error.
    view = finder.findRequiredView(source, R.id.tv_device_name, "field 'mTvDeviceName'");
    target.mTvDeviceName = finder.castView(view, R.id.tv_device_name, "field 'mTvDeviceName'");
    view = finder.findRequiredView(source, R.id.tv_device_state, "field 'mTvDeviceState'");
    target.mTvDeviceState = finder.castView(view, R.id.tv_device_state, "field 'mTvDeviceState'");
    view = finder.findRequiredView(source, R.id.rv_scene, "field 'mRvScene'");
    target.mRvScene = finder.castView(view, R.id.rv_scene, "field 'mRvScene'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
    view = finder.findRequiredView(source, R.id.tv_enter, "method 'onClicked'");
    // DebouncingOnClickListener drops a click that comes right after another one, so a quick
    // double tap on enter calls onClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClicked();
      }
    });
  }

  /**
   * Only the field references are nulled here, and the enter button keeps its click listener.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.mTvDeviceName = null;
    target.mTvDeviceState = null;
    target.mRvScene = null;
    target.mIvBg = null;
  }
}

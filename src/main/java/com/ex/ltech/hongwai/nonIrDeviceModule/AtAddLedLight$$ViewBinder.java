/*
 * Connects AtAddLedLight to its layout through ButterKnife. bind stores the nine icon ImageViews
 * in the activity's fields and sends clicks from nine separate layout containers to the single
 * onViewClicked, which tells them apart by view id. The icons carry no listener and the layouts
 * are not kept in fields, so unbind clears only the icons.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class AtAddLedLight$$ViewBinder<T extends AtAddLedLight> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing from the inflated layout, naming the field in
    // its message. castView casts the found view to ImageView for the mIv fields.
    view = finder.findRequiredView(source, R.id.iv_1, "field 'mIv1'");
    target.mIv1 = finder.castView(view, R.id.iv_1, "field 'mIv1'");
    view = finder.findRequiredView(source, R.id.iv_2, "field 'mIv2'");
    target.mIv2 = finder.castView(view, R.id.iv_2, "field 'mIv2'");
    view = finder.findRequiredView(source, R.id.iv_3, "field 'mIv3'");
    target.mIv3 = finder.castView(view, R.id.iv_3, "field 'mIv3'");
    view = finder.findRequiredView(source, R.id.iv_4, "field 'mIv4'");
    target.mIv4 = finder.castView(view, R.id.iv_4, "field 'mIv4'");
    view = finder.findRequiredView(source, R.id.iv_5, "field 'mIv5'");
    target.mIv5 = finder.castView(view, R.id.iv_5, "field 'mIv5'");
    view = finder.findRequiredView(source, R.id.iv_6, "field 'mIv6'");
    target.mIv6 = finder.castView(view, R.id.iv_6, "field 'mIv6'");
    view = finder.findRequiredView(source, R.id.iv_7, "field 'mIv7'");
    target.mIv7 = finder.castView(view, R.id.iv_7, "field 'mIv7'");
    view = finder.findRequiredView(source, R.id.iv_8, "field 'mIv8'");
    target.mIv8 = finder.castView(view, R.id.iv_8, "field 'mIv8'");
    view = finder.findRequiredView(source, R.id.iv_9, "field 'mIv9'");
    target.mIv9 = finder.castView(view, R.id.iv_9, "field 'mIv9'");
    // Clicks are taken from layout_1 to layout_9, not from the iv_ views. onViewClicked switches
    // on these layout ids, so an id renamed on one side must be renamed on the other too.
    view = finder.findRequiredView(source, R.id.layout_1, "method 'onViewClicked'");
    // The debouncing listener suppresses rapid repeated taps that would otherwise each call
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_4, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_5, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_6, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_7, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_8, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last of nine listeners; each is a separate instance, but all call the same target method.
    view = finder.findRequiredView(source, R.id.layout_9, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the nine icon fields exist on the target. The layout click listeners stay attached to
    // their views after unbind.
    target.mIv1 = null;
    target.mIv2 = null;
    target.mIv3 = null;
    target.mIv4 = null;
    target.mIv5 = null;
    target.mIv6 = null;
    target.mIv7 = null;
    target.mIv8 = null;
    target.mIv9 = null;
  }
}

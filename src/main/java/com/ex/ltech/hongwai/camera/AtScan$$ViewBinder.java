/*
 * Wires the scan screen's views into an AtScan. bind finds each required view by id in the source,
 * casts it into the matching target field, and gives the menu button and the confirm text a
 * debounced click listener that calls onViewClicked with the clicked view. unbind clears the four
 * fields. bind must run before AtScan touches its fields, so AtScan.onCreate calls
 * ButterKnife.bind right after setContentView.
 */
package com.ex.ltech.hongwai.camera;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class AtScan$$ViewBinder<T extends AtScan> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so the error for a missing view says
    // what needed it.
    view = (View) finder.findRequiredView(source, R.id.btn_title_view_menu, "field 'mBtnTitleViewMenu' and method 'onViewClicked'");
    target.mBtnTitleViewMenu = (TextView) finder.castView(view, R.id.btn_title_view_menu, "field 'mBtnTitleViewMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitleViewTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_view_title, "field 'mTvTitleViewTitle'"), R.id.tv_title_view_title, "field 'mTvTitleViewTitle'");
    target.mRlTitlerlTitle = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_titlerl_title, "field 'mRlTitlerlTitle'"), R.id.rl_titlerl_title, "field 'mRlTitlerlTitle'");
    target.mEtIdCode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_id_code, "field 'mEtIdCode'"), R.id.et_id_code, "field 'mEtIdCode'");
    // tv_confirm gets a listener but no field, so AtScan reaches it only through the id switch in
    // onViewClicked.
    view = (View) finder.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners set in bind stay on their views; only the field references are dropped.
    target.mBtnTitleViewMenu = null;
    target.mTvTitleViewTitle = null;
    target.mRlTitlerlTitle = null;
    target.mEtIdCode = null;
  }
}

/*
 * Connects an AtYkLedMode activity to its layout. It finds five views by id and casts each into
 * the matching field. Clicks on rv_mode, rv_color, btn_back and tv_save all go to the target's
 * single onViewClicked handler, which tells them apart by id. The viewpager is only assigned and
 * gets no listener. unbind clears the same five fields so the target stops holding the views.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;
import com.ex.ltech.led.my_view.NoScrollViewPager;
import com.indris.material.RippleView;

public class AtYkLedMode$$ViewBinder<T extends AtYkLedMode> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field and method description if the id is absent from
    // the bound hierarchy, so every view named here must exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.rv_mode, "field 'mRvMode' and method 'onViewClicked'");
    target.mRvMode = (RippleView) finder.castView(view, R.id.rv_mode, "field 'mRvMode'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rv_color, "field 'mRvColor' and method 'onViewClicked'");
    target.mRvColor = (RippleView) finder.castView(view, R.id.rv_color, "field 'mRvColor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewpager = (NoScrollViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'"), R.id.viewpager, "field 'mViewpager'");
    view = (View) finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = (Button) finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = (TextView) finder.castView(view, R.id.tv_save, "field 'mTvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRvMode = null;
    target.mRvColor = null;
    target.mViewpager = null;
    target.mBtnBack = null;
    target.mTvSave = null;
  }
}

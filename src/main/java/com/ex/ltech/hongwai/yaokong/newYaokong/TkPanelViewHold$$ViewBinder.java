/*
 * Connects a TkPanelViewHold to its inflated row. bind looks up each required view by resource id,
 * casts it to the field's widget type and stores it on the holder. It also attaches click
 * listeners to the four channel buttons, the two refresh labels and the two arrow areas, and every
 * listener forwards to the single target.onViewClicked, which tells the sources apart by view id.
 * unbind clears the twelve view fields. bind must run before the holder's setDataView, which reads
 * these fields.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.hongwai.view.ImageTextButton;
import com.ex.ltech.led.R;

public class TkPanelViewHold$$ViewBinder<T extends TkPanelViewHold> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is missing from source, and castView throws when the view
   * has a different type, so a layout without any of these ids cannot be bound; the description
   * string only names the field or method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_simple, "field 'rlSimple'");
    target.rlSimple = (RelativeLayout) finder.castView(view, R.id.rl_simple, "field 'rlSimple'");
    view = finder.findRequiredView(source, R.id.rl_complex, "field 'rlComplex'");
    target.rlComplex = (RelativeLayout) finder.castView(view, R.id.rl_complex, "field 'rlComplex'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.complex_name, "field 'complexName'");
    target.complexName = (TextView) finder.castView(view, R.id.complex_name, "field 'complexName'");
    // The same View object is cast into complexMode1 and then given the listener, so the button
    // that showFourChannelSwitch paints is the one whose click toggles channel 0.
    view = finder.findRequiredView(source, R.id.complex_mode_1, "field 'complexMode1' and method 'onViewClicked'");
    target.complexMode1 = (ImageTextButton) finder.castView(view, R.id.complex_mode_1, "field 'complexMode1'");
    // DebouncingOnClickListener ignores a click that arrives before the previous click has been
    // released on the main thread, so a fast double tap is not forwarded twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.complex_mode_2, "field 'complexMode2' and method 'onViewClicked'");
    target.complexMode2 = (ImageTextButton) finder.castView(view, R.id.complex_mode_2, "field 'complexMode2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.complex_mode_3, "field 'complexMode3' and method 'onViewClicked'");
    target.complexMode3 = (ImageTextButton) finder.castView(view, R.id.complex_mode_3, "field 'complexMode3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.complex_mode_4, "field 'complexMode4' and method 'onViewClicked'");
    target.complexMode4 = (ImageTextButton) finder.castView(view, R.id.complex_mode_4, "field 'complexMode4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The refresh labels get listeners too; while showOnOffLineStatus keeps them GONE they receive
    // no taps.
    view = finder.findRequiredView(source, R.id.tv_refresh_offline_item1, "field 'tvRefreshOfflineItem1' and method 'onViewClicked'");
    target.tvRefreshOfflineItem1 = (TextView) finder.castView(view, R.id.tv_refresh_offline_item1, "field 'tvRefreshOfflineItem1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_refresh_offline_item2, "field 'tvRefreshOfflineItem2' and method 'onViewClicked'");
    target.tvRefreshOfflineItem2 = (TextView) finder.castView(view, R.id.tv_refresh_offline_item2, "field 'tvRefreshOfflineItem2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_simple_ic, "field 'rlSimpleIc'");
    target.rlSimpleIc = (ImageView) finder.castView(view, R.id.rl_simple_ic, "field 'rlSimpleIc'");
    view = finder.findRequiredView(source, R.id.complex_iv_ic, "field 'complexIvIc'");
    target.complexIvIc = (ImageView) finder.castView(view, R.id.complex_iv_ic, "field 'complexIvIc'");
    // The arrow areas have no field; they are looked up only to attach the listener that expands
    // or collapses the row.
    view = finder.findRequiredView(source, R.id.arrow_click, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.complex_arrow_click, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the view fields are set to null; the views keep their listeners, which still reference
   * target, and the holder's btns array is left as it is.
   */
  @Override public void unbind(T target) {
    target.rlSimple = null;
    target.rlComplex = null;
    target.name = null;
    target.complexName = null;
    target.complexMode1 = null;
    target.complexMode2 = null;
    target.complexMode3 = null;
    target.complexMode4 = null;
    target.tvRefreshOfflineItem1 = null;
    target.tvRefreshOfflineItem2 = null;
    target.rlSimpleIc = null;
    target.complexIvIc = null;
  }
}

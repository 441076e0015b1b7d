/*
 * Generated ButterKnife binder that connects the twenty ImageTextBigButton fields of
 * AtLearnNewDiyKey to their views and releases them again. bind looks up each id in the source
 * view and casts the result into the matching field. unbind clears the same twenty fields, so both
 * methods must cover the same set of fields.
 */
package com.ex.ltech.hongwai.atRcs;

import android.view.View;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.view.ImageTextBigButton;
import com.ex.ltech.led.R;

public class AtLearnNewDiyKey$$ViewBinder<T extends AtLearnNewDiyKey> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error naming the field, such as "field 'k7'", when
   * the layout has no view with that id. Every one of k1 to k20 must therefore exist in the layout
   * passed in as source. castView infers its target type from the field, so a view of another
   * class fails at the cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for each lookup. Each pair of lines finds a view and then
    // casts it, and the order of the pairs does not matter because the fields are independent.
    view = finder.findRequiredView(source, R.id.k1, "field 'k1'");
    target.k1 = finder.castView(view, R.id.k1, "field 'k1'");
    view = finder.findRequiredView(source, R.id.k2, "field 'k2'");
    target.k2 = finder.castView(view, R.id.k2, "field 'k2'");
    view = finder.findRequiredView(source, R.id.k3, "field 'k3'");
    target.k3 = finder.castView(view, R.id.k3, "field 'k3'");
    view = finder.findRequiredView(source, R.id.k4, "field 'k4'");
    target.k4 = finder.castView(view, R.id.k4, "field 'k4'");
    view = finder.findRequiredView(source, R.id.k5, "field 'k5'");
    target.k5 = finder.castView(view, R.id.k5, "field 'k5'");
    view = finder.findRequiredView(source, R.id.k6, "field 'k6'");
    target.k6 = finder.castView(view, R.id.k6, "field 'k6'");
    view = finder.findRequiredView(source, R.id.k7, "field 'k7'");
    target.k7 = finder.castView(view, R.id.k7, "field 'k7'");
    view = finder.findRequiredView(source, R.id.k8, "field 'k8'");
    target.k8 = finder.castView(view, R.id.k8, "field 'k8'");
    view = finder.findRequiredView(source, R.id.k9, "field 'k9'");
    target.k9 = finder.castView(view, R.id.k9, "field 'k9'");
    view = finder.findRequiredView(source, R.id.k10, "field 'k10'");
    target.k10 = finder.castView(view, R.id.k10, "field 'k10'");
    view = finder.findRequiredView(source, R.id.k11, "field 'k11'");
    target.k11 = finder.castView(view, R.id.k11, "field 'k11'");
    view = finder.findRequiredView(source, R.id.k12, "field 'k12'");
    target.k12 = finder.castView(view, R.id.k12, "field 'k12'");
    view = finder.findRequiredView(source, R.id.k13, "field 'k13'");
    target.k13 = finder.castView(view, R.id.k13, "field 'k13'");
    view = finder.findRequiredView(source, R.id.k14, "field 'k14'");
    target.k14 = finder.castView(view, R.id.k14, "field 'k14'");
    view = finder.findRequiredView(source, R.id.k15, "field 'k15'");
    target.k15 = finder.castView(view, R.id.k15, "field 'k15'");
    view = finder.findRequiredView(source, R.id.k16, "field 'k16'");
    target.k16 = finder.castView(view, R.id.k16, "field 'k16'");
    view = finder.findRequiredView(source, R.id.k17, "field 'k17'");
    target.k17 = finder.castView(view, R.id.k17, "field 'k17'");
    view = finder.findRequiredView(source, R.id.k18, "field 'k18'");
    target.k18 = finder.castView(view, R.id.k18, "field 'k18'");
    view = finder.findRequiredView(source, R.id.k19, "field 'k19'");
    target.k19 = finder.castView(view, R.id.k19, "field 'k19'");
    view = finder.findRequiredView(source, R.id.k20, "field 'k20'");
    target.k20 = finder.castView(view, R.id.k20, "field 'k20'");
  }

  /**
   * Setting the fields to null lets the activity drop its references to the views. Any code that
   * touches k1 to k20 after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.k1 = null;
    target.k2 = null;
    target.k3 = null;
    target.k4 = null;
    target.k5 = null;
    target.k6 = null;
    target.k7 = null;
    target.k8 = null;
    target.k9 = null;
    target.k10 = null;
    target.k11 = null;
    target.k12 = null;
    target.k13 = null;
    target.k14 = null;
    target.k15 = null;
    target.k16 = null;
    target.k17 = null;
    target.k18 = null;
    target.k19 = null;
    target.k20 = null;
  }
}

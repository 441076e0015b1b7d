/*
 * Binds the scene list RecyclerView from the layout into the activity's mRvContent when
 * ButterKnife.bind runs, failing if the view is absent, and clears the field on unbind.
 */
package com.ex.ltech.hongwai.geoFencing;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class AtGeoSelectScene$$ViewBinder<T extends AtGeoSelectScene> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mRvContent = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_content,
        "field 'mRvContent'"), R.id.rv_content, "field 'mRvContent'");
  }

  @Override public void unbind(T target) {
    target.mRvContent = null;
  }
}

/*
 * Binds the rv_content RecyclerView into AtSelectCameraDevice.mRvContent, failing at once if the
 * layout lacks it; unbind clears the field.
 */
package com.ex.ltech.hongwai.camera;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class AtSelectCameraDevice$$ViewBinder<T extends AtSelectCameraDevice> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mRvContent = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_content, "field 'mRvContent'"), R.id.rv_content, "field 'mRvContent'");
  }

  @Override
  public void unbind(T target) {
    target.mRvContent = null;
  }
}

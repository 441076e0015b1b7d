/*
 * Fills the three views of a mode list row (the icon, the name text and the selection mark) into a
 * ViewHolder, and nulls them on unbind. The holder's constructor runs this through
 * ButterKnife.bind, so each inflated row must contain all three ids or binding fails.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;
import com.ex.ltech.led.my_view.MLImageView;

public class AtYkModeM16$M16ModeListAdapter$ViewHolder$$ViewBinder<T extends AtYkModeM16.M16ModeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mIvModeIcon = (MLImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_mode_icon, "field 'mIvModeIcon'"), R.id.iv_mode_icon, "field 'mIvModeIcon'");
    target.mTvModeName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mode_name, "field 'mTvModeName'"), R.id.tv_mode_name, "field 'mTvModeName'");
    target.mIvModeSelect = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_mode_select, "field 'mIvModeSelect'"), R.id.iv_mode_select, "field 'mIvModeSelect'");
  }

  @Override
  public void unbind(T target) {
    target.mIvModeIcon = null;
    target.mTvModeName = null;
    target.mIvModeSelect = null;
  }
}

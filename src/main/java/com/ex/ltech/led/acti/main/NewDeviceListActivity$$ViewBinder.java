/*
 * Connects the home screen's layout views to the activity's fields and sends their clicks to a
 * single handler. bind looks up each view by id in source, casts it to its field's type and, for
 * clickable views, installs a listener that forwards to target.onViewClicked. Twelve views get a
 * listener and eighteen get a field, and some views get only a listener. bind must run before the
 * activity reads any of these fields, and unbind sets the same eighteen fields back to null.
 */
package com.ex.ltech.led.acti.main;

import android.view.View;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

/**
 * The type bound lets one binder fill the package-visible fields of NewDeviceListActivity or of
 * any subclass of it.
 */
public class NewDeviceListActivity$$ViewBinder<T extends com.ex.ltech.led.acti.main.NewDeviceListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object views are searched in; for ButterKnife.bind(this) that is the activity
   * itself. findRequiredView throws when the id is absent from the layout, and the quoted
   * description is the text it puts into that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This avatar is both stored in a field and given a listener, so its description names both
    // uses.
    view = finder.findRequiredView(source, R.id.iv_user_head_1, "field 'mIvUserHead1' and method 'onViewClicked'");
    target.mIvUserHead1 = finder.castView(view, R.id.iv_user_head_1, "field 'mIvUserHead1'");
    // The debouncing listener ignores repeat taps that arrive before it re-enables itself on a
    // later main-thread pass, so a quick double tap does not open the same screen twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method; onViewClicked tells the views apart by their ids.
        target.onViewClicked(p0);
      }
    });
    // castView casts to the field's declared type; if the layout declares a different widget
    // class, the cast fails here and the error uses the description.
    target.mTvWelcome = finder.castView(finder.findRequiredView(source, R.id.tv_welcome, "field 'mTvWelcome'"), R.id.tv_welcome, "field 'mTvWelcome'");
    target.mTvWelcomeName = finder.castView(finder.findRequiredView(source, R.id.tv_welcome_name, "field 'mTvWelcomeName'"), R.id.tv_welcome_name, "field 'mTvWelcomeName'");
    target.mTvWeather = finder.castView(finder.findRequiredView(source, R.id.tv_weather, "field 'mTvWeather'"), R.id.tv_weather, "field 'mTvWeather'");
    target.mRvDeviceList = finder.castView(finder.findRequiredView(source, R.id.rv_device_list, "field 'mRvDeviceList'"), R.id.rv_device_list, "field 'mRvDeviceList'");
    // The second avatar, in the drawer, is wired like the first one. onViewClicked opens a
    // different screen for it.
    view = finder.findRequiredView(source, R.id.iv_user_head_2, "field 'mIvUserHead2' and method 'onViewClicked'");
    target.mIvUserHead2 = finder.castView(view, R.id.iv_user_head_2, "field 'mIvUserHead2'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvUserName = finder.castView(finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'"), R.id.tv_user_name, "field 'mTvUserName'");
    target.mDrawerlayout = finder.castView(finder.findRequiredView(source, R.id.drawerlayout, "field 'mDrawerlayout'"), R.id.drawerlayout, "field 'mDrawerlayout'");
    target.mSmartRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'"), R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mRefreshHeader = finder.castView(finder.findRequiredView(source, R.id.refresh_header, "field 'mRefreshHeader'"), R.id.refresh_header, "field 'mRefreshHeader'");
    target.mLayoutHomeBg = finder.castView(finder.findRequiredView(source, R.id.layout_home_bg, "field 'mLayoutHomeBg'"), R.id.layout_home_bg, "field 'mLayoutHomeBg'");
    target.mTvUserSetting = finder.castView(finder.findRequiredView(source, R.id.tv_user_setting, "field 'mTvUserSetting'"), R.id.tv_user_setting, "field 'mTvUserSetting'");
    target.mTvDeviceManage = finder.castView(finder.findRequiredView(source, R.id.tv_device_manage, "field 'mTvDeviceManage'"), R.id.tv_device_manage, "field 'mTvDeviceManage'");
    target.mTvDeviceShare = finder.castView(finder.findRequiredView(source, R.id.tv_device_share, "field 'mTvDeviceShare'"), R.id.tv_device_share, "field 'mTvDeviceShare'");
    target.mTvSmartBox = finder.castView(finder.findRequiredView(source, R.id.tv_smart_box, "field 'mTvSmartBox'"), R.id.tv_smart_box, "field 'mTvSmartBox'");
    target.mTvFactoryMode = finder.castView(finder.findRequiredView(source, R.id.tv_factory_mode, "field 'mTvFactoryMode'"), R.id.tv_factory_mode, "field 'mTvFactoryMode'");
    target.mTvAbout = finder.castView(finder.findRequiredView(source, R.id.tv_about, "field 'mTvAbout'"), R.id.tv_about, "field 'mTvAbout'");
    target.mTvLanguageSetting = finder.castView(finder.findRequiredView(source, R.id.tv_language_setting, "field 'mTvLanguageSetting'"), R.id.tv_language_setting, "field 'mTvLanguageSetting'");
    // From here on, views get only a click listener and no field. unbind therefore has nothing to
    // clear for them, and the listeners stay on the views.
    view = finder.findRequiredView(source, R.id.iv_voice, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_user_setting, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_device_manage, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_smart_box, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_factory_mode, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_about, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_device, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_device_share, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_language_setting, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The privacy-policy row is the last of the twelve click targets. Its id must also have a case
    // in onViewClicked, or the tap does nothing.
    view = finder.findRequiredView(source, R.id.layout_privacy_policy, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind clears exactly the eighteen fields that bind assigned, in the same order. Any code that
   * reads them afterwards gets null.
   */
  @Override public void unbind(T target) {
    target.mIvUserHead1 = null;
    target.mTvWelcome = null;
    target.mTvWelcomeName = null;
    target.mTvWeather = null;
    target.mRvDeviceList = null;
    target.mIvUserHead2 = null;
    target.mTvUserName = null;
    target.mDrawerlayout = null;
    target.mSmartRefreshLayout = null;
    target.mRefreshHeader = null;
    target.mLayoutHomeBg = null;
    target.mTvUserSetting = null;
    target.mTvDeviceManage = null;
    target.mTvDeviceShare = null;
    target.mTvSmartBox = null;
    target.mTvFactoryMode = null;
    target.mTvAbout = null;
    target.mTvLanguageSetting = null;
  }
}

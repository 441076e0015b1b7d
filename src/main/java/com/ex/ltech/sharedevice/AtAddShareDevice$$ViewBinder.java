/*
 * ButterKnife view binder for the share-device screen: bind looks up the phone/mail field and the
 * device list in the source view and stores them on the target. It also gives two clickable views
 * debounced click listeners that both call the target's onViewClicked. unbind clears the stored
 * view fields.
 */
package com.ex.ltech.sharedevice;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;

public class AtAddShareDevice$$ViewBinder<T extends AtAddShareDevice> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone_mail, "field 'mEtPhoneMail'");
    target.mEtPhoneMail = (EditText) finder.castView(view, R.id.et_phone_mail, "field 'mEtPhoneMail'");
    view = finder.findRequiredView(source, R.id.rv_devices_content, "field 'mRvDevicesContent'");
    target.mRvDevicesContent = (RecyclerView) finder.castView(view, R.id.rv_devices_content, "field 'mRvDevicesContent'");
    // Both click targets share one handler on the activity, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.iv_contract, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send_invitation, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two fields are cleared; the click listeners set in bind stay attached to their
    // views.
    target.mEtPhoneMail = null;
    target.mRvDevicesContent = null;
  }
}

/*
 * Looks up the device icon, name field, room text, room row and save button by id and assigns them
 * to ConfigDeviceDialog's fields; unbind sets all five back to null. No click listeners are
 * attached here, because ConfigDeviceDialog.init adds its own after binding.
 */
package com.ex.ltech.led.my_view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class ConfigDeviceDialog$$ViewBinder<T extends ConfigDeviceDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_device, "field 'ivDevice'");
    target.ivDevice = finder.<ImageView>castView(view, R.id.iv_device, "field 'ivDevice'");
    view = finder.findRequiredView(source, R.id.tv_d_name, "field 'tvName'");
    // The view with id tv_d_name is cast to EditText, so the layout must supply an editable field
    // there; ConfigDeviceDialog reads its text on save.
    target.tvName = finder.<EditText>castView(view, R.id.tv_d_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_d_room, "field 'tvRoom'");
    target.tvRoom = finder.<TextView>castView(view, R.id.tv_d_room, "field 'tvRoom'");
    view = finder.findRequiredView(source, R.id.rl_d_room, "field 'rlDRoom'");
    target.rlDRoom = finder.<RelativeLayout>castView(view, R.id.rl_d_room, "field 'rlDRoom'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.<TextView>castView(view, R.id.tv_save, "field 'tvSave'");
  }

  @Override
  public void unbind(T target) {
    target.ivDevice = null;
    target.tvName = null;
    target.tvRoom = null;
    target.rlDRoom = null;
    target.tvSave = null;
  }
}

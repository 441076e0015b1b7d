/*
 * Looks up the four views the room settings screen needs by resource id and stores each in the
 * matching field of the target. A missing view makes findRequiredView fail, using the quoted field
 * name in its message. unbind clears the same four fields so the target no longer refers to the
 * views.
 */
package com.ex.ltech.hongwai.room;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public class AtRoomSetting$$ViewBinder<T extends AtRoomSetting> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is paired with one field: the name input, the device list, the delete text and the
    // name label.
    view = finder.findRequiredView(source, R.id.room_name, "field 'etRoomName'");
    target.etRoomName = finder.castView(view, R.id.room_name, "field 'etRoomName'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.tv_del_room, "field 'tvDelRoom'");
    target.tvDelRoom = finder.castView(view, R.id.tv_del_room, "field 'tvDelRoom'");
    view = finder.findRequiredView(source, R.id.tv_room_name_tip, "field 'mTvRoomNameTip'");
    target.mTvRoomNameTip = finder.castView(view, R.id.tv_room_name_tip, "field 'mTvRoomNameTip'");
  }

  @Override public void unbind(T target) {
    target.etRoomName = null;
    target.recyclerview = null;
    target.tvDelRoom = null;
    target.mTvRoomNameTip = null;
  }
}

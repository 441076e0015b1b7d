/*
 * Wires the timing screen's views into the activity's fields and sends clicks on its four
 * selectable rows to the activity's onViewClicked. bind finds each view by resource ID in the
 * source, casts it to the field's type and stores it on the target. The quoted strings name the
 * field or method in any error the finder raises. unbind clears the same fifteen fields that bind
 * filled.
 */
package com.ex.ltech.hongwai.time.room;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ex.ltech.led.R;
import com.ex.ltech.led.my_view.MyTimePickerView;

//
// Generated code. Do not modify!
//
public class AtAddRoomTiming$$ViewBinder<T extends com.ex.ltech.hongwai.time.room.AtAddRoomTiming> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. A missing ID or a view of the wrong type stops binding with an error,
   * so a field is never left silently null. An ID changed in the layout must also be changed here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local variable is reused for every lookup. It only needs to live past the cast for the
    // four rows that also get a click listener.
    view = finder.findRequiredView(source, R.id.mpv_range, "field 'mMpvRange'");
    target.mMpvRange = (MyTimePickerView) finder.castView(view, R.id.mpv_range, "field 'mMpvRange'");
    view = finder.findRequiredView(source, R.id.mpv_hour, "field 'mMpvHour'");
    target.mMpvHour = (MyTimePickerView) finder.castView(view, R.id.mpv_hour, "field 'mMpvHour'");
    view = finder.findRequiredView(source, R.id.mpv_min, "field 'mMpvMin'");
    target.mMpvMin = (MyTimePickerView) finder.castView(view, R.id.mpv_min, "field 'mMpvMin'");
    view = finder.findRequiredView(source, R.id.tv_device_tip, "field 'mTvDeviceTip'");
    target.mTvDeviceTip = (TextView) finder.castView(view, R.id.tv_device_tip, "field 'mTvDeviceTip'");
    view = finder.findRequiredView(source, R.id.tv_device_name, "field 'mTvDeviceName'");
    target.mTvDeviceName = (TextView) finder.castView(view, R.id.tv_device_name, "field 'mTvDeviceName'");
    // This row is both stored and made clickable, so its description names the field and the
    // method. An error then points at either use.
    view = finder.findRequiredView(source, R.id.layout_device, "field 'mLayoutDevice' and method 'onViewClicked'");
    target.mLayoutDevice = (RelativeLayout) finder.castView(view, R.id.layout_device, "field 'mLayoutDevice'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // All four rows call the same handler with the clicked view, and onViewClicked tells
          // them apart by view ID.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_action_tip, "field 'mTvActionTip'");
    target.mTvActionTip = (TextView) finder.castView(view, R.id.tv_action_tip, "field 'mTvActionTip'");
    view = finder.findRequiredView(source, R.id.tv_action, "field 'mTvAction'");
    target.mTvAction = (TextView) finder.castView(view, R.id.tv_action, "field 'mTvAction'");
    view = finder.findRequiredView(source, R.id.layout_device_action, "field 'mLayoutDeviceAction' and method 'onViewClicked'");
    target.mLayoutDeviceAction = (RelativeLayout) finder.castView(view, R.id.layout_device_action, "field 'mLayoutDeviceAction'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_time_tip, "field 'mTvTimeTip'");
    target.mTvTimeTip = (TextView) finder.castView(view, R.id.tv_time_tip, "field 'mTvTimeTip'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    // The repeat-days row is wired the same way as the device rows above and the fade row below,
    // with its own debounced listener.
    view = finder.findRequiredView(source, R.id.layout_time, "field 'mLayoutTime' and method 'onViewClicked'");
    target.mLayoutTime = (RelativeLayout) finder.castView(view, R.id.layout_time, "field 'mLayoutTime'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_delay_tip, "field 'mTvDelayTip'");
    target.mTvDelayTip = (TextView) finder.castView(view, R.id.tv_delay_tip, "field 'mTvDelayTip'");
    view = finder.findRequiredView(source, R.id.tv_delay, "field 'mTvDelay'");
    target.mTvDelay = (TextView) finder.castView(view, R.id.tv_delay, "field 'mTvDelay'");
    view = finder.findRequiredView(source, R.id.layout_delay, "field 'mLayoutDelay' and method 'onViewClicked'");
    target.mLayoutDelay = (RelativeLayout) finder.castView(view, R.id.layout_delay, "field 'mLayoutDelay'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the fields are cleared. After this, any code in the activity that touches them sees null.
   */
  @Override public void unbind(T target) {
    target.mMpvRange = null;
    target.mMpvHour = null;
    target.mMpvMin = null;
    target.mTvDeviceTip = null;
    target.mTvDeviceName = null;
    target.mLayoutDevice = null;
    target.mTvActionTip = null;
    target.mTvAction = null;
    target.mLayoutDeviceAction = null;
    target.mTvTimeTip = null;
    target.mTvTime = null;
    target.mLayoutTime = null;
    target.mTvDelayTip = null;
    target.mTvDelay = null;
    target.mLayoutDelay = null;
  }
}

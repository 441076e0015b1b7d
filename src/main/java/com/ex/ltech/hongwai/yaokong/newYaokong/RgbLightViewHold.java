/*
 * Shows one RGB light row in the remote-control device list and turns input on it into text
 * commands. ButterKnife binds the row's views when a view is inflated (getConvertView or
 * createView(View)). setDataView then copies the MyRcDevice state into those views, and
 * setListener attaches handlers to the switch, the color bar and the brightness bar. Each handler
 * builds a comma-separated command string and passes it, with the row position, to
 * onListViewInnerNonRcAciton; on and off also update vo and redraw. vo and position must be set
 * before setDataView runs, because every redraw reads them.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.view.ColorSeekBar;
import com.ex.ltech.hongwai.view.SwitchButton;
import com.ex.ltech.hongwai.vo.LightItemBrtBarShowHideMsg;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.led.R;

import org.greenrobot.eventbus.EventBus;

public class RgbLightViewHold extends BaseViewHolder {

    /**
     * These are null until ButterKnife binds a view, and null again after unbind.
     */
    ImageView mIvDeviceIcon;
    TextView mTvDeviceName;
    ImageView mIvArrow;
    SwitchButton mSwitchButton;
    ColorSeekBar mColorSeekBar;
    RelativeLayout mLayoutSeekBar;
    TextView mTvOfflineTip;

    /**
     * Two alternative bars inside the expandable area; only one of them is visible at a time,
     * chosen by vo.isShowBrtSeekbar() on redraw or by the iv_color/iv_brt taps.
     */
    RelativeLayout layoutColorBar;
    RelativeLayout layoutBrtBar;
    SeekBar sbBrt;

    /**
     * Also passes the device, the position and the it_rgb_rc_lv layout to the base class.
     */
    @Deprecated
    public RgbLightViewHold(Context mContext, LayoutInflater layoutInflater, MyRcDevice deviceVo, int position) {
        super(mContext, layoutInflater, deviceVo, position, R.layout.it_rgb_rc_lv);
    }

    public RgbLightViewHold(Context mContext, int position) {
        super(mContext, position);


    }

    @Override
    View getConvertView() {
        // Each call inflates a fresh row with no parent and rebinds the fields to it, so the
        // holder always points at the last view it created.
        convertView = layoutInflater.inflate(getLayoutId(), null);
        ButterKnife.bind(this, convertView);
        return convertView;
    }

    @Override
    View createView(View view, final MyRcDevice vo, final int position) {
        this.vo = vo;
        this.position = position;

        setDataView();
        setListener();

        return view;

    }

    @Override
    void findView() {
    }

    @Override
    void setDataView() {

        mTvDeviceName.setText(vo.mName);
        // An expanded row shows the seek bar area with an up arrow; a collapsed row hides it and
        // shows a down arrow.
        mLayoutSeekBar.setVisibility(vo.isShowListInfo ? View.VISIBLE : View.GONE);
        mIvArrow.setBackgroundResource(vo.isShowListInfo ? R.mipmap.n_rc_up : R.mipmap.n_rc_down);

        mSwitchButton.setOnOffState(vo.nonIrDevice.onOff);
        // The icon depends on the device type, the chosen icon index and the on/off state, so it
        // changes whenever the light is switched.
        mIvDeviceIcon.setBackgroundResource(RcConstant.getLightIcon(vo.mType, vo.nonIrDevice.lightIcPos, vo.nonIrDevice.onOff));

        // the offline tip stays hidden whatever the online state
        mTvOfflineTip.setVisibility(vo.nonIrDevice.isOnLine ? View.GONE : View.GONE);

        mColorSeekBar.setProgress(vo.nonIrDevice.irCt1XProgress);

        setIr40DataView();

        // Both bars are disabled while the light is off, so they can only be dragged after the
        // switch turns it on.
        mColorSeekBar.setEnabled(vo.nonIrDevice.onOff);
        sbBrt.setEnabled(vo.nonIrDevice.onOff);
        sbBrt.setProgress(vo.nonIrDevice.irLightBrtProgrees);
        if (vo.isShowBrtSeekbar()){
            layoutBrtBar.setVisibility(View.VISIBLE);
            layoutColorBar.setVisibility(View.GONE);
        } else {
            layoutBrtBar.setVisibility(View.GONE);
            layoutColorBar.setVisibility(View.VISIBLE);
        }

    }

    @Override
    View createView(View view) {

        if (view == null) {
            view = layoutInflater.inflate(getLayoutId(), null);
            ButterKnife.bind(this, view);
        }
        // A view whose id is not the layout id is replaced by a fresh inflation and rebound. A
        // view just inflated by the null branch is therefore inflated again if its root id
        // differs.
        if (view.getId() != getLayoutId()) {

            view = layoutInflater.inflate(getLayoutId(), null);
            ButterKnife.bind(this, view);

        }

        setDataView();

        setListener();

        return view;

    }

    @Override
    void setListener() {

        sbBrt.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // b is the fromUser flag, so programmatic setProgress calls, including the clamp
                // below and setDataView, send nothing. Progress 0 is pushed back to 1; for
                // example, dragging to 0 sends "RGB_BRT,1,false".
                if (b) {
                    if (i < 1) {
                        seekBar.setProgress(1);
                    }
                    onListViewInnerNonRcAciton("RGB_BRT," + seekBar.getProgress() + ",false", position);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
                if (seekBar.getProgress() < 1) {
                    seekBar.setProgress(1);
                }

                // The final value is sent 50 ms later with the trailing flag true. The runnable
                // reads the bar's progress when it runs, not when it is posted.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onListViewInnerNonRcAciton("RGB_BRT," + seekBar.getProgress() + ",true", position);
                    }
                }, 50);

                vo.nonIrDevice.isOnLine = true;
            }
        });

        mSwitchButton.setOnClickCallback(new SwitchButton.OnClickCallback() {
            @Override
            public void on() {
                rgbOn();
            }

            @Override
            public void off() {
                rgbOff();
            }
        });

        mColorSeekBar.setOnColorChangedListener(new ColorSeekBar.onColorChangedListener() {
            @Override
            public void onColorChangedStart() {

            }

            @Override
            public void onColorChanged(float xProgress, int color, boolean isSendToMcu) {
                // Intermediate colors are sent with finish=false only when the bar marks them for
                // sending.
                if (isSendToMcu) {
                    rgbColor(xProgress, color, false);
                }
            }

            @Override
            public void onColorChangedFinish(final float xProgress, final int color, boolean isSendToMcu) {
                if (isSendToMcu) {
                    // The last color follows 50 ms later with finish=true, and the device is then
                    // marked online.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rgbColor(xProgress, color, true);
                        }
                    },50);

                    vo.nonIrDevice.isOnLine = true;
                    mTvOfflineTip.setVisibility(vo.nonIrDevice.isOnLine ? View.GONE : View.GONE);
                }
            }
        });
    }

    /**
     * Sends the on command, then updates vo so that setDataView enables the bars and shows the
     * icon's on state.
     */
    private void rgbOn() {
        onListViewInnerNonRcAciton("RGB_LIGHT_ON", position);
        vo.nonIrDevice.isOnLine = true;
        vo.nonIrDevice.onOff = true;
        setDataView();
    }

    /**
     * For example, xProgress 0.5, color -65536 and finish true produce
     * "RGB_LIGHT_COLOR,0.5,-65536,true".
     */
    private void rgbColor(final float xProgress, final int color, final boolean finish) {
        onListViewInnerNonRcAciton("RGB_LIGHT_COLOR,"
                + xProgress + "," + color + "," + finish, position);
    }

    private void rgbOff() {
        onListViewInnerNonRcAciton("RGB_LIGHT_OFF", position);
        vo.nonIrDevice.isOnLine = true;
        vo.nonIrDevice.onOff = false;
        setDataView();
    }

    /**
     * Shared click target for the offline tip and the three image buttons; every tap plays the
     * zoom animation before its action.
     */
    public void onViewClicked(View view) {
        zoomInZoomOutAnimation(view);
        switch (view.getId()) {
            case R.id.tv_offline_tip:
                onListViewInnerNonRcAciton("IR_$_DEVICE_REFRESH", position);
                break;
            case R.id.iv_click:
                // Nothing here flips vo.isShowListInfo, so the next tap takes the other branch
                // only if the receiver of onListViewItemShowHideAciton updates it.
                if (vo.isShowListInfo) {

                    mIvArrow.setBackgroundResource(R.mipmap.n_rc_down);
                    hideViewAnimaion(mLayoutSeekBar);


                    onListViewItemShowHideAciton(false, position);
                } else {

                    mIvArrow.setBackgroundResource(R.mipmap.n_rc_up);
                    showViewAnimaion(mLayoutSeekBar);


                    onListViewItemShowHideAciton(true, position);
                }
                break;
            // iv_color switches to the brightness bar and iv_brt switches back to the color bar.
            // The choice is posted on the default EventBus with the row position, while
            // setDataView picks the visible bar from vo.isShowBrtSeekbar() on each redraw.
            case R.id.iv_color:
                layoutColorBar.setVisibility(View.GONE);
                layoutBrtBar.setVisibility(View.VISIBLE);

                EventBus.getDefault().post(new LightItemBrtBarShowHideMsg(true, position));
                break;
            case R.id.iv_brt:
                layoutBrtBar.setVisibility(View.GONE);
                layoutColorBar.setVisibility(View.VISIBLE);

                EventBus.getDefault().post(new LightItemBrtBarShowHideMsg(false, position));
                break;
        }
    }
}

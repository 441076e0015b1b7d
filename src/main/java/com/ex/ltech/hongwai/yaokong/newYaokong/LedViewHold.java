/*
 * Shows one list row for a device with an icon, a name and an on/off switch. Toggling the switch
 * sends an on or off command string for the row position and records the new state in
 * vo.nonIrDevice.irLedOnoff. It then redraws the row through setDataView, which derives both the
 * icon and the switch state from that flag. Rows with vo.mType 22 hide the switch and use a
 * different command pair.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.view.SwitchButton;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.led.R;

public class LedViewHold extends BaseViewHolder {

    ImageView imageView2;
    TextView name;
    SwitchButton mSwitchButton;

    public LedViewHold(Context context, LayoutInflater mLayoutInflater, MyRcDevice vo, int position) {
        super(context, mLayoutInflater, vo, position, R.layout.it_led_rc_lv);
    }

    public LedViewHold(Context context, int type) {
        super(context, type);
    }

    @Override
    View getConvertView() {
        convertView = layoutInflater.inflate(getLayoutId(), null);
        ButterKnife.bind(this, convertView);
        return convertView;
    }

    @Override
    void findView() {

    }

    @Override
    void setListener() {
        // setListener runs on each createView, so the callback is replaced each time. It reads the
        // holder's vo and position when clicked, so it acts on whatever row was bound last.
        mSwitchButton.setOnClickCallback(new SwitchButton.OnClickCallback() {
            @Override
            public void on() {
                ledOn();
            }

            @Override
            public void off() {
                ledOff();
            }
        });
    }

    private void ledOn() {
        // Example: mType 22 sends M16S_BANK_LED_ON, and any other type sends M_BANK_LED_ON. The
        // flag is set after the send, and setDataView then repaints the icon and the switch.
        if (vo.mType == 22) {
            onListViewInnerNonRcAciton("M16S_BANK_LED_ON", position);
        } else {
            onListViewInnerNonRcAciton("M_BANK_LED_ON", position);
        }

        vo.nonIrDevice.irLedOnoff = true;
        setDataView();
    }

    private void ledOff() {
        if (vo.mType == 22) {
            onListViewInnerNonRcAciton("M16S_BANK_LED_OFF", position);
        } else {
            onListViewInnerNonRcAciton("M_BANK_LED_OFF", position);
        }
        vo.nonIrDevice.irLedOnoff = false;
        setDataView();
    }

    @Override
    void setDataView() {

        // type 22 always shows its device icon and has no on/off switch
        imageView2.setBackgroundResource((vo.mType == 22 ? RcConstant.mDeviceImages[vo.mType] : (vo.nonIrDevice.irLedOnoff ? RcConstant.mDeviceImages[vo.mType] : R.mipmap.icon_m_off)));
        name.setText(vo.mName);
        // Example: with mType 5 and irLedOnoff false, the icon is icon_m_off and the switch is
        // shown in its off state; with the flag true, the icon becomes mDeviceImages[5].
        // vo.nonIrDevice is read even for type 22, so it must not be null.
        mSwitchButton.setVisibility((22 == vo.mType) ? View.GONE : View.VISIBLE);
        mSwitchButton.setOnOffState(vo.nonIrDevice.irLedOnoff);
        setIr40DataView();

    }

    @Override
    View createView(View view,MyRcDevice vo, int position) {
        this.vo = vo;
        this.position = position;
        setDataView();
        setListener();
        return view;
    }

    @Override
    View createView(View view) {
        if (view == null) {
            view = layoutInflater.inflate(getLayoutId(), null);
            ButterKnife.bind(this, view);
        }
        if (view.getId() != getLayoutId()) {
            view = layoutInflater.inflate(getLayoutId(), null);
            ButterKnife.bind(this, view);
        }
        setDataView();
        setListener();
        return view;
    }
}

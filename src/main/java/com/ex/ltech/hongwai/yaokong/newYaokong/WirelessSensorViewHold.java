/*
 * Shows one wireless sensor row with its name, an icon that depends on the on/off state, and a
 * switch that toggles that state. A view is first inflated and bound through ButterKnife; then
 * setDataView draws from vo and setListener wires the switch. Toggling reports SENSOR_ON or
 * SENSOR_OFF for this row's position, stores the new state on vo's sensor object and redraws, so
 * the icon follows the switch.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.view.SwitchButton;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.led.R;

public class WirelessSensorViewHold extends BaseViewHolder {
    TextView name;
    ImageView mIvIcon;
    SwitchButton mSwitchButton;

    public WirelessSensorViewHold(Context context, int position) {
        super(context, position);
    }

    @Override
    View getConvertView() {
        convertView = layoutInflater.inflate(getLayoutId(), null);
        ButterKnife.bind(this, convertView);
        return convertView;
    }

    @Override
    View createView(View convertView, MyRcDevice vo, int position) {
        this.vo = vo;
        this.position = position;
        setDataView();
        setListener();
        return convertView;
    }

    @Override
    void findView() {

    }

    @Override
    void setDataView() {
        name.setText(vo.mName);
        if (vo.nonIrDevice.wirelessSensorVo.isOnOff()) {
            mSwitchButton.setOnOffState(true);
            // When the sensor is on, the icon is looked up in RcConstant.mDeviceImages by mType,
            // so mType must be a valid index into that array.
            mIvIcon.setBackgroundResource(RcConstant.mDeviceImages[vo.mType]);
        } else {
            mSwitchButton.setOnOffState(false);
            mIvIcon.setBackgroundResource(R.mipmap.icon_sensor_off);
        }
        setIr40DataView();
    }

    @Override
    View createView(View convertView) {
        // Inflates and binds when there is no view to reuse, and again when the view's id differs
        // from getLayoutId(). Otherwise the earlier binding is kept.
        if (convertView == null) {
            convertView = layoutInflater.inflate(getLayoutId(), null);
            ButterKnife.bind(this, convertView);
        }
        if (convertView.getId() != getLayoutId()) {
            convertView = layoutInflater.inflate(getLayoutId(), null);
            ButterKnife.bind(this, convertView);
        }
        setDataView();
        setListener();
        return convertView;
    }

    @Override
    void setListener() {
        mSwitchButton.setOnClickCallback(new SwitchButton.OnClickCallback() {
            @Override
            public void on() {
                sensorOn();
            }

            @Override
            public void off() {
                sensorOff();
            }
        });
    }

    private void sensorOn() {
        onListViewInnerNonRcAciton("SENSOR_ON", position);
        vo.nonIrDevice.wirelessSensorVo.setOnOff(true);
        setDataView();
    }


    private void sensorOff() {
        onListViewInnerNonRcAciton("SENSOR_OFF", position);
        vo.nonIrDevice.wirelessSensorVo.setOnOff(false);
        setDataView();
    }


}

/*
 * Drives one airer row in a device list, which toggles between a collapsed and an expanded layout
 * that both show the device name. Unlike the air-conditioner row it keeps no device state of its
 * own. Each of its four buttons sends a fixed key name, together with the row position, to
 * onListViewInnerNonRcAciton. The ButterKnife binder must run on every inflated row before
 * setDataView touches the fields.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.led.R;

public class AirerViewHold extends BaseViewHolder {

    RelativeLayout rlSimple;
    RelativeLayout rlComplex;
    TextView name;
    TextView complexName;

    public AirerViewHold(Context context, int showInView) {
        super(context, showInView);
    }

    public AirerViewHold(Context context, LayoutInflater layoutInflater, MyRcDevice vo, int showInView) {
        super(context, layoutInflater, vo, showInView, R.layout.it_airer_lv);
    }

    @Override
    void findView() {

    }

    /**
     * vo.isShowListInfo chooses which layout is visible, so a recycled row reopens in the expanded
     * or collapsed state stored on its device.
     */
    @Override
    void setDataView() {
        name.setText(vo.mName);
        complexName.setText(vo.mName);
        if (vo.isShowListInfo){
            rlSimple.setVisibility(View.GONE);
            rlComplex.setVisibility(View.VISIBLE);
        }else {
            rlSimple.setVisibility(View.VISIBLE);
            rlComplex.setVisibility(View.GONE);
        }
        setIr40DataView();
    }

    @Override
    void setListener() {

    }

    @Override
    View createView(View convertView, MyRcDevice vo, int position) {
        this.vo=vo;
        this.position=position;
        setDataView();
        setListener();
        return convertView;
    }

    @Override
    View createView(View convertView) {
        // A null row, or one whose id differs from getLayoutId(), is replaced by a freshly
        // inflated and bound view before the data is drawn.
        if (convertView==null){
            convertView= layoutInflater.inflate(getLayoutId(), null);
            ButterKnife.bind(this,convertView);
        }
        if (convertView.getId() != getLayoutId()) {
            convertView = layoutInflater.inflate(getLayoutId(), null);
            ButterKnife.bind(this, convertView);
        }

        setDataView();

        return convertView;
    }

    @Override
    View getConvertView() {
        convertView=layoutInflater.inflate(getLayoutId(),null);
        ButterKnife.bind(this,convertView);
        return convertView;
    }

    /**
     * The arrow views animate between the two layouts and report the new expanded flag with the
     * row position. Buttons 1 to 4 send the keys UP, STOP, DOWN and LIGHTING in that order.
     */
    public void onViewClicked(View view) {
        zoomInZoomOutAnimation(view);
        switch (view.getId()) {
            case R.id.arrow_click:
                hideViewAnimaion(rlSimple);
                showViewAnimaion(rlComplex);
                onListViewItemShowHideAciton(true,position);
                break;
            case R.id.complex_arrow_click:
                hideViewAnimaion(rlComplex);
                showViewAnimaion(rlSimple);
                onListViewItemShowHideAciton(false,position);
                break;

            case R.id.complex_mode_1:
                onListViewInnerNonRcAciton("IR_AIRER_KEY_NAME_UP", position);
                break;
            case R.id.complex_mode_2:
                onListViewInnerNonRcAciton("IR_AIRER_KEY_NAME_STOP", position);
                break;
            case R.id.complex_mode_3:
                onListViewInnerNonRcAciton("IR_AIRER_KEY_NAME_DOWN", position);
                break;
            case R.id.complex_mode_4:
                onListViewInnerNonRcAciton("IR_AIRER_KEY_NAME_LIGHTING", position);
                break;
            
        }

    }
}

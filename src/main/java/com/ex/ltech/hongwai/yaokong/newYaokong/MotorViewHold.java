/*
 * Shows one list row for a device driven by up, stop and down commands, with a collapsed layout,
 * an expanded layout and three command buttons. setDataView writes vo.mName into both layouts and
 * shows exactly one of them, according to vo.isShowListInfo. The arrow buttons swap the layouts
 * with animation and report the expanded state with the row position. Each command button sends
 * its command string for that position.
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

public class MotorViewHold extends BaseViewHolder {


    TextView name;
    RelativeLayout rlSimple;
    TextView complexName;
    RelativeLayout rlComplex;

    public MotorViewHold(Context context, LayoutInflater mLayoutInflater, MyRcDevice vo, int position) {
        super(context, mLayoutInflater, vo, position,R.layout.it_motor_rc_lv);
    }


    public MotorViewHold(Context context, int type) {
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

    }

    @Override
    void setDataView() {
        name.setText(vo.mName);
        complexName.setText(vo.mName);
        if (vo.isShowListInfo) {
            rlSimple.setVisibility(View.GONE);
            rlComplex.setVisibility(View.VISIBLE);
        } else {
            rlSimple.setVisibility(View.VISIBLE);
            rlComplex.setVisibility(View.GONE);
        }
        setIr40DataView();

    }
    @Override
    View createView(View view,MyRcDevice vo, int position) {
        // vo and position must be set before setDataView reads them. This overload does not
        // inflate, so the fields must already be bound.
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
        // A view whose id differs from getLayoutId() is replaced by a new inflation and rebinding,
        // so callers must use the returned view.
        if (view.getId() != getLayoutId()) {
            view = layoutInflater.inflate(getLayoutId(), null);
            ButterKnife.bind(this, view);
        }
        setDataView();
        return view;
    }

    public void onViewClicked(View view) {

        zoomInZoomOutAnimation(view);

        // Example: clicking complex_mode_2 plays the press animation, then sends MOTOR_STOP for
        // this row's position. An id outside the cases gets only the animation.
        switch (view.getId()) {

            case R.id.arrow_click:              /*展开*/
                hideViewAnimaion(rlSimple);
                showViewAnimaion(rlComplex);
                onListViewItemShowHideAciton(true, position);
                break;

            case R.id.complex_arrow_click:         /*合拢*/
                hideViewAnimaion(rlComplex);
                showViewAnimaion(rlSimple);
                onListViewItemShowHideAciton(false, position);
                break;

            case R.id.complex_mode_1:
                onListViewInnerNonRcAciton("MOTOR_UP", position);
                break;


            case R.id.complex_mode_2:
                onListViewInnerNonRcAciton("MOTOR_STOP", position);
                break;


            case R.id.complex_mode_3:
                onListViewInnerNonRcAciton("MOTOR_DOWN", position);
                break;
        }
    }

}

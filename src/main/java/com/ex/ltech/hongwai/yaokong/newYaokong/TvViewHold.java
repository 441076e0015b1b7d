/*
 * Draws an expandable list row for a TV remote. setDataView shows rlSimple or rlComplex according
 * to vo.isShowListInfo and fills both name labels. onViewClicked turns taps into expand or
 * collapse reports, or into TV commands sent with the row position. The fields must be bound
 * through getConvertView or createView(View) before setDataView runs.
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

public class TvViewHold extends BaseViewHolder {
    RelativeLayout rlSimple;
    RelativeLayout rlComplex;
    TextView name;
    TextView complexName;

    public TvViewHold(Context mContext, LayoutInflater mInflater, MyRcDevice mData, int mPosition) {
        super(mContext, mInflater, mData, mPosition, R.layout.it_tv_rc_lv);

    }


    @Override
    View getConvertView() {
        convertView = layoutInflater.inflate(getLayoutId(), null);
        ButterKnife.bind(this, convertView);
        return convertView;
    }

    void findView() {

    }

    public TvViewHold(Context mContext, int mPosition) {
        super(mContext, mPosition);
    }

    /**
     * Both labels get the same name, so the row shows it in either state.
     */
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
    void setListener() {

    }

    @Override
    View createView(View view, MyRcDevice vo, int i) {
        this.vo = vo;
        this.position = i;
        setDataView();
        setListener();
        return view;
    }

    @Override
    View createView(View convertView) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(getLayoutId(), null);
            ButterKnife.bind(this, convertView);
        }
        if(convertView.getId()!=getLayoutId()){
            convertView = layoutInflater.inflate(getLayoutId(), null);
            ButterKnife.bind(this, convertView);
        }
        setDataView();
        return convertView;
    }


    /**
     * Mode buttons change no local state. Each one sends a fixed command name with this row's
     * position through onListViewInnerNonAcRcAciton; for example, complex_mode_2 sends TV_ADD.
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
                onListViewInnerNonAcRcAciton("TV_ON_OFF",position);
                break;
            case R.id.complex_mode_2:
                onListViewInnerNonAcRcAciton("TV_ADD",position);
                break;
            case R.id.complex_mode_3:
                onListViewInnerNonAcRcAciton("TV_MINUS",position);
                break;
            case R.id.complex_mode_4:
                onListViewInnerNonAcRcAciton("TV_MUTE",position);
                break;
        }
    }
}

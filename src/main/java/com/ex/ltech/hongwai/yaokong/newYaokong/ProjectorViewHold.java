/*
 * Shows one list row that displays only the device name and has no listeners of its own.
 * createView(View) inflates and binds a new row when it is given none, or a view whose id is not
 * getLayoutId(), then fills that row from vo. The three-argument createView stores vo and position
 * and then fills a row that must already be bound.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.led.R;

public class ProjectorViewHold  extends  BaseViewHolder{


    TextView name;

    public ProjectorViewHold(Context context, LayoutInflater mLayoutInflater, MyRcDevice vo, int position) {
        super(context,mLayoutInflater,vo,position,R.layout.it_projector_rc_lv);
    }

    public ProjectorViewHold(Context context, int type) {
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
        setIr40DataView();

    }
    @Override
    View createView(View view,MyRcDevice vo, int position) {
        // setDataView dereferences vo, so vo is assigned before it runs. The row is not inflated
        // here.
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
        return view;
    }
}

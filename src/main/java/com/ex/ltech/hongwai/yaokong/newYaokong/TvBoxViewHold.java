/*
 * Draws a plain, non-expandable list row for a TV box remote: the name from vo and a fixed box
 * icon, followed by the base class's setIr40DataView. It has no click handling of its own.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.led.R;

public class TvBoxViewHold extends BaseViewHolder {
    TextView name;
    ImageView ivIc;

    public TvBoxViewHold(Context mContext, LayoutInflater mInflater, MyRcDevice mData, int mPosition) {
        super(mContext, mInflater, mData, mPosition, R.layout.it_simple_rc_lv);

    }


    @Override
    View getConvertView() {
        convertView = layoutInflater.inflate(getLayoutId(), null);
        ButterKnife.bind(this, convertView);
        return convertView;
    }

    void findView() {

    }

    public TvBoxViewHold(Context mContext, int mPosition) {
        super(mContext, mPosition);
    }

    /**
     * name and ivIc must be bound before this runs; the icon is fixed and does not depend on vo.
     */
    void setDataView() {
        name.setText(vo.mName);
        ivIc.setBackgroundResource(R.mipmap.n_rc_box);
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
}

/*
 * Shows one list row with a device icon and name and no click handling of its own.
 * createView(View) inflates and binds a row when needed, then fills it from vo. The three-argument
 * createView stores vo and position first and expects the fields to be bound already.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.vo.MyRcDevice;

public class KeySwitchViewHold extends BaseViewHolder {


    TextView name;
    ImageView mIvIcon;

    public KeySwitchViewHold(Context context, int type) {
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
        // The icon is looked up with vo.mType as an array index, so mType must lie inside
        // RcConstant.mRoomDeviceImages or this line throws.
        mIvIcon.setBackgroundResource(RcConstant.mRoomDeviceImages[vo.mType]);
        name.setText(vo.mName);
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

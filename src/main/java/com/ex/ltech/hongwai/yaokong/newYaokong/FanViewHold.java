/*
 * Renders a fan remote as a list row that switches between a simple bar and an expanded panel of
 * four mode buttons. createView fills or inflates the row, and setDataView copies the name into
 * both labels and picks the panel from vo.isShowListInfo. onViewClicked animates the tap and swaps
 * the panels when an arrow is pressed. It reports the new state, or a key name, together with the
 * row position to BaseViewHolder callbacks.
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

public class FanViewHold extends BaseViewHolder {
    RelativeLayout rlSimple;
    RelativeLayout rlComplex;
    TextView name;
    TextView complexName;

    public FanViewHold(Context context, LayoutInflater la, MyRcDevice vo, int position) {
        super(context, la, vo, position, R.layout.it_fan_rc_lv);
    }

    public FanViewHold(Context context, int position) {
        super(context, position);
    }

    @Override
    void findView() {

    }

    @Override
    View getConvertView() {
        convertView = layoutInflater.inflate(getLayoutId(), null);
        ButterKnife.bind(this, convertView);
        return convertView;
    }

    @Override
    void setDataView() {
        name.setText(vo.mName);
        complexName.setText(vo.mName);
        // Exactly one of the two layouts is made visible on each bind, so a recycled row never
        // shows both after the flag changes.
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
    View createView(View convertView, MyRcDevice deviceinfo, int position) {
        // position is updated together with vo because onViewClicked sends it with every action.
        this.vo = deviceinfo;
        this.position = position;
        setDataView();
        setListener();
        return convertView;
    }

    @Override
    View createView(View convertView) {
        if (convertView == null) {     //convertView为null   说明listview第一次打开需要初始化
            convertView = layoutInflater.inflate(getLayoutId(), null);
            ButterKnife.bind(this, convertView);
        }
        if (convertView.getId() != getLayoutId()) {   //convertView不为null,但是其id不是当前的布局id
            //说明item中的控件需要重新赋值,而不是直接使用原来视图对象中的控件赋值
            convertView = layoutInflater.inflate(getLayoutId(), null);
            ButterKnife.bind(this, convertView);
        }
        setDataView();
        return convertView;
    }

    public void onViewClicked(View view) {
        // Runs before the switch, so every bound view, the arrows included, animates on click.
        zoomInZoomOutAnimation(view);
        switch (view.getId()) {
            case R.id.arrow_click:
                hideViewAnimaion(rlSimple);
                showViewAnimaion(rlComplex);
                // true when expanding and false when collapsing, always paired with the row
                // position.
                onListViewItemShowHideAciton(true, position);
                break;
            case R.id.complex_arrow_click:
                hideViewAnimaion(rlComplex);
                showViewAnimaion(rlSimple);
                onListViewItemShowHideAciton(false, position);
                break;
            case R.id.complex_mode_1:
                // The mode buttons send a fixed key name such as FAN_SPEED rather than a raw code,
                // together with the position.
                onListViewInnerNonAcRcAciton("FAN_ON_OFF",position);
                break;
            case R.id.complex_mode_2:
                onListViewInnerNonAcRcAciton("FAN_SPEED",position);
                break;
            case R.id.complex_mode_3:
                onListViewInnerNonAcRcAciton("FAN_MODE",position);
                break;
            case R.id.complex_mode_4:
                onListViewInnerNonAcRcAciton("FAN_DIRECT",position);
                break;
        }
    }
}

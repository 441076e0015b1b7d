/*
 * Fills one list row for a device that has two on/off button pairs, using a collapsed layout and
 * an expanded layout that both show vo.mName. The binder fills the view fields whenever a row is
 * inflated in getConvertView or createView(View). setDataView then picks the visible layout from
 * vo.isShowListInfo. Arrow clicks swap the layouts with animation and report the new state with
 * the row position, and each of the four on/off buttons sends its command string for that
 * position.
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

public class K2RFPanelViewHold extends BaseViewHolder{



    TextView doubleWayPanelName;
    RelativeLayout mRlSimple;
    RelativeLayout mRlDoubleWayPanel;
    TextView mName;


    public K2RFPanelViewHold(Context context, int type) {
        super(context, type);
    }

    public K2RFPanelViewHold(Context context, LayoutInflater mLayoutInflater, MyRcDevice vo, int position) {
        super(context,mLayoutInflater,vo,position,R.layout.it_k2rf_rc_lv);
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
        // Both layouts carry a name view, so each is set. Exactly one layout is made visible:
        // isShowListInfo true shows the expanded panel and hides the simple one.
        doubleWayPanelName.setText(vo.mName);
        mName.setText(vo.mName);
        if (vo.isShowListInfo) {
            mRlSimple.setVisibility(View.GONE);
            mRlDoubleWayPanel.setVisibility(View.VISIBLE);
        } else {
            mRlSimple.setVisibility(View.VISIBLE);
            mRlDoubleWayPanel.setVisibility(View.GONE);
        }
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
        // A view whose id is not getLayoutId() is replaced by a fresh inflation and rebinding. The
        // returned view can therefore differ from the argument, and callers must use the return
        // value.
        if (view.getId() != getLayoutId()) {
            view = layoutInflater.inflate(getLayoutId(), null);
            ButterKnife.bind(this, view);
        }
        setDataView();
        return view;
    }

    public void onViewClicked(View view) {

        // The press animation runs for every click, including ids that the switch below does not
        // handle.
        zoomInZoomOutAnimation(view);

        switch (view.getId()) {

            case R.id.arrow_click:       /*展开*/
                hideViewAnimaion(mRlSimple);
                showViewAnimaion(mRlDoubleWayPanel);
                onListViewItemShowHideAciton(true, position);
                break;


            case R.id.complex_arrow_click: /*合拢*/
                hideViewAnimaion(mRlDoubleWayPanel);
                showViewAnimaion(mRlSimple);
                onListViewItemShowHideAciton(false, position);
                break;

            case R.id.tv_onoff_on1:
                onListViewInnerNonRcAciton("KXRF_1_ON",position);
                break;
            case R.id.tv_onoff_off1:
                onListViewInnerNonRcAciton("KXRF_1_OFF",position);
                break;
            case R.id.tv_onoff_on2:
                onListViewInnerNonRcAciton("KXRF_2_ON",position);
                break;
            case R.id.tv_onoff_off2:
                onListViewInnerNonRcAciton("KXRF_2_OFF",position);
                break;
        }
    }

}

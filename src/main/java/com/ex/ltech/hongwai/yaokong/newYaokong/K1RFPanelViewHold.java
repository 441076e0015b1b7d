package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.led.R;

/**
 * List-row holder for a one-way RF panel: a collapsed row and an expanded row with one on/off
 * pair, sent as the named actions KXRF_1_ON and KXRF_1_OFF (as the two-way panel's first pair).
 */
public class K1RFPanelViewHold extends BaseViewHolder implements View.OnClickListener {

    TextView wayPanelName;
    RelativeLayout mRlSimple;
    RelativeLayout mRlWayPanel;
    TextView mName;

    public K1RFPanelViewHold(Context context, int type) {
        super(context, type);
    }

    public K1RFPanelViewHold(Context context, LayoutInflater mLayoutInflater, MyRcDevice vo, int position) {
        super(context, mLayoutInflater, vo, position, R.layout.it_k1rfrc_lv);
    }

    /** Finds the row's views and routes its four buttons to onViewClicked. */
    private void bind(View row) {
        wayPanelName = (TextView) row.findViewById(R.id.double_way_panel_name);
        mRlSimple = (RelativeLayout) row.findViewById(R.id.rl_simple);
        mRlWayPanel = (RelativeLayout) row.findViewById(R.id.rl_double_way_panel);
        mName = (TextView) row.findViewById(R.id.name);
        row.findViewById(R.id.arrow_click).setOnClickListener(this);
        row.findViewById(R.id.complex_arrow_click).setOnClickListener(this);
        row.findViewById(R.id.tv_onoff_on1).setOnClickListener(this);
        row.findViewById(R.id.tv_onoff_off1).setOnClickListener(this);
    }

    @Override
    View getConvertView() {
        convertView = layoutInflater.inflate(getLayoutId(), null);
        bind(convertView);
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
        wayPanelName.setText(vo.mName);
        mName.setText(vo.mName);
        if (vo.isShowListInfo) {
            mRlSimple.setVisibility(View.GONE);
            mRlWayPanel.setVisibility(View.VISIBLE);
        } else {
            mRlSimple.setVisibility(View.VISIBLE);
            mRlWayPanel.setVisibility(View.GONE);
        }
        setIr40DataView();
    }

    /** Rebinds the data of the given row, whose views this holder already found. */
    @Override
    View createView(View view, MyRcDevice vo, int position) {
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
            bind(view);
            convertView = view;
        }
        setDataView();
        return view;
    }

    @Override
    public void onClick(View view) {
        onViewClicked(view);
    }

    public void onViewClicked(View view) {
        zoomInZoomOutAnimation(view);
        switch (view.getId()) {
            case R.id.arrow_click:
                hideViewAnimaion(mRlSimple);
                showViewAnimaion(mRlWayPanel);
                onListViewItemShowHideAciton(true, position);
                break;
            case R.id.complex_arrow_click:
                hideViewAnimaion(mRlWayPanel);
                showViewAnimaion(mRlSimple);
                onListViewItemShowHideAciton(false, position);
                break;
            case R.id.tv_onoff_on1:
                onListViewInnerNonRcAciton("KXRF_1_ON", position);
                break;
            case R.id.tv_onoff_off1:
                onListViewInnerNonRcAciton("KXRF_1_OFF", position);
                break;
            default:
                break;
        }
    }
}

/*
 * Reuses K2RFPanelViewHold's data and click handling but swaps in a row layout with one on/off
 * pair. Both view paths inflate getLayoutId() and then call bind: getConvertView for a fresh row,
 * and createView for a row that may be recycled. bind fills the inherited view fields and sends
 * the row's taps through onClick to the inherited onViewClicked.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.led.R;

/**
 * List-row holder for a one-way RF panel: the two-way panel's row with only its first on/off
 * pair (KXRF_1_ON, KXRF_1_OFF). Its row lacks the second pair, so it finds its views itself
 * instead of through the two-way panel's binder, which requires them.
 */
public class K1RFPanelViewHold extends K2RFPanelViewHold implements View.OnClickListener {

    public K1RFPanelViewHold(Context context, int type) {
        super(context, type);
    }

    public K1RFPanelViewHold(Context context, LayoutInflater mLayoutInflater, MyRcDevice vo, int position) {
        super(context, mLayoutInflater, vo, position);
        // layoutId is set after the super constructor so this layout replaces whatever the parent
        // set. The (context, type) constructor does not set it.
        layoutId = R.layout.it_k1rfrc_lv;
    }

    /** Finds the row's views and routes its four buttons to onViewClicked. */
    private void bind(View row) {
        doubleWayPanelName = (TextView) row.findViewById(R.id.double_way_panel_name);
        mRlSimple = (RelativeLayout) row.findViewById(R.id.rl_simple);
        mRlDoubleWayPanel = (RelativeLayout) row.findViewById(R.id.rl_double_way_panel);
        mName = (TextView) row.findViewById(R.id.name);
        // The row has two arrow targets, one for the simple view and one for the complex view.
        // Both, like the two pair buttons, reach onViewClicked with the tapped view.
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
    View createView(View view) {
        // Only a null view is inflated, bound and stored as convertView. setDataView then fills
        // the fields from the current data in either case.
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
}

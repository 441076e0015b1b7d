/*
 * Shows one set-top box row in the remote-control device list, switching between a collapsed bar
 * and an expanded panel with channel and volume buttons. setDataView writes the device name into
 * both labels and shows one container according to vo.isShowListInfo. onViewClicked sends a fixed
 * command name for the tapped button, or animates between the two containers and reports the new
 * expanded state by position.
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

public class StbViewHold extends BaseViewHolder {


    TextView name;
    TextView complexName;
    RelativeLayout rlSimple;
    RelativeLayout rlStb;

    public StbViewHold(Context mContext, LayoutInflater layoutInflater, MyRcDevice deviceVo, int position) {
        super(mContext, layoutInflater, deviceVo, position, R.layout.it_stb_rc_lv);


    }

    @Override
    View getConvertView() {
        // Each call inflates and binds a new row, after which the fields refer to this latest
        // view.
        convertView = layoutInflater.inflate(getLayoutId(), null);
        ButterKnife.bind(this, convertView);
        return convertView;
    }

    public StbViewHold(Context mContext, int position) {
        super(mContext, position);


    }

    @Override
    View createView(View view, final MyRcDevice vo, final int position) {
        // vo and position must be set before setDataView, which reads both; the view is returned
        // as passed.
        this.vo = vo;
        this.position = position;

        setDataView();
        setListener();

        return view;

    }

    @Override
    void findView() {
    }

    @Override
    void setDataView() {
        name.setText(vo.mName);
        complexName.setText(vo.mName);

        // Exactly one container is visible: the expanded panel when isShowListInfo is true,
        // otherwise the simple bar.
        if (vo.isShowListInfo) {
            rlSimple.setVisibility(View.GONE);
            rlStb.setVisibility(View.VISIBLE);
        } else {
            rlSimple.setVisibility(View.VISIBLE);
            rlStb.setVisibility(View.GONE);
        }

        setIr40DataView();

    }

    @Override
    View createView(View view) {

        // Always inflates a new view and ignores the one passed in. It does not bind, so the
        // fields keep pointing at whatever getConvertView last bound.
        view = layoutInflater.inflate(getLayoutId(), null);

        return view;

    }

    @Override
    void setListener() {

    }

    public void onViewClicked(View view) {
        zoomInZoomOutAnimation(view);
        switch (view.getId()) {

            // Each button sends a bare command name with the row position through
            // onListViewInnerNonAcRcAciton.
            case R.id.stb_vol_minus:
                onListViewInnerNonAcRcAciton("STV_VOL_MINUS", position);
                break;
            case R.id.stb_vol_add:
                onListViewInnerNonAcRcAciton("STV_VOL_ADD", position);
                break;
            case R.id.stb_ch_add:
                onListViewInnerNonAcRcAciton("STV_CH_ADD", position);
                break;
            case R.id.stb_ch_minus:
                onListViewInnerNonAcRcAciton("STV_CH_MINUS", position);
                break;
            // The panel's own arrow collapses it and the simple bar's arrow expands it. The new
            // state goes out through onListViewItemShowHideAciton, because vo.isShowListInfo is
            // not changed here.
            case R.id.stb_arrow_click:
                hideViewAnimaion(rlStb);
                showViewAnimaion(rlSimple);
                onListViewItemShowHideAciton(false, position);
                break;
            case R.id.arrow_click:
                hideViewAnimaion(rlSimple);
                showViewAnimaion(rlStb);
                onListViewItemShowHideAciton(true, position);
                break;
        }
    }
}

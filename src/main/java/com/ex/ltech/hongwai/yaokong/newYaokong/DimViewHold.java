/*
 * Holds and fills one list row that has an on/off switch and a collapsible seek-bar panel.
 * setDataView copies the device record vo into the bound views and setListener routes switch flips
 * to ctOn or ctOff. ctOn and ctOff send a named action for the row position, update vo, then
 * redraw through setDataView. Taps on the expand area animate the panel open or shut and report
 * the new state by position.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.view.SwitchButton;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.led.R;

public class DimViewHold extends BaseViewHolder{
    ImageView mIvDeviceIcon;
    TextView mTvDeviceName;
    ImageView mIvArrow;
    SwitchButton mSwitchButton;
    SeekBar mSb;
    RelativeLayout mLayoutSeekBar;
    TextView mTvOfflineTip;

    public DimViewHold(Context context, LayoutInflater layoutInflater, MyRcDevice vo, int position) {
        super(context, layoutInflater, vo, position, R.layout.it_dim_rc_lv);
    }

    public DimViewHold(Context context, int type) {
        super(context,type);
    }

    @Override
    View getConvertView() {
        // Inflates without a parent and binds the fields. The three-argument createView never
        // binds, so it depends on this having run first.
        View view = layoutInflater.inflate(getLayoutId(), null);
        ButterKnife.bind(this,view);
        convertView = view;
        return view;
    }

    @Override
    void findView() {

    }


    @Override
    View createView(View view, MyRcDevice vo, int position) {
        this.vo = vo;
        this.position = position;
        setDataView();
        setListener();
        return view;
    }

    @Override
    void setDataView() {
        mTvDeviceName.setText(vo.mName);

        // The expanded flag drives both the panel and the arrow: expanded shows the panel with the
        // up arrow, collapsed hides it with the down arrow.
        mLayoutSeekBar.setVisibility(vo.isShowListInfo?View.VISIBLE:View.GONE);
        mIvArrow.setBackgroundResource(vo.isShowListInfo?R.mipmap.n_rc_up:R.mipmap.n_rc_down);

        //开关
        mSwitchButton.setOnOffState(vo.nonIrDevice.onOff);
        //背景
        mIvDeviceIcon.setBackgroundResource(
                RcConstant.getLightIcon(vo.mType,vo.nonIrDevice.lightIcPos,vo.nonIrDevice.onOff)
        );
        //离线提示
        mTvOfflineTip.setVisibility(View.GONE);

        //滚动条进度
        mSb.setProgress(vo.nonIrDevice.irLightBrtProgrees);

        setIr40DataView();
        // Runs after setIr40DataView, so the on/off state has the last word on whether the seek
        // bar accepts input.
        mSb.setEnabled(vo.nonIrDevice.onOff);

    }

    @Override
    View createView(View view) {
        if(view == null) {
            view = layoutInflater.inflate(getLayoutId(),null);
            ButterKnife.bind(this,view);
        }
        // Any view whose id differs from the layout id is replaced by a fresh inflation, so a row
        // view from another layout is not reused.
        if(view.getId() != getLayoutId()) {
            view = layoutInflater.inflate(getLayoutId(),null);
            ButterKnife.bind(this,view);
        }
        setDataView();
        setListener();
        return view;
    }

    @Override
    void setListener() {
        mSwitchButton.setOnClickCallback(new SwitchButton.OnClickCallback() {
            @Override
            public void on() {
                ctOn();
            }

            @Override
            public void off() {
                ctOff();
            }
        });

        // The seek-bar listener is an object that is not declared in this class.
        mSb.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    private void ctOn() {
        // The action is sent before vo changes. The device is then marked online and on, and
        // setDataView redraws the switch, the icon and the seek bar's enabled state.
        onListViewInnerNonRcAciton("DIM_ON",position);
        vo.nonIrDevice.isOnLine = true;
        vo.nonIrDevice.onOff = true;
        setDataView();
    }

    private void ctOff() {
        onListViewInnerNonRcAciton("DIM_OFF",position);
        vo.nonIrDevice.isOnLine = true;
        vo.nonIrDevice.onOff = false;
        setDataView();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_click:
                // The flag is not toggled here; the new state goes to
                // onListViewItemShowHideAciton, and the arrow and panel change directly rather
                // than through setDataView.
                if(vo.isShowListInfo) {
                    mIvArrow.setBackgroundResource(R.mipmap.n_rc_down);
                    hideViewAnimaion(mLayoutSeekBar);
                    onListViewItemShowHideAciton(false,position);
                }else {
                    mIvArrow.setBackgroundResource(R.mipmap.n_rc_up);
                    showViewAnimaion(mLayoutSeekBar);
                    onListViewItemShowHideAciton(true,position);
                }
                break;
            case R.id.tv_offline_tip:
                onListViewInnerNonRcAciton("IR_$_DEVICE_REFRESH",position);
                break;
        }
    }


}

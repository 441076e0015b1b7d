/*
 * Shows one air purifier device as a list row that switches between a simple and a detailed
 * layout. setDataView fills in the names, picks the layout from vo.isShowListInfo and marks which
 * of three named keys the device's first IR data offers. onViewClicked then reads those marks, so
 * a wind, mode or timing button sends its command only when its key was found. createView with a
 * device stores vo and position first, since both setDataView and the click handler depend on
 * them.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.led.R;
import com.kookong.app.data.api.IrData;

public class AirPurifierViewHold extends BaseViewHolder {
    //默认支持的控制发送字段 风速,模式,定时开
    private static final String[] DEFAULT_NAME_ARRAY = {
            "风速",
            "模式",
            "预约"};

    RelativeLayout rlSimple;
    RelativeLayout rlComplex;
    TextView name;
    TextView complexName;
    Button mComplexMode2;
    Button mComplexMode3;
    Button mComplexMode4;


    private boolean[] isExistArray = new boolean[DEFAULT_NAME_ARRAY.length];


    public AirPurifierViewHold(Context context,int position) {
        super(context,position);
    }

    public AirPurifierViewHold(Context context, LayoutInflater layoutInflater, MyRcDevice vo,int position) {
        super(context, layoutInflater, vo,position, R.layout.it_air_purifier_rc_lv);
    }

    /**
     * Inflates a new row on every call and rebinds this holder's fields to it, so the last view
     * returned is the one the holder updates.
     */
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

        //如果是详细列表则显示一种布局
        if (vo.isShowListInfo) {
            rlSimple.setVisibility(View.GONE);
            rlComplex.setVisibility(View.VISIBLE);
        } else {
            rlSimple.setVisibility(View.VISIBLE);
            rlComplex.setVisibility(View.GONE);
        }

        int length = DEFAULT_NAME_ARRAY.length;
        // Each flag is cleared before matching, so if this holder is reused for another device
        // no earlier true stays.
        for (int i = 0; i < length; i++) {
            isExistArray[i] = false;
            // Only the first entry of vo.irDatas is searched, so it must hold at least one, and
            // names must match exactly. Example: keys named only 模式 give flags false, true, false,
            // so only mComplexMode3 gets its _w image.
            for (IrData.IrKey key : vo.irDatas.get(0).keys) {
                if (key.fname.equals(DEFAULT_NAME_ARRAY[i])) {
                    isExistArray[i] = true;
                    break;
                }
            }
        }

        //数据转换完成后根据存储的信息改变UI
        mComplexMode2.setBackgroundResource(isExistArray[0] ? R.mipmap.icon_airpurifier_wind_w : R.mipmap.icon_airpurifier_wind_g);
        mComplexMode3.setBackgroundResource(isExistArray[1] ? R.mipmap.icon_airpurifier_mode_w : R.mipmap.icon_airpurifier_mode_g);
        mComplexMode4.setBackgroundResource(isExistArray[2] ? R.mipmap.icon_airpurifier_timing_w : R.mipmap.icon_airpurifier_timing_g);

        setIr40DataView();
    }


    /**
     * Neither inflates nor binds, so the fields must already be bound, for example by
     * getConvertView, and the given convertView is returned unchanged.
     */
    @Override
    View createView(View convertView, MyRcDevice VO, int position) {
        vo = VO;
        this.position = position;

        setDataView();
        setListener();

        return convertView;
    }

    @Override
    void findView() {
    }

    @Override
    void setListener() {
    }

    @Override
    View createView(View convertView) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(getLayoutId(), null);
            ButterKnife.bind(this, convertView);
        }
        // Besides a null view, a view whose id differs from the layout resource id is also
        // replaced and rebound before data is set.
        if (convertView.getId() != getLayoutId()) {
            convertView = layoutInflater.inflate(getLayoutId(), null);
            ButterKnife.bind(this, convertView);
        }

        setDataView();

        return convertView;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.arrow_click:
                hideViewAnimaion(rlSimple);
                showViewAnimaion(rlComplex);

                onListViewItemShowHideAciton(true, position);
                break;
            case R.id.complex_arrow_click:
                hideViewAnimaion(rlComplex);
                showViewAnimaion(rlSimple);

                onListViewItemShowHideAciton(false, position);
                break;


            // The power command is sent with no key check, unlike the three buttons below.
            case R.id.complex_mode_1:   //开关机
                onListViewInnerNonAcRcAciton("AIR_PURIFIER_ON_OFF",position);
                break;
            case R.id.complex_mode_2:   //风速
                if (isExistArray[0]) {
                    onListViewInnerNonAcRcAciton("AIR_PURIFIER_WIND",position);
                } else {
                    // Returning here skips the zoom animation, so a button whose key is missing
                    // gives no feedback at all.
                    return;
                }
                break;
            case R.id.complex_mode_3:   //模式
                if (isExistArray[1]) {
                    onListViewInnerNonAcRcAciton("AIR_PURIFIER_MODE",position);
                } else {
                    return;
                }
                break;
            case R.id.complex_mode_4:   //预约
                if (isExistArray[2]) {
                    onListViewInnerNonAcRcAciton("AIR_PURIFIER_TIMING",position);
                } else {
                    return;
                }
                break;
        }


        //背景动画
        zoomInZoomOutAnimation(view);
    }
}

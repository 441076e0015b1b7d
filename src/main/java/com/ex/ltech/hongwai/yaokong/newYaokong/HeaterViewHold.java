/*
 * Renders a heater remote as a list row with a simple bar and an expanded panel of four mode
 * buttons. setDataView fills the names and picks the panel from vo.isShowListInfo. It also checks
 * whether the first IR data set holds a key named in DEFAULT_NAME_ARRAY and restyles the fourth
 * button accordingly. onViewClicked swaps panels or sends a key name with the row position, and
 * sends the OK action only when that key was found.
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

public class HeaterViewHold extends BaseViewHolder {

    /**
     * Each entry is compared with IrKey.fname by exact string equality, and entry i sets
     * isExistArray[i].
     */
    private static final String[] DEFAULT_NAME_ARRAY = {"确认"};

    RelativeLayout rlSimple;
    RelativeLayout rlComplex;
    TextView name;
    TextView complexName;
    Button mComplexMode4;
    /**
     * Flags are cleared and recomputed on every bind, so a rebind reflects the current device's
     * keys.
     */
    private boolean isExistArray[] = new boolean[DEFAULT_NAME_ARRAY.length];

    public HeaterViewHold(Context context, int position) {
        super(context, position);
    }

    public HeaterViewHold(Context context, LayoutInflater la, MyRcDevice vo, int position) {
        super(context, la, vo, position, R.layout.it_heater_rc_lv);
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
        if (vo.isShowListInfo) {
            rlSimple.setVisibility(View.GONE);
            rlComplex.setVisibility(View.VISIBLE);
        } else {
            rlSimple.setVisibility(View.VISIBLE);
            rlComplex.setVisibility(View.GONE);
        }
        // Assumes vo.irDatas has a first element; only that set's keys are searched, and the inner
        // loop stops at the first matching name. For example, keys whose fnames include the first
        // entry set isExistArray[0] to true and give the button the _w icon; otherwise it gets the
        // _g icon.
        for (int i = 0; i < DEFAULT_NAME_ARRAY.length; i++) {
            isExistArray[i] = false;
            for (IrData.IrKey irKey : vo.irDatas.get(0).keys) {
                if (irKey.fname.equals(DEFAULT_NAME_ARRAY[i])) {
                    isExistArray[i] = true;
                    break;
                }
            }
        }
        mComplexMode4.setBackgroundResource(isExistArray[0] ? R.mipmap.icon_heater_ok_w
                : R.mipmap.icon_heater_ok_g);
        setIr40DataView();
    }

    @Override
    void setListener() {

    }

    @Override
    View createView(View convertView, MyRcDevice deviceinfo, int position) {
        // vo and position are replaced before setDataView, so the key flags and the reported
        // position come from the new device.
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
        // The flags are recomputed on this path as well, so a reused view never keeps the previous
        // device's OK state.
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
            case R.id.complex_mode_1:
                onListViewInnerNonAcRcAciton("HEATER_ON_OFF",position);
                break;
            case R.id.complex_mode_2:
                onListViewInnerNonAcRcAciton("HEATER_TEM_ADD",position);
                break;
            case R.id.complex_mode_3:
                onListViewInnerNonAcRcAciton("HEATER_TEM_REDUCE",position);
                break;
            case R.id.complex_mode_4:
                if (isExistArray[0]) {
                    onListViewInnerNonAcRcAciton("HEATER_OK",position);
                } else {
                    // no OK key learned: no action and no click animation
                    return;
                }
                break;
        }
        // Placed after the switch so the missing-key return skips it; every other click, including
        // ids without a case, still animates.
        zoomInZoomOutAnimation(view);
    }
}

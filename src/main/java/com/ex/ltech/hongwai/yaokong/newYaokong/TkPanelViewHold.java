/*
 * Draws and drives one list row for a touch panel with up to four switchable channels. The row has
 * a collapsed part (rlSimple) and an expanded part (rlComplex), and setDataView shows one of them
 * according to vo.isShowListInfo. It then paints each channel button from
 * vo.nonIrDevice.tkPanelChannelVos and shows as many buttons as tkPanelType allows. Views must be
 * bound by getConvertView or createView(View) before any data method runs. A channel click first
 * updates the shared vo, then repaints, and then reports an action string with the row position.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.view.ImageTextButton;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.led.R;

public class TkPanelViewHold extends BaseViewHolder {
    RelativeLayout rlSimple;
    RelativeLayout rlComplex;
    TextView name;
    TextView complexName;
    ImageTextButton complexMode1;
    ImageTextButton complexMode2;
    ImageTextButton complexMode3;
    ImageTextButton complexMode4;
    TextView tvRefreshOfflineItem1;
    TextView tvRefreshOfflineItem2;
    ImageView rlSimpleIc;
    ImageView complexIvIc;
    /**
     * Channel buttons in order, where index i matches channel i of tkPanelChannelVos; the array is
     * rebuilt on each setDataView from the currently bound fields.
     */
    ImageTextButton[] btns;

    public TkPanelViewHold(Context mContext, LayoutInflater mInflater, MyRcDevice mData, int mPosition) {
        super(mContext, mInflater, mData, mPosition, R.layout.it_tk_rc_lv);

    }


    @Override
    View getConvertView() {
        // Always inflates a fresh row without a parent and binds it, whereas createView(View) may
        // reuse a view.
        convertView = layoutInflater.inflate(getLayoutId(), null);
        ButterKnife.bind(this, convertView);
        return convertView;
    }

    /**
     * Does nothing; the view fields are filled by ButterKnife.bind instead.
     */
    void findView() {

    }

    public TkPanelViewHold(Context mContext, int mPosition) {
        super(mContext, mPosition);
    }

    /**
     * btns is built here first because showFourChannelSwitch indexes it, and setComplexViewSwitch
     * runs last so that it decides which of the painted buttons stay visible.
     */
    void setDataView() {
        btns = new ImageTextButton[]{complexMode1, complexMode2, complexMode3, complexMode4};
        name.setText(vo.mName);
        complexName.setText(vo.mName);
        if (vo.isShowListInfo) {
            rlSimple.setVisibility(View.GONE);
            rlComplex.setVisibility(View.VISIBLE);
        } else {
            rlSimple.setVisibility(View.VISIBLE);
            rlComplex.setVisibility(View.GONE);
        }

        showFourChannelSwitch();
        showOnOffLineStatus();
        setIr40DataView();
        setComplexViewSwitch();
    }

    /**
     * Does nothing; clicks arrive through the binder's listeners, which all call onViewClicked.
     */
    @Override
    void setListener() {

    }

    /**
     * Stores vo and position, which onViewClicked reads later, then fills the view and returns it
     * unchanged; the fields must already point into it, for example from getConvertView.
     */
    @Override
    View createView(View view, MyRcDevice vo, int i) {
        this.vo = vo;
        this.position = i;
        setDataView();
        setListener();
        return view;
    }

    /**
     * A null convertView is inflated and bound, and so is one whose getId() differs from the
     * layout resource id; any other view is reused without binding again.
     */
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

    // 根据面板类型设置图标和可见的通道按钮
    private void setComplexViewSwitch() {
        // Type 2 shows button 1, type 3 shows buttons 1–2, type 4 shows buttons 1–3, and any other
        // value shows all four; hidden buttons use INVISIBLE, so they keep their space in the
        // layout.
        if (vo.nonIrDevice.tkPanelType == 2) {
            complexIvIc.setBackgroundResource(R.mipmap.panel_tk_rf01a_sel);
            rlSimpleIc.setBackgroundResource(R.mipmap.panel_tk_rf01a);
            complexMode1.setVisibility(View.VISIBLE);
            complexMode2.setVisibility(View.INVISIBLE);
            complexMode3.setVisibility(View.INVISIBLE);
            complexMode4.setVisibility(View.INVISIBLE);
        } else if (vo.nonIrDevice.tkPanelType == 3) {
            complexIvIc.setBackgroundResource(R.mipmap.panel_tk_rf02a_sel);
            rlSimpleIc.setBackgroundResource(R.mipmap.panel_tk_rf02a);
            complexMode1.setVisibility(View.VISIBLE);
            complexMode2.setVisibility(View.VISIBLE);
            complexMode3.setVisibility(View.INVISIBLE);
            complexMode4.setVisibility(View.INVISIBLE);
        } else if (vo.nonIrDevice.tkPanelType == 4) {
            complexIvIc.setBackgroundResource(R.mipmap.panel_tk_rf03a_sel);
            rlSimpleIc.setBackgroundResource(R.mipmap.panel_tk_rf03a);
            complexMode1.setVisibility(View.VISIBLE);
            complexMode2.setVisibility(View.VISIBLE);
            complexMode3.setVisibility(View.VISIBLE);
            complexMode4.setVisibility(View.INVISIBLE);
        } else { // 默认
            complexIvIc.setBackgroundResource(R.mipmap.tk_panel_white);
            rlSimpleIc.setBackgroundResource(R.mipmap.panel_tk_rf04a);
            complexMode1.setVisibility(View.VISIBLE);
            complexMode2.setVisibility(View.VISIBLE);
            complexMode3.setVisibility(View.VISIBLE);
            complexMode4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides both refresh labels without reading vo.nonIrDevice.isOnLine; the click handler calls
     * it again right after setting isOnLine to true.
     */
    private void showOnOffLineStatus() {
        tvRefreshOfflineItem1.setVisibility(View.GONE);
        tvRefreshOfflineItem2.setVisibility(View.GONE);
    }

    /**
     * Reads tkPanelChannelVos entries 0–3, so the list must hold at least four, and all four
     * buttons are painted even when some are hidden. An on channel gets tk_panel_on with white
     * text (0xffffffff); an off channel gets tk_panel_off with text #FF2E8EDA. Both use the same
     * label string.
     */
    private void showFourChannelSwitch() {

        for (int i = 0; i < 4; i++) {
            if (vo.nonIrDevice.tkPanelChannelVos.get(i).isOnOff()) {
                btns[i].setMyIc(R.mipmap.tk_panel_on);
                btns[i].setMyText(R.string.panel_learn_btn_1, 0xffffffff);
            } else {
                btns[i].setMyIc(R.mipmap.tk_panel_off);
                btns[i].setMyText(R.string.panel_learn_btn_1, Color.parseColor("#FF2E8EDA"));
            }
        }
    }


    /**
     * The tapped view gets the zoom animation first, then the case is chosen by view id. For
     * example, if channel 2 is off and complex_mode_2 is tapped, index 1 becomes the only selected
     * channel, its isOnOff flips to true, button 2 turns to tk_panel_on with white text, and
     * TK_PANEL_2_CHANNEL is sent with this row's position.
     */
    public void onViewClicked(View view) {
        zoomInZoomOutAnimation(view);
        switch (view.getId()) {
            case R.id.arrow_click:
                hideViewAnimaion(rlSimple);
                showViewAnimaion(rlComplex);
                // The animations change only this row's views; the expanded flag itself is
                // reported with position through onListViewItemShowHideAciton.
                onListViewItemShowHideAciton(true,position);
                break;
            case R.id.complex_arrow_click:
                hideViewAnimaion(rlComplex);
                showViewAnimaion(rlSimple);
                onListViewItemShowHideAciton(false,position);
                break;
            case R.id.complex_mode_1:
                // Both the selection and the on/off flag are changed in vo, and the button is
                // repainted, before the action is sent.
                changeChannelSelected(0);
                vo.nonIrDevice.tkPanelChannelVos.get(0).setOnOff(!vo.nonIrDevice.tkPanelChannelVos.get(0).isOnOff());
                showFourChannelSwitch();
                onListViewInnerNonRcAciton("TK_PANEL_1_CHANNEL",position);
                vo.nonIrDevice.isOnLine = true;
                showOnOffLineStatus();
                break;
            case R.id.complex_mode_2:
                changeChannelSelected(1);
                vo.nonIrDevice.tkPanelChannelVos.get(1).setOnOff(!vo.nonIrDevice.tkPanelChannelVos.get(1).isOnOff());
                showFourChannelSwitch();
                onListViewInnerNonRcAciton("TK_PANEL_2_CHANNEL",position);
                vo.nonIrDevice.isOnLine = true;
                showOnOffLineStatus();
                break;
            case R.id.complex_mode_3:
                changeChannelSelected(2);
                vo.nonIrDevice.tkPanelChannelVos.get(2).setOnOff(!vo.nonIrDevice.tkPanelChannelVos.get(2).isOnOff());
                showFourChannelSwitch();
                onListViewInnerNonRcAciton("TK_PANEL_3_CHANNEL",position);
                vo.nonIrDevice.isOnLine = true;
                showOnOffLineStatus();
                break;
            case R.id.complex_mode_4:
                changeChannelSelected(3);
                vo.nonIrDevice.tkPanelChannelVos.get(3).setOnOff(!vo.nonIrDevice.tkPanelChannelVos.get(3).isOnOff());
                showFourChannelSwitch();
                onListViewInnerNonRcAciton("TK_PANEL_4_CHANNEL",position);
                vo.nonIrDevice.isOnLine = true;
                showOnOffLineStatus();
                break;
            case R.id.tv_refresh_offline_item1:
                onListViewInnerNonRcAciton("IR_$_DEVICE_REFRESH",position);
                break;
            case R.id.tv_refresh_offline_item2:
                onListViewInnerNonRcAciton("IR_$_DEVICE_REFRESH",position);
                break;
        }
    }

    /**
     * Clears the selected flag on channels 0–3 and then sets it on i only, so exactly one channel
     * is selected afterwards; i must be in 0–3.
     */
    private void changeChannelSelected(int i) {
        for (int j = 0; j < 4; j++) {
            vo.nonIrDevice.tkPanelChannelVos.get(j).setSelected(false);
        }
        vo.nonIrDevice.tkPanelChannelVos.get(i).setSelected(true);
    }
}

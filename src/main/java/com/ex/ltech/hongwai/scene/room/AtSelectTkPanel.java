/*
 * Lets the user choose which channels of the current device take part in an action and whether
 * each should be on or off, then returns that choice to the caller. onCreate binds the views,
 * reads the sensor id, builds one SelectItem row per channel from rcDevice.mType, and shows the
 * rows in a RecyclerView. Tapping a row flips its isSelect flag, and its toggle sets isOn. Saving
 * needs at least one selected row. With a sensor id, the rows are copied into rcDevice.nonIrDevice
 * and a trimmed command payload is returned; otherwise an InnerRcVo holding that same device
 * object is returned.
 */
package com.ex.ltech.hongwai.scene.room;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.nonIrDeviceModule.NonIrDeviceAt;
import com.ex.ltech.hongwai.vo.InnerRcVo;
import com.ex.ltech.led.R;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.util.ViewUtils;
import com.zcw.togglebutton.ToggleButton;

import java.util.ArrayList;
import java.util.List;

public class AtSelectTkPanel extends NonIrDeviceAt {

    /**
     * Both views are assigned by the generated ViewBinder during ButterKnife.bind, so they are
     * null before bind and after unbind.
     */
    RecyclerView                          mRvContent;
    TextView                              mTvTip;
    /**
     * One row per channel; in both save paths, row i is copied onto channel i of the device.
     */
    private List<SelectItem>              mSelectItemList;
    /**
     * Read in initData with a default of 1. It is handed to ViewUtils for each row, and for mType
     * 24 the value 2 preselects the first row.
     */
    int                                   tkPanelType;

    private BaseQuickAdapter<SelectItem, BaseViewHolder> mSelectItemAdapter;
    /**
     * Stays -1 when the intent carries no sensor_id. That value selects the title text and sends
     * onEdit to setResultData instead of saveTriggerData.
     */
    private              long                       sensorId      = -1;
    private InnerRcVo                               sceneInnerRcVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_select_tk_panel);
        ButterKnife.bind(this);
        // ButterKnife.bind has to run before initView, which uses mRvContent and mTvTip; initData
        // has to run before initView, which sizes the tip and adapter from mSelectItemList.
        sensorId = getIntent().getLongExtra("sensor_id",-1);
        initDevice();
        initData();
        initView();

    }

    private void initData() {
        tkPanelType = getIntent().getIntExtra("Tk_Panel_Type_Key",1);

        mSelectItemList = new ArrayList<>();
        // Any other mType leaves the list empty, so the screen shows no rows and onEdit always
        // rejects the save.
        switch (rcDevice.mType){
            case 10:
                mSelectItemList.add(new SelectItem(getString(R.string.on_off_1)));
                // The only row starts selected because convert hides the tick and click area when
                // there is a single row, so the user could never select it, and onEdit would then
                // always reject.
                mSelectItemList.get(0).isSelect = true;
                break;
            case 11:
                mSelectItemList.add(new SelectItem(getString(R.string.on_off_1)));
                mSelectItemList.add(new SelectItem(getString(R.string.on_off_2)));
                break;
            case 24:
                // Assumes tkPanelChannelVos has at least four entries; fewer throws
                // IndexOutOfBoundsException.
                mSelectItemList.add(new SelectItem(rcDevice.nonIrDevice.tkPanelChannelVos.get(0).getName()));
                mSelectItemList.add(new SelectItem(rcDevice.nonIrDevice.tkPanelChannelVos.get(1).getName()));
                mSelectItemList.add(new SelectItem(rcDevice.nonIrDevice.tkPanelChannelVos.get(2).getName()));
                mSelectItemList.add(new SelectItem(rcDevice.nonIrDevice.tkPanelChannelVos.get(3).getName()));
                if(tkPanelType==2){
                    mSelectItemList.get(0).isSelect=true;
                }
                break;

        }
    }

    private void initView() {
        setViewTitle();
        // A real sensor id shows the choose_action title; -1 shows wall_onoff.
        setTiTleTextRes(sensorId !=-1?R.string.choose_action: R.string.wall_onoff);
        setBgWhite();
        setMenuBackgroundRes(R.mipmap.yk_back);
        setEditStrRes(R.string.save);
        setEditStrColor(Color.BLACK);
        // The tip is hidden for a single-row device, which matches convert hiding the selection
        // controls in that case.
        if(mSelectItemList.size()==1){
            mTvTip.setVisibility(View.GONE);
        }
        (mSelectItemAdapter = new BaseQuickAdapter<SelectItem, BaseViewHolder>(
                R.layout.item_select_tk_panel,mSelectItemList) {
            // Rebinds a row each time it is shown or notified, so every view state here is
            // recomputed from the SelectItem rather than kept from a recycled view.
            @Override
            protected void convert(BaseViewHolder helper, final SelectItem item) {
                ViewUtils.setTkPanelItemVisiable(tkPanelType,helper.getAdapterPosition(),helper.itemView);
                // In this adapter library setGone(id, visible) shows the view when the flag is
                // true. So the bottom divider appears on every row but the last, and the tick and
                // click area appear only when there are two or more rows.
                helper.setText(R.id.tv_channel_name,item.name)
                        .setBackgroundRes(R.id.iv_tick, item.isSelect?R.mipmap.icon_panel_sel:R.mipmap.icon_panel_default)
                        .setGone(R.id.v_bottom_line,helper.getAdapterPosition()!= mSelectItemAdapter.getData().size()-1)
                        .setGone(R.id.iv_tick,mSelectItemAdapter.getData().size()!=1)
                        .setGone(R.id.v_click,mSelectItemAdapter.getData().size()!=1)
                        .addOnClickListener(R.id.v_click);
                ViewUtils.setBoldText((TextView)helper.getView(R.id.tv_channel_name));
                ToggleButton tb_channel_on = helper.getView(R.id.tb_channel_on);
                // The on/off toggle is usable only while its row is selected, so isOn can change
                // only for channels taking part.
                tb_channel_on.setEnabled(item.isSelect);
                tb_channel_on.setListViewItemPosi(helper.getAdapterPosition());
                // The listener receives the row position set just above and writes isOn into the
                // adapter's data at that index.
                tb_channel_on.setOnToggleChangedInListView(new ToggleButton.OnToggleChangedInListView() {
                    @Override
                    public void onToggleInListView(boolean isOn, int listViewItemPosi) {
                        mSelectItemAdapter.getData().get(listViewItemPosi).isOn = isOn;
                    }
                });
                // The toggle is forced to match the item, so a recycled toggle never shows a
                // previous row's state.
                if(item.isOn){
                    tb_channel_on.setToggleOn();
                }else{
                    tb_channel_on.setToggleOff();
                }


            }
        }).setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.v_click:
                        // Flips selection and rebinds just this row, which refreshes the tick icon
                        // and enables or disables the toggle through convert.
                        mSelectItemAdapter.getData().get(position).isSelect = !mSelectItemAdapter.getData().get(position).isSelect;
                        mSelectItemAdapter.notifyItemChanged(position);
                        break;
                }
            }
        });
       mSelectItemAdapter.bindToRecyclerView(mRvContent);
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        // Change animations are turned off next, so notifyItemChanged redraws a tapped row in
        // place; the cast expects the default item animator to still be installed.
        mRvContent.setHasFixedSize(true);
        ((DefaultItemAnimator) mRvContent.getItemAnimator()).setSupportsChangeAnimations(false);
    }


    @Override
    protected void onMenu() {
        super.onMenu();
        // Closes without calling setResult, so the caller gets no result data.
        finish();
    }

    @Override
    protected void onEdit() {
        super.onEdit();
        // Scans for any selected row. If none is selected, a toast is shown and the screen stays
        // open without saving.
        boolean isSelected = false;
        for (int i = 0; i < mSelectItemList.size(); i++) {
            if(mSelectItemList.get(i).isSelect){
                isSelected = true;
                break;
            }
        }
        if(!isSelected){
            Toast.makeText(this,R.string.seleted_nothing,Toast.LENGTH_SHORT).show();
            return;
        }
        // sensorId != -1 means the choice becomes a sensor trigger; otherwise it is returned as an
        // InnerRcVo.
        if(sensorId !=-1){
            saveTriggerData();
        }else {
            setResultData();
        }
    }

    //触发条件
    private void saveTriggerData() {
        Intent data = new Intent();
        // Every handled mType assigns sendData; the default branch returns before it is used.
        byte[] sendData = null;
        switch (rcDevice.mType){
            case 10:
                // The device fields are written before the command is built because
                // getK1K2RfSelectedLoadOnoff reads them from rcDevice.nonIrDevice.
                rcDevice.nonIrDevice.irPanelSwitchSelected1 = mSelectItemList.get(0).isSelect;
                rcDevice.nonIrDevice.irPanelSwitch1 = mSelectItemList.get(0).isOn;
                StringBuilder way1Desc = new StringBuilder();
                if(rcDevice.nonIrDevice.irPanelSwitchSelected1){
                    if(rcDevice.nonIrDevice.irPanelSwitch1){
                        way1Desc.append(getString(R.string.way_1)).append(" ").append(getString(R.string.on));
                    }else{
                        way1Desc.append(getString(R.string.way_1)).append(" ").append(getString(R.string.off));
                       
                    }
                }
                // Types 10 and 11 share this command builder; type 11 differs only in also filling
                // the second-switch fields.
                sendData = CmdDateBussiness.instance().onOffK1RFAndK2RF(rcDevice.nonIrDevice
                        .nonIrDeviceId,RcConstant.getK1K2RfSelectedLoadOnoff(rcDevice.nonIrDevice));
                data.putExtra("trigger_type", 4);
                data.putExtra("trigger_state",way1Desc.toString());
                break;
            case 11:
                rcDevice.nonIrDevice.irPanelSwitchSelected1 = mSelectItemList.get(0).isSelect;
                rcDevice.nonIrDevice.irPanelSwitch1 = mSelectItemList.get(0).isOn;
                rcDevice.nonIrDevice.irPanelSwitchSelected2 = mSelectItemList.get(1).isSelect;
                rcDevice.nonIrDevice.irPanelSwitch2 = mSelectItemList.get(1).isOn;
                 // With both rows selected, row 1 on and row 2 off, this yields way_1 on, a space,
                 // then way_2 off, each word taken from the string resources.
                 way1Desc = new StringBuilder();
                if(rcDevice.nonIrDevice.irPanelSwitchSelected1){
                    if(rcDevice.nonIrDevice.irPanelSwitch1){
                        way1Desc.append(getString(R.string.way_1)).append(" ").append(getString(R.string.on));
                    }else{
                        way1Desc.append(getString(R.string.way_1)).append(" ").append(getString(R.string.off));

                    }
                }
                if(rcDevice.nonIrDevice.irPanelSwitchSelected2){
                    way1Desc.append(" ");
                    if(rcDevice.nonIrDevice.irPanelSwitch2){
                        way1Desc.append(getString(R.string.way_2)).append(" ").append(getString(R.string.on));
                    }else{
                        way1Desc.append(getString(R.string.way_2)).append(" ").append(getString(R.string.off));
                        
                    }
                }
                sendData = CmdDateBussiness.instance().onOffK1RFAndK2RF(rcDevice.nonIrDevice
                        .nonIrDeviceId,RcConstant.getK1K2RfSelectedLoadOnoff(rcDevice.nonIrDevice));
                data.putExtra("trigger_type", 4);
                data.putExtra("trigger_state",way1Desc.toString());
                break;
            case 24:
                //四路开关情景
                for (int i = 0; i < 4; i++) {
                    // The command built below reads these per-channel on/off and selected values,
                    // so the loop has to run first.
                    rcDevice.nonIrDevice.tkPanelChannelVos.get(i).setOnOff(mSelectItemList.get(i).isOn);
                    rcDevice.nonIrDevice.tkPanelChannelVos.get(i).setSelected(mSelectItemList.get(i).isSelect);
                }
                data.putExtra("trigger_tk_type", rcDevice.nonIrDevice.tkPanelType);
                // The three arguments go straight to controlIrTkPanel, which packs the channel
                // states written above.
                sendData = CmdDateBussiness.instance().controlIrTkPanel(2,rcDevice.nonIrDevice,0x0);
                data.putExtra("trigger_type", 3);
                data.putExtra("trigger_state",getString(R.string.room_on_off));
                break;
            // For unhandled types this returns without setResult or finish, so the screen stays
            // open.
            default:
                return;
        }
        //去掉前12字节和最后一个字节
        byte[] onOffData = new byte[sendData.length - 12 - 1];
        // For a 20-byte command this copies bytes 12 through 18 into a 7-byte array. Any command
        // shorter than 13 bytes would make the array length negative and throw.
        System.arraycopy(sendData, 12, onOffData, 0, sendData.length - 12 - 1);
        data.putExtra("trigger_data", onOffData);
        // Sets the result before finish so the caller receives the trigger extras.
        setResult(48000, data);

        finish();
    }


    private void setResultData() {
        sceneInnerRcVo = new InnerRcVo();
        // The value object shares the device object rather than a copy, so writes through
        // sceneInnerRcVo.nonIrDevice also change rcDevice.nonIrDevice.
        sceneInnerRcVo.nonIrDevice = rcDevice.nonIrDevice;
        // Name and type string are both filled from the same RC_NAME_KEY extra.
        sceneInnerRcVo.setName(getIntent().getStringExtra("RC_NAME_KEY"));
        sceneInnerRcVo.setTypeStr(getIntent().getStringExtra("RC_NAME_KEY"));
        sceneInnerRcVo.setBindedDid(dId);
        sceneInnerRcVo.setmType(rcDevice.mType);
        sceneInnerRcVo.nonIrDevice.mType = rcDevice.mType;
        switch (rcDevice.mType){
            case 10:
                // Writing through rcDevice here updates the same object that sceneInnerRcVo
                // carries, because the two references point to one device.
                rcDevice.nonIrDevice.irPanelSwitchSelected1 = mSelectItemList.get(0).isSelect;
                rcDevice.nonIrDevice.irPanelSwitch1 = mSelectItemList.get(0).isOn;
                StringBuilder way1Desc = new StringBuilder();
                if(rcDevice.nonIrDevice.irPanelSwitchSelected1){
                    if(rcDevice.nonIrDevice.irPanelSwitch1){
                        way1Desc.append(getString(R.string.way_1)).append(" ").append(getString(R.string.on));
                    }else{
                        way1Desc.append(getString(R.string.way_1)).append(" ").append(getString(R.string.off));
                    }
                }
                sceneInnerRcVo.setStatus(way1Desc.toString());
                break;
            case 11:
                sceneInnerRcVo.nonIrDevice.irPanelSwitchSelected1 = mSelectItemList.get(0).isSelect;
                sceneInnerRcVo.nonIrDevice.irPanelSwitch1 = mSelectItemList.get(0).isOn;
                sceneInnerRcVo.nonIrDevice.irPanelSwitchSelected2 = mSelectItemList.get(1).isSelect;
                sceneInnerRcVo.nonIrDevice.irPanelSwitch2 = mSelectItemList.get(1).isOn;
                StringBuilder way2Desc = new StringBuilder();
                if(sceneInnerRcVo.nonIrDevice.irPanelSwitchSelected1){
                    if(sceneInnerRcVo.nonIrDevice.irPanelSwitch1){
                        way2Desc.append(getString(R.string.way_1)).append(" ").append(getString(R.string.on));
                    }else{
                        way2Desc.append(getString(R.string.way_1)).append(" ").append(getString(R.string.off));
                    }
                }
                if(sceneInnerRcVo.nonIrDevice.irPanelSwitchSelected2){
                    way2Desc.append(" ");
                    if(sceneInnerRcVo.nonIrDevice.irPanelSwitch2){
                        way2Desc.append(getString(R.string.way_2)).append(" ").append(getString(R.string.on));
                    }else{
                        way2Desc.append(getString(R.string.way_2)).append(" ").append(getString(R.string.off));
                    }
                }
                sceneInnerRcVo.setStatus(way2Desc.toString());
                break;
            case 24:
                // For type 24 the status is a fixed label, and per-channel detail lives only in
                // tkPanelChannelVos.
                sceneInnerRcVo.setStatus(getString(R.string.on_off));
                for (int i = 0; i < 4; i++) {
                    sceneInnerRcVo.nonIrDevice.tkPanelChannelVos.get(i).setOnOff(mSelectItemList.get(i).isOn);
                    sceneInnerRcVo.nonIrDevice.tkPanelChannelVos.get(i).setSelected(mSelectItemList.get(i).isSelect);
                   
                }
                break;
        }
        Intent data = new Intent();
        data.putExtra(InnerRcVo.class.getName(), sceneInnerRcVo);
        // Both branches set the same result code, so the OP_AT_TYPE_KEY value does not change what
        // the caller receives.
        if ("OP_AT_TYPE_EXIST".equals(getIntent().getStringExtra("OP_AT_TYPE_KEY"))){
            setResult(300000, data);
           
        }else{
            setResult(300000, data);
        }

        finish();

    }

    /**
     * A row model: name is the label shown, isSelect marks whether the channel takes part, and
     * isOn is the state chosen for it. Both flags start false.
     */
    public static final class SelectItem {
        String  name;
        boolean isSelect = false;
        boolean isOn     = false;

        public SelectItem(String name) {
            this.name = name;
        }
    }

}

/*
 * Lets the user choose which of a touch panel's four channels a wireless sensor should switch,
 * then stores that choice on the sensor. initPanelRv clears and lists the device's first four
 * channel entries, and taps toggle them. onEdit writes them back to the device, builds a panel
 * control frame, trims it into the sensor's control data and sends the sensor state to the
 * gateway. The sensor is saved and the screen closed only after a matching reply.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.MyDb;
import com.ex.ltech.TextNewSender.OnSenderLsn;
import com.ex.ltech.hongwai.RcDbHelper;
import com.ex.ltech.hongwai.group.SetWirelessSensorHelper;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.hongwai.vo.TkPanelChannelVo;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;

import java.util.ArrayList;
import java.util.List;

public class AtSelectTkPanel extends NonIrDeviceAt {

    /**
     * Bound by the ViewBinder during onCreate.
     */
    RecyclerView mRvContent;

    private List<TkPanelChannelVo> tkPanelChannelVos;
    private long sensorId = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_select_trigger);
        ButterKnife.bind(this);

        // Id of the sensor that onEdit updates; -1 when the extra is missing.
        sensorId = getIntent().getLongExtra("sensor_id",-1);

        // Runs before initView, which reads rcDevice.
        initDevice();
        initView();
    }


    private void initView() {
        setTitleView();
        initPanelRv();
    }

    private void initPanelRv() {
        tkPanelChannelVos = new ArrayList<>();
        // The list holds the device's own channel objects, so resetting them below also resets the
        // device's entries. The device needs at least four channels, or get throws.
        tkPanelChannelVos.add(rcDevice.nonIrDevice.tkPanelChannelVos.get(0));
        tkPanelChannelVos.add(rcDevice.nonIrDevice.tkPanelChannelVos.get(1));
        tkPanelChannelVos.add(rcDevice.nonIrDevice.tkPanelChannelVos.get(2));
        tkPanelChannelVos.add(rcDevice.nonIrDevice.tkPanelChannelVos.get(3));

        for (TkPanelChannelVo vo:tkPanelChannelVos){
            // Every channel starts unselected and off, whatever was saved before.
            vo.setSelected(false);
            vo.setOnOff(false);
        }

        BaseQuickAdapter<TkPanelChannelVo,BaseViewHolder> adapter = new BaseQuickAdapter<TkPanelChannelVo, BaseViewHolder>(R.layout.it_select_scene,tkPanelChannelVos) {
            @Override
            protected void convert(BaseViewHolder helper, TkPanelChannelVo item) {
                helper.setText(R.id.tv_scene_name,item.getName())
                      .setBackgroundRes(R.id.iv_select,item.isSelected()?R.mipmap.time_seleted:R.mipmap.icon_tick_default)
                      .setGone(R.id.iv_scene_icon,false);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection and on/off flip together, so every selected channel is also marked on
                // when saved.
                tkPanelChannelVos.get(position).setSelected(!tkPanelChannelVos.get(position).isSelected());
                tkPanelChannelVos.get(position).setOnOff(!tkPanelChannelVos.get(position).isOnOff());
                adapter.notifyItemChanged(position);
            }
        });
        mRvContent.setAdapter(adapter);
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves a 5 dp gap below each row.
                outRect.set(0,0,0,MyApp.getApp().dp2px(5));
            }
        });

    }

    private void setTitleView() {
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setTiTleText(getString(R.string.select_trigger_panel));
        setEditStrRes(R.string.save);
        setEditStrColor(getResources().getColor(R.color.color8));
        setBgWhite();
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }
    @Override
    protected void onEdit() {
        super.onEdit();
        //没有选中任何要设置的联动开关项
        boolean isSomeSelected = false;
        for(TkPanelChannelVo panelChannelVo:tkPanelChannelVos){
            if(panelChannelVo.isSelected()){
                isSomeSelected = true;
                break;
            }
        }

        if(!isSomeSelected){
            Toast.makeText(this,R.string.select_nothing,Toast.LENGTH_SHORT).show();
        }else{

            // Writes the four entries back by index; they are already the device's own objects, so
            // they stay in place.
            for (int i = 0,len = tkPanelChannelVos.size();i<len;i++){
                rcDevice.nonIrDevice.tkPanelChannelVos.set(i,tkPanelChannelVos.get(i));
            }
            final MyRcDevices rcDevices = (MyRcDevices) MyDb.getInstance(MyApp.getApp()).getBean(MyApp.deviceMacAddress, MyRcDevices.class);
            //根据sensorId获取传感器对象
            final MyRcDevice sensorDevice = RcDbHelper.getInstance().findDevice(rcDevices,sensorId);
            // When no sensor with sensorId is in the stored list, nothing is sent and the screen
            // stays open.
            if(sensorDevice != null){
                byte[] ctlBytes = cmd.controlIrTkPanel(2,rcDevice.nonIrDevice,0);
                // Drops the 12 leading bytes and the last byte, so a 20-byte frame leaves the 7
                // bytes at indexes 12 to 18.
                byte[] ctlData = new byte[ctlBytes.length - 12 - 1];
                System.arraycopy(ctlBytes,12,ctlData,0,ctlBytes.length - 12 - 1);
                // The sensor's trigger becomes type 3 with the trimmed panel frame as its control
                // data, and this state is what is sent next.
                sensorDevice.nonIrDevice.wirelessSensorVo.setTriggerType(3);
                sensorDevice.nonIrDevice.wirelessSensorVo.setCtlData(ctlData);
                SetWirelessSensorHelper.setWirelessSensorState(sensorDevice.nonIrDevice.nonIrDeviceId, sensorDevice.nonIrDevice.wirelessSensorVo, new OnSenderLsn() {
                    @Override
                    public void onOk(String sm, String st) {
                        // isGroupControl is inherited from NonIrDeviceAt. For example, a reply
                        // starting "0A" parses to 10 and matches only a save id of 10.
                        int saveNumber = SetWirelessSensorHelper.getGatewaySaveDid(sensorDevice, isGroupControl);
                        // The first two hex characters of the reply are compared with the sensor's
                        // save id; the sensor is stored and the screen closed only when they
                        // match, otherwise the reply is ignored.
                        if(Integer.parseInt(sm.substring(0,2),16) == saveNumber){
                            // The sensor is stored in the same list read at the start of onEdit,
                            // and result code 30 tells the caller it was saved.
                            RcDbHelper.getInstance().saveIrDevice(rcDevices,sensorDevice);
                            setResult(30);
                            finish();
                        }
                    }

                    @Override
                    public void onTimeout() {
                        // On timeout nothing is stored and the screen stays open, so the user can
                        // press save again.
                        Toast.makeText(AtSelectTkPanel.this,R.string.save_fail,Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }


    }

}

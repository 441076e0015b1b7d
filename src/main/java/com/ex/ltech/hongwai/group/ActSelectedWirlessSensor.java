/*
 * Lets the user pick which wireless sensors of one type belong to a sensor group, either building
 * a new group or editing an existing one chosen by intent extras. onCreate binds views, then
 * initData loads every stored device of the wanted type and marks current members, and initView
 * filters that list and shows it as tappable rows. Taps flip each row's isSelected flag. The save
 * button packs the flags into two bytes and sends them with the group number and name; on a
 * success reply it stores the bytes for an edited group and closes.
 */
package com.ex.ltech.hongwai.group;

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
import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.TextNewSender.OnSenderLsn;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.RcDbHelper;
import com.ex.ltech.hongwai.vo.LightGroups;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;
import com.ex.ltech.led.connetion.CmdDateBussiness;

import java.util.ArrayList;
import java.util.List;

public class ActSelectedWirlessSensor extends MyBaseActivity {


    /**
     * Candidate sensors for the list: filled by initData, pruned by filter before being handed to
     * the adapter, and read by onEdit for each item's isSelected flag.
     */
    List<MyRcDevice> lights = new ArrayList<>();
    BaseQuickAdapter<MyRcDevice, BaseViewHolder> mAdapter;

    // bound by ActSelectedWirlessSensor$$ViewBinder
    RecyclerView recyclerview;
    /**
     * Group list loaded in edit mode; saveData writes the edited group back into it.
     */
    MyRcDevices rcDevices;
    /**
     * Group number sent with the create command; in create mode it comes from the reply requested
     * in onResume, in edit mode from the edited device id.
     */
    int groupNum;
    String groupName;
    protected boolean isEdit;
    MyRcDevice rcDevice;
    int lightType;
    /**
     * Member ids decoded from the edited group's bitmasks; stays null in create mode, so no sensor
     * starts selected.
     */
    private List<Integer> mSelectList;

    @Override
    protected void onResume() {
        super.onResume();
        // Only when creating a group, the hardware is asked for its sensor group count before the
        // user picks; the callback may close the activity.
        if (!isEdit)
            MyXlinkManeger.getInstance().send(CmdDateBussiness.instance().getSynIrSensorGroupNum(), "36f2", 11, new OnSenderLsn() {
                @Override
                public void onOk(String s, String ack) {
                    // Parses the third and fourth reply characters as hex, e.g. "0C" gives 12 and
                    // the user continues, while "10" gives 16, which passes 15, so a full toast is
                    // shown and the screen closes.
                    groupNum = Integer.parseInt(s.substring(2, 4), 16);
                    if (groupNum > 15) {
                        Toast.makeText(ActSelectedWirlessSensor.this, R.string.ir_device_full, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }

                @Override
                public void onTimeout() {
                }
            });
        // Runs after initView, so this title replaces the one set there.
        setTiTleTextRes(R.string.select_sensor);
        findViewById(R.id.iv_sensor_group).setVisibility(isEdit ? View.GONE : View.VISIBLE);
    }

    /**
     * Drops sensors that already belong to a group: in edit mode only those whose group id differs
     * from the edited group, otherwise every member. i is stepped back after each removal so the
     * element shifted into slot i is not skipped. Needs rcDevice set by initData in edit mode.
     */
    private void filter() {
        if (isEdit) {
            for (int i = 0; i < lights.size(); i++) {
                if ((lights.get(i).nonIrDevice.wirelessSensorVo.isMember()) &&
                        (lights.get(i).nonIrDevice.wirelessSensorVo.getGroupId() != rcDevice.nonIrDevice.wirelessSensorVo.getGroupId())) {
                    lights.remove(i);
                    i--;
                }
            }
        } else {
            for (int i = 0; i < lights.size(); i++) {
                if (lights.get(i).nonIrDevice.wirelessSensorVo.isMember()) {
                    lights.remove(i);
                    i--;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife must bind recyclerview before initView uses it, and initData must fill
        // lights and rcDevice before initView filters and shows them.
        setContentView(getLayoutRes());
        ButterKnife.bind(this);
        initData();
        initView();

    }

    protected void createAdapter() {
        filter();
        // Each row shows the name, a selected or unselected indicator taken from isSelected, and
        // the light icon chosen from device type and icon position.
        mAdapter = new BaseQuickAdapter<MyRcDevice, BaseViewHolder>(R.layout.it_selected_light, lights) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, MyRcDevice myIrDevice) {
                baseViewHolder.setText(R.id.tv_name, myIrDevice.mName);
                baseViewHolder.setBackgroundRes(R.id.iv_selected, myIrDevice.isSelected ? R.mipmap.icon_panel_sel : R.mipmap.ic_swipe_indicator_white_18dp);
                baseViewHolder.setGone(R.id.iv_ic, false);
                baseViewHolder.setBackgroundRes(R.id.iv_ic, RcConstant.getLightIcon(myIrDevice.mType, myIrDevice.nonIrDevice.lightIcPos, true));

            }
        };
    }

    protected void initView() {
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setTiTleTextRes(isEdit ? R.string.edit_light_group : R.string.choose_blub);
        if (RcConstant.isNewIr40Hardware())
            setEditTextRes(R.string.save, getResources().getColor(R.color.black));
        else setEditTextRes(R.string.save, getResources().getColor(R.color.outlet_red));
        setBgWhite();
        showBottomLine();
        createAdapter();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Flips the flag on the tapped item and redraws just that row; nothing is sent
                // until save.
                mAdapter.getData().get(i).isSelected = !mAdapter.getData().get(i).isSelected;
                mAdapter.notifyItemChanged(i);
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setAdapter(mAdapter);
        recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves a 1 dp gap under every row as a divider.
                outRect.set(0, 0, 0, MyApp.getApp().dp2px(1));
            }
        });
    }


    protected void initData() {
        isEdit = getIntent().getBooleanExtra("EDIT_GROUP", false);
        if (isEdit) {
            long id = getIntent().getLongExtra("IR_DEVICE_ID_KEY", -1);
            rcDevices = LightGroups.getGroupDevices();
            rcDevice = RcDbHelper.getInstance().findDevice(rcDevices, id);
            lightType = rcDevice.nonIrDevice.mType;
            groupName = rcDevice.mName;
            groupNum = rcDevice.nonIrDevice.nonIrDeviceId - 128;
            mSelectList = new ArrayList<>();
            // low byte holds members 0-7, high byte members 8-15
            for (int i = 0; i < 8; i++) {
                // Bit i of each byte is tested, e.g. low 0b00000101 with high 0b00000001 yields
                // members 0, 2 and 8.
                if ((rcDevice.nonIrDevice.groupDeviceBitLow & (1 << i)) == 1 << i) {
                    mSelectList.add(i);
                }
                if ((rcDevice.nonIrDevice.groupDeviceBitHigh & (1 << i)) == 1 << i) {
                    mSelectList.add(i + 8);
                }
            }
        } else {
            lightType = getIntent().getIntExtra("D_TYPE_KEY", -1);
            groupName = getIntent().getStringExtra("groupName");
        }
        // Loads the stored device list keyed by the current device MAC address; this local shadows
        // the rcDevices field, so the group list kept for saveData is untouched. Each device has
        // its selection cleared, and only devices whose type matches lightType enter lights,
        // marked selected when their id is in mSelectList.
        MyRcDevices rcDevices = (MyRcDevices) MyDb.getInstance(MyApp.getApp()).getBean(MyApp.deviceMacAddress, MyRcDevices.class);
        for (MyRcDevice device : rcDevices.myRcDevices) {
            device.isSelected = false;
            if (device.mType == lightType) {
                if (mSelectList != null && mSelectList.size() > 0)
                    for (Integer integer : mSelectList) {
                        if (device.nonIrDevice.nonIrDeviceId == integer) {
                            device.isSelected = true;
                            break;
                        }
                    }
                lights.add(device);
            }
        }
    }


    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }

    @Override
    protected void onEdit() {
        final StringBuilder sb = new StringBuilder();

        // Builds a 16-character string where character i is 1 when the sensor with id i is in
        // lights and selected; ids outside 0 to 15 are never matched.
        for (int i = 0; i < 16; i++) {
            boolean isSelected = false;
            for (int j = 0; j < lights.size(); j++) {
                if (i == lights.get(j).nonIrDevice.nonIrDeviceId && lights.get(j).isSelected) {
                    isSelected = true;
                    break;
                }
            }
            if (isSelected) {
                sb.append("1");
            } else {
                sb.append("0");
            }
        }
        // After reversing, character 0 stands for id 15, so substring(8, 16) is the low byte for
        // ids 0 to 7 and substring(0, 8) the high byte for ids 8 to 15; e.g. ids 0 and 9 give
        // 0000001000000001, low 1 and high 2.
        sb.reverse();
        // Saving an empty group is refused with a toast and nothing is sent.
        if (!sb.toString().contains("1")) {
            Toast.makeText(this, R.string.no_device_select, Toast.LENGTH_SHORT).show();
            return;
        }
        if (isEdit) {
            groupNum = rcDevice.nonIrDevice.nonIrDeviceId - 144;
        }
        MyXlinkManeger.getInstance().send(CmdDateBussiness.instance().getCreateIrSensorGroup(groupNum, Integer.parseInt(sb.substring(8, 16), 2),
                Integer.parseInt(sb.substring(0, 8), 2), groupName), "32F2", 10, new OnSenderLsn() {
            @Override
            public void onOk(String s, String ack) {
                // Only a reply starting with 01 saves and closes; any other reply leaves the
                // screen open with no message.
                if (s.substring(0, 2).equalsIgnoreCase("01")) {
                    saveData(Integer.parseInt(sb.substring(8, 16), 2),
                            Integer.parseInt(sb.substring(0, 8), 2));
                    new SubSensorStatusHelper().init();
                    finish();
                }
            }

            @Override
            public void onTimeout() {

                Toast.makeText(ActSelectedWirlessSensor.this, R.string.req_time_out, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Stores the new bitmasks on the edited group device, saves it in the group list loaded by
     * initData, then sets a result code for the caller; in create mode nothing is stored here.
     */
    protected void saveData(int groupBitLow, int groupBitHight) {
        if (isEdit) {
            rcDevice.nonIrDevice.groupDeviceBitLow = groupBitLow;
            rcDevice.nonIrDevice.groupDeviceBitHigh = groupBitHight;
            LightGroups.saveGroup(rcDevices, rcDevice);
            setResult(42000);
        }
    }


    /**
     * Layout inflated by onCreate; it must contain recyclerview for the binder and iv_sensor_group
     * for onResume.
     */
    protected int getLayoutRes() {
        return R.layout.act_select_sensor;
    }
}

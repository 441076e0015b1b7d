/*
 * Lets the user pick which stored devices of one type belong to a light group, either creating a
 * new group or editing an existing one when started with EDIT_GROUP. initData fills lights with
 * every stored device of that type and, in edit mode, pre-selects members from the group's masks;
 * tapping a row toggles its isSelected. onEdit packs the selected ids 0..15 into a low and a high
 * byte and sends the group-creation command, and only after a reply starting with 01 does it save
 * the masks (edit mode only) and finish. In create mode, onResume first asks the device for a
 * group number and closes the screen when it exceeds 15.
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

public class ActSelectedLight extends MyBaseActivity {

    /**
     * Read from the EDIT_GROUP extra in initData. It sets the title, skips the group-number query
     * in onResume and lets saveData persist.
     */
    protected boolean isEdit;

    /**
     * Device objects shared with the adapter; their isSelected flags are the selection that onEdit
     * reads.
     */
    List<MyRcDevice> lights = new ArrayList<>();

    BaseQuickAdapter<MyRcDevice, BaseViewHolder> mAdapter;
    MyRcDevices rcDevices;
    MyRcDevice rcDevice;
    int lightType;
    String groupName;
    /**
     * Group index sent in the create command: taken from the device reply in create mode, and
     * nonIrDeviceId minus 128 in edit mode.
     */
    int groupNum;

    /**
     * Device ids that belong to the edited group. It stays null in create mode, so nothing is
     * pre-selected.
     */
    private List<Integer> mSelectList;

    RecyclerView recyclerview;
    @Override
    protected void onResume() {
        super.onResume();
        if(!isEdit){
            // In create mode this query runs on every resume, including a return from another
            // screen.
            MyXlinkManeger
                    .getInstance()
                    .send(CmdDateBussiness
                                    .instance()
                                    .getSynIrLightGroupNum(),
                            "1bf2", 11, new OnSenderLsn() {

                                @Override
                                public void onOk(String recvCmd,
                                                 String recvMac) {
                                    // The second byte of the reply, read as two hex digits; e.g.
                                    // 0F gives 15, which is accepted, while 10 gives 16 and closes
                                    // the screen.
                                    groupNum = Integer.parseInt(recvCmd.substring(2, 4), 16);
                                    if (groupNum > 15){
                                        Toast.makeText(ActSelectedLight.this,R.string.ir_device_full,Toast.LENGTH_SHORT).show();
                                        ActSelectedLight.this.finish();
                                    }
                                }

                                @Override
                                public void onTimeout() {

                                }
                            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        ButterKnife.bind(this);
        // initData runs before initView because the title depends on isEdit.
        initData();
        initView();
    }

    /**
     * Overridable. Each row shows the name, a selected or unselected indicator taken from
     * isSelected, and an icon looked up from the device type and icon position.
     */
    protected void createAdapter(){
        mAdapter = new BaseQuickAdapter<MyRcDevice, BaseViewHolder>(R.layout.it_selected_light, lights) {
            @Override
            protected void convert(BaseViewHolder helper, MyRcDevice item) {
                helper.setText(R.id.tv_name, item.mName);
                helper.setBackgroundRes(R.id.iv_selected, item.isSelected ? R.mipmap.icon_panel_sel : R.mipmap.ic_swipe_indicator_white_18dp);
                helper.setGone(R.id.iv_ic, true);
                helper.setBackgroundRes(R.id.iv_ic, RcConstant.getLightIcon(item.mType, item.nonIrDevice.lightIcPos, true));
            }
        };

    }

    protected void initView() {
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setTiTleTextRes(isEdit ? R.string.edit_light_group : R.string.choose_blub);
        if (RcConstant.isNewIr40Hardware()){
            setEditTextRes(R.string.save,getResources().getColor(R.color.black));

        }else{
            setEditTextRes(R.string.save,getResources().getColor(R.color.outlet_red));
        }

        setBgWhite();
        showBottomLine();
        createAdapter();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter,
                                    View view, int position) {
                // Toggles the flag on the shared device object, then redraws only that row.
                mAdapter.getData().get(position).isSelected = !mAdapter.getData().get(position).isSelected;
                mAdapter.notifyItemChanged(position);
            }
        });

        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setAdapter(mAdapter);
        recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves a 1 dp gap below every row.
                outRect.set(0, 0, 0, MyApp.getApp().dp2px(1));
            }
        });
    }


    protected void initData() {
        isEdit = getIntent().getBooleanExtra("EDIT_GROUP", false);

        if(isEdit){
            // The group is found by the id passed from ActGroupSet. lightType is the group's
            // nonIrDevice type, and the stored devices below are matched against it.
            long id = getIntent().getLongExtra("IR_DEVICE_ID_KEY",-1L);
            rcDevices = LightGroups.getGroupDevices();
            rcDevice = RcDbHelper.getInstance().findDevice(rcDevices, id);
            lightType = rcDevice.nonIrDevice.mType;
            groupName = rcDevice.mName;
            groupNum = rcDevice.nonIrDevice.nonIrDeviceId - 128;
            mSelectList = new ArrayList<>();
            // Bit i of the low mask marks device id i and bit i of the high mask marks id i + 8;
            // e.g. low 5 and high 2 give [0, 2, 9].
            for (int bit = 0; bit < 8; bit++) {
                if (((rcDevice.nonIrDevice.groupDeviceBitLow) & (1 << bit)) == (1 << bit)) {
                    mSelectList.add(bit);
                }
            }
            for (int bit = 0; bit < 8; bit++) {
                if (((rcDevice.nonIrDevice.groupDeviceBitHigh) & (1 << bit)) == (1 << bit)) {
                    mSelectList.add(bit + 8);
                }
            }
        }else{
            lightType = getIntent().getIntExtra("D_TYPE_KEY", -1);

            groupName = getIntent().getStringExtra("groupName");
        }

        // Every stored device for the current MAC is scanned, and each flag is cleared first, so
        // only group members of the matching type start selected.
        MyRcDevices mRcDevices = (MyRcDevices) MyDb.getInstance(MyApp.getApp()).getBean(MyApp.deviceMacAddress, MyRcDevices.class);
        for (MyRcDevice rcDevice : mRcDevices.myRcDevices) {
            rcDevice.isSelected = false;
            if (rcDevice.mType == lightType) {
                if(mSelectList!=null && mSelectList.size()>0){
                    for(Integer num:mSelectList){
                        if(rcDevice.nonIrDevice.nonIrDeviceId == num){
                            rcDevice.isSelected =true;
                            break;
                        }
                    }
                }
                lights.add(rcDevice);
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
        super.onEdit();

        // One character per device id 0..15, reversed so that id 15 comes first
        StringBuilder sb = new StringBuilder();
        for(int i = 0;i<16;i++){
            boolean isFind = false;
            for (int x = 0;x<lights.size();x++){
                if(i == lights.get(x).nonIrDevice.nonIrDeviceId && lights.get(x).isSelected){
                    isFind = true;
                    break;
                }
            }
            if(isFind){
                sb.append("1");
            }else{
                sb.append("0");
            }
        }
        // E.g. selected ids 0 and 9 give 0000001000000001 after reversing, so the low byte (chars
        // 8..15) is 1 and the high byte (chars 0..7) is 2. Selected lights with ids outside 0..15
        // are left out.
        sb.reverse();
        // At least one light must be selected before anything is sent.
        if(!sb.toString().contains("1")){
            Toast.makeText(this,R.string.no_device_select,Toast.LENGTH_SHORT).show();
            return;
        }
        int type  = 2;
        if(lightType == 23){
            type = 4;
        }else if(lightType == 12){
            type = 3;
        }
        MyXlinkManeger
                .getInstance()
                .send(CmdDateBussiness
                                .instance()
                                .getCreateIrLightGroup(
                                        groupNum,
                                        type,
                                        Integer.parseInt(sb.substring(8,16),2),
                                        Integer.parseInt(sb.substring(0,8),2),
                                        groupName),
                        "17F2", 10, new OnSenderLsn() {
                            @Override
                            public void onOk(String recvCmd, String recvMac) {
                                String newCmd = recvCmd.substring(0, 2);
                                if(newCmd.equalsIgnoreCase("01")){
                                    // The masks are rebuilt from the same string, so they match
                                    // what was sent. Any reply not starting with 01, or a timeout,
                                    // keeps the screen open.
                                    saveData(Integer.parseInt(sb.substring(8,16),2),Integer.parseInt(sb.substring(0,8),2));
                                    finish();
                                }
                            }
                            @Override
                            public void onTimeout() {
                            }
                        });
    }

    /**
     * Only edit mode writes the new masks back through LightGroups and sets 42000, which makes
     * ActGroupSet reload; in create mode nothing is stored here.
     */
    protected void saveData(int low,int high){
        if(isEdit){
            rcDevice.nonIrDevice.groupDeviceBitLow = low;
            rcDevice.nonIrDevice.groupDeviceBitHigh = high;
            LightGroups.saveGroup(rcDevices,rcDevice);
            setResult(42000);
        }
    }

    /**
     * Overridable layout hook read by onCreate.
     */
    protected int getLayoutRes(){
        return R.layout.act_selected_light;
    }

}

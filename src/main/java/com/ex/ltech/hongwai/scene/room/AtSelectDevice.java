/*
 * Lets the user pick a device from a room, or from the light groups, plus one action for it, and
 * returns that action to the caller as an InnerRcVo. onCreate loads rooms through RoomBiz, and
 * picking a room reloads the device list through getDeviceInfo and filterDevice. Tapping a device
 * opens a mode activity or an ActionSelectDialog whose items come from getItemList for the device
 * kept in mRcDeviceTemp. Each action ends in setSelectResult, which stamps room id and spacing,
 * sets the result code and finishes. Mode activity replies pass through onActivityResult first.
 */
package com.ex.ltech.hongwai.scene.room;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.Util;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.atRcs.AtAirConActivity;
import com.ex.ltech.hongwai.group.GroupBusiness;
import com.ex.ltech.hongwai.group.IGroupDataListener;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtRgbLightSelectMode;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkCtMode;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkDimMode;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkLedMode;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkModeM16;
import com.ex.ltech.hongwai.room.RoomBiz;
import com.ex.ltech.hongwai.view.TimePickerDialog;
import com.ex.ltech.hongwai.vo.Ct1ScenesVo;
import com.ex.ltech.hongwai.vo.CtTimingAction;
import com.ex.ltech.hongwai.vo.InnerRcVo;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.NonIrDevice;
import com.ex.ltech.hongwai.vo.Room;
import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.led.my_view.ActionSelectDialog;
import com.ex.ltech.util.ViewUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the intent extras OP_AT_TYPE_KEY, GROUP_KEY and OP_SCENE_IN_RC_POSI_KEY; the first is
 * forwarded to the mode activities and the last is echoed back in the result.
 */
public class AtSelectDevice extends MyBaseActivity {

    /**
     * Set by the generated view binder during ButterKnife.bind in onCreate, so both lists are null
     * before that call.
     */
    RecyclerView mRvRoom;
    RecyclerView mRvDevice;

    private List<Room> mRooms;
    private BaseQuickAdapter<Room, BaseViewHolder> mRoomAdapter;

    private RoomBiz mRoomBiz;

    /**
     * Index of the highlighted room in the room adapter's data; it starts at the first room and is
     * also read by setSelectResult and by the reply check in getDeviceInfo.
     */
    private int selectPosition = 0;
    /**
     * The previously highlighted index, -1 until the first switch; it is only used to redraw that
     * row.
     */
    private int lastSelectPosition = -1;

    private TimePickerDialog mTimePickerDialog;
    /**
     * An immutable empty list, used to clear the device list while a room's devices load.
     */
    private List<MyRcDevice> emptyList;
    private BaseQuickAdapter<MyRcDevice, BaseViewHolder> mDeviceAdapter;
    private List<ActionSelectDialog.SelectItem> itemList;
    /**
     * The device tapped last; every dialog action and every branch of onActivityResult builds its
     * result from it, so it must be set before the dialog or a mode activity opens.
     */
    private MyRcDevice mRcDeviceTemp;
    private String opType = "";
    private boolean isGroup;
    //选择操作的dialog
    private ActionSelectDialog mActionSelectDialog;
    private GroupBusiness mLightGroupBiz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_select_device);
        // Views must be bound before initView attaches adapters to mRvRoom and mRvDevice, and
        // initData must run before initView because the adapters are built over mRooms and
        // emptyList.
        ButterKnife.bind(this);
        initData();
        initView();
        mRoomBiz.getNewestRooms(new RoomBiz.OnRoomListener() {
            @Override
            public void onResult(List<Room> rooms) {
                // A null room list leaves the screen empty; a timeout does nothing either.
                if (rooms == null) {
                    return;
                }
                // In group mode the fetched rooms are only checked for null: the room strip is
                // hidden, one room labelled with the light-group string is added, and the device
                // list is filled later by mLightGroupBiz's onOk instead of getDeviceInfo.
                if (isGroup){ //查询灯组
                    mRvRoom.setVisibility(View.GONE);
                    Room room = new Room();
                    room.name = getString(R.string.light_group);
                    mRooms.add(room);
                    mLightGroupBiz.requestLightGroup();
                }else {
                    // mRooms is the list handed to the room adapter, so it is refilled in place
                    // before notifying; then the devices of the room at selectPosition, the first
                    // room on entry, are requested.
                    mRooms.clear();
                    mRooms.addAll(rooms);
                    mRoomAdapter.notifyDataSetChanged();
                    SystemClock.sleep(100);
                    // An empty room list loads no devices, because index selectPosition will
                    // not exist.
                    if (!mRooms.isEmpty()) {
                        getDeviceInfo(mRooms.get(selectPosition).id);
                    }
                }
            }

            @Override
            public void onTimeout() {

            }

        });
    }



    private void initData() {
        opType = getIntent().getStringExtra("OP_AT_TYPE_KEY");
        // GROUP_KEY defaults to false when absent, which gives the room-based mode.
        isGroup = getIntent().getBooleanExtra("GROUP_KEY", false);
        emptyList = Collections.emptyList();
        mRooms = new ArrayList<>();
        mRoomBiz = new RoomBiz(this);



        // Light group replies skip filterDevice: onOk puts the list straight into the device
        // adapter after removing type 135, and onFailed leaves the list as it is.
        mLightGroupBiz = new GroupBusiness(new IGroupDataListener() {
            @Override
            public void onOk(List<MyRcDevice> deviceList) {
                // Removes every type 135 entry from the reply list in place; after a removal the
                // next element slides into index i, so i steps back to test it too. For types
                // [135, 135, 12] both 135 entries go and only 12 remains.
                for (int i = 0; i < deviceList.size(); i++) {
                    MyRcDevice device = deviceList.get(i);
                    if(device.mType == 135){
                        deviceList.remove(i);
                        i--;
                    }
                }
                // Skips the update if the reply comes before initDeviceAdapter has created the
                // adapter.
                if(mDeviceAdapter != null){
                    mDeviceAdapter.setNewData(deviceList);
                }
            }
            @Override
            public void onFailed() {}
        });
    }

    private void initView() {
        setViewTitle();
        setBgWhite();
        setTiTleTextRes(R.string.choose_device);
        setMenuBackgroundRes(R.mipmap.yk_back);
        // Both adapters must exist before onCreate requests rooms, since the room reply and
        // getDeviceInfo use them.
        initRoomAdapter();
        initDeviceAdapter();
    }

    private void initRoomAdapter() {
        mRoomAdapter = new BaseQuickAdapter<Room, BaseViewHolder>(R.layout.item_room, mRooms) {
            @Override
            protected void convert(BaseViewHolder helper, Room item) {
                helper.setText(R.id.tv_room_name, item.name);
                // The row at selectPosition is drawn black and fake-bold, every other row gray and
                // regular; both branches set the style because rows are recycled.
                if (helper.getAdapterPosition() == selectPosition) {
                    helper.setTextColor(R.id.tv_room_name, ContextCompat.getColor(AtSelectDevice.this, R.color.text_black));
                    TextView textView = helper.getView(R.id.tv_room_name);
                    textView.getPaint().setFakeBoldText(true);
                } else {
                    helper.setTextColor(R.id.tv_room_name, ContextCompat.getColor(AtSelectDevice.this, R.color.text_gray));
                    TextView textView = helper.getView(R.id.tv_room_name);
                    textView.getPaint().setFakeBoldText(false);
                }
            }
        };
        mRoomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the room already selected does nothing; otherwise both the new and the
                // old row are redrawn so the highlight moves, and the new room's devices are
                // requested.
                if (selectPosition != position) {
                    lastSelectPosition = selectPosition;
                    selectPosition = position;
                    if (selectPosition >= 0) {
                        mRoomAdapter.notifyItemChanged(selectPosition);
                    }
                    if (lastSelectPosition >= 0) {
                        mRoomAdapter.notifyItemChanged(lastSelectPosition);
                    }
                    getDeviceInfo(mRoomAdapter.getData().get(selectPosition).id);
                }
            }
        });
        mRoomAdapter.bindToRecyclerView(mRvRoom);
        mRvRoom.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvRoom.setHasFixedSize(true);
        // RecyclerView's default animator is a DefaultItemAnimator; turning off its change
        // animations lets notifyItemChanged restyle a row without a crossfade.
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) mRvRoom.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
    }



    private void initDeviceAdapter() {
        mDeviceAdapter = new BaseQuickAdapter<MyRcDevice, BaseViewHolder>(R.layout.item_room_device, emptyList) {
            @Override
            protected void convert(BaseViewHolder helper, MyRcDevice item) {
                // setGone shows the bottom divider on every row but the last: with three devices,
                // rows 0 and 1 show it and row 2 hides it.
                helper.setText(R.id.tv_device_name, item.mName).setGone(R.id.v_bottom_line, (helper.getAdapterPosition() != mDeviceAdapter.getData().size() - 1));
                ViewUtils.setBoldText((TextView) helper.getView(R.id.tv_device_name));
                // Icons by type: 132 to 134 share the light-group icon, 135 the sensor-group icon,
                // 12, 23 and 26 take a light icon from their nonIrDevice, 24 is drawn by
                // ViewUtils, and any other type indexes mRoomDeviceImages.
                if(134 == item.mType || 133 == item.mType||132 == item.mType){
                    helper.setBackgroundRes(R.id.iv_icon, R.mipmap.icon_light_group);
                }else if(135 == item.mType){
                    helper.setBackgroundRes(R.id.iv_icon,R.mipmap.group_sensor_item);
                } else if(item.mType == 12 || item.mType == 23 || item.mType == 26){
                    helper.setBackgroundRes(R.id.iv_icon,RcConstant.getLightIcon(item.nonIrDevice.mType,item.nonIrDevice.lightIcPos,true));
                }else  if(24 == item.mType){
                    ViewUtils.setTkIconInRecircleView(item.nonIrDevice,helper,R.id.iv_icon);
                }else {
                    // Relies on mType being a valid index into mRoomDeviceImages; a type outside
                    // it throws ArrayIndexOutOfBoundsException.
                    helper.setBackgroundRes(R.id.iv_icon, RcConstant.mRoomDeviceImages[item.mType]);
                }

            }
        };
        mDeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped device is kept for the dialog actions and for onActivityResult.
                mRcDeviceTemp = mDeviceAdapter.getData().get(position);
                switch (mRcDeviceTemp.mType) {
                    // Type 5 goes to AtAirConActivity with a fixed operation type rather than
                    // opType.
                    case 5:
                        Intent intent = new Intent(AtSelectDevice.this, AtAirConActivity.class);
                        intent.putExtra("OP_AT_TYPE_KEY", "OP_RC_TYPE_SCENE_CREATE");
                        intent.putExtra("IR_DEVICE_ID_KEY", mRcDeviceTemp.getId());
                        startActivityForResult(intent, 0);
                        break;
                    // Types 24, 10 and 11 open AtSelectTkPanel; reading tkPanelType needs
                    // nonIrDevice to be non-null for these devices.
                    case 24:
                    case 10:
                    case 11:
                        Intent intent1 = new Intent(AtSelectDevice.this, AtSelectTkPanel.class);
                        intent1.putExtra("IR_DEVICE_ID_KEY", mRcDeviceTemp.getId());
                        intent1.putExtra("RC_NAME_KEY", mRcDeviceTemp.mName);
                        intent1.putExtra("OP_AT_TYPE_KEY", opType);
                        intent1.putExtra("Tk_Panel_Type_Key", mRcDeviceTemp.nonIrDevice.tkPanelType);
                        startActivityForResult(intent1, 0);
                        break;
                    // Every other type is handled through the action dialog built by getItemList.
                    default:
                        showSelectDialog();
                        break;
                }
            }
        });
        mDeviceAdapter.bindToRecyclerView(mRvDevice);
        mRvDevice.setLayoutManager(new LinearLayoutManager(this));
        mRvDevice.setHasFixedSize(true);
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) mRvDevice.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
    }

    //加载房间内的设备，只显示当前选中房间的结果
    private void getDeviceInfo(int roomId) {
        // Empties the list at once so the previous room's devices are not shown while this request
        // is pending.
        mDeviceAdapter.setNewData(emptyList);
        mRoomBiz.getRoomInfo(roomId, new RoomBiz.OnRoomInfoListener() {
            @Override
            public void onResult(List<MyRcDevice> rcs, int cookie, boolean isCache) {
                // Replies are matched to the room selected now by comparing the cookie with its
                // id: if the user taps room id 3 and then room id 7, a late reply with cookie 3 is
                // dropped.
                if (cookie == mRoomAdapter.getData().get(selectPosition).id) {
                    List<MyRcDevice> myRcDevices = filterDevice(rcs);
                    mDeviceAdapter.setNewData(myRcDevices);
                }
            }

            @Override
            public void onTimeout() {

            }
        });
    }

    /**
     * Returns a new list holding, in order, every device whose type is not 9, 27, 28, 29, 30, 35,
     * 36 or 135; the input is not changed and an empty input gives an empty list. For types [5,
     * 27, 12] the result holds the 5 and 12 devices.
     */
    private List<MyRcDevice> filterDevice(List<MyRcDevice> rcs) {
        List<MyRcDevice> list = new ArrayList<>();
        for (int i = 0; i < rcs.size(); i++) {
            int myTypeTmp = rcs.get(i).mType;
            if (myTypeTmp == 27 ||
                    myTypeTmp == 28 ||
                    myTypeTmp == 29 ||
                    myTypeTmp == 30 ||
                    myTypeTmp == 36 ||
                    myTypeTmp == 9 ||
                    myTypeTmp == 35 ||
                    myTypeTmp == 135 ){
                continue;
            } else {
                list.add(rcs.get(i));
            }
        }
        return list;
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }

    private void showSelectDialog(){
        // Built on first use and reused; its title and items are replaced on each call to match
        // mRcDeviceTemp, and show is skipped while it is already visible.
        if(mActionSelectDialog == null){
            mActionSelectDialog = new ActionSelectDialog(this);
        }
        mActionSelectDialog.setTitleText(mRcDeviceTemp.mName);
        mActionSelectDialog.notifyData(getItemList());
        if(!mActionSelectDialog.isShowing()){
            mActionSelectDialog.show();
        }

    }


    private List<ActionSelectDialog.SelectItem> getItemList() {
        // One list is reused and cleared first, so no items from the previous device carry over.
        // The items depend only on mRcDeviceTemp.mType; each action either finishes through
        // setSelectResult or starts a mode activity whose answer arrives in onActivityResult.
        if(itemList == null){
            itemList = new ArrayList<>();
        }else {
            itemList.clear();
        }
        switch (mRcDeviceTemp.mType) {
            // Types 1 and 2 offer a channel pick and on/off, both ending with result code 20000.
            case 1:
            case 2:
                itemList.add(new ActionSelectDialog.SelectItem(getString(R.string.chanel), new ActionSelectDialog.ItemAction() {
                    @Override
                    public void act(View view, int position) {
                        // The picker opens on channel 01; confirming 05 gives a status of "05"
                        // followed by the channel label.
                        int start=1;
                        showChannelPickerDialog(getString(R.string.select_channel), start, new TimePickerDialog.onClickListener() {
                            @Override
                            public void onConfirm(String starting, String choose) {
                                InnerRcVo innerRcVo = new InnerRcVo();
                                innerRcVo.setName(mRcDeviceTemp.mName);
                                innerRcVo.setmType(mRcDeviceTemp.mType);
                                innerRcVo.setBindedDid(mRcDeviceTemp.getId());
                                innerRcVo.setStatus(choose + getString(R.string.chanel));
                                setSelectResult(20000, innerRcVo);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                }));
                itemList.add(new ActionSelectDialog.SelectItem(getString(R.string.room_on_off), new ActionSelectDialog.ItemAction() {
                    @Override
                    public void act(View view, int position) {
                        InnerRcVo innerRcVo = new InnerRcVo();
                        innerRcVo.setName(mRcDeviceTemp.mName);
                        innerRcVo.setmType(mRcDeviceTemp.mType);
                        innerRcVo.setBindedDid(mRcDeviceTemp.getId());
                        innerRcVo.setStatus(getString(R.string.room_on_off));
                        setSelectResult(20000, innerRcVo);
                    }
                }));
                break;
            case 13:
                // Type 13 sends the motor code stored under the up key for on and under the down
                // key for off, both with result code 250000.
                itemList.add(new ActionSelectDialog.SelectItem(getString(R.string.on), new ActionSelectDialog.ItemAction() {
                    @Override
                    public void act(View view, int position) {
                        InnerRcVo innerRcVo = new InnerRcVo();
                        innerRcVo.setName(mRcDeviceTemp.mName);
                        innerRcVo.setmType(mRcDeviceTemp.mType);
                        innerRcVo.setBindedDid(mRcDeviceTemp.getId());
                        innerRcVo.setStatus(getString(R.string.on));
                        innerRcVo.motorCodeLib=mRcDeviceTemp.codeLibrary.getSingleKeyCode("IR_MOTOR_KEY_NAME_UP");
                        setSelectResult(250000, innerRcVo);
                    }
                }));
                itemList.add(new ActionSelectDialog.SelectItem(getString(R.string.off), new ActionSelectDialog.ItemAction() {
                    @Override
                    public void act(View view, int position) {
                        InnerRcVo innerRcVo = new InnerRcVo();
                        innerRcVo.setName(mRcDeviceTemp.mName);
                        innerRcVo.setmType(mRcDeviceTemp.mType);
                        innerRcVo.setBindedDid(mRcDeviceTemp.getId());
                        innerRcVo.motorCodeLib=mRcDeviceTemp.codeLibrary.getSingleKeyCode("IR_MOTOR_KEY_NAME_DOWN");
                        innerRcVo.setStatus(getString(R.string.off));
                        setSelectResult(250000, innerRcVo);
                    }
                }));

                break;
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
                itemList.add(new ActionSelectDialog.SelectItem(getString(R.string.effect), new ActionSelectDialog.ItemAction() {

                    @Override
                    public void act(View view, int position) {
                        // Type 22 opens AtYkModeM16 and types 14 to 21 open AtYkLedMode; the
                        // caller's original OP_AT_TYPE_KEY is forwarded.
                        Class c= mRcDeviceTemp.mType==22? AtYkModeM16.class:AtYkLedMode.class;
                        Intent intent = new Intent(AtSelectDevice.this, c);
                        intent.putExtra("OP_AT_TYPE_KEY", getIntent().getStringExtra("OP_AT_TYPE_KEY"));
                        intent.putExtra("IR_DEVICE_ID_KEY", mRcDeviceTemp.getId());
                        startActivityForResult(intent, 0);
                    }
                }));
                itemList.add(new ActionSelectDialog.SelectItem(getString(R.string.off), new ActionSelectDialog.ItemAction() {
                    @Override
                    public void act(View view, int position) {
                        InnerRcVo innerRcVo = new InnerRcVo();
                        innerRcVo.setName(mRcDeviceTemp.mName);
                        innerRcVo.setmType(mRcDeviceTemp.mType);
                        innerRcVo.setBindedDid(mRcDeviceTemp.getId());
                        // The step gets its own copy, so the device's own state stays as it is.
                        innerRcVo.nonIrDevice = Util.Copy(mRcDeviceTemp.nonIrDevice, NonIrDevice.class);
                        // Only the copy is marked off; the command in ledCodeLib is built from the
                        // tapped device's own fields.
                        innerRcVo.nonIrDevice.irLedOnoff = false;
                        innerRcVo.setStatus(getString(R.string.off));
                        if(mRcDeviceTemp.mType!=22){
                            // For types other than 22 the first argument is nonIrDevice.mType
                            // minus 13, so a nonIrDevice type of 15 passes 2.
                            innerRcVo.ledCodeLib = CmdDateBussiness.instance().controlIrMBankLedLight(mRcDeviceTemp.nonIrDevice.mType - 13, 1, mRcDeviceTemp.nonIrDevice.nonIrDeviceId, false, 0, 0, 0, 0, 0, 0, 0);

                        }else{
                            innerRcVo.ledCodeLib = CmdDateBussiness.instance().controlIrM16sBankLedLight(mRcDeviceTemp.nonIrDevice.nonIrDeviceId, 0x14, false);

                        }
                        setSelectResult(260000, innerRcVo);
                    }
                }));
                break;
            case 12:
            case 23:
            case 26:
            case 132:
            case 133:
            case 134:
                itemList.add(new ActionSelectDialog.SelectItem(getString(R.string.effect), new ActionSelectDialog.ItemAction() {
                    @Override
                    public void act(View view, int position) {
                        // Types 12 and 133 open AtYkCtMode, 23 and 134 open AtYkDimMode, and 26
                        // and 132 fall through to AtRgbLightSelectMode.
                        Class c=mRcDeviceTemp.mType==12||mRcDeviceTemp.mType== 133 ?AtYkCtMode.class
                                : mRcDeviceTemp.mType==23||mRcDeviceTemp.mType==134 ?AtYkDimMode.class:AtRgbLightSelectMode.class;
                        Intent intent = new Intent(AtSelectDevice.this, c);
                        intent.putExtra("OP_AT_TYPE_KEY", getIntent().getStringExtra("OP_AT_TYPE_KEY"));
                        intent.putExtra("IR_DEVICE_ID_KEY", mRcDeviceTemp.getId());
                        // GROUP_KEY is true only for the group types 132, 133 and 134.
                        intent.putExtra("GROUP_KEY", 134 == mRcDeviceTemp.mType
                                || 133 == mRcDeviceTemp.mType
                                || 132 == mRcDeviceTemp.mType);
                        startActivityForResult(intent, 0);
                    }
                }));
                itemList.add(new ActionSelectDialog.SelectItem(getString(R.string.off), new ActionSelectDialog.ItemAction() {
                    @Override
                    public void act(View view, int position) {
                        InnerRcVo innerRcVo = new InnerRcVo();
                        innerRcVo.setName(mRcDeviceTemp.mName);
                        innerRcVo.setTypeStr(getString(R.string.dimming_luminaire));
                        innerRcVo.setmType(mRcDeviceTemp.mType);
                        innerRcVo.setBindedDid(mRcDeviceTemp.getId());
                        // Off works on a copy of nonIrDevice with onOff cleared and uses result
                        // code 210000, the same code the dimming replies leave with in
                        // onActivityResult.
                        innerRcVo.nonIrDevice = Util.Copy(mRcDeviceTemp.nonIrDevice, NonIrDevice.class);
                        innerRcVo.nonIrDevice.onOff = false;
                        innerRcVo.setStatus(getString(R.string.off));
                        setSelectResult(210000, innerRcVo);
                    }
                }));
                break;
            case 25:
                // Type 25 lists seven actions, each sending one stored key code through setAirer.
                itemList.add(new ActionSelectDialog.SelectItem(getString(R.string.on_off), new ActionSelectDialog.ItemAction() {
                    @Override
                    public void act(View view, int position) {
                        setAirer(getString(R.string.on_off), mRcDeviceTemp.codeLibrary.getSingleKeyCode("IR_AIRER_KEY_NAME_ON"));
                    }
                }));
                itemList.add(new ActionSelectDialog.SelectItem(getString(R.string.open_light), new ActionSelectDialog.ItemAction() {
                    @Override
                    public void act(View view, int position) {
                        setAirer(getString(R.string.open_light), mRcDeviceTemp.codeLibrary.getSingleKeyCode("IR_AIRER_KEY_NAME_LIGHTING"));
                    }
                }));
                itemList.add(new ActionSelectDialog.SelectItem(getString(R.string.wind_dry), new ActionSelectDialog.ItemAction() {
                    @Override
                    public void act(View view, int position) {
                        setAirer(getString(R.string.wind_dry), mRcDeviceTemp.codeLibrary.getSingleKeyCode("IR_AIRER_KEY_NAME_WIND_DRY"));
                    }
                }));
                itemList.add(new ActionSelectDialog.SelectItem(getString(R.string.hot_dry), new ActionSelectDialog.ItemAction() {
                    @Override
                    public void act(View view, int position) {
                        setAirer(getString(R.string.hot_dry), mRcDeviceTemp.codeLibrary.getSingleKeyCode("IR_AIRER_KEY_NAME_FIRE_DRY"));

                    }
                }));
                itemList.add(new ActionSelectDialog.SelectItem(getString(R.string.clear), new ActionSelectDialog.ItemAction() {
                    @Override
                    public void act(View view, int position) {
                        setAirer(getString(R.string.clear), mRcDeviceTemp.codeLibrary.getSingleKeyCode("IR_AIRER_KEY_NAME_DISINFECT"));

                    }
                }));
                itemList.add(new ActionSelectDialog.SelectItem(getString(R.string.up), new ActionSelectDialog.ItemAction() {
                    @Override
                    public void act(View view, int position) {
                        setAirer(getString(R.string.up), mRcDeviceTemp.codeLibrary.getSingleKeyCode("IR_AIRER_KEY_NAME_UP"));

                    }
                }));
                itemList.add(new ActionSelectDialog.SelectItem(getString(R.string.down), new ActionSelectDialog.ItemAction() {
                    @Override
                    public void act(View view, int position) {
                        setAirer(getString(R.string.down), mRcDeviceTemp.codeLibrary.getSingleKeyCode("IR_AIRER_KEY_NAME_DOWN"));

                    }
                }));
                break;
            default:
                // Any other type offers only on/off, with result code 20000.
                itemList.add(new ActionSelectDialog.SelectItem(getString(R.string.room_on_off), new ActionSelectDialog.ItemAction() {
                    @Override
                    public void act(View view, int position) {
                        InnerRcVo innerRcVo = new InnerRcVo();
                        innerRcVo.setName(mRcDeviceTemp.mName);
                        innerRcVo.setmType(mRcDeviceTemp.mType);
                        innerRcVo.setBindedDid(mRcDeviceTemp.getId());
                        innerRcVo.setStatus(getString(R.string.room_on_off));
                        setSelectResult(20000, innerRcVo);
                    }
                }));
                break;
        }
        return itemList;
    }

    /**
     * Builds the result for type 25: the action label becomes the status and the given key code
     * goes into motorCodeLib, then the screen finishes with result code 310000.
     */
    private void setAirer(String status,byte[] motoLib){
        InnerRcVo innerRcVo = new InnerRcVo();
        innerRcVo.setmType(25);
        innerRcVo.setName(mRcDeviceTemp.mName);
        innerRcVo.setBindedDid(mRcDeviceTemp.getId());
        innerRcVo.motorCodeLib=motoLib;
        innerRcVo.setStatus(status);
        setSelectResult(310000, innerRcVo);
    }

    /**
     * 选择频道
     * @param title  title
     * @param curItem 当前频道
     * @param onClickListener  确定/取消
     */
    private void showChannelPickerDialog(String title, int curItem,
                                           final TimePickerDialog.onClickListener onClickListener) {
        // The picker and its channel list are built once; the title and button texts set here
        // apply only on that first build, and later calls change just the listener and the
        // selection.
        if (mTimePickerDialog == null) {
            DecimalFormat nf = new DecimalFormat("00");
            List<String> maxList = new ArrayList<String>();
            // Values 1 to 99 padded to two digits, giving "01" to "99", 99 entries in all.
            for (int i = 1; i < 100; i++) {
                maxList.add(nf.format(i));
            }

            mTimePickerDialog = new TimePickerDialog(this, null, maxList);
            mTimePickerDialog.setMpvHourView(8);
            mTimePickerDialog.setBoldTitle(title)
                    .setMinTip(R.string.chanel)
                    .setBoldConfirmText(R.string.str_ok)
                    .setCancelText(R.string.cancel);
        }
        // While the picker is on screen the call is ignored, so the listener is not swapped under
        // an open dialog.
        if (!mTimePickerDialog.isShowing()) {
            mTimePickerDialog.setOnClickListener(onClickListener);
            DecimalFormat nf = new DecimalFormat("00");
            // curItem is padded the same way, so 1 selects "01".
            mTimePickerDialog.setSelectTime("00" , nf.format(curItem));

            mTimePickerDialog.show();
        }
    }



    private void setSelectResult(int resultCode, InnerRcVo innerRcVo) {
        // Positions 0 to 7 give the id of the selected room, and any position from 8 up gives 58;
        // with selectPosition 2 the third room's id is used.
        innerRcVo.setRoomId(selectPosition < 8 ? mRoomAdapter.getData().get(selectPosition).id : 58);
        // Types that RcConstant.isIrDevice accepts get 3, all others get 1.
        innerRcVo.setSpaceTime(RcConstant.isIrDevice(innerRcVo.getmType()) ? 3 : 1);
        Intent intent = new Intent();
        intent.putExtra(InnerRcVo.class.getName(), innerRcVo);
        // The caller's position extra is echoed back unchanged, or -1 when it was not supplied.
        intent.putExtra("OP_SCENE_IN_RC_POSI_KEY", getIntent().getIntExtra("OP_SCENE_IN_RC_POSI_KEY", -1));
        // setResult has to come before finish for the caller to receive the result.
        setResult(resultCode, intent);
        finish();
    }

    //处理灯泡返回消息
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the child's result code; every request here uses requestCode 0. Codes not
        // listed, such as a cancel, leave this screen open.
        switch (resultCode) {
            case 260000:
            case 20000:
            case 300000:
            case 30000:
                //其他设备不需要额外处理
                InnerRcVo rcVo = (InnerRcVo) data.getSerializableExtra(InnerRcVo.class.getName());
                setSelectResult(resultCode, rcVo);
                break;
            case 360000:
            case 350000:
                // Replies 350000 and 360000 carry a CtTimingAction; the result is built from a
                // copy of the tapped device's state with the light switched on, and leaves with
                // code 370000.
                InnerRcVo innerRcVo = new InnerRcVo();
                innerRcVo.nonIrDevice = Util.Copy(mRcDeviceTemp.nonIrDevice, NonIrDevice.class);
                innerRcVo.setName(mRcDeviceTemp.mName);
                innerRcVo.setTypeStr(getString(R.string.dimming_luminaire));
                innerRcVo.setmType(mRcDeviceTemp.mType);
                innerRcVo.setBindedDid(mRcDeviceTemp.getId());
                innerRcVo.nonIrDevice.onOff = true;
                CtTimingAction action = (CtTimingAction) data.getSerializableExtra(CtTimingAction.class.getName());
                innerRcVo.setStatus(action.status);
                // Choice 1 stores a mode number and type, choice 2 clears the mode to -1 and
                // stores RGB and brightness, and any other value keeps the copied fields.
                switch (action.seletedType){
                    case 1:
                        innerRcVo.nonIrDevice.onOff = true;
                        innerRcVo.nonIrDevice.irCt1ModeNum =  action.modeNum;
                        innerRcVo.nonIrDevice.irCt1ModeType =  action.modeType;
                        break;
                    case 2:
                        innerRcVo.nonIrDevice.onOff = true;
                        innerRcVo.nonIrDevice.irCt1ModeNum = -1;
                        innerRcVo.nonIrDevice.irCt1ModeType = -1;

                        innerRcVo.nonIrDevice.irCt1R = action.r;
                        innerRcVo.nonIrDevice.irCt1G = action.g;
                        innerRcVo.nonIrDevice.irCt1B =action.b;
                        innerRcVo.nonIrDevice.irCt1Brt = action.brt;
                        break;
                }
                setSelectResult(370000, innerRcVo);

                break;
            case 230000:
            case 270000:
                // Dimming replies 230000 and 270000 are rebuilt the same way and leave with code
                // 210000.
                InnerRcVo diminingAction = new InnerRcVo();
                diminingAction.nonIrDevice = Util.Copy(mRcDeviceTemp.nonIrDevice, NonIrDevice.class);
                diminingAction.setName(mRcDeviceTemp.mName);
                diminingAction.setTypeStr(getString(R.string.dimming_luminaire));
                diminingAction.setmType(mRcDeviceTemp.mType);
                diminingAction.setBindedDid(mRcDeviceTemp.getId());
                diminingAction.nonIrDevice.onOff = true;
                CtTimingAction action1 = (CtTimingAction) data.getSerializableExtra(CtTimingAction.class.getName());
                diminingAction.setStatus(action1.status);
                switch (action1.seletedType){
                    case 1:
                        // For a nonIrDevice of type 12, choice 1 copies brightness, c and w from
                        // the stored scene at scenePosi, which must be a valid index into
                        // ct1SceneVos; other types take only the reply's brightness.
                        if(mRcDeviceTemp.nonIrDevice.mType== 12){
                            Ct1ScenesVo ct1ScenesVo = diminingAction.nonIrDevice.ct1ScenesVo;
                            diminingAction.nonIrDevice.irCt1Brt = ct1ScenesVo.ct1SceneVos.get(action1.scenePosi).irCt1Brt;
                            diminingAction.nonIrDevice.irCt1C = ct1ScenesVo.ct1SceneVos.get(action1.scenePosi).irCt1C;
                            diminingAction.nonIrDevice.irCt1W = ct1ScenesVo.ct1SceneVos.get(action1.scenePosi).irCt1W;
                        }else {
                            diminingAction.nonIrDevice.irCt1Brt = action1.brt;
                        }
                        break;
                    case 2:
                        // Choice 2 takes brightness, c and w straight from the reply, whatever the
                        // device type.
                        diminingAction.nonIrDevice.irCt1Brt = action1.brt;
                        diminingAction.nonIrDevice.irCt1C = action1.c;
                        diminingAction.nonIrDevice.irCt1W = action1.w;
                        break;
                }
                setSelectResult(210000, diminingAction);
                break;
        }
    }
}

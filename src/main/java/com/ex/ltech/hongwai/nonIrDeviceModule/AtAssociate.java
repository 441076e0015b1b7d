/*
 * Links one channel of a key-switch device to a scene, a light, or a key of a panel, sends that
 * link to the hardware, and writes it into the in-memory channel record once the hardware replies.
 * onCreate binds the views, then initData reads the intent extras and, when the stored channel
 * already holds a matching association, loads its numbers. initView then fills the one
 * RecyclerView with a scene, light or panel list. The fields selectPosition, sceneNum, deviceNum,
 * deviceType, funNum and panelChannel hold the current choice, and the list click handlers change
 * them. On save, saveData branches on associateType and deviceType to a send method, and a success
 * reply leads to saveSuccess, which updates the record and closes the screen.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.TextNewSender.OnSenderLsn;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.scene.SceneBizFactory;
import com.ex.ltech.hongwai.vo.KeySwitchChannelVo;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.SceneVo;
import com.ex.ltech.hongwai.vo.SceneVos;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.my_view.MyEditAlertDialog;
import com.ex.ltech.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class AtAssociate extends NonIrDeviceAt {
    /**
     * Intent extra keys read by initData. An associate type of 1 shows scenes and 2 shows devices;
     * the device type then picks lights (1) or panels (2 or 3).
     */
    public static final String CHANNEL_POSITION = "channel_position";
    public static final String ASSOCIATE_TYPE = "associate_type";
    public static final String DEVICE_TYPE = "device_type";
    TextView mTvKeyName;
    TextView mTvSelectTip;
    RecyclerView mRvContent;
    /**
     * selectPosition is the row of the current list that is drawn ticked. lastSelectPosition keeps
     * the previous row only so that row can be redrawn without its tick.
     */
    private int selectPosition = 0, lastSelectPosition = -1;
    /**
     * associateType is 1 for a scene and 2 for a device. deviceType is 1 for a light, 2 for a
     * touch panel (mType 24) and 3 for a key panel (mType 10 or 11).
     */
    private int associateType;
    private int deviceType;
    /**
     * Index into keySwitchChannelVos of the channel being edited; every read of stored values and
     * the final write go through this index.
     */
    private int channelPosition;
    /**
     * True only when initData took over the stored values; the list builders then look for the
     * stored item instead of preselecting the first row.
     */
    private boolean haveInitData;

    /**
     * 关联的功能编号
     */
    private int funNum = 1;
    /**
     * 面板内按键的编号
     */
    private int panelChannel = 1;

    /**
     * deviceNum holds the nonIrDeviceId of the chosen light or panel, and sceneNum holds the id of
     * the chosen scene. Both stay 0 until stored data or a list builder sets them.
     */
    private int deviceNum;
    private int sceneNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_associate);
        // Views must be bound before initView writes the key name and tip into them. initData must
        // run before initView, because initView branches on the types initData reads.
        ButterKnife.bind(this);
        initDevice();
        initData();
        initView();
    }

    private void initData() {
        // Missing extras default to a scene association, light device type and the first channel.
        associateType = getIntent().getIntExtra(ASSOCIATE_TYPE, 1);
        deviceType = getIntent().getIntExtra(DEVICE_TYPE, 1);
        channelPosition = getIntent().getIntExtra(CHANNEL_POSITION, 0);
        // Stored values are reused only when the stored association type equals the requested one
        // and the stored device type is 0 or equals the requested one. For example, a request for
        // 2/3 against a stored 2/3 loads the stored device, function and key. A request for 2/1
        // against a stored 2/2 keeps the defaults and leaves haveInitData false.
        if (associateType == rcDevice.nonIrDevice.keySwitchChannelVos.get(channelPosition).getAssociateType()) {
            if (rcDevice.nonIrDevice.keySwitchChannelVos.get(channelPosition).getDeviceType() == 0 || rcDevice.nonIrDevice.keySwitchChannelVos.get(channelPosition).getDeviceType() == deviceType) {
                deviceType = rcDevice.nonIrDevice.keySwitchChannelVos.get(channelPosition).getDeviceType();
                funNum = rcDevice.nonIrDevice.keySwitchChannelVos.get(channelPosition).getFunNum();
                sceneNum = rcDevice.nonIrDevice.keySwitchChannelVos.get(channelPosition).getSceneNum();
                deviceNum = rcDevice.nonIrDevice.keySwitchChannelVos.get(channelPosition).getDeviceNum();
                panelChannel = rcDevice.nonIrDevice.keySwitchChannelVos.get(channelPosition).getPanelChannel();
                haveInitData = true;
            }
        }
    }

    private void initView() {
        setTitleView();
        mTvKeyName.setText(rcDevice.nonIrDevice.keySwitchChannelVos.get(channelPosition).getName());
        // The same two-level branch appears in saveData, so the list shown and the save path taken
        // always agree. Device types 2 and 3 share one list because it holds both kinds of panel.
        switch (associateType) {
            case 1:
                setTiTleTextRes(R.string.associate_scene);
                mTvSelectTip.setText(R.string.select_scene_tip);
                initSceneData();
                break;
            case 2:
                switch (deviceType) {
                    case 1:
                        setTiTleTextRes(R.string.associate_light);
                        mTvSelectTip.setText(R.string.select_light_tip);
                        initLightData();
                        break;
                    case 2:
                    case 3:
                        setTiTleTextRes(R.string.associate_panel);
                        mTvSelectTip.setText(R.string.select_panel_tip);
                        initPanelData();
                        break;
                }
                break;
        }
    }

    private void setTitleView() {
        setViewTitle();
        setTiTleTextColor(Color.BLACK);
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        //新IR40硬件使用单独的配色
        setEditTextRes(R.string.save, RcConstant.isNewIr40Hardware() ? R.color.black : R.color.oringe);
        setBgWhite();
        setEditStrColor(Color.BLACK);
    }

    @Override
    protected void onMenu() {
        // The back control closes the screen without sending anything or changing the channel
        // record.
        super.onMenu();
        finish();
    }

    @Override
    protected void onEdit() {
        super.onEdit();
        // An empty list leaves nothing to associate, so saving is refused with a toast. Otherwise
        // the current selection fields are sent.
        if (mRvContent.getAdapter().getItemCount() == 0) {
            Toast.makeText(this, R.string.has_no_choose_device, Toast.LENGTH_SHORT).show();
        } else {
            saveData();
        }
    }

    private void initSceneData() {
        final SceneVos sceneVos = SceneBizFactory.getSceneBiz().getSceneVos();
        // Without stored data the first scene (selectPosition 0) is preselected and its id is
        // taken. With stored data the list is searched for the stored scene id, and the tick moves
        // to that row when it is found.
        if (!haveInitData && sceneVos.sceneVos.size() > 0) {
            sceneNum = sceneVos.sceneVos.get(selectPosition).getId();
        } else {
            for (int i = 0; i < sceneVos.sceneVos.size(); i++) {
                if (sceneNum == sceneVos.sceneVos.get(i).getId()) {
                    selectPosition = i;
                    break;
                }
            }
        }
        final BaseQuickAdapter sceneAdapter = new BaseQuickAdapter<SceneVo, BaseViewHolder>(R.layout.it_select_scene, sceneVos.sceneVos) {
            @Override
            protected void convert(final BaseViewHolder holder, SceneVo item) {
                // The tick is drawn by comparing the row position with selectPosition. Moving the
                // selection therefore only needs the field change plus a redraw of the old and new
                // rows.
                holder.setText(R.id.tv_scene_name, item.getName())
                        .setBackgroundRes(R.id.iv_select, holder.getAdapterPosition() == selectPosition ? R.mipmap.time_seleted : R.mipmap.icon_tick_default);
                // On the newer hardware the icon comes from the scene's own icon index; otherwise
                // it comes from the row position.
                if (RcConstant.isNewIr40Hardware()) {
                    holder.setImageResource(R.id.iv_scene_icon, RcConstant.getSceneIcon(item.getIconPos()));
                } else {
                    holder.setImageResource(R.id.iv_scene_icon, RcConstant.getSceneIcon(holder.getAdapterPosition()));
                }
            }
        };
        sceneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row that is already ticked does nothing. Otherwise the scene id is
                // recorded, and only the newly ticked and previously ticked rows are redrawn.
                if (selectPosition != position) {
                    sceneNum = ((SceneVo) sceneAdapter.getData().get(position)).getId();
                    lastSelectPosition = selectPosition;
                    selectPosition = position;
                    adapter.notifyItemChanged(selectPosition);
                    adapter.notifyItemChanged(lastSelectPosition);
                }
            }
        });
        mRvContent.setAdapter(sceneAdapter);
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 5 dp gap under every row. Each list builder adds its own decoration, and initView
        // calls only one builder per screen.
        mRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0, 0, MyApp.getApp().dp2px(5));
            }
        });
    }

    private void initPanelData() {
        final List<MyRcDevice> devices = new ArrayList();
        // Collects touch panels (mType 24) and key panels (mType 10 or 11) in device order. With
        // stored data, the ticked row is the one whose id matches deviceNum and whose kind matches
        // deviceType, so a touch panel and a key panel that share an id are told apart.
        for (MyRcDevice rc : rcDevices.myRcDevices) {
            if (rc.mType == 24) {
                devices.add(rc);
                if (haveInitData && deviceNum == rc.nonIrDevice.nonIrDeviceId && deviceType == 2) {
                    selectPosition = devices.size() - 1;
                }
            } else if (rc.mType == 10 || rc.mType == 11) {
                devices.add(rc);
                if (haveInitData && deviceNum == rc.nonIrDevice.nonIrDeviceId && deviceType == 3) {
                    selectPosition = devices.size() - 1;
                }
            }
        }
        // Without stored data the first panel is preselected and its id is taken. deviceType
        // becomes 3 when that panel is not a touch panel; otherwise it keeps the value from the
        // intent.
        if (!haveInitData && devices.size() > 0) {
            if (devices.get(selectPosition).nonIrDevice.mType != 24) {
                deviceType = 3;
            }
            deviceNum = devices.get(selectPosition).nonIrDevice.nonIrDeviceId;
        }
        final BaseQuickAdapter panelAdapter = new BaseQuickAdapter<MyRcDevice, BaseViewHolder>(R.layout.it_select_panel, devices) {
            @Override
            protected void convert(final BaseViewHolder holder, MyRcDevice item) {
                //设置面板的主图标
                if(RcConstant.isNewIr40Hardware()){
                    if(item.mType == 24){
                        ViewUtils.setTkIconInRecircleView(item.nonIrDevice, holder, R.id.iv_scene_icon);
                    }else {
                        // The icon arrays are indexed directly by mType, so they must have an
                        // entry at every panel type that reaches this list (10, 11 and 24).
                        holder.setBackgroundRes(R.id.iv_scene_icon, RcConstant.mRoomDeviceImages[item.mType]);
                    }
                }else{
                    holder.setBackgroundRes(R.id.iv_scene_icon, RcConstant.mDeviceImages[item.mType]);
                }
                //设置面板item的共同样式（名称、选中标记、功能与按键的选中状态、展开布局、点击事件）
                holder.setText(R.id.tv_scene_name, item.mName)
                        .setBackgroundRes(R.id.iv_select, holder.getAdapterPosition() == selectPosition ? R.mipmap.time_seleted : R.mipmap.icon_tick_default)
                        .setBackgroundRes(R.id.tv_fun_1, funNum == 1 ? R.drawable.shape_fun_select : R.drawable.shape_fun_unselect)
                        .setBackgroundRes(R.id.tv_fun_2, funNum == 2 ? R.drawable.shape_fun_select : R.drawable.shape_fun_unselect)
                        .setBackgroundRes(R.id.tv_fun_3, funNum == 3 ? R.drawable.shape_fun_select : R.drawable.shape_fun_unselect)
                        .setTextColor(R.id.tv_fun_1, funNum == 1 ? Color.WHITE : ContextCompat.getColor(AtAssociate.this, R.color.text_gray))
                        .setTextColor(R.id.tv_fun_2, funNum == 2 ? Color.WHITE : ContextCompat.getColor(AtAssociate.this, R.color.text_gray))
                        .setTextColor(R.id.tv_fun_3, funNum == 3 ? Color.WHITE : ContextCompat.getColor(AtAssociate.this, R.color.text_gray))
                        .setBackgroundRes(R.id.tv_key_1, panelChannel == 1 ? R.drawable.shape_fun_select : R.drawable.shape_fun_unselect)
                        .setBackgroundRes(R.id.tv_key_2, panelChannel == 2 ? R.drawable.shape_fun_select : R.drawable.shape_fun_unselect)
                        .setBackgroundRes(R.id.tv_key_3, panelChannel == 3 ? R.drawable.shape_fun_select : R.drawable.shape_fun_unselect)
                        .setBackgroundRes(R.id.tv_key_4, panelChannel == 4 ? R.drawable.shape_fun_select : R.drawable.shape_fun_unselect)
                        .setTextColor(R.id.tv_key_1, panelChannel == 1 ? Color.WHITE : ContextCompat.getColor(AtAssociate.this, R.color.text_gray))
                        .setTextColor(R.id.tv_key_2, panelChannel == 2 ? Color.WHITE : ContextCompat.getColor(AtAssociate.this, R.color.text_gray))
                        .setTextColor(R.id.tv_key_3, panelChannel == 3 ? Color.WHITE : ContextCompat.getColor(AtAssociate.this, R.color.text_gray))
                        .setTextColor(R.id.tv_key_4, panelChannel == 4 ? Color.WHITE : ContextCompat.getColor(AtAssociate.this, R.color.text_gray))
                        .setGone(R.id.layout_fun, holder.getAdapterPosition() == selectPosition)
                        .setGone(R.id.layout_key, holder.getAdapterPosition() == selectPosition)
                        .addOnClickListener(R.id.layout_title)
                        .addOnClickListener(R.id.tv_fun_1)
                        .addOnClickListener(R.id.tv_fun_2)
                        .addOnClickListener(R.id.tv_fun_3)
                        .addOnClickListener(R.id.tv_key_1)
                        .addOnClickListener(R.id.tv_key_2)
                        .addOnClickListener(R.id.tv_key_3)
                        .addOnClickListener(R.id.tv_key_4);
                //按面板类型显示可选的按键个数
                switch (item.mType){
                    //只显示第一个按键
                    case 10:
                        holder.setVisible(R.id.tv_key_1, true)
                                .setVisible(R.id.tv_key_2, false)
                                .setVisible(R.id.tv_key_3, false)
                                .setVisible(R.id.tv_key_4, false);
                        break;
                    //显示前两个按键
                    case 11:
                        holder.setVisible(R.id.tv_key_1, true)
                                .setVisible(R.id.tv_key_2, true)
                                .setVisible(R.id.tv_key_3, false)
                                .setVisible(R.id.tv_key_4, false);
                        break;

                    //触控面板按其自身类型决定
                    default:
                        // Touch panels vary in key count by their own panel type, so visibility is
                        // decided by setTkPanelItemVisiable; other types fall through unchanged.
                        if(item.mType == 24){
                            setTkPanelItemVisiable(holder, item);
                        }
                        break;
                }


            }
        };
        // These are child-view clicks on the ids registered with addOnClickListener in convert,
        // not whole-row clicks.
        panelAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.layout_title:
                        if (selectPosition != position) {
                            // Choosing another panel sets deviceType to 2 for a touch panel or 3
                            // otherwise, takes its id, and resets panelChannel to 1. The reset
                            // stops a key choice from carrying over, such as key 4 from a four-key
                            // panel onto a type 10 panel that shows only key 1. funNum is kept.
                            deviceType = ((MyRcDevice) panelAdapter.getData().get(position)).mType == 24 ? 2 : 3;
                            deviceNum = ((MyRcDevice) panelAdapter.getData().get(position)).nonIrDevice.nonIrDeviceId;
                            panelChannel = 1;
                            lastSelectPosition = selectPosition;
                            selectPosition = position;
                            adapter.notifyItemChanged(lastSelectPosition);
                            adapter.notifyItemChanged(selectPosition);
                        }
                        break;
                    case R.id.tv_fun_1:
                        // Function and key buttons only change the shared value and redraw their
                        // own row. They are visible only on the selected row, so that row is the
                        // one being edited.
                        funNum = 1;
                        adapter.notifyItemChanged(position);
                        break;
                    case R.id.tv_fun_2:
                        funNum = 2;
                        adapter.notifyItemChanged(position);
                        break;
                    case R.id.tv_fun_3:
                        funNum = 3;
                        adapter.notifyItemChanged(position);
                        break;
                    case R.id.tv_key_1:
                        panelChannel = 1;
                        adapter.notifyItemChanged(position);
                        break;
                    case R.id.tv_key_2:
                        panelChannel = 2;
                        adapter.notifyItemChanged(position);
                        break;
                    case R.id.tv_key_3:
                        panelChannel = 3;
                        adapter.notifyItemChanged(position);
                        break;
                    case R.id.tv_key_4:
                        panelChannel = 4;
                        adapter.notifyItemChanged(position);
                        break;
                }
            }
        });
        mRvContent.setAdapter(panelAdapter);
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0, 0, MyApp.getApp().dp2px(5));
            }
        });
    }


    /**
     * 设置触控面板的每个item的键个数显示
     * @param holder
     * @param item
     */
    private void setTkPanelItemVisiable(final BaseViewHolder holder, MyRcDevice item) {
        // tkPanelType 2 shows one key, 3 shows two and 4 shows three; any other value shows all
        // four. Hidden keys use setVisible, so they keep their space in the row.
        if(item.nonIrDevice.tkPanelType == 2){
            holder.setVisible(R.id.tv_key_1, true);
            holder.setVisible(R.id.tv_key_2, false);
            holder.setVisible(R.id.tv_key_3, false);
            holder.setVisible(R.id.tv_key_4, false);
        }else if(item.nonIrDevice.tkPanelType == 3){
            holder.setVisible(R.id.tv_key_1, true);
            holder.setVisible(R.id.tv_key_2, true);
            holder.setVisible(R.id.tv_key_3, false);
            holder.setVisible(R.id.tv_key_4, false);
        }else if(item.nonIrDevice.tkPanelType == 4){
            holder.setVisible(R.id.tv_key_1, true);
            holder.setVisible(R.id.tv_key_2, true);
            holder.setVisible(R.id.tv_key_3, true);
            holder.setVisible(R.id.tv_key_4, false);
        }else{
            holder.setVisible(R.id.tv_key_1, true);
            holder.setVisible(R.id.tv_key_2, true);
            holder.setVisible(R.id.tv_key_3, true);
            holder.setVisible(R.id.tv_key_4, true);
        }

    }

    private void initLightData() {
        final List<MyRcDevice> devices = new ArrayList();
        // Only types 12, 23 and 26 count as lights. With stored data, the ticked row is matched by
        // deviceNum alone, since the list holds a single kind of device.
        for (MyRcDevice rc : rcDevices.myRcDevices) {
            if (rc.mType == 12 || rc.mType == 23
                    || rc.mType == 26) {
                devices.add(rc);
                if (haveInitData && deviceNum == rc.nonIrDevice.nonIrDeviceId) {
                    selectPosition = devices.size() - 1;
                }
            }
        }
        // Without stored data the first light is preselected by taking its id; funNum keeps its
        // default of 1.
        if (!haveInitData && devices.size() > 0) {
            deviceNum = devices.get(selectPosition).nonIrDevice.nonIrDeviceId;
        }
        // The function labels are resolved from resource ids once, and the list is shared by every
        // function grid built below.
        final List<String> funString = new ArrayList<>();
        for (int de : KeySwitchChannelVo.LIGHT_FUN_STRING) {
            funString.add(getString(de));
        }
        final BaseQuickAdapter lightAdapter = new BaseQuickAdapter<MyRcDevice, BaseViewHolder>(R.layout.it_select_light, devices) {
            @Override
            protected void convert(final BaseViewHolder holder, MyRcDevice item) {
                holder.setText(R.id.tv_scene_name, item.mName)
                        .setBackgroundRes(R.id.iv_select, holder.getAdapterPosition() == selectPosition ? R.mipmap.time_seleted : R.mipmap.icon_tick_default)
                        .setBackgroundColor(R.id.iv_scene_icon, Color.TRANSPARENT)
                        .setBackgroundRes(R.id.iv_scene_icon, RcConstant.getLightIcon(item.mType, item.nonIrDevice.lightIcPos, true))
                        .setGone(R.id.layout_fun, holder.getAdapterPosition() == selectPosition)
                        .addOnClickListener(R.id.layout_title);
                // Only the selected row builds a function grid. A fresh three-column adapter is
                // created each time that row is bound, so the grid always reflects the current
                // funNum.
                if (holder.getAdapterPosition() == selectPosition) {
                    RecyclerView rv = holder.getView(R.id.rv_fun);
                    final BaseQuickAdapter<String, BaseViewHolder> funAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_fun, funString) {
                        @Override
                        protected void convert(final BaseViewHolder holder, String item) {
                            // funNum is read as a 1-based position here: funNum 2 highlights the
                            // second cell (position 1).
                            holder.setText(R.id.tv_fun, item)
                                    .setTextColor(R.id.tv_fun, (funNum - 1) == holder.getAdapterPosition() ? Color.WHITE : ContextCompat.getColor(AtAssociate.this, R.color.text_gray))
                                    .setBackgroundRes(R.id.tv_fun, (funNum - 1) == holder.getAdapterPosition() ? R.drawable.shape_fun_select : R.drawable.shape_fun_unselect);
                        }
                    };
                    funAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The tapped position's entry in LIGHT_FUN_ARRAY becomes funNum. The
                            // whole grid is then redrawn so the old highlight clears.
                            if (funNum != position + 1) {
                                funNum = KeySwitchChannelVo.LIGHT_FUN_ARRAY[position];
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                    rv.setAdapter(funAdapter);
                    rv.setLayoutManager(new GridLayoutManager(AtAssociate.this, 3));
                    rv.setHasFixedSize(true);
                }
            }
        };
        lightAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.layout_title:
                        // Switching to another light changes only deviceNum and the tick; the
                        // chosen function stays as it was.
                        if (selectPosition != position) {
                            deviceNum = ((MyRcDevice) lightAdapter.getData().get(position)).nonIrDevice.nonIrDeviceId;
                            lastSelectPosition = selectPosition;
                            selectPosition = position;
                            adapter.notifyItemChanged(lastSelectPosition);
                            adapter.notifyItemChanged(selectPosition);
                        }
                        break;
                }
            }
        });
        mRvContent.setAdapter(lightAdapter);
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0, 0, MyApp.getApp().dp2px(5));
            }
        });
    }

    private void saveData() {
        switch (associateType) {
            case 1:
                saveScene();
                break;
            case 2:
                switch (deviceType) {
                    case 1:
                        saveLight();
                        break;
                    case 2:
                    case 3:
                        savePanel();
                        break;
                }
                break;
        }
    }

    private void saveScene() {
        // Sends this device's id, the edited channel's number and the chosen scene id. The result
        // is applied only when the reply's first two hex digits read 1; for example, a reply
        // starting "01" counts as success. Any other reply leaves the screen open with no message.
        MyXlinkManeger.getInstance().send(cmd.associateScene(rcDevice.nonIrDevice.nonIrDeviceId,
                rcDevice.nonIrDevice.keySwitchChannelVos.get(channelPosition).getChannelNum(), sceneNum)
                , "0FF2", 1 + 10, new OnSenderLsn() {
            @Override
            public void onOk(String s, String extra) {
                int type = Integer.parseInt(s.substring(0, 2), 16);
                if (1 == type) {
                    saveSuccess();
                }
            }

            @Override
            public void onTimeout() {
                Toast.makeText(AtAssociate.this, R.string.associate_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void saveLight() {
        // A light association passes device type 1 together with the light's id and function.
        // Success is a reply whose first two hex digits read 2.
        MyXlinkManeger.getInstance().send(cmd.associateDevice(rcDevice.nonIrDevice.nonIrDeviceId,
                rcDevice.nonIrDevice.keySwitchChannelVos.get(channelPosition).getChannelNum(), 1, deviceNum, funNum)
                , "10F2", 1 + 10, new OnSenderLsn() {
            @Override
            public void onOk(String s, String extra) {
                int type = Integer.parseInt(s.substring(0, 2), 16);
                if (2 == type) {
                    saveSuccess();
                }
            }

            @Override
            public void onTimeout() {
                Toast.makeText(AtAssociate.this, R.string.associate_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void savePanel() {
        // Stays 0 if deviceType is neither 2 nor 3.
        int deviceInt = 0;
        //面板关联分为按键面板和触摸屏两类，location 的计算方法不同：
        //1 ，按键面板（类型3）时，location = 面板唯一编号 << 3 | 面板内编号 & 7
        //2 ，触摸屏（类型2）时，location = 触摸屏唯一编号 << 4 | 面板内编号 & 15
        if (3 == deviceType) {
            // Example for a key panel: deviceNum 5 and key 2 give 5 << 3 = 40, and 40 | (2 & 7) =
            // 42. The mask keeps the key number inside the low three bits so it cannot spill into
            // the id.
            int key_id = deviceNum << 3;
            int key_location = panelChannel & 7;
            deviceInt = key_id | key_location;
        } else if (2 == deviceType) {
            // Example for a touch panel: deviceNum 5 and key 3 give 5 << 4 = 80, and 80 | (3 & 15)
            // = 83. The shift leaves four low bits for the key number.
            int tk_id = deviceNum << 4;
            int tk_location = panelChannel & 15;
            deviceInt = tk_id | tk_location;
        }
        MyXlinkManeger.getInstance().send(cmd.associateDevice(rcDevice.nonIrDevice.nonIrDeviceId,
                rcDevice.nonIrDevice.keySwitchChannelVos.get(channelPosition).getChannelNum(), deviceType, deviceInt, funNum)
                , "10F2", 1 + 10, new OnSenderLsn() {
            @Override
            public void onOk(String s, String extra) {
                // Panels share the device reply check with lights: only a first byte of 2 counts
                // as success.
                int type = Integer.parseInt(s.substring(0, 2), 16);
                if (2 == type) {
                    saveSuccess();
                }
            }

            @Override
            public void onTimeout() {
                Toast.makeText(AtAssociate.this, R.string.associate_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void onViewClicked() {
        // Opens a text dialog prefilled with the current key name. Clearing the two window flags
        // and asking for visible soft input lets the keyboard come up for the edit field.
        MyEditAlertDialog myEditAlertDialog = new MyEditAlertDialog(this);
        myEditAlertDialog.show();
        myEditAlertDialog.rv_my_edit_alertdialog_cancle.setTextColor(Color.parseColor("#FF41C5F7"));
        myEditAlertDialog.rv_my_edit_alertdialog_ok.setTextColor(Color.parseColor("#FF41C5F7"));
        myEditAlertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        myEditAlertDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        myEditAlertDialog.et_my_edit_alertdialog.setText(mTvKeyName.getText().toString());
        myEditAlertDialog.setMyOnClickListener(new MyEditAlertDialog.MyOnClickListener() {
            @Override
            public void onMyEditAlertDialogBtnClick(View view, String data) {
                // The new name only changes the label here. It reaches the channel record only in
                // saveSuccess, so leaving without a successful save drops it.
                mTvKeyName.setText(data);
            }
        });
    }

    private void saveSuccess() {
        Toast.makeText(this, R.string.associate_success, Toast.LENGTH_SHORT).show();
        // The record is reset first so values from an earlier association of another kind do not
        // remain. The name is written in every case; after that, only the fields that belong to
        // the current kind are set.
        rcDevice.nonIrDevice.keySwitchChannelVos.get(channelPosition).resetData();
        /*
         *使用页面设置的关联模块位置以及名字标签修改内存。
         */
        rcDevice.nonIrDevice.keySwitchChannelVos.get(channelPosition).setName(mTvKeyName.getText().toString());
        switch (associateType) {
            case 1:
                rcDevice.nonIrDevice.keySwitchChannelVos.get(channelPosition).setAssociateType(associateType);
                // A scene association stores only the type and the scene id; device, function and
                // key stay as the reset left them.
                rcDevice.nonIrDevice.keySwitchChannelVos.get(channelPosition).setSceneNum(sceneNum);
                break;
            case 2:
                switch (deviceType) {
                    case 1:
                        rcDevice.nonIrDevice.keySwitchChannelVos.get(channelPosition).setAssociateType(associateType);
                        rcDevice.nonIrDevice.keySwitchChannelVos.get(channelPosition).setDeviceType(deviceType);
                        rcDevice.nonIrDevice.keySwitchChannelVos.get(channelPosition).setDeviceNum(deviceNum);
                        rcDevice.nonIrDevice.keySwitchChannelVos.get(channelPosition).setFunNum(funNum);
                        break;
                    case 2:
                    case 3:
                        // Panels store the same fields as lights plus the key number. deviceNum is
                        // stored unshifted; the packed value built in savePanel is used only for
                        // sending.
                        rcDevice.nonIrDevice.keySwitchChannelVos.get(channelPosition).setAssociateType(associateType);
                        rcDevice.nonIrDevice.keySwitchChannelVos.get(channelPosition).setDeviceType(deviceType);
                        rcDevice.nonIrDevice.keySwitchChannelVos.get(channelPosition).setDeviceNum(deviceNum);
                        rcDevice.nonIrDevice.keySwitchChannelVos.get(channelPosition).setFunNum(funNum);
                        rcDevice.nonIrDevice.keySwitchChannelVos.get(channelPosition).setPanelChannel(panelChannel);
                        break;
                }
                break;
        }
        // saveIrDevice runs after the record is updated, so it sees the new values. Result code
        // 38000 is set before the screen closes so the calling screen can tell that a save took
        // place.
        saveIrDevice();
        setResult(38000);
        finish();
    }

}

/*
 * Shows a selection screen for a sensor trigger and lets the user pick either a scene or a device
 * to run. The select_type extra picks one of three lists built into the single RecyclerView:
 * scenes, lights and light groups, or panels. A scene choice is returned directly when the save
 * button is pressed. A device choice opens a follow-up screen, and any non-cancelled result from
 * that screen is passed back unchanged to this screen's caller.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.MyDbV2;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.scene.AbsSceneBiz;
import com.ex.ltech.hongwai.scene.IRefreshSceneListener;
import com.ex.ltech.hongwai.scene.SceneBizFactory;
import com.ex.ltech.hongwai.scene.room.AtSelectTkPanel;
import com.ex.ltech.hongwai.vo.LightGroups;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.SceneVo;
import com.ex.ltech.hongwai.vo.SceneVos;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择执行内容 场景或者设备
 */

public class AtSelectTrigger extends NonIrDeviceAt {
    public static final String SENSOR_ID = "sensor_id";
    public static final String SELECT_TYPE = "select_type";
    public static final int SCENE = 100;
    public static final int DEVICE = 101;
    /**
     * Read from the select_type extra, defaulting to 1; 1 shows scenes, 2 lights, 3 or 4 panels,
     * and any other value leaves the list empty.
     */
    private int selectType;
    /**
     * Id of the currently chosen scene; onEdit returns it as the single trigger byte.
     */
    private int sceneNum;
    /**
     * Adapter index of the highlighted scene row, compared against each row's position while
     * binding.
     */
    private int selectPosition = 0;
    /**
     * Holds the row that loses its highlight so that it can be redrawn; -1 only until the first
     * click.
     */
    private int lastSelectPosition = -1;
    RecyclerView mRvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_select_trigger);
        // Binding has to happen before initView, because every list builder uses mRvContent
        // straight away.
        ButterKnife.bind(this);
        selectType = getIntent().getIntExtra(SELECT_TYPE, 1);
        // initDevice runs first; the list builders then read commonRcDevices, rcDevice,
        // groupsRcDevices and dId.
        initDevice();
        initView();
    }

    private void initView() {
        setTitleView();
        switch (selectType) {
            case 1:
                setTiTleText(getString(R.string.trigger_select_scene));
                setEditImageText(R.string.save, getResources().getColor(R.color.black));
                initSceneRv();
                break;
            case 2:
                setTiTleText(getString(R.string.select_light));
                initLightRv();
                break;
            case 3:
            case 4:
                setTiTleText(getString(R.string.select_panel));
                initPanelRv();
                break;
        }
    }

    private void initPanelRv() {
        List<MyRcDevice> myRcDeviceList = new ArrayList<>();
        // Keeps only devices whose mType is 24, 10 or 11, in their original order.
        for (MyRcDevice myRcDevice : commonRcDevices.myRcDevices) {
            if (myRcDevice.mType == 24) {
                myRcDeviceList.add(myRcDevice);
            } else if (myRcDevice.mType == 10 || myRcDevice.mType == 11) {
                myRcDeviceList.add(myRcDevice);
            }
        }
        BaseQuickAdapter deviceAdapter = new BaseQuickAdapter<MyRcDevice, BaseViewHolder>(R.layout.it_select_device, myRcDeviceList) {
            @Override
            protected void convert(BaseViewHolder helper, MyRcDevice item) {
                ViewUtils.setBoldText(((TextView) helper.getView(R.id.tv_device_name)));
                helper.setText(R.id.tv_device_name, item.mName);
                // Clears the icon background that a recycled row may still hold before the new
                // icon is set.
                helper.setBackgroundColor(R.id.iv_device_icon, 0);
                // Type 24 gets its icon from the device's own panel data; types 10 and 11 use
                // mRoomDeviceImages indexed by mType.
                if (item.mType == 24) {
                    ViewUtils.setTkIconInRecircleView(item.nonIrDevice, helper, R.id.iv_device_icon);
                } else {
                    helper.setBackgroundRes(R.id.iv_device_icon, RcConstant.mRoomDeviceImages[item.mType]);
                }
            }
        };
        deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyRcDevice item = (MyRcDevice) deviceAdapter.getData().get(position);
                goDeviceTrigger(item);
            }
        });
        mRvContent.setAdapter(deviceAdapter);
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 5dp of space under every row.
                outRect.set(0, 0, 0, MyApp.getApp().dp2px(5));
            }
        });
        ((DefaultItemAnimator) mRvContent.getItemAnimator()).setSupportsChangeAnimations(false);

    }

    private void initLightRv() {
        List<MyRcDevice> myRcDeviceList = new ArrayList<>();
        for (MyRcDevice myRcDevice : commonRcDevices.myRcDevices) {
            // Single lights of types 12, 23 and 26 come first, followed by the stored light
            // groups.
            if (myRcDevice.mType == 12 || myRcDevice.mType == 23 ||
                    myRcDevice.mType == 26) {
                myRcDeviceList.add(myRcDevice);
            }
        }
        LightGroups lightGroups = MyDbV2.getInstance().getBean(LightGroups.class);
        if (lightGroups != null) {
            for (int i = 0; i < lightGroups.groupDevices.getMyRcDevices().size(); i++) {

                MyRcDevice myRgbtDevice = lightGroups.groupDevices.getMyRcDevices().get(i);
                // Type-135 groups are removed in place from the loaded list; stepping i back keeps
                // the element that shifts into slot i from being skipped.
                if (myRgbtDevice.mType == 135) {
                    lightGroups.groupDevices.getMyRcDevices().remove(i);
                    i--;
                }
            }
            myRcDeviceList.addAll(lightGroups.groupDevices.myRcDevices);
        }
        BaseQuickAdapter deviceAdapter = new BaseQuickAdapter<MyRcDevice, BaseViewHolder>(R.layout.it_select_device, myRcDeviceList) {
            @Override
            protected void convert(BaseViewHolder helper, MyRcDevice item) {
                helper.setText(R.id.tv_device_name, item.mName);
                helper.setBackgroundColor(R.id.iv_device_icon, 0);
                ViewUtils.setBoldText(((TextView) helper.getView(R.id.tv_device_name)));
                // Group types 132–134 use group icons, and single lights use the icon at their
                // lightIcPos; rows of any other type keep the cleared background.
                switch (item.mType) {
                    case 132:
                    case 133:
                    case 134:
                        helper.setBackgroundRes(R.id.iv_device_icon, RcConstant.getLightGroupIcon(item.mType,true));
                        break;
                    case 12:
                    case 23:
                    case 26:
                        helper.setBackgroundRes(R.id.iv_device_icon, RcConstant.getLightIcon(item.mType, item.nonIrDevice.lightIcPos,true));
                }
            }
        };
        deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyRcDevice myRcDevice = (MyRcDevice) deviceAdapter.getData().get(position);
                goDeviceTrigger(myRcDevice);
            }
        });
        mRvContent.setAdapter(deviceAdapter);
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0, 0, MyApp.getApp().dp2px(5));
            }
        });
        ((DefaultItemAnimator) mRvContent.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Each device type maps to the screen that sets that type's action; group types add GROUP_KEY,
     * and panels pass their panel type.
     */
    private void goDeviceTrigger(MyRcDevice myRcDevice) {
        Intent intent = null;
        switch (myRcDevice.mType) {
            //灯组调光，普通调光
            case 23:
                intent = new Intent(AtSelectTrigger.this, AtYkDimMode.class);
                break;
            //RGBT 单代或分组
            case 26:
                intent = new Intent(AtSelectTrigger.this, AtRgbLightSelectMode.class);
                break;
            case 132:
                intent = new Intent(AtSelectTrigger.this, AtRgbLightSelectMode.class);
                intent.putExtra("GROUP_KEY", true);
                break;
            //双代色温，色温调光
            case 12:
                intent = new Intent(AtSelectTrigger.this, AtYkCtMode.class);
                break;
            case 133:
                intent = new Intent(AtSelectTrigger.this, AtYkCtMode.class);
                intent.putExtra("GROUP_KEY", true);
                break;
            case 134:
                intent = new Intent(AtSelectTrigger.this, AtYkDimMode.class);
                intent.putExtra("GROUP_KEY", true);
                break;
            case 10:
            case 11:
            case 24:
                intent = new Intent(AtSelectTrigger.this, AtSelectTkPanel.class);
                intent.putExtra("Tk_Panel_Type_Key", myRcDevice.nonIrDevice.tkPanelType);
                break;
        }
        // For a type with no matching screen, the click does nothing.
        if (intent == null)
            return;
        // Every follow-up screen gets the chosen device's id and the sensor id; its result comes
        // back through onActivityResult with request code 0.
        intent.putExtra("IR_DEVICE_ID_KEY", myRcDevice.getId());
        intent.putExtra(SENSOR_ID, dId);
        startActivityForResult(intent, 0);
    }

    private void initSceneRv() {
        AbsSceneBiz sceneBiz = SceneBizFactory.getSceneBiz();
        SceneVos sceneVos = sceneBiz.getSceneVos();
        // When the current device has no non-IR data, it is looked up again among the group
        // devices by dId.
        if(rcDevice.nonIrDevice==null){
            rcDevice = findDevice(groupsRcDevices,dId);
        }

        // If the sensor already triggers a scene, the row whose scene id equals ctlData[0] is
        // preselected. For example, with ctlData[0] = 5 and scene ids [3, 5, 7], sceneNum becomes
        // 5 and selectPosition becomes 1. If no id matches, selectPosition stays 0 and sceneNum
        // keeps its earlier value.
        if (rcDevice.nonIrDevice.wirelessSensorVo.getTriggerType() == 1
                && rcDevice.nonIrDevice.wirelessSensorVo.getCtlData() != null && sceneVos.sceneVos.size() > 0) {
            for (int i = 0; i < sceneVos.sceneVos.size(); i++) {
                if (rcDevice.nonIrDevice.wirelessSensorVo.getCtlData()[0] == sceneVos.sceneVos.get(i).getId()) {
                    sceneNum = sceneVos.sceneVos.get(i).getId();
                    selectPosition = i;
                    break;
                }
            }
        } else if (sceneVos.sceneVos.size() > selectPosition) {
            sceneNum = sceneVos.sceneVos.get(selectPosition).getId();
        }
        final BaseQuickAdapter sceneAdapter = new BaseQuickAdapter<SceneVo, BaseViewHolder>(R.layout.it_select_scene, sceneVos.sceneVos) {
            @Override
            protected void convert(BaseViewHolder helper, SceneVo item) {
                helper.setText(R.id.tv_scene_name, item.getName()).setBackgroundRes(R.id.iv_select, helper.getAdapterPosition() == selectPosition ? R.mipmap.time_seleted : R.mipmap.icon_tick_default);
                // On newer hardware the icon comes from the scene's own icon index; otherwise it
                // comes from the row position.
                if (RcConstant.isNewIr40Hardware()) {
                    helper.setImageResource(R.id.iv_scene_icon, RcConstant.getSceneIcon(item.getIconPos()));
                } else {
                    helper.setImageResource(R.id.iv_scene_icon, RcConstant.getSceneIcon(helper.getAdapterPosition()));
                }
                helper.setBackgroundRes(R.id.iv_select, R.mipmap.icon_panel_sel).setGone(R.id.iv_select, helper.getAdapterPosition() == selectPosition);
                helper.setBackgroundRes(R.id.iv_scene_icon, RcConstant.getSceneIcon(RcConstant.isNewIr40Hardware()? item.getIconPos():helper.getAdapterPosition() ));
            }
        };
        sceneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking the row that is already selected changes nothing.
                if (selectPosition != position) {
                    sceneNum = ((SceneVo) sceneAdapter.getData().get(position)).getId();

                    //保存已经选择的scene，记录上一次选择的位置
                    lastSelectPosition = selectPosition;
                    selectPosition = position;
                    //更新当前选择的
                    adapter.notifyItemChanged(selectPosition);
                    adapter.notifyItemChanged(lastSelectPosition);
                }
            }
        });
        mRvContent.setAdapter(sceneAdapter);
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0, 0, MyApp.getApp().dp2px(5));
            }
        });
        ((DefaultItemAnimator) mRvContent.getItemAnimator()).setSupportsChangeAnimations(false);
        // Reloads the scenes asynchronously and swaps the fresh list into the adapter on success;
        // selectPosition is not recalculated, so the highlight stays on the same index. On timeout
        // the current list is kept.
        sceneBiz.refreshSceneData(new IRefreshSceneListener() {
            @Override
            public void onOk() {
                sceneAdapter.setNewData(sceneBiz.getSceneVos().sceneVos);
            }

            @Override
            public void onTimeout() {

            }
        });
    }

    private void setTitleView() {
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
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
        // Only the scene list returns a result here; the device lists return theirs through their
        // follow-up screens.
        if (1 == selectType) {
            Intent intent = new Intent();
            intent.putExtra("trigger_type", 1);
            // The byte cast keeps only the low 8 bits of the id, so an id of 300 would be sent as
            // 44.
            intent.putExtra("trigger_data", new byte[]{((byte) sceneNum)});
            setResult(48000, intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A confirmed choice from a follow-up screen is passed straight to this screen's caller
        // and the screen closes; after a cancel the user stays on the list.
        if (resultCode != RESULT_CANCELED) {
            setResult(resultCode, data);
            finish();
        }
    }
}

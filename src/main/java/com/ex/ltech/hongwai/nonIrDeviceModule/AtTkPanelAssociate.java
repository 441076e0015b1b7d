/*
 * Lets the user pick one light device or one scene to link to the panel device passed in the
 * intent, then sends the link command and returns the choice. ASSOCIATE_TYPE in the intent decides
 * which list onCreate builds. Tapping a row stores its id and name in shared fields, and the
 * finish button (onEdit) turns them into a command. Pipe replies are handled only between onResume
 * and onPause. A reply with the success code sets RESULT_OK with NAME and ASSOCIATE_LAMP_ID extras
 * and closes the screen.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.MyDb;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.StringUtil;
import com.ex.ltech.hongwai.scene.SceneBizFactory;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.hongwai.vo.NonIrDevice;
import com.ex.ltech.hongwai.vo.SceneVo;
import com.ex.ltech.hongwai.vo.SceneVos;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;

import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;
import io.xlink.wifi.sdk.bean.DataPoint;
import io.xlink.wifi.sdk.bean.EventNotify;
import io.xlink.wifi.sdk.listener.XlinkNetListener;

import java.util.List;

// 打开灯、开关、场景关联
public class AtTkPanelAssociate extends NonIrDeviceAt implements XlinkNetListener {
    /**
     * Holds the chosen scene id or device id, depending on type. A value of -1 means nothing is
     * chosen yet, and onEdit then sends nothing.
     */
    private  int associateLampId=-1;

    public static final String ASSOCIATE_TYPE = "associate_type";
    public static final int SCENE_TYPE = 0;//关联场景
    public static final int DEVICE_TYPE = 1;//是否关联是设备

    RecyclerView mRvContent;
    private int type;
    private NonIrDevice nonIrPanelDevice;
    /**
     * Adapter position of the ticked row. Each row is compared against it in convert, so -1 leaves
     * every row unticked.
     */
    private int selectPosition = -1;
    /**
     * Kept only so the previously ticked row can be redrawn without its tick.
     */
    private int lastSelectPosition = -1;
    private String name;//名称
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_tk_panel_associate);
        ButterKnife.bind(this);
        // A missing extra defaults to 1, so the device list shows unless the caller asks for
        // scenes.
        type = getIntent().getIntExtra(ASSOCIATE_TYPE, 1);
        nonIrPanelDevice= (NonIrDevice) getIntent().getSerializableExtra(NonIrDevice.class.getName());
        setView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with removal in onPause, so command replies are handled only while this screen is
        // in the foreground.
        XlinkAgent.getInstance().addXlinkListener(this);
    }

    private void setView() {
        setTitleView();
        if (type == DEVICE_TYPE){
            initDeviceRv();
            setTiTleTextRes(R.string.choose_relationed_light);
        }else {
            initSceneRv();
            setTiTleTextRes(R.string.choose_relationed_scene);
        }
    }

    private void initSceneRv() {
        SceneVos sceneVos = SceneBizFactory.getSceneBiz().getSceneVos();
        final BaseQuickAdapter sceneAdapter = new BaseQuickAdapter<SceneVo, BaseViewHolder>(R.layout.it_select_scene, sceneVos.sceneVos) {
            @Override
            protected void convert(BaseViewHolder helper, SceneVo item) {
                helper.setText(R.id.tv_scene_name, item.getName())
                        .setBackgroundRes(R.id.iv_select, helper.getAdapterPosition() == selectPosition ? R.mipmap.time_seleted : R.mipmap.icon_tick_default);

                // Newer hardware uses the icon index stored on the scene. Otherwise the icon
                // follows the row position.
                if (RcConstant.isNewIr40Hardware()) {
                    helper.setImageResource(R.id.iv_scene_icon, RcConstant.getSceneIcon(item.getIconPos()));
                }else {
                    helper.setImageResource(R.id.iv_scene_icon, RcConstant.getSceneIcon(helper.getAdapterPosition()));
                }

            }
        };
        sceneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row that is already ticked does nothing, so a choice cannot be
                // cleared by tapping it again.
                if (selectPosition != position) {
                    associateLampId = ((SceneVo) sceneAdapter.getData().get(position)).getId();
                    name = ((SceneVo) sceneAdapter.getData().get(position)).getName();
                    lastSelectPosition = selectPosition;
                    selectPosition = position;
                    // Both rows are redrawn so the tick moves: the new row now matches
                    // selectPosition and the old one no longer does.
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
                // Leaves a 5dp gap under every row.
                outRect.set(0, 0, 0, MyApp.getApp().dp2px(5));
            }
        });

    }

    private void initDeviceRv() {
        // Loads the saved device list for the current device address. The loop below filters that
        // list in place.
        rcDevices= (MyRcDevices) MyDb.getInstance(MyApp.getApp()).getBean(MyApp.deviceMacAddress,MyRcDevices.class);//读取Db设备信息
        // Keeps only entries whose mType is 12, 23 or 26. After a removal i steps back because the
        // next entry shifts into slot i: removing index 2 of [a,b,c,d] moves d to index 2, which
        // is then checked.
        for(int i=0;i<rcDevices.myRcDevices.size();i++) {
            if ((rcDevices.myRcDevices.get(i).mType==12)||(rcDevices.myRcDevices.get(i).mType==23)||(rcDevices.myRcDevices.get(i).mType==26)) {
            } else {
                rcDevices.myRcDevices.remove(i);
                i--;
            }
        }
        final BaseQuickAdapter deviceAdapter = new BaseQuickAdapter< MyRcDevice, BaseViewHolder>(R.layout.it_select_scene, rcDevices.myRcDevices) {
            @Override
            protected void convert(BaseViewHolder helper, MyRcDevice item) {
                // Clears any background color before the light icon is set as the background
                // drawable.
                helper.setBackgroundColor(R.id.iv_scene_icon,0);
                helper.setBackgroundRes(R.id.iv_scene_icon,RcConstant.getLightIcon(item.mType,item.nonIrDevice.lightIcPos,true));
                helper.setText(R.id.tv_scene_name, item.mName)
                        .setBackgroundRes(R.id.iv_select, helper.getAdapterPosition() == selectPosition ? R.mipmap.time_seleted : R.mipmap.icon_tick_default);
            }
        };
        deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (selectPosition != position) {
                    // For devices the stored id is the tapped entry's non-IR device id, not its
                    // list position.
                    associateLampId = ((MyRcDevice)deviceAdapter.getData().get(position)).nonIrDevice.nonIrDeviceId;
                    name = ((MyRcDevice) deviceAdapter.getData().get(position)).mName;
                    lastSelectPosition = selectPosition;
                    selectPosition = position;
                    adapter.notifyItemChanged(lastSelectPosition);
                    adapter.notifyItemChanged(selectPosition);

                }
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
    }
    private void setTitleView() {
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        // The finish label is black on new hardware and light red otherwise.
        setEditImageText(R.string.finish,getResources().getColor(RcConstant.isNewIr40Hardware() ? R.color.black : R.color.light_red));
        setBgWhite();
        showBottomLine();
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        XlinkAgent.getInstance().removeListener(this);
    }

    // 完成 即添加关联
    @Override
    protected void onEdit() {
        super.onEdit();
        // The activity does not close here. It waits for the success reply in handleRecCode, so a
        // failed send leaves the screen open.
        if (type==DEVICE_TYPE){
            if (associateLampId!=-1){
                cracySend(cmd.tkPanelAssociateLamp(1,nonIrPanelDevice,associateLampId,0,0),3);
            }
        }else {
            int i=-1;
            if (associateLampId!=-1){
                // Scans channels from index 4 onward. The last selected one wins and maps to j-3,
                // so a selected channel at index 6 gives 3. If none is selected, i stays -1 and no
                // command is sent.
                for(int j=4;j<nonIrPanelDevice.tkPanelChannelVos.size();j++){
                    if (nonIrPanelDevice.tkPanelChannelVos.get(j).isSelected()){
                        i=j-3;
                    }
                }
                if (i!=-1) {
                    cracySend(cmd.tkPanelAssociateLamp(3, nonIrPanelDevice, 0, i, associateLampId), 3);
                }
            }
        }
    }


    @Override
    public void onRecvPipeData(short pipeID, XDevice xDevice, byte[] data) {
        // Both pipe callbacks feed the same handler.
        handleRecCode(data);
    }

    @Override
    public void onRecvPipeSyncData(short pipeID, XDevice xDevice, byte[] data) {
        handleRecCode(data);
    }
    String lastRecCode = "";
    private void handleRecCode(byte[] data) {
        String code = StringUtil.byte2Hexstr(data);
        // Replies shorter than 18 hex characters are ignored.
        if (code.length() < 18) {
            return;
        }
        // A reply that matches the previous one from character 6 onward is skipped, so a repeated
        // reply yields the result only once.
        if (lastRecCode.equals(code.substring(6))) {
            return;
        }
        lastRecCode = code.substring(6);
        // Only replies exactly 18 characters long are read. Their status is the two characters at
        // offsets 14 and 15.
        if(code.length()==18) {
            code=code.substring(14,16);
            switch (code) {
                case "E7"://发送成功
                    // Returns the chosen name and id to the caller. Both are still the values from
                    // the last tap.
                    setResult(RESULT_OK, new Intent().putExtra("NAME",name).putExtra("ASSOCIATE_LAMP_ID",associateLampId));
                    finish();
                    break;
                }
            }
        }

    @Override
    public void onStart(int error_code) {

    }

    @Override
    public void onLogin(int error_code) {

    }

    @Override
    public void onLocalDisconnect(int error_code) {

    }

    @Override
    public void onDeviceStateChanged(XDevice device, int state) {

    }

    @Override
    public void onDataPointUpdate(XDevice device, List<DataPoint> points, int seq) {

    }

    @Override
    public void onEventNotify(EventNotify eventNotify) {

    }

    @Override
    public void onDisconnect(int error_code) {

    }
}

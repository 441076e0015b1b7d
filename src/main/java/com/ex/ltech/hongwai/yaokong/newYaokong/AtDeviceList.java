/*
 * Screen that lists the user's remote-control devices in a drag-sortable list, with a horizontal
 * strip of scenes above it. A DeviceListBiz owns the device and scene data; this activity builds
 * the adapters over its lists and redraws them after the biz changes them. Camera channels arrive
 * asynchronously on the handler, and a sync listener saves the list when matching finishes.
 * onCreate must bind the views before init, because init uses them. The back key, the back button
 * and adding a device all save the list through the biz.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.hongwai.VoiceBox.SynRemoteDeviceListener;
import com.ex.ltech.hongwai.YkAt;
import com.ex.ltech.hongwai.camera.CameraBusiness;
import com.ex.ltech.hongwai.scene.IStartSceneListener;
import com.ex.ltech.hongwai.view.MyProgressDialog;
import com.ex.ltech.hongwai.view.dslv.DragSortController;
import com.ex.ltech.hongwai.view.dslv.DragSortListView;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.hongwai.vo.NonRcMsg;
import com.ex.ltech.hongwai.voice.AtVoiceActivity;
import com.ex.ltech.hongwai.yaokong.NewAtYkTypeList;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.my_view.MyAlertDialog20;
import com.ex.ltech.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class AtDeviceList extends YkAt {
    /**
     * Same value as the "what" the handler treats as the check-online timeout, which message 0
     * removes before it runs.
     */
    public static final int CHECK_ONLINE_TIMEOUT = 666;

    GridView sceneGrid;
    DeviceListAdt deviceListAdt;
    ImageView mSceneArrow;
    DragSortListView lv;
    HorizontalScrollView horizontalScrollView;
    TextView mTvBottomLine;
    TextView mTvTitle;

    SceneAdapter sceneAdapter;
    public DeviceListBiz biz;

    /**
     * Makes handVoiceBox$Device act only on its first call in this activity instance.
     */
    boolean isFristComed = true;
    /**
     * Set for one second after a list tap, so that a second tap in that window is ignored.
     */
    private boolean isClick = false;
    private ProgressDialog dialog;
    private MyProgressDialog mMyProgressDialog;

    /**
     * Bound to the looper of the thread that creates the activity, so its messages, including the
     * camera channel list, are handled on that thread.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // 摄像头频道列表返回
                    handler.removeMessages(666);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    CameraBusiness.RetObject retObject = (CameraBusiness.RetObject) msg.obj;
                    List response = (List) retObject.resp;
                    biz.addCamera(AtDeviceList.this, response);
                    // synListener redraws and saves the list once the camera matching ends.
                    biz.removeNonMineCamera(synListener);
                    if (deviceListAdt != null) {
                        deviceListAdt.notifyDataSetChanged();
                    }
                    break;
                case 666:
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    List<Integer> beforeDevicePosiArr = new ArrayList<>();
    List<Integer> afterDevicePosiArr = new ArrayList<>();


    /**
     * **************onCreate && init********************************************************************************************************
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_rc_device);
        ButterKnife.bind(this);
        ViewUtils.setBoldText(mTvTitle);
        init();
    }

    private void init() {
        // The biz must exist before the adapters, because both adapters are built over lists it
        // returns. The event-bus registration here is paired with the unregistration in onDestroy.
        biz = new DeviceListBiz(this).initNonRoomConfig();
        biz.registerEventBus();

        sceneAdapter = new SceneAdapter(this, biz.getSceneVos());
        sceneGrid.setAdapter(sceneAdapter);
        setHorizontalGridView();
        sceneGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
        showHideSceneView(biz.isSceneGridShow());

        // The adapter holds the biz's own list, so later in-place changes made by the biz show
        // after notifyDataSetChanged.
        deviceListAdt = new DeviceListAdt(this, biz.getMyRcDevices());
        lv.setAdapter(deviceListAdt);
        lv.setDividerHeight(0);
        DragSortController controller = new DragSortController(lv);
        controller.setDragHandleId(R.id.drag_handle);
        controller.setSortEnabled(true);
        controller.setDragInitMode(2);
        lv.setFloatViewManager(controller);
        lv.setOnTouchListener(controller);
        lv.setDragEnabled(true);

        //实现每一个item点击事件
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Debounce: a tap at 0 ms starts a skip, a tap at 400 ms is dropped, and a tap at
                // 1100 ms is accepted because the delayed reset has run.
                if (!isClick) {
                    isClick = true;
                    MyRcDevice myRcDevice = biz.getMyRcDevices().get(position);
                    biz.skip(myRcDevice, position);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isClick = false;
                        }
                    }, 1000);
                }
            }
        });
        lv.setDropListener(new DragSortListView.DropListener() {
            @Override
            public void drop(int start, int end) {
                System.out.println("drop(int from, int to)");
                // A drop back onto the same row changes nothing, so the reorder and the redraw are
                // skipped.
                if (start != end) {
                    biz.changeDataPosi(start, end);
                    deviceListAdt.notifyDataSetChanged();
                }
            }
        });
        //进度条
        mMyProgressDialog = new MyProgressDialog(this)
                .setTipMsg(R.string.scene_tip_1)
                .setFinishMsg(R.string.scene_tip_3)
                .setFinishIcon(R.mipmap.load_succeed);
        // Only for this one gateway pid does the voice-box sync start from init. Otherwise it
        // waits for updataDeviceList.
        if (MyApp.devicePid.equalsIgnoreCase("160fa2afd1a7f600160fa2afd1a7f601")) {
            handVoiceBox$Device();
        }
    }

    public void sendScene(int pos) {
        //拿到总时间
        final int sendTime = biz.calculateSendTime(pos);
        // A total of zero or less means there is nothing to send, so no scene is started and no
        // progress is shown.
        if (sendTime > 0) {
            biz.sendScene(pos, new IStartSceneListener() {
                @Override
                public void ok() {
                    // The progress dialog gets the total time computed above. It is skipped once
                    // the activity is finishing, because a dialog cannot be shown then.
                    if (!isFinishing()) {
                        mMyProgressDialog.show(sendTime);
                    }
                }

                @Override
                public void faild() {

                }
            });
        }
    }

    /**
     * 加载摄像头信息
     */
    private void loadCameraData() {
        // Three steps in a row: user data, then a token for the user's phone, then the channel
        // list. The channel list comes back on handler as message 0. An error in the token step is
        // ignored, and nothing is requested when there is no user data.
        CameraBusiness.getInstance().getSignedInUserToken(new CameraBusiness.onGetUserTokenCallback() {
            @Override
            public void onGetUserToken(String token) {
                CameraBusiness.getInstance().getChannelList(handler);
            }

            @Override
            public void onError(String code, String msg) {
            }
        });
    }

    /**
     * *************onClick*******************************************************************************************************
     * <p/>
     * 返回
     */
    public void back(View view) {
        // The list order and contents are saved before leaving. Clearing the shared manager's
        // status listener stops it from calling back into this closed screen.
        biz.saveDeviceListData();
        MyXlinkManeger.getInstance().setDeviceStatusListener(null);
        finish();
    }

    /**
     * 添加设备
     */
    public void add(View view) {
        // Every branch, including the fallback when the pid matches neither value, opens
        // NewAtYkTypeList.
        Intent intent = null;
        if (MyApp.devicePid.equals("160fa2afd1a7f600160fa2afd1a7f601")) {
            intent = new Intent(this, NewAtYkTypeList.class);
        } else if (MyApp.devicePid.equals("160fa2b2db6403e9160fa2b2db646801")) {
            intent = new Intent(this, NewAtYkTypeList.class);
        }

        if (intent == null) {
            intent = new Intent(this, NewAtYkTypeList.class);
        }
        // The current time in milliseconds, passed as a long, serves as the id for the new device.
        intent.putExtra("IR_DEVICE_ID_KEY", System.currentTimeMillis());
        startActivityForResult(intent, 0);
        biz.saveDeviceListData();
    }

    /**
     * ****** onPause onDestory***********************************************************************************************************
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The playback flag is static, shared by all instances. Stopping playback changes the
        // device rows, so the list is redrawn.
        if (DeviceListBiz.isPlaying) {
            biz.stopPlayCamera();
            deviceListAdt.notifyDataSetChanged();
        }
        // Drops any pending online-check timeout, so its alert cannot open after the screen is
        // paused.
        handler.removeCallbacks(checkDeviceStatusDelay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        biz.unregisterEventBus();
    }

    /**
     * *********   返回键监听处理 onKeyDown****************************************************************************************************
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Saves the list and finishes before the default key handling runs.
            back(null);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * ******onResume 选择或取消有的话,更新适配器**********************************************************************************************************
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The adapter is null only before init has run. After that, each resume rebuilds it from
        // the biz's current scenes and resizes the grid to the new count.
        if (sceneAdapter != null) {
            sceneAdapter = new SceneAdapter(this, biz.getSceneVos());
            sceneGrid.setAdapter(sceneAdapter);
            setHorizontalGridView();
        }

    }

    /**
     * 控制scene的显示隐藏
     *
     * @param view
     */
    public void mSceneArrowClick(View view) {
        boolean isGridView = biz.isSceneGridShow();
        showHideSceneView(isGridView);
    }

    /**
     * gridView
     */
    public void showHideSceneView(boolean isGridView) {
        mSceneArrow.setBackgroundResource(isGridView ? R.mipmap.n_rc_up : R.mipmap.n_rc_down);
        horizontalScrollView.setVisibility(isGridView ? View.VISIBLE : View.GONE);
        mTvBottomLine.setVisibility(isGridView ? View.VISIBLE : View.GONE);
    }

    /**
     * 横向排列的场景GridView
     */
    private void setHorizontalGridView() {
        // Lays the grid out as one row, with as many columns as scenes. Example: 4 scenes at
        // density 2.0 give a width of 4*89*2 = 712 px and a column width of 85*2 = 170 px.
        int size = sceneAdapter.getCount();
        float density = getResources().getDisplayMetrics().density;
        int gridViewWidth = (int) (size * 89 * density);
        int itemWidth = (int) (85 * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridViewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        sceneGrid.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
        sceneGrid.setColumnWidth(itemWidth); // 设置列表项宽
        sceneGrid.setHorizontalSpacing(5); // 设置列表项水平间距
        sceneGrid.setStretchMode(GridView.NO_STRETCH);
        sceneGrid.setNumColumns(size); // 设置列数量=列表集合数

    }

    /**
     * 添加设备返回后刷新列表；添加摄像头后加载摄像头信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any of these result codes means the device list changed in the child screen. The list is
        // then re-queried and the adapter is pointed at the list the biz returns.
        boolean isResetDevice = false;
        isResetDevice |= (resultCode == 10000);
        isResetDevice |= (resultCode == 80000);
        isResetDevice |= (resultCode == 110000);
        isResetDevice |= (resultCode == 110000);

        isResetDevice |= (resultCode == 100000);
        isResetDevice |= (resultCode == 10);
        isResetDevice |= (resultCode == 11);
        isResetDevice |= (resultCode == 12);
        isResetDevice |= (resultCode == 23);

        isResetDevice |= (resultCode == 26);
        isResetDevice |= (resultCode == 27);
        isResetDevice |= (resultCode == 28);
        isResetDevice |= (resultCode == 29);
        isResetDevice |= (resultCode == 30);
        if (isResetDevice) {
            biz.queryDevices();
            deviceListAdt.setMyRcDevices(biz.getMyRcDevices());
            deviceListAdt.notifyDataSetChanged();
        } else if (resultCode == 36) {
            loadCameraData();
        }
    }


    /**********************************************************************************************************************/
    public ArrayList<MyRcDevice> getMyRcDevices() {
        return biz.getMyRcDevices();
    }

    /**
     * 更新状态
     *
     * @param type
     * @param pid
     * @param digitalMac
     */
    public void updataDeviceOnlineStatus(int type, int pid, String digitalMac) {
        // The biz returns null when no device was updated. In that case nothing is redrawn.
        String needUpatetDevice = biz.updataDeviceOnlineStatus(type, pid, digitalMac);
        if (needUpatetDevice != null) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            deviceListAdt.notifyDataSetChanged();
            // Once the non-IR devices report online, the online-check timeout is no longer needed.
            if (needUpatetDevice.equalsIgnoreCase("NON_IR_DEVICES_STATUS_ONLINE")) {
                handler.removeCallbacks(checkDeviceStatusDelay);
            }
        }
    }


    /**
     * 替换更新
     *
     * @param dd
     */
    public void updataDeviceList(final MyRcDevices dd) {
        // The biz takes the new list first. The first call also starts the voice-box sync and,
        // where cameras are supported, the camera load.
        biz.setMyRcDevices(dd.myRcDevices);
        System.out.println("room  updataDeviceList ; ");
        deviceListAdt.notifyDataSetChanged();
        handVoiceBox$Device();
    }

    /** Ends the voice-box sync and the cameras' Ezviz match: redraws and stores the list. */
    SynRemoteDeviceListener synListener = new SynRemoteDeviceListener() {
        @Override
        public void onSynRemoteDeviceOk() {
            deviceListAdt.notifyDataSetChanged();
            biz.saveDeviceListData();
        }
    };

    /**
     * 语音盒子同步非红外设备
     */
    public void handVoiceBox$Device() {
        // The check and the reset make the sync and the camera load run once for each activity
        // instance, whichever of init or updataDeviceList calls first.
        if (isFristComed) {
            biz.handVoiceBox$Device(synListener);

            if (takesCameras()) {
                loadCameraData();
            }
            isFristComed = false;
        }
    }

    /** Cameras are listed where they play, within China, on these two gateways. */
    public static boolean takesCameras() {
        return CameraBusiness.isSupportCamera && MyApp.getApp().isChina() && ("160fa8b575e303e9160fa8b575e31601".equals(MyApp.devicePid) || "160fa2b2db6403e9160fa2b2db646801".equals(MyApp.devicePid));
    }

    /**
     * 删除设备
     */
    public void onDelDeviceOk() {
        // The list is redrawn only when the biz reports that a deletion took place.
        if (biz.onDelDeviceOk()) {
            deviceListAdt.notifyDataSetChanged();
        }
    }

    /**
     * 跳语音测试
     */
    public void goVoice(View view) {
        startActivity(new Intent(this, AtVoiceActivity.class));
    }

    public void onListViewInnerNonRcAciton(NonRcMsg msg) {
        biz.onListViewInnerNonRcAciton(msg);
    }

    /**
     * 删除所有设备
     */
    public void clearDevice() {
        // The list is cleared in place, and the adapter shares it, so the redraw shows an empty
        // list. The empty list is then saved.
        biz.getMyRcDevices().clear();
        deviceListAdt.notifyDataSetChanged();
        biz.saveDeviceListData();
    }

    /**
     * 设备状态检查超时
     */
    Runnable checkDeviceStatusDelay = new Runnable() {
        @Override
        public void run() {
            // Called when the online check times out: the progress dialog closes and an alert
            // gives two choices.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            MyAlertDialog20 myAlertDialog20 = new MyAlertDialog20(AtDeviceList.this);
            myAlertDialog20.show();
            myAlertDialog20.setMyOnClickListener(new MyAlertDialog20.MyOnClickListener() {
                @Override
                public void onClick(int index) {
                    // Choice 0 queries the devices again. Choice 1 deletes the IR light. Any other
                    // index does nothing.
                    if (0 == index) {
                        biz.queryIr$Devices();
                    } else if (1 == index) {
                        biz.delIrLight();
                    }
                }
            });
        }
    };


}

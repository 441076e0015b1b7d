/*
 * Shows one room's devices in a drag-sortable list and keeps that list in step with event bus
 * messages. The host supplies the list through setMyRcDevices and brackets visibility with onShow
 * and onHide, which register and unregister this fragment on the bus. Clicks and drops are not
 * handled here; they are posted as SkipDeviceInfoMsg and ChangeDataPosiMsg for subscribers to act
 * on. When the number of camera devices changes, a token request is made, and its callback fetches
 * camera info on a background thread before redrawing on the main thread. The inflated view is
 * kept in a field, so the adapter and listeners are set up only once.
 */
package com.ex.ltech.hongwai.room;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.view.dslv.DragSortController;
import com.ex.ltech.hongwai.view.dslv.DragSortListView;
import com.ex.ltech.hongwai.vo.AtGatewayWithRoomFinishMsg;
import com.ex.ltech.hongwai.vo.ChangeDataPosiMsg;
import com.ex.ltech.hongwai.vo.ChangeIconMsg;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.SkipDeviceInfoMsg;
import com.ex.ltech.hongwai.vo.StarMsg;
import com.ex.ltech.hongwai.yaokong.OnItemEnterOrExitVisibleHelper;
import com.ex.ltech.hongwai.yaokong.newYaokong.DeviceListAdt;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.utils.EventBusUtils;
import com.videogo.DaoLanInterfaceHelper;
import com.videogo.MyEzDeviceInfo;
import com.videogo.TokenCallback;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomFragment extends Fragment{
    Activity activity;
    ArrayList<MyRcDevice> myRcDevices = new ArrayList<>();
    DragSortListView lv;
    RelativeLayout rlNoDevice;
    DeviceListAdt deviceListAdt;
    String mName;
    View view;
    public String getmName() {
        return mName;
    }

    /**
     * Besides storing the name, this publishes it through RcConstant.setDeviceRoom, so the room
     * named here becomes the one RcConstant holds.
     */
    public void setmName(String mName) {
        this.mName = mName;
        RcConstant.setDeviceRoom(mName);
    }

    /**
     * Pairs with onShow, so bus events arrive only between onShow and onHide. The null check
     * covers a call made before onCreateView has built the adapter.
     */
    public void onHide(){
        if (deviceListAdt !=null)
            deviceListAdt.allCameraPause();
        EventBusUtils.unRegister(this);
    }
    /**
     * Relies on onCreateView having created deviceListAdt. onAtGatewayWithRoomFinish calls it
     * right after onHide.
     */
    public void onAtFinish(){
        deviceListAdt.allCameraRelease();
    }
    public void onShow(){

        EventBusUtils.register(this);
    }

    /**
     * The adapter is handed the same list reference and redrawn. If the adapter does not exist
     * yet, onCreateView later builds it from this field. Either way the camera check runs
     * afterwards.
     */
    public void setMyRcDevices(ArrayList<MyRcDevice> myRcDevices) {
        this.myRcDevices =myRcDevices ;
        if (deviceListAdt !=null) {
            deviceListAdt.setMyRcDevices(myRcDevices);
            deviceListAdt.notifyDataSetChanged();
        }
        initCameraOption();
    }

    /**
     * Camera count seen at the last token request. It starts at 0, so the first list that holds
     * cameras always triggers a fetch, while setting a list with the same count again does not.
     */
    private int cameraCountBackup;
    private void initCameraOption(){

        int cameraCount =0;
        for(MyRcDevice rcDevice : myRcDevices){
            // type 36 is a camera device
            if(rcDevice.mType == 36){
                cameraCount++;
            }
        }
        // Example: with a backup of 2, a new list with 2 cameras skips the request and one with 3
        // requests again. A count of 0 never requests and leaves the backup at 2, so a sequence of
        // 2, 0, 2 does not fetch again.
        if(cameraCount>0 && cameraCount!= cameraCountBackup){
            DaoLanInterfaceHelper.reqMasterToken(new TokenCallback() {
                @Override
                public void onOk() {
                    refreshCamera();
                }
            });
            cameraCountBackup = cameraCount;
        }


    }
    /**
     * Runs the EZOpenSDK query on a new thread and touches the adapter only from the main thread.
     */
    private void refreshCamera(){
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    // Off that platform the thread returns before the post at the end, so the
                    // adapter is not notified.
                    if (!MyApp.getApp().isTxappcenterPlatfrom()) {
                        return;
                    }
                    // Only devices returned for the arguments 0 and 20 are matched. A camera that
                    // is absent from that result keeps whatever info it already had.
                    List<EZDeviceInfo> list = EZOpenSDK.getInstance().getDeviceList(
                            0,20);

                    for (int i=0;i<myRcDevices.size() ; i++) {
                        MyRcDevice rcDevice = myRcDevices.get(i);
                        if(rcDevice.mType == 36){
                            for(EZDeviceInfo ezDeviceInfo : list){
                                // Serials are compared ignoring case. The first match is wrapped
                                // in a MyEzDeviceInfo and stored on the device object itself.
                                if(rcDevice.getDeviceSerialNo().equalsIgnoreCase(ezDeviceInfo.getDeviceSerial())){
                                    rcDevice.setMyEzDeviceInfo(new MyEzDeviceInfo(ezDeviceInfo));
                                    break;
                                }
                            }
                        }
                    }

                } catch (BaseException e) {
                    // A failed query is only logged. Execution then continues to the main-thread
                    // notify below.
                    e.printStackTrace();
                }
                // The redraw is posted to the main thread. The null check covers the case where
                // the adapter has not been built yet.
                MyApp.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (deviceListAdt != null) {
                            deviceListAdt.notifyDataSetChanged();
                        }
                    }
                });
            }
        }.start();

    }

    public RoomFragment() {
    }

    /**
     * The activity is kept for building adapters in onCreateView and onRefresh.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity=(Activity)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Because the view is cached, a later onCreateView after onDestroyView reuses it and only
        // rebinds fields. Adapter, controller and listeners are created just once.
        if(view == null){
            view = inflater.inflate(R.layout.fragment_room, container, false);
            ButterKnife.bind(this,view);
            deviceListAdt = new DeviceListAdt(activity,myRcDevices);
            lv.setAdapter(deviceListAdt);
            lv.setDividerHeight(0);
            //排序拖動開始....
            DragSortController controller = new DragSortController(lv);
            controller.setDragHandleId(R.id.drag_handle);
            controller.setSortEnabled(true);
            controller.setDragInitMode(2);
            // A drag that starts first pauses the camera in the dragged row, and then the drag
            // state goes to the adapter.
            controller.setItemDragListener(new DragSortController.ItemDragListener() {
                @Override
                public void onDrag(int from, boolean isDrag) {
                    if(isDrag){
                        deviceListAdt.cameraPause(from);
                    }
                    deviceListAdt.onDrag(from,isDrag);
                }
            });
            // The controller serves both as the float view manager and as the touch listener, and
            // dragging needs both roles.
            lv.setFloatViewManager(controller);
            lv.setOnTouchListener(controller);
            lv.setDragEnabled(true);
            //拖動排序結束..........
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Posts the clicked position together with that device's id, looked up in
                    // myRcDevices, the same list the adapter was given.
                    EventBus.getDefault().post(new SkipDeviceInfoMsg(position,myRcDevices.get(position).getId()));
                }
            });
            lv.setDropListener(new DragSortListView.DropListener() {
                @Override
                public void drop(int from, int to) {
                    System.out.println("drop="+from+" int to="+to);
                    // Dropping a row back on its own slot posts nothing. For example, a drop from
                    // 3 to 1 posts ChangeDataPosiMsg(3, 1, true).
                    if(from!=to){
                        EventBus.getDefault().post(new ChangeDataPosiMsg(from,to,true));
                    }
                }
            });
            // rlNoDevice is shown in place of the list whenever the adapter has no rows.
            lv.setEmptyView(rlNoDevice);


            lv.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    int first = view.getFirstVisiblePosition();
                    // 最后一个可见条目的索引
                    int last = view.getLastVisiblePosition();
                }
            });
            // The helper reports rows entering or leaving the visible range. A row that scrolls
            // out has its camera paused, while entering does nothing.
            OnItemEnterOrExitVisibleHelper helper = new OnItemEnterOrExitVisibleHelper();
            helper.setListiewScrollListener(lv);
            helper.setOnScrollStatusListener(new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
                @Override
                public void onSelectEnterPosition(int position) {

                }

                @Override
                public void onSelectExitPosition(int position) {
                    deviceListAdt.cameraPause(position);
                }
            });
        } else {
            // For a reused view, only the fields cleared by onDestroyView's unbind are bound
            // again.
            ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears lv and rlNoDevice while view stays cached; onCreateView binds them again when it
        // reuses the view.
        ButterKnife.unbind(this);
    }


    /**
     * onRefresh also takes a String, so both handlers receive every String event and each one
     * filters for its own text. Here the camera view holders are saved before the redraw.
     */
    @Subscribe(threadMode=ThreadMode.POSTING)
    public void onNotifyDataSetChanged(String msg){
        if(msg.equalsIgnoreCase("LV_NotifyDataSetChanged_EVENT")){
            deviceListAdt.saveCameraViewHolds();
            deviceListAdt.notifyDataSetChanged();
        }
    }
    /**
     * Performs the same teardown as onHide followed by onAtFinish: pause the cameras, stop
     * listening, then release the cameras.
     */
    @Subscribe(threadMode=ThreadMode.POSTING)
    public void onAtGatewayWithRoomFinish(AtGatewayWithRoomFinishMsg msg){
        //退出摄像头
        onHide();
        onAtFinish();
    }
    /**
     * Builds a fresh adapter on the current list instead of notifying the old one, which replaces
     * every row view.
     */
    @Subscribe(threadMode=ThreadMode.POSTING)
    public void onRefresh(String msg){
        if(msg.equalsIgnoreCase("REFRESH_LV_EVENT")) {
            deviceListAdt = new DeviceListAdt(activity, myRcDevices);
            lv.setAdapter(deviceListAdt);
        }
    }
    /**
     * Updates only the first device whose id matches. This runs on the main thread because it
     * redraws the list.
     */
    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onStarMsgAciton(StarMsg msg){
        for (MyRcDevice rcDevice :myRcDevices){
            if (rcDevice.getId()==msg.getdId()){
                rcDevice.setStar(msg.isStar());
                deviceListAdt.notifyDataSetChanged();
                break;
            }
        }
    }
    /**
     * Devices without a nonIrDevice are skipped. Only the first device whose non-IR id matches
     * gets the new icon position.
     */
    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onChangeIconMsg(ChangeIconMsg msg){
        for (MyRcDevice rcDevice :myRcDevices){

            if(rcDevice.nonIrDevice!=null && rcDevice.nonIrDevice.nonIrDeviceId == msg.getId() ){
                rcDevice.nonIrDevice.lightIcPos = msg.getPosition();
                deviceListAdt.notifyDataSetChanged();
                break;
            }

        }
    }
}

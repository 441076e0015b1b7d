/*
 * Screen showing starred devices from StarDeviceListBiz in a drag-sortable list, with rlNoDevice
 * shown when the list is empty. A long press on a row's handle starts a drag, and dropping the row
 * moves it in biz. A tap opens the device through biz.skip. A camera row is paused when its drag
 * starts or when it scrolls out of view. The list is reloaded on every resume and after certain
 * activity results, and redrawn after EventBus star and icon messages. The activity stays
 * registered with EventBus from onCreate to onDestroy, but biz only from onResume to onPause.
 * Leaving through back releases the cameras and saves the gateway device list before the screen
 * finishes.
 */
package com.ex.ltech.hongwai.room;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.MyDb;
import com.ex.ltech.hongwai.YkAt;
import com.ex.ltech.hongwai.main.strategy.AtGatewayWithRoom;
import com.ex.ltech.hongwai.view.dslv.DragSortController;
import com.ex.ltech.hongwai.view.dslv.DragSortListView;
import com.ex.ltech.hongwai.vo.ChangeIconMsg;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.StarMsg;
import com.ex.ltech.hongwai.yaokong.OnItemEnterOrExitVisibleHelper;
import com.ex.ltech.hongwai.yaokong.newYaokong.DeviceListAdt;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.utils.EventBusUtils;
import com.ex.ltech.util.ViewUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AtStarDeviceList extends YkAt {

    DragSortListView lv;
    RelativeLayout rlNoDevice;
    TextView mTvTitle;

    public StarDeviceListBiz biz;
    DeviceListAdt deviceListAdt;
    boolean isFristComed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
        setContentView(R.layout.at_star_device);
        ButterKnife.bind(this);
        init();

        ViewUtils.setBoldText(mTvTitle);
    }

    private void init() {
        biz = new StarDeviceListBiz(this);
        // The adapter gets biz.getStarDevices() only once; later refreshes only call
        // notifyDataSetChanged, so new data shows only through that same collection.
        deviceListAdt = new DeviceListAdt(this, biz.getStarDevices());
        lv.setAdapter(deviceListAdt);
        lv.setDividerHeight(0);
        DragSortController controller = new DragSortController(lv);
        controller.setDragHandleId(R.id.drag_handle);
        controller.setSortEnabled(true);
        // A drag starts only after a long press on the row's drag_handle view.
        controller.setDragInitMode(DragSortController.ON_LONG_PRESS);
        controller.setItemDragListener(new DragSortController.ItemDragListener() {
            @Override
            public void onDrag(int positionStart, boolean start) {
                // The row's camera is paused when a drag begins, then the adapter is told both
                // when the drag starts and when it ends.
                if (start) {
                    deviceListAdt.cameraPause(positionStart);
                }
                deviceListAdt.onDrag(positionStart, start);
            }
        });
        lv.setFloatViewManager(controller);
        lv.setOnTouchListener(controller);
        lv.setDragEnabled(true);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is used as an index into biz.getMyRcDevices(), and the
                // device and its id are passed to skip.
                biz.skip((MyRcDevice) biz.getMyRcDevices().get(position), ((MyRcDevice) biz.getMyRcDevices().get(position)).getId());
            }
        });
        lv.setDropListener(new DragSortListView.DropListener() {
            @Override
            public void drop(int from, int to) {
                // Dropping a row back on its own slot, such as from 2 to 2, changes nothing; from
                // 0 to 3 moves the data and redraws the list.
                if (from != to) {
                    biz.changeDataPosi(from, to);
                    deviceListAdt.notifyDataSetChanged();
                }
            }
        });
        lv.setEmptyView(rlNoDevice);
        OnItemEnterOrExitVisibleHelper helper = new OnItemEnterOrExitVisibleHelper();
        helper.setListiewScrollListener(lv);
        helper.setOnScrollStatusListener(new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
            @Override
            public void onSelectEnterPosition(int position) {
            }

            @Override
            public void onSelectExitPosition(int position) {
                // Only leaving the visible area acts: the row's camera is paused, while entering
                // does nothing.
                deviceListAdt.cameraPause(position);
            }
        });
    }

    public void updataDeviceList() {
        // Reloads before notifying, so the redraw shows the fresh data.
        biz.loadStarDevices();
        deviceListAdt.notifyDataSetChanged();
    }

    public void back(View view) {
        // Cameras are released first, then the gateway's device list is written to MyDb under the
        // current device address, and only then does the screen close.
        deviceListAdt.allCameraRelease();
        MyDb.getInstance(this).putBeanInToFile(MyApp.deviceMacAddress, AtGatewayWithRoom.getMyRcDevices());
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so biz only gets events while the screen is in
        // the foreground.
        biz.registerEventBus();
        // Runs on the first resume too, so the list is loaded each time the screen shows.
        updataDeviceList();
        isFristComed = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        biz.unregisterEventBus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStarMsgAciton(StarMsg action) {
        biz.handleStarAction(action);
        deviceListAdt.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeIconMsg(ChangeIconMsg action) {
        biz.handleChangeIconMsg(action);
        deviceListAdt.notifyDataSetChanged();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses non-short-circuit | over plain equality checks, so the result is true when
        // resultCode matches any listed value. For example, 10 or 30 reloads the list, while
        // RESULT_OK (-1) does not.
        boolean isSave =
                resultCode == 100000
                        | resultCode == 10000
                        | resultCode == 80000
                        | resultCode == 110000
                        | resultCode == 110000
                        | resultCode == 10
                        | resultCode == 11
                        | resultCode == 12
                        | resultCode == 23
                        | resultCode == 26
                        | resultCode == 27
                        | resultCode == 28
                        | resultCode == 29
                        | resultCode == 30;
        if (isSave) {
            updataDeviceList();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through back(null) so the cameras are released and the list saved, and the key
        // is still passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back(null);
        }
        return super.onKeyDown(keyCode, event);
    }
}

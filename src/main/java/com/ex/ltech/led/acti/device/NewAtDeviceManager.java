/*
 * Shows the devices held by DeviceManage in a swipe-menu list where each row can be renamed or
 * deleted. initView builds the filtered list, the adapter, the swipe menu and the drag helper
 * once. The title bar's edit button flips isDelete, and convert reads that flag to draw every row
 * in either normal or delete style. A delete goes through delDevice, which unsubscribes the
 * device, asks RemoteDeviceManager for its MAC device list, deletes a matching gateway entry if
 * there is one, and only then calls finishDelRemoteDevice to drop the device locally. mDevice and
 * clickPosition are shared between these callbacks and the EventBus rename handler.
 */
package com.ex.ltech.led.acti.device;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.hongwai.VoiceBox.RemoteDeviceManager;
import com.ex.ltech.hongwai.vo.QureyMacDevicesRespVo;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.UserFerences;
import com.ex.ltech.led.acti.MyBaseActivity;
import com.ex.ltech.led.my_view.MySwipeMenuRecyclerView;
import com.ex.ltech.led.utils.EventBusUtils;
import com.ex.ltech.led.vo.busevent.ChangeDeviceNameEvent;
import com.ex.ltech.led.vo.busevent.DeleteDeviceEvent;
import com.ex.ltech.onepiontfive.main.room.RoomsBusiness;
import com.ex.ltech.onepiontfive.main.vo.GeoSpaceVo;
import com.ex.ltech.onepiontfive.main.vo.Scenes;
import com.ex.ltech.onepiontfive.main.vo.Timings;
import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import io.xlink.wifi.js.bean.Device;
import io.xlink.wifi.js.http.HttpManage;
import io.xlink.wifi.js.manage.DeviceManage;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewAtDeviceManager extends MyBaseActivity {
    MySwipeMenuRecyclerView mRvDeviceList;

    private BaseQuickAdapter<Device, BaseViewHolder> mAdapter;
    /**
     * Holds the devices shown in the list. It is passed to the adapter as its data, and rows are
     * read by position from both the list and the adapter.
     */
    private List<Device> mDeviceList;
    /**
     * True while the screen is in delete mode. onEdit toggles it, and convert reads it for each
     * row.
     */
    private boolean isDelete;
    /**
     * Holds the row last opened for renaming, so onChangeDeviceName can refresh just that row.
     */
    private int clickPosition;
    /**
     * Holds the device being deleted. delDevice and its callbacks set it, and
     * finishDelRemoteDevice reads it.
     */
    private Device mDevice;
    /**
     * Set inside the remote query callback when the server lists a device with the same MAC.
     */
    boolean existRemote = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_new_device_manager);
        // Binding must come before initView, because initView uses mRvDeviceList at once.
        ButterKnife.bind(this);
        // Registering here pairs with the unregister in onDestroy, so events reach
        // onChangeDeviceName only while the activity is alive.
        EventBusUtils.register(this);
        setMyTitile();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }

    private void initView() {
        mDeviceList = new ArrayList<>();
        // Devices whose source is 2 are left out, so list positions count only the kept devices.
        for (Device mDevice : DeviceManage.getInstance().getDevices()) {
            if (mDevice.getSource() != 2) {
                mDeviceList.add(mDevice);
            }
        }
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int i) {
                // Each row gets a single right-side delete item, 60 dp wide and as tall as the
                // row. It sits at menu position 0, which the click listener checks.
                SwipeMenuItem deleteItem = new SwipeMenuItem(NewAtDeviceManager.this)
                        .setTextSize(18)
                        .setWidth(MyApp.getApp().dp2px(60))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setText(R.string.del)
                        .setTextColor(Color.WHITE)
                        .setBackgroundColorResource(R.color.outlet_red);
                rightMenu.addMenuItem(deleteItem);
            }
        };
        mRvDeviceList.setSwipeMenuCreator(mSwipeMenuCreator);
        mRvDeviceList.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge swipeMenuBridge) {
                // The menu is closed before acting. Position 0 on the right menu is the only
                // delete item, and the adapter position identifies the row.
                swipeMenuBridge.closeMenu();
                // -1: the menu on the right side
                if (-1 == swipeMenuBridge.getDirection()) {
                    if (swipeMenuBridge.getPosition() == 0) {
                        delDevice(swipeMenuBridge.getAdapterPosition());
                    }
                }
            }
        });
        mAdapter = new BaseQuickAdapter<Device, BaseViewHolder>(R.layout.item_device_list_manage, mDeviceList) {
            @Override
            protected void convert(BaseViewHolder helper, Device item) {
                // A saved name is looked up under "dName" plus the MAC. When it is empty, the
                // default name for the product id is used.
                String deviceName = UserFerences.getUserFerences(mContext).spFerences.getString("dName" + item.getMacAddress(), "");
                // setGone(id, true) shows a view and false removes it. The bottom line therefore
                // shows on every row but the last: with 3 devices, rows 0 and 1 show it and row 2
                // does not.
                helper.setText(R.id.tv_device_name, TextUtils.isEmpty(deviceName) ? Device.getDefaultName(item.getXDevice().getProductId()) : deviceName)
                        .setText(R.id.tv_mac, String.format("Mac:%s", item.getMacAddress()))
                        .setGone(R.id.v_bottom_line, helper.getAdapterPosition() != mDeviceList.size() - 1);
                // In delete mode the icon is removed and the delete button is shown. Rename and
                // the arrow use setVisible(false), which hides them but keeps their space.
                if (isDelete) {
                    helper
                            .setGone(R.id.iv_icon, false)
                            .setGone(R.id.iv_del, true)
                            .setVisible(R.id.tv_rename, false)
                            .setVisible(R.id.iv_next, false)
                            .addOnClickListener(R.id.iv_del);
                } else {
                    // Offline devices show the offline text in place of "rename" and have no
                    // arrow. This matches the click listener, which blocks renaming them.
                    helper
                            .setGone(R.id.iv_icon, true)
                            .setVisible(R.id.tv_rename, true)
                            .setVisible(R.id.iv_next, item.isOnline())
                            .setGone(R.id.iv_del, false)
                            .setText(R.id.tv_rename, item.isOnline() ? R.string.rename : R.string.device_offline);

                    // The row icon is chosen by product id. An id not listed here keeps whatever
                    // background the layout or a recycled row already had.
                    switch (item.getXDevice().getProductId()) {
                        case "df9725268da14c08ba806ec5a69edbf6":
                        case "160fa2af1948f800160fa2af1948f801":
                        case "160fa6b3051b03e9160fa6b3051b0c01":
                        case "160fa2b3051a03e9160fa2b3051ac601":
                        case "fc02a10aec1c46b8922630f6acd15ed6":
                        case "3864ebbb24cf4cab9d3ce823a0cfe93f":
                            helper.setBackgroundRes(R.id.iv_icon, R.mipmap.icon_light_belt);
                            break;
                        case "8e28d6ebd1634ecf86161997912b895e":
                            helper.setBackgroundRes(R.id.iv_icon, R.mipmap.icon_smartlot);
                            break;
                        case "160fa2b2db6403e9160fa2b2db646801":
                        case "160fa8b575e303e9160fa8b575e31601":
                        case "160fa2afd1a7f600160fa2afd1a7f601":
                        case "5b05f623bdcf48d9b0fc1507a79bb847":
                            helper.setBackgroundRes(R.id.iv_icon, R.mipmap.icon_controller);
                            break;
                        case "160fa2b1d84e03e9160fa2b1d84eaa01":
                            helper.setBackgroundRes(R.id.iv_icon, R.mipmap.icon_gateway);
                            break;
                    }
                }
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row taps do nothing in delete mode. Otherwise an online device opens
                // AtDeviceRename with its MAC, and its position is saved for the refresh after a
                // rename.
                if (!isDelete) {
                    if (mAdapter.getData().get(position).isOnline()) {
                        clickPosition = position;
                        Intent intent = new Intent(NewAtDeviceManager.this, AtDeviceRename.class);
                        intent.putExtra("device_mac", mAdapter.getData().get(position).getMacAddress());
                        startActivity(intent);
                    } else {
                        Toast.makeText(NewAtDeviceManager.this, R.string.device_offline, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_del:
                        // Tapping the delete button only slides open that row's right menu. The
                        // device is removed only when the menu's delete item is tapped.
                        mRvDeviceList.smoothOpenRightMenu(position);
                        break;
                }
            }
        });
        mAdapter.bindToRecyclerView(mRvDeviceList);
        // Rows can be dragged up or down after a long press. onMove returns true without
        // reordering mDeviceList or notifying the adapter.
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                int swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // The gray highlight applies only when a drag or swipe starts. The idle state
                // returns early, and clearView restores the row afterward.
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    return;
                }
                viewHolder.itemView.setBackgroundColor(Color.GRAY);
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // The row is reset to white at full alpha and scale, so a recycled view does not
                // keep the drag look.
                viewHolder.itemView.setBackgroundColor(Color.WHITE);
                viewHolder.itemView.setAlpha(1);
                viewHolder.itemView.setScaleX(1);
                viewHolder.itemView.setScaleY(1);
            }

            // This override draws nothing and does not call super, so the default translation of
            // the dragged or swiped view by dX and dY is not applied.
            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

            }
        });
        mItemTouchHelper.attachToRecyclerView(mRvDeviceList);
        mRvDeviceList.setLayoutManager(new LinearLayoutManager(this));
        mRvDeviceList.setHasFixedSize(true);
        ((DefaultItemAnimator) mRvDeviceList.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void delDevice(final int position) {
        // An out-of-range position ends the delete here, before any network call or stored-data
        // change.
        try {
            mDevice = mDeviceList.get(position);
        }catch (Exception e){
            e.printStackTrace();
            return;
        }
        // The callbacks below capture this local rather than mDevice, because mDevice can be
        // overwritten by another delete before they run.
        final Device device = mDevice;

        // For this product id, the data that RoomsBusiness keeps under the device's MAC is
        // overwritten with a default home and empty scenes, timings and two geo-space objects.
        if(mDevice.getXDevice().getProductId().equalsIgnoreCase("160fa2b1d84e03e9160fa2b1d84eaa01")){
            RoomsBusiness rbz = new RoomsBusiness(this);
            rbz.putData4ClassName(mDevice.getMacAddress(),rbz.getDefaultHome());
            rbz.putData4ClassName(mDevice.getMacAddress(), new Scenes());
            rbz.putData4ClassName(mDevice.getMacAddress(), new Timings());
            rbz.putData4ClassName(mDevice.getMacAddress()+"GohomeGeoSpaceVo ", new GeoSpaceVo());
            rbz.putData4ClassName(mDevice.getMacAddress()+"OuthomeGeoSpaceVo", new GeoSpaceVo());
        }
        try{
            // The unsubscribe result is not waited on, and its callbacks do nothing. The local
            // removal depends only on the remote query below.
            DeviceManage.getInstance().unSubscribeDevice(mDevice.getXDevice().getDeviceId(), new HttpManage.ResultCallback<String>() {
                @Override
                public void onError(Header[] headers, HttpManage.Error error) {

                }

                @Override
                public void onSuccess(int statusCode, String response) {
                }
            });

            RemoteDeviceManager.instance().qureyMacDevices(new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // When the query fails, a network toast is shown and the device stays in the
                    // list and in DeviceManage.
                    Toast.makeText(NewAtDeviceManager.this, R.string.net_no_ok, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    existRemote=false;
                    QureyMacDevicesRespVo mFictitiousRespVo = new Gson().fromJson(s, QureyMacDevicesRespVo.class);
                    // A response that does not parse, or has no data or rows, returns without any
                    // local removal.
                    if (mFictitiousRespVo == null || mFictitiousRespVo.getData() == null || mFictitiousRespVo.getData().getRows() == null)
                        return;
                    for (int ii = 0; ii < mFictitiousRespVo.getData().getRows().size(); ii++) {
                        // MACs are compared without case. Only the first match is used, because
                        // the loop breaks after starting delGateway.
                        if (device.getMacAddress().equalsIgnoreCase(mFictitiousRespVo.getData().getRows().get(ii).getMac())) {
                            // existRemote is a field reset at the start of this callback. This check
                            // runs synchronously in the same callback, so the delGateway result
                            // does not affect it.
                            existRemote=true;
                            RemoteDeviceManager.instance().delGateway(mFictitiousRespVo.getData().getRows().get(ii).getDeviceid() + "", new TextHttpResponseHandler() {
                                @Override
                                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                    Toast.makeText(NewAtDeviceManager.this, R.string.net_no_ok, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                    // mDevice is set again from the captured device just before
                                    // finishing, since finishDelRemoteDevice reads the field.
                                    mDevice = device;
                                    // The index is looked up again here, because the list may have
                                    // changed while the request was in flight.
                                    finishDelRemoteDevice(mDeviceList.indexOf(device));
                                }
                            });
                            break;
                        }
                    }
                    // When the server has no entry for this MAC, the device is removed locally at
                    // once, without a second request.
                    if(!existRemote) {
                        mDevice = device;
                        finishDelRemoteDevice(mDeviceList.indexOf(device));
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void finishDelRemoteDevice(int position) {
        // The position is looked up from the device when the asynchronous calls finish. This guard
        // stops an out-of-range index, including a device that is no longer in the list.
        if(position<0||position>=mDeviceList.size()) return;
        // Subscribers are notified before the device leaves DeviceManage and the list, so they can
        // still resolve it by MAC. Each caller sets mDevice to the deleted device just before.
        EventBusUtils.post(new DeleteDeviceEvent(mDevice.getMacAddress()));
        // The device is removed from DeviceManage and from the shown list, and the remaining list
        // is then saved through DeviceManage.
        DeviceManage.getInstance().removeDevice(mDevice.getMacAddress());
        mDeviceList.remove(position);
        DeviceManage.getInstance().saveDevices(mDeviceList);
        if (mAdapter != null) {
            // A full refresh is needed rather than an item removal, because the bottom line
            // depends on which row is last. Removing the last row moves that rule onto the row
            // before it.
            mAdapter.notifyDataSetChanged();
        }
    }

    private void setMyTitile() {
        // Sets up the title bar: back icon, white background, bottom line, title, and a black
        // "del" label on the edit button that onEdit later switches.
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setBgWhite();
        showBottomLine();
        setTiTleTextRes(R.string.device_manager);
        setEditTextRes(R.string.del, getResources().getColor(R.color.black));
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        // The menu button closes the screen.
        finish();
    }

    @Override
    protected void onEdit() {
        super.onEdit();
        // Each press toggles delete mode. The label reads "finish" while it is on and "del" while
        // it is off.
        isDelete = !isDelete;
        setEditTextRes(isDelete ? R.string.finish : R.string.del, getResources().getColor(R.color.black));
        mRvDeviceList.setOpen(isDelete);
        if (mAdapter != null) {
            // Every row is rebound, so convert redraws each one in the style for the new mode.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on the main thread, so the adapter can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeDeviceName(ChangeDeviceNameEvent event) {
        if (mAdapter != null) {
            // Only the row saved as clickPosition is redrawn, and convert then reads the new name
            // from preferences under "dName" plus the MAC.
            mAdapter.notifyItemChanged(clickPosition);
        }
    }
}

/*
 * Shows the user's rooms in a list. Tapping a room opens its settings. In edit mode the user can
 * delete rooms or long-press-drag them into a new order. The rooms list is the adapter's data and
 * is shared by loading, deletion and reordering, and each of these changes it in place. Drag steps
 * are collected in mFromPosi, mToPosi, dragBegin and fromToBeans, and one reorder command goes out
 * when the drag ends. onCreate binds views and builds the adapter before initData creates roomBiz,
 * and getRoomData and delRoom both depend on roomBiz.
 */
package com.ex.ltech.hongwai.room;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.TextNewSender.OnSenderLsn;
import com.ex.ltech.hongwai.vo.DelRoomMsg;
import com.ex.ltech.hongwai.vo.FromToBean;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.hongwai.vo.Room;
import com.ex.ltech.hongwai.vo.SwapRoomPosiMsg;
import com.ex.ltech.led.R;
import com.ex.ltech.led.RequestDialogBaseAt;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.led.my_view.MySwipeMenuRecyclerView;
import com.ex.ltech.sharedevice.view.ChoiceDialog3;
import com.ex.ltech.util.DialogUtil;
import com.ex.ltech.util.ViewUtils;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActRoomManager extends RequestDialogBaseAt {

    @Bind(R.id.recyclerview)
    MySwipeMenuRecyclerView recyclerview;
    @Bind(R.id.recyclerview_test)
    MySwipeMenuRecyclerView recyclerviewTest;
    @Bind(R.id.tv_add_room)
    TextView tvAddRoom;

    /**
     * mFromPosi is taken only on the first move step of a drag and mToPosi on every step. Together
     * they give the overall move sent to the device.
     */
    int mFromPosi, mToPosi;
    /**
     * Set on the first move step and cleared when the drag returns to idle. It controls both when
     * mFromPosi is captured and whether a reorder is sent.
     */
    boolean dragBegin;

    /**
     * This is the same list object the adapter shows. Loading clears and refills it rather than
     * replacing it, so the adapter stays attached to it.
     */
    List<Room> rooms = new ArrayList<>();
    BaseQuickAdapter<Room, BaseViewHolder> mAdapter;
    /**
     * When set, rows show the move icon and the delete button, long-press drag is on, the add-room
     * text is hidden, and tapping a row does nothing.
     */
    private boolean isEdit;
    String groupName;
    int groupNum;
    MyRcDevice rcDevice;
    MyRcDevices rcDevices;
    private List<Integer> mSelectList;

    int lightType;
    RoomBiz roomBiz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_room_manager);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.yk_back);
        setTiTleTextRes(R.string.edit_room);
        setEditTextRes(R.string.edit, getResources().getColor(R.color.black));

        setBgWhite();
        showBottomLine();
        ViewUtils.setBoldText(tvAddRoom);

        mAdapter = new BaseQuickAdapter<Room, BaseViewHolder>(R.layout.lv_it_room,
                rooms) {
            @Override
            protected void convert(BaseViewHolder holder, Room room) {
                holder.setText(R.id.tv_name, room.name);
                holder.setBackgroundRes(R.id.iv_right,
                        isEdit ? R.mipmap.room_icon_move : R.mipmap.n_rc_right_small);
                holder.setGone(R.id.id_del, isEdit);
                // Rooms with id 4 or lower get the "none" delete icon, which matches the refusal
                // in the child-click handler.
                holder.setBackgroundRes(R.id.id_del,
                        room.id <= 4 ? R.mipmap.room_icon_delete_none : R.mipmap.room_icon_delete);

                ViewUtils.setBoldText((TextView)holder.getView(R.id.tv_name));
                holder.addOnClickListener(R.id.id_del);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Outside edit mode, tapping a row opens room settings. A RESULT_OK coming back
                // reloads the list in onActivityResult.
                if (!isEdit) {
                    startActivityForResult(new Intent(getBaseContext(),
                                    AtRoomSetting.class)
                                    .putExtra("name", rooms.get(position).name)
                                    .putExtra("roomId", rooms.get(position).id),
                            0);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.id_del) {
                    // Rooms with id up to 4 are refused with the default-room toast. Any other
                    // room goes to delRoom with its current position.
                    if (mAdapter.getData().get(position).id <= 4) {
                        Toast.makeText(ActRoomManager.this,R.string.default_room_tip,Toast.LENGTH_SHORT).show();
                    }else{
                        delRoom(position,mAdapter.getData().get(position));
                    }
                }
            }
        });

        recyclerview.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        recyclerviewTest.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));

        // With a header present, adapter positions are one higher, so the header count is
        // subtracted. Dragging row 1 down to row 3 comes in as steps (1,2) then (2,3). That leaves
        // mFromPosi=1, mToPosi=3, and both steps in fromToBeans.
        recyclerview.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                //warning:拖动的时候加了headerView后，位置会自动多加1；
                //解决办法：减1
                int from = srcHolder.getAdapterPosition()
                        - recyclerview.getHeaderItemCount();
                int to = targetHolder.getAdapterPosition()
                        - recyclerview.getHeaderItemCount();

                if (!dragBegin) {
                    mFromPosi = from;
                    dragBegin = true;
                }
                mToPosi = to;
                fromToBeans.add(new FromToBean(from, to));

                // Each step swaps one neighbouring pair in rooms and moves the matching view,
                // keeping the data and the screen in step.
                Collections.swap(rooms, from, to);
                mAdapter.notifyItemMoved(from, to);
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            }
        });
        recyclerview.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // The command fires only when a drag ends. It carries just the overall start and
                // end, not each swap step.
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && dragBegin) {
                    dragBegin = false;

                    MyXlinkManeger.getInstance().send(
                            CmdDateBussiness.instance()
                                    .changeRoomPosi(mFromPosi, mToPosi),
                            "29F2", 11, new OnSenderLsn() {
                                @Override
                                public void onOk(String result, String ip) {
                                    // On success, the full ordered list of steps is posted so
                                    // listeners can replay the same swaps. The list is then
                                    // cleared for the next drag.
                                    EventBus.getDefault().post(new SwapRoomPosiMsg(fromToBeans));
                                    fromToBeans.clear();
                                }

                                @Override
                                public void onTimeout() {
                                    Toast.makeText(ActRoomManager.this, R.string.req_time_out, Toast.LENGTH_SHORT).show();
                                    fromToBeans.clear();
                                    // On timeout, the rooms are reloaded from RoomBiz, which
                                    // overwrites the local reorder the user already sees.
                                    getRoomData();
                                }
                            });
                }
            }

        });
        recyclerview.setAdapter(mAdapter);
    }

    /**
     * Swap steps of the current drag, in order; filled by onItemMove and emptied after each
     * send succeeds or times out.
     */
    ArrayList<FromToBean> fromToBeans = new ArrayList<>();

    private void saveData(int mFromPosi, int mToPosi) {
    }

    /**
     * The room's devices are checked first, and only a room with no devices is removed on the
     * device. Otherwise a ChoiceDialog3 is shown. The progress dialog hides itself after 10000 ms
     * if nothing dismisses it.
     */
    private void delRoom(int position,Room room) {
        getDialog().show();
        DialogUtil.hideTimeOutDialog(getDialog(), 10000);
        roomBiz.getRoomInfo(room.id, new RoomBiz.OnRoomInfoListener() {
            @Override
            public void onResult(List<MyRcDevice> devices, int headerId, boolean existSubcontrol) {
                if (devices.size() == 0) {
                    MyXlinkManeger.getInstance().send(
                            CmdDateBussiness.instance().removeRoom(room.id), "27F2",
                            11, new OnSenderLsn() {
                                @Override
                                public void onOk(String result, String ip) {
                                    roomBiz.delLocalDevices(room.id);
                                    // Removal uses the position captured at click time. The range
                                    // notify rebinds every row below it.
                                    rooms.remove(position);
                                    mAdapter.notifyItemRemoved(position);
                                    mAdapter.notifyItemRangeChanged(position, mAdapter.getData().size() - position);
                                    EventBus.getDefault().post(new DelRoomMsg(room.name,room.id));
                                    dismiss();
                                }

                                @Override
                                public void onTimeout() {
                                    Toast.makeText(ActRoomManager.this, R.string.req_time_out, Toast.LENGTH_SHORT).show();
                                }
                            });
                } else {
                    dismiss();
                    new ChoiceDialog3(ActRoomManager.this).show();
                }
            }

            @Override
            public void onTimeout() {
            }
        });

    }

    private void initData() {
        getDialog().show();
        DialogUtil.hideTimeOutDialog(getDialog(), 5000);

        // roomBiz must exist before getRoomData runs here and before any delete, which is why it
        // is created only after initView.
        roomBiz = new RoomBiz(this);
        getRoomData();
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }

    @Override
    protected void onEdit() {
        super.onEdit();
        // The label is chosen from isEdit before the toggle below, so entering edit mode shows
        // "finish" and leaving it shows "edit".
        setEditTextRes(isEdit ? R.string.edit : R.string.finish, getResources().getColor(R.color.black));

        isEdit = !isEdit;
        recyclerview.setOpen(isEdit);
        mAdapter.notifyDataSetChanged();

        recyclerview.setLongPressDragEnabled(isEdit);

        tvAddRoom.setVisibility(isEdit ? View.GONE : View.VISIBLE);
    }

    /**
     * Uses request code 0, the same as room settings. onActivityResult does not check the code, so
     * either screen returning RESULT_OK reloads the list.
     */
    public void goAddRoom(View v) {
        startActivityForResult(new Intent(this,
                ActAddRoom.class), 0);
    }

    private void getRoomData() {
        roomBiz.getNewestRooms(new RoomBiz.OnRoomListener() {
            @Override
            public void onResult(List<Room> rooms1) {
                // The fresh rooms are copied into the existing list so mAdapter keeps its data
                // reference.
                rooms.clear();
                rooms.addAll(rooms1);
                mAdapter.notifyDataSetChanged();
                dismiss();
            }

            @Override
            public void onTimeout() {
                Toast.makeText(ActRoomManager.this, R.string.net_no_ok, Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads the rooms, whatever the request code.
        if (resultCode == RESULT_OK) {
            getRoomData();
        }
    }
}

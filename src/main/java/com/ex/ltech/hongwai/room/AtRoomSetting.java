/*
 * Room settings screen that shows a room's name in an editable field, lists the room's devices,
 * saves a new name and removes the room. onCreate reads the name and roomId from the launching
 * intent, builds an adapter over mDevices and asks RoomBiz for the room's devices. Only when that
 * answer arrives is the list filled, the adapter attached and mDevicesLoaded set. Saving and
 * removal each send a command through MyXlinkManeger; on success they set RESULT_OK, post an
 * EventBus message and close the screen, and on timeout they only show a toast.
 */
package com.ex.ltech.hongwai.room;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.TextNewSender.OnSenderLsn;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.vo.ChangeRoomNameMsg;
import com.ex.ltech.hongwai.vo.DelRoomMsg;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.sharedevice.view.ChoiceDialog3;
import com.ex.ltech.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 房间配置类
 */
public class AtRoomSetting extends MyBaseActivity {

    EditText etRoomName;
    RecyclerView recyclerview;
    TextView tvDelRoom;
    /**
     * The adapter is built over this same list, so the devices added in onResult are what the rows
     * show.
     */
    List<MyRcDevice> mDevices = new ArrayList<>();
    BaseQuickAdapter<MyRcDevice, BaseViewHolder> adapter;
    String name;
    int roomId;
    RoomBiz biz;
    /**
     * Stays false until room info arrives, and stays false after a timeout, which keeps delRoom
     * from acting.
     */
    boolean mDevicesLoaded;

    TextView mTvRoomNameTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_room_setting);
        ButterKnife.bind(this);
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.yk_back);
        setTiTleTextRes(R.string.set_room);
        setEditTextRes(R.string.save, getResources().getColor(R.color.black));

        setBgWhite();
        showBottomLine();

        ViewUtils.setBoldText(mTvRoomNameTip);
        ViewUtils.setBoldText(tvDelRoom);

        name = getIntent().getStringExtra("name");
        // A missing extra gives 0, which is below 5, so the delete option is hidden for it.
        roomId = getIntent().getIntExtra("roomId", 0);
        etRoomName.setText(name);
        biz = new RoomBiz(this);
        adapter = new BaseQuickAdapter<MyRcDevice, BaseViewHolder>(R.layout.it_room_device, mDevices) {
            @Override
            protected void convert(BaseViewHolder helper, final MyRcDevice item) {
                // Type 24 takes its icon from nonIrDevice; every other type indexes
                // mRoomDeviceImages by mType, so mType must be inside that array.
                if (item.mType == 24){
                    ViewUtils.setTkIconInRecircleView(item.nonIrDevice, helper, R.id.d_ic);
                }else {
                    helper.setBackgroundRes(R.id.d_ic, RcConstant.mRoomDeviceImages[item.mType]);
                }

                helper.setText(R.id.d_name, item.mName);
                ViewUtils.setBoldText((TextView)helper.getView(R.id.d_name));

                // Hides the divider only on the last row: with 3 devices, position 2 equals 3 - 1
                // and loses its line, while positions 0 and 1 keep theirs.
                helper.setGone(R.id.iv_bottom_line, helper.getAdapterPosition() == adapter.getData().size() - 1 ? false : true);

            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setHasFixedSize(true);
        biz.getRoomInfo(roomId, new RoomBiz.OnRoomInfoListener() {
            @Override
            public void onResult(List<MyRcDevice> myRcDevices, int mIsSupportIR, boolean isSupportClear) {
                mDevices.addAll(myRcDevices);
                mDevicesLoaded = true;
                // The adapter is attached only here, so the list stays empty until data arrives
                // and never fills after a timeout.
                recyclerview.setAdapter(adapter);
            }

            @Override
            public void onTimeout() {
                Toast.makeText(AtRoomSetting.this, R.string.req_time_out, Toast.LENGTH_SHORT).show();
            }
        });

        //前5 个房间不能删除
        if (roomId < 5) {
            tvDelRoom.setVisibility(View.GONE);
        }else{
            tvDelRoom.setVisibility(View.VISIBLE);
        }

        // Puts the cursor after the prefilled name.
        etRoomName.setSelection(etRoomName.getText().toString().length());
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }

    @Override
    protected void onEdit() {
        super.onEdit();
        final String newName = etRoomName.getText().toString().trim();
        // Counts encoded bytes, not characters. With Android's default UTF-8, 24 ASCII letters
        // pass, and 8 CJK characters at 3 bytes each reach 24 and pass, but a ninth is rejected.
        if (newName.getBytes().length > 24){
            toast(R.string.rename_count8);
            return;
        }
        // Checked on the trimmed text, so a name of only spaces is refused here.
        if (newName.length() == 0){
            toast(R.string.no_content);
            return;
        }
        // Sends a rename command built from roomId and the trimmed name; nothing changes on screen
        // until the listener answers.
        MyXlinkManeger.getInstance().send(CmdDateBussiness.instance().setRoomName(roomId, newName.trim()),
                "20F2",
                10,
                new OnSenderLsn() {
                    @Override
                    public void onOk(String cmdTag, String data) {
                        setResult(RESULT_OK);
                        // The message carries roomId and the new name so that subscribers can
                        // update that room without reloading.
                        EventBus.getDefault().post(new ChangeRoomNameMsg(roomId, newName));
                        finish();
                    }

                    @Override
                    public void onTimeout() {
                        Toast.makeText(AtRoomSetting.this, R.string.req_time_out, Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Removal is sent only when the device list has arrived and the room holds no devices;
     * otherwise ChoiceDialog3 is shown, or nothing happens while the list is missing.
     */
    public void delRoom(View view) {
        // A tap before the device list has loaded, or after loading timed out, does nothing.
        if (!mDevicesLoaded) {
            return;
        }
        // Removal is sent only for a room with no devices.
        if (mDevices.size() == 0) {
            MyXlinkManeger.getInstance().send(
                    CmdDateBussiness.instance().removeRoom(roomId),
                    "27F2",
                    11,
                    new OnSenderLsn() {
                        @Override
                        public void onOk(String cmdTag, String data) {
                            biz.delLocalDevices(mDevices);
                            setResult(RESULT_OK);
                            finish();
                            // The message carries both the old name and roomId so that subscribers
                            // can identify the removed room.
                            EventBus.getDefault().post(new DelRoomMsg(name, roomId));
                        }

                        @Override
                        public void onTimeout() {
                            Toast.makeText(AtRoomSetting.this, R.string.req_time_out, Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            new ChoiceDialog3(this).show();
        }
    }

}

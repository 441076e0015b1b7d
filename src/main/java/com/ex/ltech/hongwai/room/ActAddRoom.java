/*
 * Adds a room by name. Saving checks the trimmed name, shows the request dialog and chains three
 * steps: RoomBiz fetches the current rooms to check the count and look for a case-insensitive name
 * clash, the device is asked for a free room id through a 23F2 reply, and the name is written
 * under that id through a 20F2 reply. Success returns RESULT_OK, finishes and posts an AddRoomMsg;
 * any rejection or timeout hides the dialog and shows a toast.
 */
package com.ex.ltech.hongwai.room;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.TextNewSender.OnSenderLsn;
import com.ex.ltech.hongwai.vo.AddRoomMsg;
import com.ex.ltech.hongwai.vo.Room;
import com.ex.ltech.led.R;
import com.ex.ltech.led.RequestDialogBaseAt;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.util.DialogUtil;
import com.ex.ltech.util.ViewUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActAddRoom extends RequestDialogBaseAt {

    EditText etRoomName;
    Button clearText;

    TextView tagTv1;
    TextView tagTv2;
    TextView tagTv3;
    TextView tagTv4;
    TextView tagTv5;
    TextView tagTv6;
    TextView tagTv7;
    TextView tagTv8;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_room);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.yk_back);
        setTiTleTextRes(R.string.add_room);
        setEditTextRes(R.string.save,getResources().getColor(R.color.black));
        setBgWhite();
        showBottomLine();
        ViewUtils.setBoldText(etRoomName);

    }

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }

    @Override
    protected void onEdit() {
        super.onEdit();
        // Trimming makes a name of only spaces count as empty.
        final String roomName = etRoomName.getText().toString().trim();
        if(roomName.length()==0) {
            toast(R.string.no_content);
            return;
        }
        // Length is counted in bytes of the default charset, which is UTF-8 on Android. Eight CJK
        // characters at three bytes each make 24 and pass, nine make 27 and are rejected, and 24
        // ASCII letters still pass.
        if(roomName.getBytes().length>24){
            toast(R.string.rename_count8);
            return;
        }

        if(roomName.length()>0) {
            getDialog().show();
            DialogUtil.hideTimeOutDialog(getDialog(),5000);
            RoomBiz roomBiz=new RoomBiz(this);
            roomBiz.getNewestRooms(new RoomBiz.OnRoomListener() {
                @Override
                public void onResult(final List<Room> allRooms) {
                    // Eight or more existing rooms count as full. Seven still allows one more,
                    // which matches the 1 to 7 id range accepted below.
                    if (allRooms.size()>7){
                        hideMyDialog();
                        toast(R.string.room_full);
                        return;
                    }
                    boolean isRoomNameExist = false;
                    int roomCount=allRooms.size();
                    // The loop does not break, so if several rooms match, the dialog is hidden and
                    // the toast shown once per matching room.
                    for (Room r: allRooms) {
                        if (r.name.equalsIgnoreCase(roomName)) {
                            hideMyDialog();
                            toast(R.string.room_name_exist);
                            isRoomNameExist = true;
                        }
                    }
                    if (!isRoomNameExist) {
                        // Blocks the calling thread for 100 ms before the next command is sent.
                        SystemClock.sleep(100);
                        //查询可用的房间id
                        MyXlinkManeger.getInstance().send(CmdDateBussiness.instance().qureyRoomId(),
                                "23F2", 11,new OnSenderLsn() {
                            @Override
                            public void onOk(String cmd, String uid_tag) {
                                //第二个字节为房间id
                                int id= Integer.parseInt(cmd.substring(2,4),16);
                                if(id<1||id>7) {
                                    hideMyDialog();
                                    toast(R.string.room_full);
                                    return;
                                }
                                SystemClock.sleep(100);
                                MyXlinkManeger.getInstance().send(CmdDateBussiness.instance().setRoomName(id,roomName),
                                        "20F2", 10, new OnSenderLsn() {
                                    @Override
                                    public void onOk(String cmd, String uid_tag) {
                                        // -1 is Activity.RESULT_OK. The activity is finished
                                        // before the event is posted and the dialog hidden, so
                                        // subscribers receive AddRoomMsg after finish has been
                                        // requested.
                                        setResult(-1);
                                        ActAddRoom.this.finish();
                                        EventBus.getDefault().post(new AddRoomMsg(roomName,id));
                                        hideMyDialog();
                                    }

                                    @Override
                                    public void onTimeout() {
                                        hideMyDialog();
                                        toast(R.string.req_time_out);
                                    }
                                });
                            }

                            @Override
                            public void onTimeout() {
                                //请求房间id超时了
                                hideMyDialog();
                                toast(R.string.req_time_out);
                            }
                        });
                    }
                }

                @Override
                public void onTimeout() {
                    //请求房间信息超时了
                    hideMyDialog();
                    toast(R.string.req_time_out);
                }
            });
        }else{
            toast(R.string.no_content);
            return;
        }
    }

    /**
     * Each success and failure branch of the save chain in onEdit calls this.
     */
    private void hideMyDialog() {
        dismiss();
    }

    /**
     * Clear empties the name, while a tag replaces it with the tag's own text, so tapping a tag
     * overwrites anything typed. Other ids are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_text:
                etRoomName.setText("");
                break;
            case R.id.tag_tv_1:
            case R.id.tag_tv_2:
            case R.id.tag_tv_3:
            case R.id.tag_tv_4:
            case R.id.tag_tv_5:
            case R.id.tag_tv_6:
            case R.id.tag_tv_7:
            case R.id.tag_tv_8:
                etRoomName.setText(((TextView)view).getText().toString());
                break;
            default:
                break;
        }
    }
}

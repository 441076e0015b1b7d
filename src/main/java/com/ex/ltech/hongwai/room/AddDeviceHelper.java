/*
 * Runs the room step of adding a device. checkDeviceInfo shows a ConfigDeviceDialog for the name
 * and room, validates the choice, and asks the gateway for a device slot. setDeviceToRoom then
 * sends the room assignment using values saved by that earlier step. sendDeviceName pushes the
 * device name to the gateway or sub-control. Static fields carry roomId, gateway$DeviceId and
 * localDeviceId between these calls, so setDeviceToRoom relies on an earlier successful
 * checkDeviceInfo save.
 */
package com.ex.ltech.hongwai.room;

import android.content.Context;
import android.os.SystemClock;
import android.view.WindowManager;
import android.widget.Toast;

import com.ex.ltech.MyDb;
import com.ex.ltech.MyDbV2;
import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.TextNewSender.OnSenderLsn;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.VoiceBox.DataPackagingManager;
import com.ex.ltech.hongwai.vo.CacheRoomInfo;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.hongwai.vo.RefreshRoomMsg;
import com.ex.ltech.hongwai.vo.Room;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.led.my_view.ConfigDeviceDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddDeviceHelper {
    /**
     * Starts at -1. checkDeviceInfo sets it from the chosen room, and setDeviceToRoom reads it.
     */
    private static int roomId = -1;
    private static int gateway$DeviceId = RcConstant.invalidGateway$DeviceId;
    /**
     * Reset at each checkDeviceInfo call. Set once the slot query is sent, so pressing Save again
     * does not send a second query.
     */
    private static boolean saved;
    private static String localDeviceId;

    /**
     * Reads the device list stored under the current device MAC. If nothing is stored, it returns
     * an empty MyRcDevices instead of null.
     */
    private static MyRcDevices getMyRcDevices() {
        MyRcDevices rcDevices = MyDb.getInstance(MyApp.getApp())
                .getBean(MyApp.deviceMacAddress, MyRcDevices.class);
        if (rcDevices == null) {
            rcDevices = new MyRcDevices();
        }
        return rcDevices;
    }


    /**
     * Gateway-saved devices get the sub-device name command. Type 35 gets the sub-control name
     * keyed by nonIrDeviceId. Other types send nothing, and both replies are ignored.
     */
    public static void sendDeviceName(MyRcDevice rcDevice) {
        if (RcConstant.isGatewaySavedDevice(rcDevice)) {
            MyXlinkManeger.getInstance().send(
                    CmdDateBussiness.instance().setSubDeviceNameCmd(rcDevice), "00F0",
                    10, new OnSenderLsn() {
                        @Override
                        public void onOk(String result, String ip) {
                            System.out.println("");
                        }

                        @Override
                        public void onTimeout() {

                        }
                    });
        } else if (rcDevice.mType == 35) {
            MyXlinkManeger.getInstance().send(
                    CmdDateBussiness.instance().setSubControlName(rcDevice.nonIrDevice.nonIrDeviceId,
                            rcDevice.mName), "2CF2",
                    10, new OnSenderLsn() {
                        @Override
                        public void onOk(String result, String ip) {
                        }

                        @Override
                        public void onTimeout() {

                        }
                    });
        }
    }

    public static void setDeviceToRoom(final MyRcDevice rcDevice) {
        // Does anything only on new IR40 hardware. The 200 ms pause runs on the calling thread
        // before sending.
        if (RcConstant.isNewIr40Hardware() ) {
            SystemClock.sleep(200);


            // Gateway-saved devices are identified by getId and others by their remote id, sent as
            // decimal text.
            if (RcConstant.isGatewaySavedDevice(rcDevice)) {
                localDeviceId = "" + rcDevice.getId();
            } else {
                localDeviceId = "" + rcDevice.getRemoteId();
            }
            // Every type except 35 sends the room/device-id command with the slot obtained in
            // checkDeviceInfo. Type 35 instead assigns its sub-control to roomId with the flag
            // true.
            if (rcDevice.mType != 35) {
                MyXlinkManeger.getInstance().send(
                        CmdDateBussiness.instance().addRoom$DeviceId(rcDevice.mType, roomId,
                                gateway$DeviceId, localDeviceId), "24F2",
                        10, new OnSenderLsn() {
                            @Override
                            public void onOk(String result, String ip) {
                                System.out.println("AddDeviceHelper:OK  roomId " + roomId + "      gateway$DeviceId " + gateway$DeviceId + " localDeviceId " + localDeviceId);
                                rcDevice.setRoomId(roomId);
                                // This path sleeps 300 ms inside the callback before posting
                                // RefreshRoomMsg. The type 35 path below posts it through the main
                                // handler after 200 ms.
                                SystemClock.sleep(300);
                                EventBus.getDefault().post(new RefreshRoomMsg(roomId));
                            }

                            @Override
                            public void onTimeout() {

                            }
                        });
            } else {
                MyXlinkManeger.getInstance().send(
                        CmdDateBussiness.instance().setRoomForSubControl(rcDevice.nonIrDevice.nonIrDeviceId,
                                roomId, true), "2EF2",
                        11, new OnSenderLsn() {
                            @Override
                            public void onOk(String result, String ip) {
                                System.out.println("AddDeviceHelper:OK  subControl "+ "onOk");
                                rcDevice.setRoomId(roomId);
                                MyApp.getMainHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        EventBus.getDefault().post(new RefreshRoomMsg(roomId));
                                    }
                                },200);
                            }

                            @Override
                            public void onTimeout() {

                            }
                        });
            }


        }

    }

    /**
     * Starts from cached rooms so the dialog fills at once. On new IR40 hardware the list is then
     * refreshed from RoomBiz, and the gateway query runs only when the user saves.
     */
    public static void checkDeviceInfo(final MyRcDevice rcDevice, final AddDeviceLsn lsn) {
        saved = false;

        CacheRoomInfo cacheRoomInfo = MyDbV2.getInstance().getBean(CacheRoomInfo.class);
        if (cacheRoomInfo == null) {
            cacheRoomInfo = new CacheRoomInfo(new ArrayList<Room>(), new ArrayList<String>());
        }
        final List<String> roomNames = cacheRoomInfo.getCacheRoomsNames();
        final List<Room> rooms = cacheRoomInfo.getCacheRooms();
        final Context context = MyApp.getApp().getCurrentActivity();
        final ConfigDeviceDialog deviceRoomDialog = new ConfigDeviceDialog(context);
        deviceRoomDialog.show();

        // For non-IR devices, room id 0 is preselected if the cache contains it.
        if (!RcConstant.isIrDevice(rcDevice.mType)) {
            for (Room room : rooms) {
                if (room.id == 0) {
                    roomId = 0;
                    deviceRoomDialog.setDefaultRoomText(room.name);
                    break;
                }
            }
        }

        deviceRoomDialog.setCancelable(false);
        deviceRoomDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        deviceRoomDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        deviceRoomDialog.setRoomNames(roomNames);

        if (RcConstant.isNewIr40Hardware()) {
            RoomBiz roomBiz = new RoomBiz(context);
            roomBiz.getNewestRooms(new RoomBiz.OnRoomListener() {
                @Override
                public void onResult(List<Room> rooms2) {
                    // Cached entries are dropped only when the fresh list has rooms. An empty
                    // fresh list leaves the cached names and rooms as they were.
                    if (rooms2 != null && !rooms2.isEmpty()) {
                        roomNames.clear();
                        rooms.clear();
                    }
                    // For type 35, rooms are sorted by id and any room that already has a
                    // sub-control is removed, and the first remaining room is preselected.
                    // Example: ids [3,1,2] where room 2 has a sub-control become [1,3], with room
                    // 1 as the default.
                    if (rcDevice.mType == 35) {
                        Collections.sort(rooms2, new SortByIdInRoomList());

                        for (int i = 0; i < rooms2.size(); i++) {
                            if (rooms2.get(i).isExistSubcontrol()) {
                                rooms2.remove(i);
                                // Stepping back after a removal keeps the next room, which shifted
                                // into index i, from being skipped.
                                i--;
                            } else {
                                roomNames.add(rooms2.get(i).name);
                                rooms.add(rooms2.get(i));
                            }
                        }

                        if (!rooms.isEmpty()) {
                            deviceRoomDialog.setDefaultRoomText(rooms.get(0).name);

                            roomId = rooms.get(0).id;
                        }
                        deviceRoomDialog.setRoomNames(roomNames);
                    } else {
                        rooms.addAll(rooms2);
                        for (Room room : rooms) {
                            roomNames.add(room.name);
                        }
                        deviceRoomDialog.setRoomNames(roomNames);
                    }
                }

                @Override
                public void onTimeout() {

                }
            });

            // The calling thread pauses 200 ms after starting the refresh. The refresh result
            // arrives through its own callback.
            SystemClock.sleep(200);
        }


        if (rcDevice.mType == 24) {
            deviceRoomDialog.setTkPanelIcon(rcDevice.nonIrDevice.tkPanelType);
        } else {
            deviceRoomDialog.setDeviceType(rcDevice.mType);
        }
        deviceRoomDialog.setdName(rcDevice.mName);


        deviceRoomDialog.setOnSaveListener(new ConfigDeviceDialog.OnSaveListener() {
            @Override
            public void onSave(String name, String defaultRoomText) {
                //必须选择房间
                if (RcConstant.isNewIr40Hardware()) {
                    if (!RcConstant.isIrDevice(rcDevice.mType)) {
                        // If the room text still equals the selection prompt, no room was picked,
                        // so the save stops with a toast.
                        if (defaultRoomText.equalsIgnoreCase(context.getString(R.string.selected_device_room))) {
                            Toast.makeText(context, R.string.selected_device_room, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }

                // The limit counts bytes in the default charset, which is UTF-8 on Android. Twelve
                // 3-byte characters make 36 and pass, and a thirteenth is refused.
                if (name.getBytes().length > 36) {
                    Toast.makeText(context, R.string.rename_count12, Toast.LENGTH_SHORT).show();
                    return;
                }

                rcDevice.mName = name;
                // 设置设备ID;
                DataPackagingManager.instance().set40RfDeviceId(rcDevice);

                if (RcConstant.isNewIr40Hardware()) {
                    if (!RcConstant.isIrDevice(rcDevice.mType)) {
                        // The room is found by case-insensitive name match, and the last match
                        // wins. With no match, roomId keeps its earlier value: the preselection or
                        // the id from a previous call.
                        for (int i = 0; i < rooms.size(); i++) {
                            if (defaultRoomText.equalsIgnoreCase(rooms.get(i).name)) {
                                roomId = rooms.get(i).id;
                            }
                        }
                    } else {
                        // IR devices skip the room picker and take the current room id.
                        roomId = RcConstant.getCurrentRoomId();
                    }


                    // Type 35 may not be saved into room 0.
                    if (rcDevice.mType == 35 && roomId == 0) {
                        Toast.makeText(context, R.string.change_room_for_sub_control, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (!saved) {
                        MyXlinkManeger.getInstance().setResendDelyTime(200);
                        MyXlinkManeger.getInstance().send(
                                CmdDateBussiness.instance().qureyRoom$DeviceId(roomId), "25F2",
                                11, new OnSenderLsn() {
                                    @Override
                                    public void onOk(String result, String ip) {
                                        MyXlinkManeger.getInstance().resetResendDelyTime();
                                        // The slot number is read as hex from characters 2–3 of
                                        // the reply. For example "001A…" gives 0x1A = 26. A value
                                        // of 250 or more counts as full, so the listener fails and
                                        // the current activity finishes.
                                        gateway$DeviceId = Integer.parseInt(result.substring(2, 4), 16);
                                        if (gateway$DeviceId < 250) {
                                            deviceRoomDialog.dismiss();
                                            SystemClock.sleep(200);
                                            rcDevice.setRoomId(roomId);
                                            lsn.onOk(gateway$DeviceId);
                                        } else {
                                            lsn.onFailde(MyApp.getApp().getResString(R.string.over_count));
                                            Toast.makeText(context, R.string.over_count, Toast.LENGTH_LONG).show();
                                            MyApp.getApp().getCurrentActivity().finish();
                                        }
                                    }

                                    @Override
                                    public void onTimeout() {
                                        MyXlinkManeger.getInstance().resetResendDelyTime();
                                        deviceRoomDialog.dismiss();
                                        lsn.onFailde(MyApp.getApp().getResString(R.string.req_time_out));
                                        Toast.makeText(context, R.string.req_time_out, Toast.LENGTH_LONG).show();
                                        MyApp.getApp().getCurrentActivity().finish();
                                    }
                                });
                        // The flag is set right after sending, before any reply, so later Save
                        // presses in this dialog send nothing.
                        saved = true;
                    }
                } else {
                    // Without new IR40 hardware, no room is assigned and the listener receives the
                    // invalid gateway id.
                    deviceRoomDialog.dismiss();
                    lsn.onOk(RcConstant.invalidGateway$DeviceId);
                }
            }
        });
    }

    /**
     * onOk receives the gateway slot number, or the invalid id on older hardware. onFailde
     * receives a user-facing message.
     */
    public interface AddDeviceLsn {
        void onOk(int gateway$DeviceId);

        void onFailde(String msg);
    }



    /**
     * Orders Room objects by ascending id, and is used to sort the fresh room list for type 35.
     */
    public static class SortByIdInRoomList implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            Room a = (Room) lhs;
            Room b = (Room) rhs;
            return (a.id > b.id) ? 1 : -1;
        }
    }


}

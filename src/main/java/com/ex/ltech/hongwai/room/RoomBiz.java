/*
 * Groups the gateway's devices into rooms and opens the page for a tapped device. getNewestRooms
 * reads the room table. getRoomInfo asks the gateway which devices belong to a room and matches
 * them by id against the global list held by AtGatewayWithRoom. For rooms other than 0 it then
 * calls getSubControlInfo to add sub-control entries. Results are cached per room id in
 * roomDeviceListCache until they are cleared. skip and the EventBus handlers then work on the
 * loaded room list, roomDevices, and write position or room changes back to the global list before
 * saving it.
 */
package com.ex.ltech.hongwai.room;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.ex.ltech.MyDb;
import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.TextNewSender.OnSenderLsn;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.VoiceBox.RemoteDeviceManager;
import com.ex.ltech.hongwai.atRcs.AtAirConActivity;
import com.ex.ltech.hongwai.atRcs.AtAirPurifier;
import com.ex.ltech.hongwai.atRcs.AtDiy;
import com.ex.ltech.hongwai.atRcs.AtFan;
import com.ex.ltech.hongwai.atRcs.AtHeater;
import com.ex.ltech.hongwai.atRcs.AtNewBox;
import com.ex.ltech.hongwai.atRcs.AtNewStb;
import com.ex.ltech.hongwai.atRcs.AtNewTv;
import com.ex.ltech.hongwai.atRcs.AtProjecter;
import com.ex.ltech.hongwai.main.strategy.AtGatewayWithRoom;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtKeySwitch;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtMotor;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtRgbLight;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtTkPanel;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtWirelessSensor;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkCt;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkDim;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkLedM1;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkLedM16s;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkLedM2;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkLedM3;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkLedM4;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkLedM5;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkLedM6;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkLedM7;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkLedM8;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkSwitchRf1;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtYkSwitchRf2;
import com.ex.ltech.hongwai.vo.AcRcMsg;
import com.ex.ltech.hongwai.vo.ChangeDataPosiMsg;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.hongwai.vo.NonAcRcMsg;
import com.ex.ltech.hongwai.vo.NonIrDevice;
import com.ex.ltech.hongwai.vo.QueryIr$DevicesNameMsg;
import com.ex.ltech.hongwai.vo.Room;
import com.ex.ltech.hongwai.vo.SkipDeviceInfoMsg;
import com.ex.ltech.hongwai.yaokong.AtSubControl;
import com.ex.ltech.hongwai.yaokong.newYaokong.DeviceListBiz;
import com.ex.ltech.led.AtAirerActivity;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.led.utils.StringUtils;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.ui.realplay.EzCameraPlay;
import com.videogo.ui.util.EZUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends the device-list logic so that the currently loaded room's devices, not the whole gateway
 * list, are what getMyRcDevices() hands out.
 */
public class RoomBiz extends DeviceListBiz {

	/**
	 * Holds the list of the room loaded last; putDevice2Room, getRoomInfo and the cache-hit path
	 * replace its myRcDevices with another list instance.
	 */
	MyRcDevices roomDevices;
	/**
	 * Final and refilled in place by getNewestRooms, so a caller holding the result of getRooms()
	 * sees each later refresh.
	 */
	final ArrayList<Room> rooms = new ArrayList<Room>();

	public ArrayList<Room> getRooms() {
		return rooms;
	}
	/**
	 * Device ids collected from the owner-flagged records of every frame of one getRoomInfo query;
	 * an id seen twice is added once.
	 */
	ArrayList<Long> dIdArray = new ArrayList<Long>();
	/**
	 * Sub-device ids from the same records, read back by index i of dIdArray when devices are
	 * matched.
	 */
	ArrayList<Integer> gatewaySubDeviceIdArray = new ArrayList<Integer>();

	Map<Integer, String> room$DidCms = new HashMap<Integer, String>();
	/**
	 * Room id to that room's device list; a null value, as set by clearRoomDeviceListCache, counts
	 * as a miss in getRoomInfo.
	 */
	Map<Integer, ArrayList<MyRcDevice>> roomDeviceListCache = new HashMap<Integer, ArrayList<MyRcDevice>>();

	public RoomBiz(Context ctx) {
		super(ctx);
		initRoomConfig();
		roomDevices = new MyRcDevices();
		setMyRcDevices(AtGatewayWithRoom.getMyRcDevices());

	}

	/**
	 * Returns the room list rather than the base list that super.getMyRcDevices() gives, which the
	 * delLocalDevices methods work on.
	 */
	@Override
	public ArrayList<MyRcDevice> getMyRcDevices() {
		return roomDevices.myRcDevices;
	}

	/**
	 * Builds the room list locally from the global list by comparing each device's stored room id,
	 * without asking the gateway; a room with no matching device is not cached.
	 */
	public void putDevice2Room(int roomId) {
		// 轮询 AtGatewayWithRoom.myRcDevices, 将对应房间增进来
		roomDevices.myRcDevices = new ArrayList<MyRcDevice>();
		for (int i = 0; i < AtGatewayWithRoom.getMyRcDevices().getMyRcDevices()
				.size(); i++) {
			if (AtGatewayWithRoom.getMyRcDevices().getMyRcDevices().get(i)
					.getRoomId() == roomId) {
				roomDevices.myRcDevices.add(AtGatewayWithRoom.getMyRcDevices()
						.getMyRcDevices().get(i));
			}

			if (!roomDevices.myRcDevices.isEmpty()) {
				// This runs inside the loop and stores the list built by this call, so each cached
				// room keeps its own list.
				roomDeviceListCache.put(roomId, roomDevices.myRcDevices);
			}
		}
	}

	/**
	 * The third onResult argument is true when the list came from the cache and false when it was
	 * freshly loaded from the gateway.
	 */
	public interface OnRoomInfoListener {
		public void onResult(List<MyRcDevice> returned, int roomId,
				boolean isNotifyDataSetChangedNotRefresh);

		public void onTimeout();
	}


	/**
	 * Read from each reply frame; the matching step runs only on the frame where both are equal,
	 * e.g. hex "03" and "03" for the last of three frames.
	 */
	int currentFrameCount, maxFrameCount;

	/**
	 * 从网关查询该房间的设备，并从本地设备列表中取出对应的电器
	 */
	public void getRoomInfo(final int roomId, final OnRoomInfoListener onResultLsn) {
		// A cached room answers at once with the flag set to true and sends nothing to the
		// gateway.
		if (roomDeviceListCache.get(roomId) != null) {
			roomDevices.myRcDevices = roomDeviceListCache.get(roomId);
			onResultLsn.onResult(roomDevices.myRcDevices, roomId, true);
			return;
		}

		roomDevices.myRcDevices = new ArrayList<MyRcDevice>();
		// Both lists are cleared once per query, so the records of every frame reach the
		// matching step below.
		dIdArray.clear();
		gatewaySubDeviceIdArray.clear();
		// The same query is handed to sendMoreThanOnce with a count of 5, and every reply frame
		// reaches onOk below.
		byte[] cmd = CmdDateBussiness.instance().qureyRoomDevice(roomId);
		MyXlinkManeger.getInstance().sendMoreThanOnce(cmd, 5, new OnSenderLsn() {

			@Override
			public void onTimeout() {
				onResultLsn.onTimeout();

			}

			@Override
			public void onOk(String data, String rcd) {

				// A frame of 1528 characters leaves 1502 characters between offset 22 and the last
				// 4, enough for the 50 records of 30 characters each that are read below.
				if (data.length() != 1528)
					return;

				String tag = data.substring(data.length() - 6,
						data.length() - 2);
				if (!tag.equalsIgnoreCase("22F2"))
					return;

				// Frame counters are two hex characters each, at offsets 18 and 20.
				currentFrameCount = Integer.parseInt(
						data.substring(18, 20), 16);
				maxFrameCount = Integer.parseInt(
						data.substring(20, 22), 16);

				String rfData = data.substring(22, data.length() - 4);

				for (int i = 0; i < 50; i++) {
					String dIdData = rfData.substring(0, 30);

					rfData = rfData.substring(30);
					// Per record: character 0 equal to F marks a used slot, characters 4–6 are the
					// sub-device id in hex, and characters 6–24 are parsed as a decimal id.
					boolean isOwner = dIdData.substring(0, 1)
							.equalsIgnoreCase("F");
					int gatewaySubDeviceId = Integer.parseInt(
							dIdData.substring(4, 6), 16);

					// If the id text does not parse, dId stays 0, and an owner record is still
					// stored with id 0.
					long dId = 0;
					try {
						dId = Long.parseLong(dIdData.substring(6, 24));
					} catch (Exception e) {
						e.printStackTrace();
					}

					if (isOwner) { // 是由网关CM添加进来的
						if (!dIdArray.contains(dId))
							dIdArray.add(dId);
						gatewaySubDeviceIdArray.add(gatewaySubDeviceId);
					}
				}

				// 这里如果找的是对应房间，要进入其他功能，获取对应房间的生效的子控
				if (currentFrameCount == maxFrameCount) { // 最后一帧才读取完毕
					
					roomDevices.myRcDevices.clear();

					// Entries of the global list are changed in place, getting this room id and
					// the sub-device id, so the room list and the global list share the same
					// objects.
					for (int i = 0; i < dIdArray.size(); i++) {
						long dId = dIdArray.get(i);
						for (int j = 0; j < AtGatewayWithRoom.getMyRcDevices().myRcDevices
								.size(); j++) {
							if (dId == AtGatewayWithRoom.getMyRcDevices().myRcDevices
									.get(j).getId()) {
								MyRcDevice addRoomDevice = AtGatewayWithRoom
										.getMyRcDevices().myRcDevices.get(j);
								addRoomDevice.setRoomId(roomId);
								addRoomDevice.setGatewaySubDeviceId(gatewaySubDeviceIdArray
										.get(i));
								roomDevices.myRcDevices.add(AtGatewayWithRoom
										.getMyRcDevices().myRcDevices.get(j));
							}
						}
					}

					MyXlinkManeger.getInstance().setListener(null);
					SystemClock.sleep(5);
					// 获取房间内的子控
					if (roomId == 0) {
						MyRcDevice device = new MyRcDevice();
						device.mType = 35;
						device.setPositionInRoomList(-1); // 特定为-1
						String name = context
								.getString(R.string.ir_control);

						device.mName = name;
						device.nonIrDevice = new NonIrDevice();
						device.nonIrDevice.nonIrDeviceId = 0;

						device.setRoomId(roomId);

						roomDevices.myRcDevices.add(0, device);

						Collections.sort(roomDevices.myRcDevices,
								new SortByPositionInRoomList()); // 根据房间位置，而不是电器位置排序
						// 加载数据成功时
						try {
							roomDeviceListCache.put(roomId,
									roomDevices.myRcDevices);
							onResultLsn.onResult(roomDevices.myRcDevices, roomId, false);
						} catch (Exception e) {
							e.printStackTrace();
						}

					} else
						getSubControlInfo(roomDevices.myRcDevices,
								roomId, onResultLsn);

				}
			}
		});
	}

	/**
	 * 获取房间内子控
	 */
	public void getSubControlInfo(final ArrayList<MyRcDevice> rcDevices,
			final int roomId, final OnRoomInfoListener onResultLsn) {

		// Used for rooms other than 0; it adds to rcDevices, the list getRoomInfo just built, in
		// place, then caches and reports that same list.
		MyXlinkManeger.getInstance().send(
				CmdDateBussiness.instance().synSubControl(), "2DF2", 314,
				new OnSenderLsn() {

					@Override
					public void onTimeout() {
						onResultLsn.onTimeout();

					}

					@Override
					public void onOk(String data, String rcd) {
						// The payload after the first 2 and before the last 4 characters must hold
						// 8 records of 76 characters, 608 in all, or substring throws.
						data = data.substring(2, data.length() - 4);
						for (int i = 0; i < 8; i++) {
							String 
									rfData = data.substring(0, 76);
							data = data.substring(76);

							// Character 0 equal to F marks a used slot, characters 2–4 give the
							// room id in hex, and characters 4–76 hold the name with trailing
							// zeros trimmed.
							boolean isOk = rfData.substring(0, 1)
									.equalsIgnoreCase("F");
							int bId = Integer.parseInt(
									rfData.substring(2, 4), 16);

							String name = StringUtils
									.bytesStr2WordStr(StringUtils
											.subEndZero(rfData.substring(4, 76))); 
							
							if (isOk && bId == roomId) {
								 MyRcDevice device = new MyRcDevice();
								 device.mType = 35;
								 device.setPositionInRoomList(-1); // 特定为-1，保证不改变位置
								 if (name.isEmpty())
								 name = context.getString(R.string.ir_control);
								device.mName = name;
								device.nonIrDevice = new NonIrDevice();
								// The sub-control id is the slot index 0–7, which skip passes on
								// as SUB_CONTROL_ID.
								device.nonIrDevice.nonIrDeviceId = i;
								
								device.setRoomId(bId);
								// 新加的，放在最前面
								rcDevices.add(0, device);
							}
						}

						Collections.sort(rcDevices,
								new SortByPositionInRoomList()); // 根据房间位置，而不是电器位置排序
						// 加载数据成功时
						try {
							roomDeviceListCache.put(roomId, rcDevices);
							onResultLsn.onResult(rcDevices, roomId, false);
						} catch (Exception e) {
							e.printStackTrace();
						}
						MyXlinkManeger.getInstance().setListener(null);

					}
				});

	}

	/**
	 * Stores null rather than removing the key, which getRoomInfo treats the same as a missing
	 * entry.
	 */
	public void clearRoomDeviceListCache(int roomId) {
		roomDeviceListCache.put(roomId, null);
	}

	/**
	 * Requires a cached list for roomId; the loop breaks right after remove, so the for-each
	 * iterator is never advanced over the changed list.
	 */
	public void delSubDevice(int roomId, long id) {

		for (MyRcDevice dev : roomDeviceListCache.get(roomId)) {
			if (dev.getId() == id) {
				roomDeviceListCache.get(roomId).remove(dev);
				break;
			}
		}

	}

	public ArrayList<MyRcDevice> getRoomCacheDevice(int roomId) {
		return roomDeviceListCache.get(roomId);
	}

	public void clearAllRoomDeviceListCache() {
		roomDeviceListCache.clear();
	}

	/**
	 * Brings the stored room id of every device in the global list into line with the gateway; a
	 * timeout does nothing.
	 */
	public void getAllDeviceRoomId() {
		MyXlinkManeger.getInstance().sendMoreThanOnce(CmdDateBussiness.instance().queryAllDeviceRoomId(), new OnSenderLsn() {
			
			@Override
			public void onTimeout() {	
			}
			@Override
			public void onOk(String cmd, String did) {
				
				
				// 1526 characters minus the first 20 and the last 6 leave exactly 1500, which is
				// 50 records of 30 characters; the frame counters sit two characters earlier than
				// in getRoomInfo.
				if(cmd.length() != 1526)
					return;
				
				String tag = cmd.substring(cmd.length() - 6,
						cmd.length() - 2);
				if (!tag.equalsIgnoreCase("33F2"))
					return;

				int currentFrameCount = Integer.parseInt(
						cmd.substring(16, 18), 16);
				int maxFrameCount = Integer.parseInt(
						cmd.substring(18, 20), 16);

				String rfData = cmd.substring(20, cmd.length() - 6);

				for(int i=0; i<50; i++){
					String dIdData = rfData.substring(0, 30); // 每个设备以设备id区分，不同的设备id也可能对应同一个房间号！
					rfData = rfData.substring(30);
					boolean isOwner = dIdData.substring(0, 1)
							.equalsIgnoreCase("F");
					if(!isOwner)
						continue;
					
					long dId = 0; 
					try {
						dId = Long.parseLong(dIdData.substring(6, 24));
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Records whose id is 0, including those whose id text failed to parse, are
					// skipped.
					if(dId == 0)
						continue;
						
					
					
					for (MyRcDevice d : AtGatewayWithRoom.getMyRcDevices().myRcDevices) {
						if(d.getId() == dId){
							// The room id is the record's characters 2–4 read as hex.
							d.setRoomId(Integer.parseInt(dIdData.substring(2, 4), 16));
							System.out.println(d.mName + " setRoomId : " + d.getRemoteId());
							break;
						}
					}
				
				}

				// Only after the last frame is the updated global list written to storage, the
				// listener cleared and QueryIr$DevicesNameMsg posted.
				if(currentFrameCount == maxFrameCount){
					MyDb.getInstance(context).putBeanInToFile(MyApp.deviceMacAddress , AtGatewayWithRoom.getMyRcDevices());
					MyXlinkManeger.getInstance().setListener(null);
					EventBus.getDefault().post(new QueryIr$DevicesNameMsg());
				}
			}
		});
	}

	/**
	 * For each room entry that is a gateway-saved device, puts the global entry with the same id
	 * in its slot; with no break, the last match in the global list wins.
	 */
	public void updataDeviceList() {
		// 更新本地列表中已经拥有的在AtGatewayWithRoom扫描到的设备档案
		for (int i = 0; i < roomDevices.myRcDevices.size(); i++) {
			MyRcDevice device = roomDevices.myRcDevices.get(i);
			for (MyRcDevice device1 : AtGatewayWithRoom.getMyRcDevices().myRcDevices) {
				if (device.getId() == device1.getId()  // 是同一个设备
						&& RcConstant.isGatewaySavedDevice(device)) //在网关找到，证明在本地也有该设备的电器列表
					roomDevices.myRcDevices.set(i, device1);
			}
		}
		
	}
	
	public interface OnRoomListener {
		public void onResult(List<Room> rooms);

		public void onTimeout();
	}

	/**
	 * Each 52-character room record from the last getNewestRooms reply, followed by a newline.
	 */
	public String recData;
	/**
	 * 获取新的房间
	 * 
	 * @param onResultLsn
	 */
	public void getNewestRooms(final OnRoomListener onResultLsn) {
		// Eight placeholder rooms are added first so that rooms.set(bId, …) below can fill any
		// index from 0 to 7.
		recData = "";
		rooms.clear();

		for (int i = 0; i < 8; i++)
			rooms.add(new Room());

		MyXlinkManeger.getInstance().send(
				CmdDateBussiness.instance().synRoomName(), "21F2", 218,
				new OnSenderLsn() {

					@Override
					public void onTimeout() {
						onResultLsn.onTimeout();
					}

					@Override
					public void onOk(String data, String rcd) {

						// Fallback names are the words of the room_name_set string, used by record
						// index.
						String roomNameSets[] = context
								.getString(R.string.room_name_set)
								.split(" ");

						data = data.substring(2, data.length() - 4);
						for (int i = 0; i < 8; i++) {
							// Eight records of 52 characters are needed: 416 after the first 2 and
							// last 4 characters are cut off.
							String rfData = data.substring(0, 52);
							recData = recData + rfData + "\n";
							data = data.substring(52);

							String roomName = StringUtils
									.bytesStr2WordStr(StringUtils
											.subEndZero(rfData.substring(4,
													52)));
							// A blank name at an index past the fallback words stays an empty
							// string, not null, so that room is kept below.
							if (roomName.isEmpty() && i < roomNameSets.length)
								roomName = roomNameSets[i];

							boolean isOk = rfData.substring(0, 1)
									.equalsIgnoreCase("F");
							boolean canDelete = rfData.substring(2, 3)
									.equalsIgnoreCase("1");
							// Only character 3 is read, in decimal, so bId is 0–9 and a hex letter
							// there throws NumberFormatException.
							int bId = Integer.parseInt(
									rfData.substring(3, 4));

							if(bId >= 8)
								continue;
							if (isOk) {
								Room 
										room = new Room(i, roomName,
												canDelete, bId);
								// Rooms are placed by bId, not by record order; a later record
								// with the same bId replaces an earlier one.
								rooms.set(bId, room);
							}
						}

						// 去除为 null 的
						for (int i = 0; i < rooms.size(); i++) {
							// Slots that no valid record filled are expected to keep a null name
							// and are removed; i-- re-checks the element that moved into the freed
							// index.
							if (rooms.get(i).name == null) {
								rooms.remove(i);
								i--;
							}
						}

						onResultLsn.onResult(rooms);
					}
				});

	}


	interface OnRoomNameListener {
		public void onResult(List<String> roomKeys);

		public void onTimeout();
	}

	/**
	 * Id of the device opened last, which updateDeviceInfo later looks up again.
	 */
	long skipDid;

	// 统一管理跳转，以及 需要保存更新的保存到网关
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSkip(SkipDeviceInfoMsg msg) {

		// 电器列表设置电器参数，用于处理电器列表的手机发射
		RcConstant.setIrDeviceRoomParam(
				roomDevices.myRcDevices.get(msg
				.getClickDevicePosi()));
		// The click position indexes the room list, so it must match the order in which that list
		// is shown.
		skip(roomDevices.myRcDevices.get(msg
				.getClickDevicePosi()), msg.getdId());
	}

	public void skip(final MyRcDevice thiz, long dID) {
		this.skipDid = dID;
		
		Intent intent = null;
		int type = thiz.mType;

		// Gateway-saved types write the global list out before the device page opens.
		if (RcConstant.isGatewaySavedDevice(type)) {
			saveDeviceListData();
		}

		// For air conditioners the global list gets this very object in place of the entry with
		// the same id.
		if (type == 5) {
			// 用当前空调设备替换全局列表中的同一设备
			for (int i = 0; i < AtGatewayWithRoom
					.getMyRcDevices().myRcDevices.size(); i++) {
				if (thiz.getId() == AtGatewayWithRoom
						.getMyRcDevices().myRcDevices.get(i)
						.getId()) {
					AtGatewayWithRoom.getMyRcDevices().myRcDevices
							.set(i, thiz);
					break;
				}
			}
		}


		RcConstant.setGateway$DeviceId(thiz
				.getGatewaySubDeviceId());
		
		// Unknown types, and cameras that cannot be shown directly, return without starting
		// anything.
		switch (type) {
		case 2:
			intent = new Intent(context, AtNewTv.class);
			break;
		case 1:
			intent = new Intent(context, AtNewStb.class);
			break;
		case 3:
			intent = new Intent(context, AtNewBox.class);
			break;
		case 6:
			intent = new Intent(context, AtProjecter.class);
			break;
		case 8:
			intent = new Intent(context, AtFan.class);
			break;
		case 9:
			intent = new Intent(context, AtDiy.class);
			break;
		case 11:
			intent = new Intent(context, AtYkSwitchRf2.class);
			break;
		case 10:
			intent = new Intent(context, AtYkSwitchRf1.class);
			break;
		case 12:
			intent = new Intent(context, AtYkCt.class);
			break;
		case 13:
			intent = new Intent(context, AtMotor.class);
			break;
		case 14:
			intent = new Intent(context, AtYkLedM1.class);
			break;
		case 15:
			intent = new Intent(context, AtYkLedM2.class);
			break;
		case 16:
			intent = new Intent(context, AtYkLedM3.class);
			break;
		case 17:
			intent = new Intent(context, AtYkLedM4.class);
			break;
		case 18:
			intent = new Intent(context, AtYkLedM5.class);
			break;
		case 19:
			intent = new Intent(context, AtYkLedM6.class);
			break;
		case 20:
			intent = new Intent(context, AtYkLedM7.class);
			break;
		case 21:
			intent = new Intent(context, AtYkLedM8.class);
			break;
		case 22:
			intent = new Intent(context, AtYkLedM16s.class);
			break;
		case 23:
			intent = new Intent(context, AtYkDim.class);
			break;
		case 33:
			intent = new Intent(context, AtHeater.class);
			break;
		case 5:
			intent = new Intent(context, AtAirConActivity.class);
			break;
		case 26:
			intent = new Intent(context, AtRgbLight.class);
			break;
		case 27:
		case 28:
		case 29:
			intent = new Intent(context, AtKeySwitch.class);
			break;
		case 25:
			intent = new Intent(context, AtAirerActivity.class);
			break;
		case 24:
			intent = new Intent(context, AtTkPanel.class);
			break;
		case 35:
			intent = new Intent(context, AtSubControl.class);
			intent.putExtra("SUB_CONTROL_ID", thiz.nonIrDevice.nonIrDeviceId);
			intent.putExtra("RC_NAME_KEY", thiz.mName);
			break;
		case 32:
			intent = new Intent(context, AtAirPurifier.class);
			break;
		case 30:
			intent = new Intent(context, AtWirelessSensor.class);
			break;
		case 36: {
			// Opens the player directly only when the reported count and the list both say exactly
			// one camera; otherwise nothing opens.
			EZDeviceInfo residentDeviceInfo = thiz
					.getMyEzDeviceInfo().getEzDeviceInfo();
			// 只有一个摄像头时直接进入播放界面
			if (residentDeviceInfo.getCameraNum() > 0
					&& residentDeviceInfo.getCameraInfoList() != null
					&& residentDeviceInfo.getCameraInfoList().size() > 0
					&& residentDeviceInfo.getCameraNum() == 1
					&& residentDeviceInfo.getCameraInfoList() != null
					&& residentDeviceInfo.getCameraInfoList().size() == 1) {
				EZCameraInfo cameraInfo = EZUtils.getCameraInfoFromDevice(
						residentDeviceInfo, 0);
				if (cameraInfo == null) {
					return;
				}
				intent = new Intent(context, EzCameraPlay.class);
				intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
				intent.putExtra("com.videogo.EXTRA_DEVICE_INFO",
						residentDeviceInfo);
				intent.putExtra("play_type", 1);
				break;
			}
			return;
		}
		default:
			return;
		}

		// Extras shared by every device page; the context must be an Activity, since it is cast
		// before startActivityForResult with request code 0.
		intent.putExtra("OP_AT_TYPE_KEY",
				"OP_AT_TYPE_EXIST");
		intent.putExtra("IR_DEVICE_ID_KEY", dID);
		((Activity) context).startActivityForResult(intent,
				0);
	}

	/**
	 * Swaps the room entry for the device opened last with the global entry of the same id; the
	 * search stops after the first room match, even when no global match is found.
	 */
	public void updateDeviceInfo() {
		for (int i = 0; i < roomDevices.myRcDevices.size(); i++) {
			if (roomDevices.myRcDevices.get(i).getId() == skipDid) {
				MyRcDevices devices = AtGatewayWithRoom
						.getMyRcDevices();
				for (int j = 0; j < devices.myRcDevices.size(); j++) {
					if (devices.myRcDevices.get(j).getId() == skipDid) {
						roomDevices.myRcDevices.set(i,
								devices.myRcDevices.get(j));
						return;
					}
				}

				return;
			}
		}
	}

	/**
	 * Saves the global list, not the room list, under the device MAC address.
	 */
	@Override
	public void saveDeviceListData() {
		MyDb.getInstance(context).putBean(
				MyApp.deviceMacAddress, AtGatewayWithRoom
						.getMyRcDevices());
	}

	// 交换位置
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onChangeDataPosiMsg(ChangeDataPosiMsg msg) {
		// 本房位置
		roomDevices.myRcDevices.add(msg.getTo(),
				roomDevices.myRcDevices.remove(msg.getFrom()));
		
		// 重新设置房位
		for (int i = 0; i < roomDevices.myRcDevices.size(); i++) {
			// The moved element is removed before the insert, so the target index counts in the
			// shortened list: [A,B,C] moved from 0 to 2 gives [B,C,A], and the global entries then
			// get positions B=0, C=1, A=2.
			for (int j = 0; j < AtGatewayWithRoom.getMyRcDevices().myRcDevices
					.size(); j++) {
				if (roomDevices.myRcDevices.get(i).getId() == AtGatewayWithRoom
						.getMyRcDevices().myRcDevices.get(j).getId())
					AtGatewayWithRoom.getMyRcDevices().myRcDevices.get(j)
							.setPositionInRoomList(i);
			}
		}
		saveDeviceListData();

		// The string event asks listeners to redraw the list.
		EventBus.getDefault().post(
				"LV_NotifyDataSetChanged_EVENT");
	}

	/**
	 * Removes matching ids from the base list, with i-- so the element that shifts into the freed
	 * slot is still checked.
	 */
	public void delLocalDevices(List<MyRcDevice> delDevices) {
		boolean isDelLocalDevice = false;
		// 去除已有的
		for (int i = 0; i < super.getMyRcDevices().size(); i++) {
			MyRcDevice device = super.getMyRcDevices().get(i);
			for (MyRcDevice d : delDevices) {
				if (device.getId() == d.getId()) {
					super.getMyRcDevices().remove(i);
					i--;
					isDelLocalDevice = true;
				}
			}
		}

		// 非网关保存的电器，删除其远程保存的记录
		for (final MyRcDevice d : delDevices) {
			if (!RcConstant.isGatewaySavedDevice(d)
					&& d.getRemoteId() != -1L) {
				// Devices not saved on the gateway that have a remote id other than -1 are also
				// deleted remotely, with a 50 ms pause after each request.
				RemoteDeviceManager.instance().delDevice(
						MyApp.deviceMacAddress,
						d.getRemoteId());
				SystemClock.sleep(50);
			}
		}

		// The voice-box mapping is reset only if something was actually removed from the local
		// list.
		if (isDelLocalDevice)
			handVoiceBox$Device(null); // 重置语音
	}

	/**
	 * 删除本地列表中该房间号对应的所有设备
	 * @param deleteRoomId
	 */
	public void delLocalDevices(int deleteRoomId) {

		// Collects into a separate list first, so the base list is not changed while it is being
		// iterated.
		List<MyRcDevice> delDevices = new ArrayList<MyRcDevice>();
		
		// 遍历本地列表，获取该房间号所对应的电器
		for (MyRcDevice d :super.getMyRcDevices()) {
			if(d.getRoomId() == deleteRoomId){ // 对应房间号
				delDevices.add(d);
			}
		}
		
		delLocalDevices(delDevices);
	}

	/**
	 * Delegates unchanged to the base handler; EventBus calls it on the main thread through this
	 * annotated override.
	 */
	@Override
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onListViewInnerNonAcRcAciton(NonAcRcMsg msg) {
		super.onListViewInnerNonAcRcAciton(msg);
	}

	/**
	 * Same delegation as above, for air-conditioner messages.
	 */
	@Override
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onListViewInnerAcRcAciton(AcRcMsg msg) {
		super.onListViewInnerAcRcAciton(msg);
	}

}

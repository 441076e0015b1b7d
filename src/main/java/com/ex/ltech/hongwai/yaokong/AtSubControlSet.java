/*
 * Settings screen for one sub control: it can rename the sub control, delete it along with its IR
 * devices, open its atmosphere lamp or move it to another room. onCreate fills roomNames and rooms
 * from the local cache and then from RoomBiz. It also fetches the current room's devices into
 * devices, which the delete and move flows rely on. A move sends the room-change command. When the
 * ping flag is set, it also deletes each IR device remotely and re-uploads them one at a time
 * through loopUploadDevice, which closes the screen once the list is empty.
 */
package com.ex.ltech.hongwai.yaokong;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.ex.ltech.MyDbV2;
import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.TextNewSender.OnSenderLsn;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.VoiceBox.RemoteDeviceManager;
import com.ex.ltech.hongwai.VoiceBox.UploadListener;
import com.ex.ltech.hongwai.lamp.AtLamp;
import com.ex.ltech.hongwai.main.strategy.AtGatewayWithRoom;
import com.ex.ltech.hongwai.room.RoomBiz;
import com.ex.ltech.hongwai.view.RoomDialog;
import com.ex.ltech.hongwai.vo.CacheRoomInfo;
import com.ex.ltech.hongwai.vo.ChangeSubControlPosiMsg;
import com.ex.ltech.hongwai.vo.ClearRoomDeviceListCacheMsg;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.RefreshRoomMsg;
import com.ex.ltech.hongwai.vo.Room;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.RequestDialogBaseAt;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.led.my_view.MyAlertDialog12;
import com.ex.ltech.led.my_view.MyAlertDialog25;
import com.ex.ltech.led.my_view.MyEditAlertDialog;
import com.ex.ltech.led.utils.EventBusUtils;
import com.ex.ltech.led.utils.StringUtils;
import com.ex.ltech.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AtSubControlSet extends RequestDialogBaseAt {
	private TextView tvRcName ;
	/**
	 * roomNames and rooms are filled in the same order by filterRoom. The room dialog shows
	 * roomNames, and the confirm handler looks the chosen name up in rooms.
	 */
	List<String> roomNames = new ArrayList<>();
	List<Room> rooms  = new ArrayList<>();

	/**
	 * Read when the activity is constructed, before a move changes RcConstant's current room.
	 * loopUploadDevice later uses it to clear the cache of the room being left.
	 */
	int currentRoomId = RcConstant.getCurrentRoomId();
	int subControlId ;
	RoomDialog roomDialog;
	RoomBiz roomBiz;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		roomBiz = new RoomBiz(this);

		DialogUtil.hideTimeOutDialog(getDialog(), 60 * 1000);
		MyApp.getApp().ping();
		setContentView(R.layout.at_rc_set);
		tvRcName = (TextView)findViewById(R.id.tv_rc_name);
		setViewTitle();
		setBgWhite();
		showBottomLine();
		setMenuBackgroundRes(R.mipmap.h_remote_back);
		setTiTleTextRes(R.string.setting);

		subControlId = getIntent().getIntExtra("SUB_CONTROL_ID",-1);
		// Id 0 hides the delete entry, and any other id, including -1 for a missing extra, shows
		// the room row.
		if(subControlId != 0)
			findViewById(R.id.rl_room).setVisibility(View.VISIBLE);
		else
			findViewById(R.id.tv_del).setVisibility(View.GONE);

		findViewById(R.id.rl_atmosphere_lamp).setVisibility(View.VISIBLE);

		tvRcName.setText(getIntent().getStringExtra("RC_NAME_KEY"));

		// Cached rooms fill the lists at once. The fresh list from getNewestRooms replaces them
		// when it arrives, as long as that list is not empty.
		CacheRoomInfo cache = (CacheRoomInfo) MyDbV2.getInstance().getBean(CacheRoomInfo.class);
		if(cache ==null){
			cache = new CacheRoomInfo(new ArrayList<>(),new ArrayList<>());
		}
		filterRoom(cache.getCacheRooms());

		roomBiz.getNewestRooms(new RoomBiz.OnRoomListener() {
			@Override
			public void onResult(List<Room> result) {
				filterRoom(result);
			}

			@Override
			public void onTimeout() {

			}
		});

		// Pauses the main thread for 500 ms between the two RoomBiz requests, which delays the
		// first frame.
		SystemClock.sleep(500);
		roomBiz.getRoomInfo(RcConstant
						.getCurrentRoomId(),
				new RoomBiz.OnRoomInfoListener() {
					@Override
					public void onResult(List<MyRcDevice> devices, int roomCount, boolean NeedToUpdate) {
						// Until this callback runs, devices stays null and changeRoom refuses to
						// start a move.
						AtSubControlSet.this.devices = devices;
					}

					@Override
					public void onTimeout() {
						Toast.makeText(AtSubControlSet.this, R.string.cfging_device_time_out,
								Toast.LENGTH_SHORT).show();
						finish();
					}
				});
	}

	@Override
	protected void onMenu() {
		super.onMenu();
		finish();
	}


	/**
	 * Rebuilds the two parallel room lists from result, leaving out rooms that already have a sub
	 * control, and shows the current room's name. Left-out rooms are removed from result itself,
	 * and i-- keeps the index on the element that shifts into the freed slot. Example: with A, B
	 * (has a sub control), C, B is removed at i=1, i drops to 0 and then rises to 1, so C is still
	 * visited. The name is set before the check, so it shows even for a room that gets removed.
	 */
	private void filterRoom(List<Room> result) {


		// Clearing happens only for a non-empty result, so an empty reply keeps the names already
		// loaded.
		if(result!=null&&!result.isEmpty()){
			roomNames.clear();
			rooms.clear();
		}

		for(int i = 0 ; i< result.size();i++){
			if(RcConstant.getCurrentRoomId() == result.get(i).id){
				((TextView)findViewById(R.id.tv_room_name)).setText(result.get(i).name);
			}



			if(result.get(i).isExistSubcontrol())
			{
				result.remove(i);
				i--;
			}
			else {
				roomNames.add(result.get(i).name);
				rooms.add(result.get(i));
			}
		}
	}

	private void handleSubControlRoom(List<Room> resultRoom, List<String> roomNames, List<Room> rooms) {

		MyXlinkManeger.getInstance().send(CmdDateBussiness.instance().synSubControl(),
				"2DF2", 314, new OnSenderLsn() {
					@Override
					public void onOk(String result, String rcvStr) {

						String temp = result.substring(2,result.length()-4);
						for(int i = 0 ; i< 8 ;i++){
							String pre = temp.substring(0, 76);
							temp = temp.substring(76) ;
							boolean isExist = pre.substring(0, 1).equalsIgnoreCase("E");
							int roomId = Integer.parseInt(pre.substring(2, 4), 16);
							String name = StringUtils.bytesStr2WordStr(StringUtils.subEndZero(pre.substring(4, 76)));
							if(isExist){
								for(Room room : resultRoom){
									if(room.id == i){     //该房间有子控
										roomNames.add(room.name);
										rooms.add(room);
									}
								}
							}

						}
						System.out.println() ;
					}

					@Override
					public void onTimeout() {

					}
				});
	}


	/**氛围灯**/
	public void atmosphereLamp(View view) {
        // Tells the lamp screen that it serves a sub control, and which one.
        startActivity(new Intent(this,AtLamp.class)
		.putExtra("isSubControlKey",true)
		.putExtra("subControlIdKey",subControlId));
	}
	
	/**更换名称**/
	public void changeName(View view) {
		final MyEditAlertDialog myProblemAlertDialog = new MyEditAlertDialog(this);
		myProblemAlertDialog.show();
		myProblemAlertDialog.rv_my_edit_alertdialog_cancle.setTextColor(Color.parseColor("#FF41C5F7"));
		myProblemAlertDialog.rv_my_edit_alertdialog_ok.setTextColor(Color.parseColor("#FF41C5F7"));
		// Clearing both flags lets the dialog take focus and receive the soft keyboard, which the
		// next line asks to show.
		myProblemAlertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		myProblemAlertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		myProblemAlertDialog.et_my_edit_alertdialog.setText(tvRcName.getText().toString());
 		myProblemAlertDialog.setMyOnClickListener(new MyEditAlertDialog.MyOnClickListener() {
			@Override
			public void onMyEditAlertDialogBtnClick(View v, final String content) {

				// The limit is on bytes in the default charset, not on characters. In UTF-8, 36
				// bytes allow 36 ASCII letters but only 12 characters that take three bytes each,
				// as common CJK characters do.
				if(content.getBytes().length>36)
				{
					Toast.makeText(AtSubControlSet.this, R.string.rename_count12, Toast.LENGTH_SHORT).show();
					return ;
				}

				MyXlinkManeger.getInstance().send(CmdDateBussiness.instance().setSubControlName
								(subControlId, content),
						"2CF2", 10,
						new OnSenderLsn() {
							@Override public void onOk(String msg, String cmd) {
								// The label changes only after the device acknowledges. A timeout
								// leaves the old name and gives no message.
								tvRcName.setText(content);
								Toast.makeText(AtSubControlSet.this, R.string.change_success,
										Toast.LENGTH_SHORT).show();
								EventBusUtils.post(new RefreshRoomMsg(RcConstant
										.getCurrentRoomId()));
							}

							@Override public void onTimeout() {

							}
						});
			}
		});
	}
	
	
	/**删除设备**/
	public void delRc(View view) {
		MyAlertDialog12 dialog12 = new MyAlertDialog12(this);
		dialog12.setMyOnClickListener(new MyAlertDialog12.MyOnClickListener() {
			@Override
			public void onMyEditAlertDialogBtnClick(View v, String content) {
				// Deletes every IR device of this sub control from the remote store once the user
				// confirms the delete.
				if(devices!=null){
					for(MyRcDevice rcDevice : devices){
						if(RcConstant.isIrDevice(rcDevice.mType)){
							RemoteDeviceManager.instance().delDevice(MyApp.deviceMacAddress,rcDevice.getRemoteId());
							System.out.println("AtSubControlSet 删除 " +rcDevice.getRemoteId() );
							SystemClock.sleep(100);
						}
					}

				}
				// The delete command is sent whether or not devices loaded. RESULT_OK on success
				// also makes AtSubControl finish.
				MyXlinkManeger.getInstance().send(CmdDateBussiness.instance()
						.delSubControl(subControlId), "2BF2" ,10, new OnSenderLsn() {
					@Override
					public void onOk(String msg, String cmd) {
						EventBusUtils.post(new RefreshRoomMsg(RcConstant.getCurrentRoomId()));
						setResult(RESULT_OK);
						finish();
					}

					@Override
					public void onTimeout() {
						Toast.makeText(AtSubControlSet.this,R.string.req_time_out,Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
		dialog12.show();

	}

	/**
	 * Builds a two-button confirm dialog with the given message and passes isOK to l. When
	 * MyApp.isChina() is false, the dialog height is set to 210.
	 */
	private void showChangeRoomTipsDailog(int msgId, MyAlertDialog25.MyOnClickListener l ){
		MyAlertDialog25 dialog25 = new MyAlertDialog25(this);
		if(!MyApp.getApp().isChina()){
			dialog25.setHeight(210);
		}
		dialog25.show();
		dialog25.setTitle(R.string.tips);
		dialog25.setMsg(msgId);
		dialog25.setLeftBtnTest(R.string.cancel);
		dialog25.setRightBtnTest(R.string.change_countinue);
		dialog25.setCancelButtonGrayColor();
		dialog25.setMsgTextGrayColor();
		dialog25.setMyOnClickListener(l);
	}

	private void showChangeRoomDailog() {
		// The dialog is built once and reused, but the click listener is registered again on every
		// show.
		if(roomDialog == null){
			roomDialog = new RoomDialog(this,roomNames);
		}
		if(!roomDialog.isShowing()){
			roomDialog.show();
			roomDialog.setOnClickListener(new RoomDialog.onClickListener() {
				@Override
				public void onConfirm(final String roomName) {

					// Without a successful ping, only the room-change command is sent, and the
					// devices are neither deleted nor re-uploaded. With one, changeRemoteIrData
					// moves them as well.
					if(!RcConstant.IsPingOk){
						showChangeRoomTipsDailog(R.string.change_sub_control_msg2, new MyAlertDialog25.MyOnClickListener() {
							@Override
							public void onMyEditAlertDialogBtnClick(View v, boolean isOK) {
								if(isOK){
									// Names are compared ignoring case, so every room whose name
									// matches gets its own command.
									for(final Room room : rooms){
										if(roomName.equalsIgnoreCase(room.name)){
											MyXlinkManeger.getInstance().send(CmdDateBussiness.instance()
													.setRoomForSubControl(subControlId, room.id, false), "2EF2", 11,
													new OnSenderLsn() {
														@Override
														public void onOk(String msg, String cmd) {
															((TextView)findViewById(R.id.tv_room_name)).setText(roomName);

															Toast.makeText(AtSubControlSet.this,R.string.change_success,Toast.LENGTH_SHORT).show();

															SystemClock.sleep(200);
															EventBus.getDefault().post(new RefreshRoomMsg(room.id));
														}

														@Override
														public void onTimeout() {
															Toast.makeText(AtSubControlSet.this,R.string.req_time_out,Toast.LENGTH_SHORT).show();
														}
													});
										}
									}
								}
							}
						});
					}
					else {

						for(final Room room : rooms){
							if(roomName.equalsIgnoreCase(room.name)){
								MyXlinkManeger.getInstance().send(CmdDateBussiness.instance()
												.setRoomForSubControl(subControlId, tagRoomId = room.id, false), "2EF2", 11,
										new OnSenderLsn() {
											@Override
											public void onOk(String msg, String cmd) {
												((TextView)findViewById(R.id.tv_room_name)).setText(roomName);
												changeRemoteIrData(room.id);
											}

											@Override
											public void onTimeout() {
												Toast.makeText(AtSubControlSet.this,R.string.req_time_out,Toast.LENGTH_SHORT).show();
											}
										});
							}
						}
					}
				}

				@Override
				public void onCancel() {

				}
			});
		}
	}

	//云数据，本地重新刷新一次
	private void changeRemoteIrData(int tagRoom){
		// Deletes each IR device remotely with a 100 ms pause after each one, then switches
		// RcConstant's current room to tagRoom before the re-upload starts. The progress dialog
		// stays up until loopUploadDevice reaches an empty list.
		getDialog().setMessage(getString(R.string.move_devices));
		getDialog().show();
		for(MyRcDevice rcDevice: devices){
			if(RcConstant.isIrDevice(rcDevice.mType) ){
				RemoteDeviceManager.instance().delDevice(MyApp.deviceMacAddress,rcDevice.getRemoteId());

				SystemClock.sleep(100);

			}
		}

		RcConstant.setCurrentRoomId(tagRoom);
		loopUploadDevice(devices);

	}

	/**
	 * Holds the device being uploaded. The callbacks read this field, so the next call must not
	 * start until they finish, and the recursion keeps that order.
	 */
	MyRcDevice device;
	/**
	 * Takes one device from the front of the list per call, so the shared devices list ends up
	 * empty. An IR device is uploaded, and its new id is sent with tagRoomId. The next call runs
	 * only after that reply, a timeout or an upload failure. Non-IR devices are simply skipped.
	 * Example: for the list ir1, lamp, ir2, three calls process the devices and a fourth call, on
	 * the empty list, closes the screen.
	 */
	private void loopUploadDevice(final List<MyRcDevice> devices){
		if(devices.size()>0){
			device = devices.remove(0);
			if(RcConstant.isIrDevice(device.mType)){
				RemoteDeviceManager.instance().uploadDevice(null, device,new UploadListener() {
					@Override
					public void onOk(String tableName, final long dId) {
						MyXlinkManeger.getInstance().send(
								CmdDateBussiness.instance().addRoom$DeviceId(device.mType, tagRoomId,device.getGatewaySubDeviceId(),""+dId)
								,"24F2", 10, new OnSenderLsn() {
									@Override
									public void onOk(String MsgId, String PayLoadStr) {
										// Updates the cached gateway list in place, giving the
										// matching entry the new room and the uploaded id as both
										// its id and its remote id.
										for(MyRcDevice device1 :AtGatewayWithRoom.getMyRcDevices().myRcDevices ){
											if(device1.getId() == device.getId()){
												device1.setRoomId(tagRoomId );
												device1.setId(dId);
												device1.setRemoteId(dId);
												break;
											}
										}

										loopUploadDevice(devices);
									}

									@Override
									public void onTimeout() {
										System.out.println("cmd onFailde");
										loopUploadDevice(devices);
									}
								});

					}
					@Override
					public void onFailde() {
						System.out.println("uploadDevice onFailde");
						loopUploadDevice(devices);
					}
				},  device.getVoiceBoxProductname());
			}else{
				loopUploadDevice(devices);
			}

		}else{
			// currentRoomId is the room held at creation, that is, the room being left.
			EventBusUtils.post(new ClearRoomDeviceListCacheMsg(currentRoomId));
			roomBiz.saveDeviceListData();
			SystemClock.sleep(200);
			dismiss();

			Toast.makeText(this,R.string.change_sub_control_msg3, Toast.LENGTH_SHORT).show();
			setResult(RESULT_OK);
			finish();

			// Posted after finish, when RcConstant already holds the target room.
			EventBusUtils.post(new ChangeSubControlPosiMsg(RcConstant.getCurrentRoomId()));
		}

	}


	int tempCurrentRoomId ;

	List<MyRcDevice> devices ;
	/**
	 * Target room of a move. It is set when the room-change command is built and read by the
	 * upload callbacks.
	 */
	int tagRoomId ;

	/**更改房间**/
	public void changeRoom(View view) {
		// devices arrive asynchronously from getRoomInfo. Until they do, or when the room has
		// none, the move is refused with a timeout toast.
		if(devices == null || devices.isEmpty()){
			Toast.makeText(this,R.string.req_time_out,Toast.LENGTH_SHORT).show();
			return;
		}
		// A move needs two confirmations: this tips dialog, then the room picker.
		showChangeRoomTipsDailog(R.string.change_sub_control_msg, new MyAlertDialog25.MyOnClickListener() {
			@Override
			public void onMyEditAlertDialogBtnClick(View v, boolean isOK) {
				if(isOK){
					showChangeRoomDailog();
				}
			}
		});




	}
}

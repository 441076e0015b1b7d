/*
 * Decodes replies from the newer IR gateway into the shared device list. init installs a reply
 * listener and two query behaviors. A sync reply, known by its marker position, is decoded by
 * handleIr40Callback into key switches, body sensors and panel slots in myRcDevices. The result is
 * then copied into myRcDevicesList, saved under the gateway MAC and pushed to the gateway
 * listener. Names are then requested one device type at a time: each request advances loopTime,
 * each name reply renames matching devices and asks for the next type, and the list is pushed
 * again once every type has answered. The EventBus registration made in init must be paired with
 * onAtDestroy.
 */
package com.ex.ltech.hongwai.main.strategy;

import android.os.SystemClock;

import com.ex.ltech.MyDb;
import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.TextNewSender.OnSenderLsn;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.VoiceBox.DataPackagingManager;
import com.ex.ltech.hongwai.vo.KeySwitchChannelVo;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.NonIrDevice;
import com.ex.ltech.hongwai.vo.QueryIr$DevicesNameMsg;
import com.ex.ltech.hongwai.vo.WirelessSensorVo;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.led.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Ir40Biz extends Ir30Biz {

	/**
	 * Counts the name requests issued for gatewayHoldDeviceTypes. It is reset to 0 on each sync
	 * reply and compared with that list's size to detect that every type's names have arrived.
	 */
	private int loopTime = 0;
	@Override
	public void beginUpgrage(String remoteVersion, String localVersion) {
		if (getIcheckVersion() != null) {
			getIcheckVersion().onBigenVersionUpgrade(localVersion, "GW-WF-PRO.bin");
		}
	}

	/**
	 * For new IR 4.0 hardware, a reply is accepted only when the tab index is 0 or 1, the reply
	 * has at least 6 characters, it comes from MyApp.deviceMacAddress, and its body after the
	 * first 6 characters differs from the last accepted one. An accepted body becomes lastRecCmd,
	 * so an identical repeat is dropped. Other hardware uses the parent's check.
	 */
	@Override
	public boolean verificationGatewayCallbackData(String value, String address) {
		if (RcConstant.isNewIr40Hardware()) {
			// 判断是否在当前的设备界面内
			if (tabHostCurrent > 1) {
				return false;
			}
			// Guards the substring(6) calls below, which need at least 6 characters.
			if (value.length() < 6) {
				return false;
			}
			// address 信息 和设备信息不一致，则舍弃。
			if (!(MyApp.deviceMacAddress.equals(address))
					| lastRecCmd.equals(value.substring(6))) {
				return false;
			} else {
				lastRecCmd = value.substring(6);
				return true;
			}

		} else {
			return super.verificationGatewayCallbackData(value, address);
		}

	}

	/**
	 * 释放资源
	 */
	@Override
	public void onAtDestroy() {
		// Pairs with the registration in init, so onQueryIr$DevicesName stops receiving events.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void init() {
		super.init();
		// 初始化eventbus 注册订阅事件
		EventBus.getDefault().register(this);
		synTkPanelCount = 16;
		this.setiQueryIr$DevicesBehavior(new IQueryIr$DevicesBehavior() {

			@Override
			public void queryIr$Devices() {
				// The listener is installed before the query is sent, so the first reply can be
				// handled.
				MyXlinkManeger.getInstance().setDeviceStatusListener(
						new OnSenderLsn() {

							@Override
							public void onTimeout() {

							}

							@Override
							public void onOk(String value, String address) {
								System.out
										.println("getiGatewayListener()" + value);
								if (getiGatewayListener() == null) {
									return;
								}
								// Replies arriving within 3 seconds of the last light toggle are
								// ignored. For example, a reply 2500 ms after the toggle is
								// dropped, while one at 3000 ms is handled.
								if (System.currentTimeMillis()
										- RcConstant.toggleLightLastTime < 3 * 1000) {
									System.out
											.println("RcConstant.toggleLightLastTime < 3000 return");
									return;
								}

								// handleIr40Callback acts only on sync replies, and
								// handleIr$DeviceNameCallback only on other replies containing
								// F1EB. The IR 4.0 decoding runs before the save below, so the
								// stored list already holds the decoded devices.
								if (verificationGatewayCallbackData(value,
										address)) {
									handleIr30Callback(value, address);
									handleIr40Callback(value);
									handleIr$DeviceNameCallback(value, address);

									if (isIrSynDeviceRespCode(value)) {
										if (getiGatewayListener() != null) {
											// A new sync restarts the name requests from the first
											// device type.
											loopTime = 0;
											MyDb.getInstance(MyApp.getApp())
													.putBean(
															MyApp.deviceMacAddress,
															myRcDevicesList);
											getiGatewayListener()
													.updataDeviceList(
															myRcDevicesList);
										}

									}
								}
							}
						});
				MyXlinkManeger.getInstance().sendMoreThanOnce(
						CmdDateBussiness.instance().queryIr$Devices());
			}
		});
		this.setiQueryIr$DevicesNameBehavior(new IQueryIr$DevicesNameBehavior() {

			@Override
			public void queryIr$DevicesName() {
				// Sends the name request for the type at index loopTime, then advances loopTime
				// even when it is past the end. Once every type has been requested, nothing more
				// is sent until a sync reply resets the count.
				if (gatewayHoldDeviceTypes.size() > 0) {
					if (loopTime < gatewayHoldDeviceTypes.size()) {
						MyXlinkManeger
								.getInstance()
								.sendMoreThanOnce(
										CmdDateBussiness
												.instance()
												.getIr$DeviceNameCmd(
														gatewayHoldDeviceTypes
																.get(loopTime)),
										5);
					}

					loopTime++;
				}

			}
		});

	}

	@Override
	public boolean isIrSynDeviceRespCode(String value) {
		int header_bip_footer = value.length();

		int first = value.indexOf("C5EB");

		// 同步设备返码：长度至少912，且C5EB位于第908位
		if (value.length() >= 912 && value.indexOf("C5EB") == 908) {
			return true;
		}

		return false;
	}

	/**
	 * ok 波段键 一键关灯 k5k6键 k1k2k3k4键
	 * 
	 * @param value
	 */
	public void handleIr40Callback(String value) {

		if (!isIrSynDeviceRespCode(value)) {
			return;
		}

		// 查询整个布防设备的代码
		String data = value;

		// 要先处理7、8、9，然后再处理k1k2键。
		data = data.substring(12, data.length() - 4);
		// 跳过前面的数据部分
		data = data.substring(512);

		// After dropping 12 leading and 4 trailing characters and then 512 more, a 912-character
		// reply leaves 384. That is 16 records of 8 hex characters for key switches, 16 for body
		// sensors, and a last 128 for the k1k2 slots. Each record read removes its 8 characters
		// from data, so the loops must run in this order.
		for (int i = 0; i < 16; i++) {
			// Pauses 5 ms per record on the calling thread, which adds up to 160 ms over both
			// 16-record loops.
			SystemClock.sleep(5);
			String strData = data.substring(0, 8);
			data = data.substring(8);

			String enable = strData.substring(0, 1);
			boolean isTrue = enable.equalsIgnoreCase("6");
			isTrue = enable.equalsIgnoreCase("7");
			String keyStr = strData.substring(2, 4);

			int deviceType = 27;
			// Hex characters 2-3 give the panel key id. Ids 6, 7 and 8 select types 27, 28 and 29,
			// and any other id falls back to 27; for example, key 08 gives 29.
			int panelKeyId = Integer.parseInt(keyStr, 16);
			switch (panelKeyId) {
			case 6:
				deviceType = 27;
				break;
			case 7:
				deviceType = 28;
				break;
			case 8:
				deviceType = 29;
				break;
			default:
				deviceType = 27;
				break;
			}

			super.findNonExistentDevice(myRcDevices, isTrue, i, deviceType,
					27,
					28,
					29);

			if (isTrue) {

				MyRcDevice myRcDev = new MyRcDevice();
				myRcDev.nonIrDevice = new NonIrDevice();
				myRcDev.setId(System.currentTimeMillis() + 1);
				myRcDev.nonIrDevice.nonIrDeviceId = i;
				myRcDev.isShowListInfo = true;

				switch (deviceType) {
				case 27:
					myRcDev.mName = MyApp.getApp().getResString(
							R.string.key_switch_1);
					myRcDev.mType = 27;
					myRcDev.nonIrDevice.mType = 27;
					break;
				case 28:
					myRcDev.mName = MyApp.getApp().getResString(
							R.string.key_switch_2);
					myRcDev.mType = 28;
					myRcDev.nonIrDevice.mType = 28;
					break;
				case 29:
					myRcDev.mName = MyApp.getApp().getResString(
							R.string.key_switch_4);
					myRcDev.mType = 29;
					myRcDev.nonIrDevice.mType = 29;
					break;
				default:
					break;
				}
				// Each new key switch starts with the default channel list for its type.
				myRcDev.nonIrDevice.keySwitchChannelVos.addAll(KeySwitchChannelVo
						.getDefaultList(MyApp.getApp(),
								myRcDev.nonIrDevice.mType));

				boolean isAdded = false;

				// Looks for an existing device with the same non-IR type and slot. When one is
				// found, the new object takes over its user-set name, star, room, position and
				// sub-device id and replaces it at the same index, so user settings survive a
				// resync.
				for (int index = 0; index < myRcDevices.size(); index++) {
					 if (myRcDevices.get(index).nonIrDevice != null
                              && myRcDevices.get(index).nonIrDevice.mType == myRcDev.nonIrDevice.mType) {
                          isAdded = myRcDevices.get(index).nonIrDevice.nonIrDeviceId == myRcDev.nonIrDevice.nonIrDeviceId;
                    }
					if (isAdded) {
						myRcDev.mName = myRcDevices.get(index).mName;

						myRcDev.setStar(myRcDevices.get(index).isStar());
						myRcDev.setRoomId(myRcDevices.get(index).getRoomId());
						myRcDev.setPositionInRoomList(myRcDevices.get(index)
								.getPositionInRoomList());
						myRcDev.setGatewaySubDeviceId(myRcDevices.get(index)
								.getGatewaySubDeviceId());
						myRcDevices.set(index, myRcDev);
						break;
					}

				}

				// A slot with no stored match is appended as a new device.
				if (!isAdded && myRcDev.mType > 0) {
					myRcDevices.add(myRcDev);
				}
				
				// Records the type for addGatewayHoldDeviceTypes, which runs after the loop.
				tempGatewayHoldDeviceType=myRcDev.mType;
			}
		}
		
		addGatewayHoldDeviceTypes();

		// 再次处理人体红外
		for (int i = 0; i < 16; i++) {
			SystemClock.sleep(5);
			String strData = data.substring(0, 8);
			data = data.substring(8);

			String enable = strData.substring(0, 1);
			boolean isEnable = enable.equalsIgnoreCase("4");
			isEnable = enable.equalsIgnoreCase("5");
			int groupId = -1;
			// Hex character 6 set to 1 marks group membership, and hex character 7 is the group id
			// 0-15. For example, record 50000013 gives group 3; otherwise groupId stays -1 and
			// setMember receives false.
			if (strData.substring(6, 7).equalsIgnoreCase("1")) {
				groupId = Integer.parseInt(strData.substring(7, 8), 16);
			}
			// 人体红外用0x1e作为 设备类型
			int deviceType = 30;
			findNonExistentDevice(myRcDevices, isEnable, i, deviceType,
					deviceType);

			if (isEnable) {

				MyRcDevice myRcDev = new MyRcDevice();
				myRcDev.nonIrDevice = new NonIrDevice();
				myRcDev.nonIrDevice.wirelessSensorVo = new WirelessSensorVo();
				myRcDev.nonIrDevice.wirelessSensorVo.setMember(groupId != -1);
				myRcDev.nonIrDevice.wirelessSensorVo.setGroupId(groupId);
				myRcDev.setId(System.currentTimeMillis() + 1);
				myRcDev.nonIrDevice.nonIrDeviceId = i;
				myRcDev.isShowListInfo = true;

				// Every sensor gets the same default name until the stored match below or a name
				// reply renames it.
				myRcDev.mName = MyApp.getApp()
						.getResString(R.string.human_sensor);
				myRcDev.mType = 30;
				myRcDev.nonIrDevice.mType = 30;

				boolean isAdded = false;

				for (int index = 0; index < myRcDevices.size(); index++) {
					 if (myRcDevices.get(index).nonIrDevice != null
                              && myRcDevices.get(index).nonIrDevice.mType == myRcDev.nonIrDevice.mType) {
                          isAdded = myRcDevices.get(index).nonIrDevice.nonIrDeviceId == myRcDev.nonIrDevice.nonIrDeviceId;
                    }
					if (isAdded) {
						myRcDev.mName = myRcDevices.get(index).mName;
						myRcDev.setStar(myRcDevices.get(index).isStar());
						myRcDev.setRoomId(myRcDevices.get(index).getRoomId());
						myRcDev.setPositionInRoomList(myRcDevices.get(index)
								.getPositionInRoomList());
						myRcDev.setGatewaySubDeviceId(myRcDevices.get(index)
								.getGatewaySubDeviceId());
						myRcDevices.set(index, myRcDev);
						break;
					}

				}

				if (!isAdded && myRcDev.mType > 0) {
					myRcDevices.add(myRcDev);
				}
				tempGatewayHoldDeviceType=myRcDev.mType;
			}
		}
		
		addGatewayHoldDeviceTypes();

		// 再次处理k1k2
		midData = data;
		for (int i = 16; i < 16 + 16; i++) {
			handleEveryOneK1K2(i, myRcDevices);
		}

		addGatewayHoldDeviceTypes();
		
		// 添加到数据仓库中
		for (MyRcDevice myRcDevice : myRcDevices) {
			DataPackagingManager.instance().set40RfDeviceId(myRcDevice);
		}

		// The shared list is replaced only after decoding finishes, so the caller saves and sends
		// the complete result.
		myRcDevicesList.myRcDevices.clear();
		myRcDevicesList.myRcDevices.addAll(myRcDevices);

	}

	/**
	 * 处理ir-40的设备名称添加
	 * @param value
	 * @param address
	 */
	public void handleIr$DeviceNameCallback(String value, String address) {
		try {
			// Name replies are recognized by containing F1EB while not being a sync reply. Any
			// parsing error, such as a reply shorter than 16 records, is caught and printed.
			if (value.contains("F1EB") && !isIrSynDeviceRespCode(value)) {
				System.out.println("设备名称返码 " + value);
				value = value.substring(12, value.length() - 4);

				// Each of the 16 records is 37 bytes, or 74 hex characters. The first hex digit
				// selects the device family, and the other 72 characters, with trailing zeros
				// removed, are decoded to the name text.
				for (int i = 0; i < 16; i++) {

					// 37个字节的数据
					String subValue = value.substring(0, 37 * 2);
					value = value.substring(37 * 2);
					String enableStrData = StringUtils
							.bytesStr2WordStr(StringUtils
									.subEndZero(subValue.substring(2, 74)));
					// 判断设备类型
					String header = subValue.substring(0, 1);
					int deviceType = 2;
					if (!enableStrData.isEmpty()) {
						System.out.println("enableStrData " + enableStrData);
					}
					
					// F selects lights, D k1k2 panels, 3 k3k4 panels offset by 16 slots, B types
					// 14-22, 9 type 24, 7 key switches 27-29, and 5 body sensors 30. Any other
					// digit skips the record. For example, a record starting with 3 in slot 2
					// renames slot 18.
					switch (header) {
					case "F":
						deviceType = 0;
						break;
					case "D":
						deviceType = 1;
						break;
					case "3":
						deviceType = 2;
						break;
					case "B":
						deviceType = 3;
						break;
					case "9":
						deviceType = 4;
						break;
					case "7":
						deviceType = 5;
						break;
					case "5":
						deviceType = 6;
						
						break;
					default:
						deviceType = -1;
						break;
					}
					switch (deviceType) {
					case 0:
						handleLightName(i, enableStrData);
						break;
					case 1:
						handleKPanelName(i, enableStrData);
						break;
					case 2:
						// k3k4
						// 添加偏移
						handleKPanelName(i + 16, enableStrData);
						break;
					case 3:
						// m_brand
						handleMBrandName(i, enableStrData);
						break;
					case 4:
						// handle2Piont4PanelName
						handle2Piont4PanelName(i, enableStrData);
						break;
					case 5:
						// handleKeyswitchPanelName
						handleKeyswitchPanelName(i, enableStrData);
						break;
					case 6:
						// handleSensorName
						handleSensorName(i, enableStrData);
						break;
					default:
						break;
					}
				} // 每一个16个循环结束

				// 完成所有设备名称返码
				if (loopTime == gatewayHoldDeviceTypes.size()) {
					// The types are cleared only when a gateway listener is set.
					if (getiGatewayListener() != null) {
						getiGatewayListener().updataDeviceList(myRcDevicesList);
						// 同步完成后，并通知界面后，清空变量
						gatewayHoldDeviceTypes.clear();
					}
				}
				// Each name reply triggers the next request, which chains the requests through all
				// types.
				queryIr$DevicesName();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 收到消息后继续查询设备名称
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onQueryIr$DevicesName(QueryIr$DevicesNameMsg mainEventBus) {
		// EventBus delivers this on the main thread, so a posted QueryIr$DevicesNameMsg can start
		// or continue the name request chain.
		queryIr$DevicesName();
	}

	/**
	 * 处理每一个类型的k灯和灯名称设置,不满足条件的，直接跳过。
	 * 
	 * @param io
	 *            设备序号
	 * @param deviceName
	 *            设备名称
	 * @param mSuportType
	 *            可以兼容的设备类型列表
	 */
	private void handleDeviceName(int io, String deviceName,
			int... mSuportType) {
		// Renames every device in myRcDevicesList whose type is among mSuportType and whose non-IR
		// slot equals io. With no match the list is unchanged, and several matches are all
		// renamed.
		for (int j = 0; j < myRcDevicesList.myRcDevices.size(); j++) {
			if (super.isMatchDeviceType(myRcDevicesList.myRcDevices.get(j),
					mSuportType)) {
				if (myRcDevicesList.myRcDevices.get(j).nonIrDevice.nonIrDeviceId == io) {
					myRcDevicesList.myRcDevices.get(j).mName = deviceName;
				}
			}

		}
	}

	/**
	 * 灯的设备名称设置
	 * 
	 * @param handleType
	 * @param deviceName
	 */
	private void handleLightName(int handleType, String deviceName) {
		handleDeviceName(handleType, deviceName, new int[] {
				12, 23,
				26 });
	}

	/**
	 * k1k2的 设备名称设置
	 * 
	 * @param handleType
	 * @param deviceName
	 */
	private void handleKPanelName(int handleType, String deviceName) {
		// Serves both the k1k2 slots and, through the 16 offset, the k3k4 slots.
		handleDeviceName(handleType, deviceName, new int[] {
				10,
				11 });
	}

	/**
	 * m形的设备名称设置
	 * 
	 * @param handleType
	 * @param deviceName
	 */
	private void handleMBrandName(int handleType, String deviceName) {
		handleDeviceName(handleType, deviceName, new int[] {
				14, 15, 16, 17, 18, 19, 20, 21, 22, });
	}

	/**
	 * 2点4无线面板
	 * 
	 * @param handleType
	 * @param deviceName
	 */
	private void handle2Piont4PanelName(int handleType, String deviceName) {
		handleDeviceName(handleType, deviceName,
				24);
	}

	/**
	 * 遥控开关
	 * 
	 * @param handleType
	 * @param deviceName
	 */
	private void handleKeyswitchPanelName(int handleType, String deviceName) {
		handleDeviceName(handleType, deviceName,
				27,
				28,
				29);
	}

	/**
	 * 人体感应
	 * 
	 * @param handleType
	 * @param deviceName
	 */
	private void handleSensorName(int handleType, String deviceName) {
		handleDeviceName(handleType, deviceName,
				30);
	}
}

/*
 * Keeps the device list behind the main device screen and drives discovery, cloud login,
 * connection and navigation for it through the Xlink SDK. The host calls setActivity and then
 * onCreate. onCreate logs in with stored credentials, or registers a user first. The first
 * successful login pulls cloud-bound devices, merges them into devices and starts refreshAction.
 * refreshAction marks every device offline, scans by product id and walks the list with
 * LoopDeviceListRunnable on handler, connecting each device and sending an info query;
 * onRecvPipeData parses the replies into UserFerences and device names. SDK callbacks are dropped
 * while isOnResume is false, and list changes reach the UI through IDeviceUpdateLsn.
 */
package com.ex.ltech.led.acti.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.speech.EventListener;
import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.TextNewSender.OnSenderLsn;
import com.ex.ltech.ct.AtColor;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.VoiceBox.RemoteDeviceManager;
import com.ex.ltech.hongwai.main.strategy.AtGateway;
import com.ex.ltech.hongwai.main.strategy.AtGatewayWithRoom;
import com.ex.ltech.hongwai.vo.QureyMacDevicesRespVo;
import com.ex.ltech.hongwai.voice.AtVoiceActivity;
import com.ex.ltech.hongwai.voice.MyWakeup;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.UserFerences;
import com.ex.ltech.led.acti.Main;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.led.utils.EventBusUtils;
import com.ex.ltech.led.utils.StringUtils;
import com.ex.ltech.led.vo.busevent.DeviceOfflineMsg;
import com.ex.ltech.led.vo.busevent.ReqLocationPermissonOkMsg;
import com.ex.ltech.onepiontfive.main.AtMain;
import com.ex.ltech.outlet.ActOutLet;
import com.ex.ltech.sharedevice.vo.SubscribeMsgVo;
import com.ex.ltech.util.MyPermissionUtil;
import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;

import io.xlink.wifi.js.bean.Device;
import io.xlink.wifi.js.http.HttpAgent;
import io.xlink.wifi.js.manage.DeviceManage;
import io.xlink.wifi.js.util.SharedPreferencesUtil;
import io.xlink.wifi.js.util.XlinkUtils;
import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;
import io.xlink.wifi.sdk.bean.DataPoint;
import io.xlink.wifi.sdk.bean.EventNotify;
import io.xlink.wifi.sdk.listener.ConnectDeviceListener;
import io.xlink.wifi.sdk.listener.ScanDeviceListener;
import io.xlink.wifi.sdk.listener.SendPipeListener;
import io.xlink.wifi.sdk.listener.SetDeviceAccessKeyListener;
import io.xlink.wifi.sdk.listener.SubscribeDeviceListener;
import io.xlink.wifi.sdk.listener.XlinkNetListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class NewBusiness {
	private FragmentActivity activity;
	private int appid;
	private String authKey;
	private IDeviceUpdateLsn deviceUpdateLsn;
	private IOnScanFinishLsn onScanFinishLsn;
	/**
	 * The list the UI shows. It is public and getDevices returns the same instance. Click handling
	 * and the connect loop address devices by their position in it, so reordering or removing
	 * entries while a connect is pending changes which device a callback updates.
	 */
	public ArrayList<Device> devices = new ArrayList<Device>();
	/**
	 * Cloud-bound devices whose MAC is not already in devices; getRemoteDevices rebuilds it on
	 * each call and appends it to devices.
	 */
	private ArrayList<Device> remoteDevices = new ArrayList<Device>();
	/**
	 * Scanned devices whose MAC is not stored in DeviceManage. They stay here until addNewDevice
	 * moves them into devices, or until scan or clearCacheDevice empties the list.
	 */
	private ArrayList<Device> cacheDevices = new ArrayList<Device>();
	TelephonyManager tm;
	/**
	 * Registration identity: an MD5 of the phone's device id, or ANDROID_ID when that fails.
	 * registerUser sets it and getAppid reuses it, so getAppid only has a value to send after
	 * registerUser has run.
	 */
	private String id = "";
	private boolean isLayoutRefreshing;
	/**
	 * Becomes true on the first onLogin callback. Only that first login triggers the cloud fetch
	 * or the refresh; later login callbacks change nothing.
	 */
	private boolean xlinkSdkLogin = false;
	private ScanDeviceListener scanListener = new ScanDeviceListener() {
		@Override
		public void onGotDeviceByScan(final XDevice device) {
			// Sets the local access key on each scanned device first; the list handling runs in
			// the key callback.
			XlinkAgent.getInstance().setDeviceAccessKey(device, 8888, new SetDeviceAccessKeyListener() {
				
				@Override
				public void onSetLocalDeviceAccessKey(XDevice localDevice, int result, int extra) {
					// Results that arrive while paused or stopped are dropped, so a scan that
					// finishes in the background adds nothing.
					if(!isOnResume)return;
					// 未保存过的设备先放入缓存列表，已保存的只更新数据
					if(DeviceManage.getInstance().getDevice(device.getMacAddress()) == null) {
						Device device1 = new Device(device);
						device1.setIsOnline(true);
						cacheDevices.add(device1);
						// onScanFinish fires once for each new device found, not once per scan.
						if(onScanFinishLsn != null) onScanFinishLsn.onScanFinish();
					}else{
						DeviceManage.getInstance().updateDevice(localDevice);
					}
				}

			});
		}
	};
	/**
	 * Device last tapped in handleListItemClick. requestLightStatus sends to it, so it stays null
	 * until a list item has been clicked.
	 */
	private XDevice clickedXDevice;
	private boolean isChecked;
	
	/**
	 * Index of the next device the loop connects; scan resets it to 0. lastLoopTime only records
	 * the index handled last.
	 */
	int loopTime = 0;
	int lastLoopTime = 0;

	/**
	 * Gate for SDK callbacks. It starts true, onResume sets it true, and onPause and onStop set it
	 * false.
	 */
	boolean isOnResume = true;
	
	/**
	 * Connects devices one at a time, 200 ms apart, starting at loopTime. Example with three
	 * devices: the runs for indexes 0 and 1 each post the next run. The run for index 2 is the
	 * last one, so it stops, reports refreshFinish and two seconds later uploads the list as the
	 * gateway list. An empty list only reports refreshFinish. A loopTime past the end of a
	 * non-empty list does nothing.
	 */
	Runnable LoopDeviceListRunnable = new Runnable() {
		
		@Override
		public void run() {
			if(loopTime < devices.size()){
				  lastLoopTime = loopTime;  
				  connectAndGetInfo4device(loopTime);
				  if(loopTime < devices.size()-1){
					  loopTime++;  
					  handler.postDelayed(LoopDeviceListRunnable, 200);
				  }else{
					  handler.removeCallbacks(LoopDeviceListRunnable);
					  isLayoutRefreshing = false;
					  if(deviceUpdateLsn != null) deviceUpdateLsn.refreshFinish();
					  
					  isLayoutRefreshing = false;
						
					  // The upload result is stored through MyApp.setFirstAddGatewayListOk.
					  // getRemoteDevices reads it to decide whether cloud devices also go into
					  // DeviceManage.
					  handler.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								System.out.println("deviceList addGatewayList");
								
								RemoteDeviceManager.instance().addGatewayList(devices,new RemoteDeviceManager.upLoadGatewayListListener() {
									
									@Override
									public void onResult(boolean isOk) {
										MyApp.getApp().setFirstAddGatewayListOk(isOk);
									}
								});
								
							}
						}, 2000);
					
				  }
			  }else if(devices.size() == 0  ){
				  if(deviceUpdateLsn != null) deviceUpdateLsn.refreshFinish();
			  }	
		}
	};
	CmdDateBussiness cmdDateBussiness = CmdDateBussiness.instance();
	boolean isGetDeviceOk;
	private final int latestApplicationVersionCode = 229;
	AlertDialog dialog;
	private BroadcastReceiver shareReceiver;
	
	/**
	 * Bound to the looper of the thread that builds this object. Every posted runnable runs there,
	 * including the connect loop, the delayed navigation and the subscriptions, and these start
	 * activities and change devices.
	 */
	Handler   handler = new Handler(Looper.myLooper()){};

	/**
	 * Loads the stored devices and listens for share accept and cancel broadcasts. The receiver is
	 * registered on the application context and removed in onDestroy.
	 */
	public NewBusiness() {
		loadDevices();
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ex.ltech.led.share.device.user.accept.request");
		filter.addAction("com.ex.ltech.led.share.device.cancel.request");
		LocalBroadcastManager.getInstance(MyApp.getApp())
				.registerReceiver(shareReceiver = new BroadcastReceiver() {
					
					@Override
					public void onReceive(Context context, Intent intent) {
						// Any share broadcast first reloads the list from DeviceManage. An
						// accepted share then starts a full refresh, so the new device is scanned
						// and connected. A cancel, which handleEventNotify sends, only notifies
						// the UI again.
						loadDevices();
						deviceUpdate();
						if(intent.getAction().equalsIgnoreCase("com.ex.ltech.led.share.device.user.accept.request")){
							refreshAction();
						}
						if(intent.getAction().equalsIgnoreCase("com.ex.ltech.led.share.device.cancel.request")){
							deviceUpdate();
						}
					}
				}, filter);
	}

	private void init() {

	}

	/**
	 * Sends the generic device-info command twice to the device last clicked. Replies come back
	 * through onRecvPipeData like any other pipe data.
	 */
	public void requestLightStatus(){
		sendCmd(clickedXDevice,
				cmdDateBussiness.getDeviceInfoCmd());
		sendCmd(clickedXDevice,
				cmdDateBussiness.getDeviceInfoCmd());
	}
	

	public void setActivity(FragmentActivity activity) {
		this.activity = activity;
	}

	public void setOnScanFinishLsn(IOnScanFinishLsn onScanFinishLsn) {
		this.onScanFinishLsn = onScanFinishLsn;
	}

	public void setDeviceUpdateLsn(IDeviceUpdateLsn deviceUpdateLsn) {
		this.deviceUpdateLsn = deviceUpdateLsn;
	}

	/**
	 * Does nothing once onDestroy has cleared the listener.
	 */
	private void deviceUpdate() {
		if (deviceUpdateLsn != null) {
			deviceUpdateLsn.onDeviceUpdate();
		}
	}

	/**
	 * Replaces the contents with DeviceManage's stored devices but keeps the same list instance,
	 * so the reference from getDevices stays valid. Entries not stored in DeviceManage are lost.
	 */
	public void loadDevices() {
		devices.clear();
		devices.addAll(DeviceManage.getInstance().getDevices());
	}

	public void updateDevices() {
	}

	public List<Device> getDevices() {
		return devices;
	}

	/**
	 * 修改列表中设备的名字
	 * 
	 * @param mac
	 * @param name
	 * @return 设备在列表中的位置，找不到返回 -1
	 */
	public int changeDeviceName(String mac, String name) {
		
		// Matches MACs ignoring case and renames only the first match. The change is in memory
		// only; DeviceManage is not updated.
		for (int i = 0; i < devices.size(); i++) {
			Device device = devices.get(i);
			if (mac.equalsIgnoreCase(device.getMacAddress())) {
				device.setName(name);
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * 删除设备
	 * 
	 * @param mac
	 * @return
	 */
	public int removeDevice(String mac) {
		// Removes the first MAC match, ignoring case, from both the list and DeviceManage. When
		// the MAC is not in the list, DeviceManage is left untouched and -1 is returned.
		for (int i = 0; i < devices.size(); i++) {
			Device device = devices.get(i);
			if (mac.equalsIgnoreCase(device.getMacAddress())) {
				devices.remove(i);
				DeviceManage.getInstance().removeDevice(mac);
				return i;
			}
		}
		return -1;
	}

	/**
	 * Each cached device whose MAC is not already listed (ignoring case) is flagged to show and
	 * added to both devices and DeviceManage. The cache is emptied afterwards in every case, so
	 * duplicates are simply discarded.
	 */
	public void addNewDevice() {

		for (Device xadd : cacheDevices) {
			boolean yun = false;
			for (Device device : devices) {

				if (device.getMacAddress().equalsIgnoreCase(
						xadd.getXDevice().getMacAddress())) {
					yun = true;
					break;
				}

			}

			if (!yun) {
				xadd.setShowOnList(true);
				devices.add(xadd);
				DeviceManage.getInstance().addDevice(xadd);
			}

		}
		cacheDevices.clear();

	}

	public void subscribeMyDevice() {
		// Subscribes each listed device with its own sub key; the result passed to the callback is
		// not examined.
		for (Device device : devices) {
			// 来源为 2 的设备不订阅
			if(device.getSource() != 2){
				XlinkAgent.getInstance().subscribeDevice(device.getXDevice(),
						device.getXDevice().getSubKey(),
						new SubscribeDeviceListener() {

							@Override
							public void onSubscribeDevice(XDevice xdevice, int result) {
							}
						});
			}
		}
	}
	
	/**
	 * 清理缓存设备
	 */
	public void clearCacheDevice(){
		cacheDevices.clear();
	}

	/**
	 * Failure can be reported twice. A non-zero return from connectDevice calls connectFail at
	 * once, and the async callback calls it for any result other than 0 or 1. On success the
	 * callback records the MAC, product id and device id in MyApp, sends a probe and calls
	 * connectSuccess. The synchronous code then goes to handleConnetReturnCode.
	 */
	public void connectDevice(Device device, IConnectListener iConnectListener) {
		XDevice xdevice = device.getXDevice();
		int r = XlinkAgent.getInstance().connectDevice(xdevice,
				new ConnectDeviceListener() {

					@Override
					public void onConnectDevice(XDevice xdevice, int result) {

						// When paused, or when DeviceManage rejects the device, the listener hears
						// neither success nor failure.
						if(!isOnResume)return;
						
						if(!DeviceManage.getInstance().isUseableXDevice(xdevice)){
							return ;
						}
						
						if (!(result == 0 || result == 1)) {
							if (iConnectListener != null) {
								iConnectListener.connectFail();
							}
						}else if (!isOnResume) {
							return;
						} else {
							
							// MyApp.isOnePointFive records whether the connected device has this
							// product id; every successful connect sets it again.
							if(xdevice.getProductId().equals("160fa2b1d84e03e9160fa2b1d84eaa01")){
								MyApp.isOnePointFive = true;
							}else{
								MyApp.isOnePointFive = false;
							}
							
							DeviceManage.getInstance().updateDevice(xdevice);
							MyApp.setDeviceMacAddress(xdevice.getMacAddress());
							MyApp.devicePid = xdevice.getProductId();
							MyApp.deviceDid = xdevice.getDeviceId();
							XlinkAgent.getInstance().sendProbe(xdevice);
							
							if (iConnectListener != null) {
								iConnectListener.connectSuccess(xdevice);
							}
						}

					}
				});
		if (r != 0) {
			if (iConnectListener != null)
				iConnectListener.connectFail();
		}
		handleConnetReturnCode(r, device);
	}

	/**
	 * Chooses the screen to open from the product id; an unknown id opens nothing. The product ids
	 * are the same twelve that scanDevice searches for, so a new id has to be added in both
	 * places.
	 */
	public void skip(final Activity activity, XDevice xdevice) {
		Intent intent = null;

		if (xdevice.getProductId().equals("3864ebbb24cf4cab9d3ce823a0cfe93f")
				| xdevice.getProductId().equals("160fa2af1948f800160fa2af1948f801")
				| xdevice.getProductId().equals("160fa6b3051b03e9160fa6b3051b0c01")) {
			intent = new Intent(activity, Main.class);
		} else if (xdevice.getProductId().equals("fc02a10aec1c46b8922630f6acd15ed6")
				| xdevice.getProductId().equals("160fa2b3051a03e9160fa2b3051ac601")) {
			intent = new Intent(activity, AtColor.class);
		} else if(xdevice.getProductId().equals("df9725268da14c08ba806ec5a69edbf6")){
			intent = new Intent(activity, com.ex.ltech.bwct.AtColor.class);
		}else if(xdevice.getProductId().equals("160fa2b1d84e03e9160fa2b1d84eaa01")){
			
			// A gateway with no saved GateWayIdKey first gets two info queries, so that
			// savaOneZeroFiveData can store the id from the reply. Its screen then opens after one
			// second instead of at once. In both branches the MAC is saved under GateWayMacIdKey.
			if(UserFerences.getUserFerences(activity).getValue("GateWayIdKey"+xdevice.getMacAddress()).length() == 0){
				try {
					setDeviceItem(xdevice);
					setDeviceItem(xdevice);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						Intent intent = new Intent(activity, AtMain.class); 
						activity.startActivity(intent);
					}
				}, 1000);
				
			}else{
				intent = new Intent(activity, AtMain.class);
			}
			
			
			UserFerences.getUserFerences(activity).putValue("GateWayMacIdKey", xdevice.getMacAddress());
		}else if(xdevice.getProductId().equals("8e28d6ebd1634ecf86161997912b895e")){
			intent = new Intent(activity, ActOutLet.class);
		}else if(xdevice.getProductId().equals("5b05f623bdcf48d9b0fc1507a79bb847")){
			// This product id only shows a message and leaves intent null, so no screen opens.
			Toast.makeText(activity.getApplicationContext(),
					MyApp.getApp().getResString(R.string.no_arm_cpu), Toast.LENGTH_SHORT).show();
		}else if(xdevice.getProductId().equals("160fa8b575e303e9160fa8b575e31601")
				| xdevice.getProductId().equals("160fa2afd1a7f600160fa2afd1a7f601")
				| xdevice.getProductId().equals("160fa2b2db6403e9160fa2b2db646801")){
			// The screen depends on RcConstant.isNewIr40Hardware, which handleListItemClick sets
			// just before calling here.
			if(RcConstant.isNewIr40Hardware()){
				intent = new Intent(activity, AtGatewayWithRoom.class);
			}else{
				intent = new Intent(activity, AtGateway.class);
			}
		}

		if (intent != null) {
			activity.startActivity(intent);
		}
		System.out.println();
	}

	/**
	 * Starts one scan for each known product id. All scans share scanListener, so every result
	 * goes through the same access-key and caching path.
	 */
	private void scanDevice() {

		XlinkAgent.getInstance().scanDeviceByProductId("160fa2afd1a7f600160fa2afd1a7f601",
				scanListener);
		XlinkAgent.getInstance().scanDeviceByProductId("160fa2b2db6403e9160fa2b2db646801",
				scanListener);
		XlinkAgent.getInstance().scanDeviceByProductId("160fa8b575e303e9160fa8b575e31601",
				scanListener);
		XlinkAgent.getInstance().scanDeviceByProductId("160fa2b1d84e03e9160fa2b1d84eaa01",
				scanListener);
		XlinkAgent.getInstance().scanDeviceByProductId("3864ebbb24cf4cab9d3ce823a0cfe93f",
				scanListener);
		XlinkAgent.getInstance().scanDeviceByProductId("160fa2af1948f800160fa2af1948f801",
				scanListener);
		XlinkAgent.getInstance().scanDeviceByProductId("8e28d6ebd1634ecf86161997912b895e",
				scanListener);
		XlinkAgent.getInstance().scanDeviceByProductId("5b05f623bdcf48d9b0fc1507a79bb847",
				scanListener);
		XlinkAgent.getInstance().scanDeviceByProductId("fc02a10aec1c46b8922630f6acd15ed6",
				scanListener);
		XlinkAgent.getInstance().scanDeviceByProductId("df9725268da14c08ba806ec5a69edbf6",
				scanListener);
		XlinkAgent.getInstance().scanDeviceByProductId("160fa2b3051a03e9160fa2b3051ac601",
				scanListener);
		XlinkAgent.getInstance().scanDeviceByProductId("160fa6b3051b03e9160fa6b3051b0c01",
				scanListener);
		
	}

	/**
	 * The delays set the order. Scans start now, subscriptions go out at 1.2 s, and the connect
	 * loop starts at 1.5 s from index 0. Devices found later still land in cacheDevices, but this
	 * loop does not connect them.
	 */
	private void scan() {
		cacheDevices.clear();
		scanDevice();
		loopTime = 0;
		handler.postDelayed(LoopDeviceListRunnable, 1500);
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				subscribeMyDevice();
			}
		}, 1200);
	}

	/**
	 * Marks every listed device offline. A device turns online again only through a connect
	 * success or received pipe data.
	 */
	private void setDeviceListOfflineData() {
		for(int i = 0; i<devices.size();i++){
			devices.get(i).setIsOnline(false);
		}
	}


	/**
	 * Fetches cloud-bound devices and appends those whose MAC is not already listed. Each row's
	 * param JSON becomes an XDevice registered with initDevice, and its name and cloud id are
	 * kept. A row that fails to parse is skipped without stopping the others. The merged list is
	 * saved, marked offline and refreshed. On HTTP failure only the refresh runs.
	 */
	private void getRemoteDevices() {
		remoteDevices.clear();
		RemoteDeviceManager.instance().qureyMacDevices(
				new TextHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
						
						// A null vo or null data skips the merge but still falls through to the
						// save and refresh below.
						QureyMacDevicesRespVo vo = new Gson().fromJson(responseString, QureyMacDevicesRespVo.class);
						
						if(vo != null){
							if(vo.getData() != null){
								for(int i =0;i<vo.getData().getRows().size(); i++){
									try {
										
										XDevice xdevice = XlinkAgent.JsonToDevice(new JSONObject(vo.getData().getRows().get(i).getParam()));
										XlinkAgent.getInstance().initDevice(xdevice);
										
										Device device = new Device(xdevice);
										
										MyApp.getApp().saveSingleWifiDeviceName(xdevice.getMacAddress(),vo.getData().getRows().get(i).getDevicename());
										
										device.setRemoteId(vo.getData().getRows().get(i).getDeviceid());
										
										{// 本地列表中没有的云端设备加入 remoteDevices
											if(device.getXDevice() != null){
												
												boolean yun = false;
												for (Device lDev : devices) {
													if (lDev.getMacAddress().equalsIgnoreCase(device.getXDevice().getMacAddress())) {
														yun = true;
														break;
													}
												}
												if(!yun){
													remoteDevices.add(device);
												}
											}
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								
								
								// Copies the stored upload flag onto each remote device with a
								// matching MAC.
								for(Device lDev : DeviceManage.getInstance().getDevices()){
									for(Device rDev : remoteDevices){
										try {
											if(rDev.getXDevice().getMacAddress().equalsIgnoreCase(lDev.getXDevice().getMacAddress())){
												rDev.setUpload(lDev.isUpload());
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}
								
							
							}
						}
						
						
						// Cloud devices are added to DeviceManage here only when the earlier
						// gateway-list upload succeeded. Either way, the whole list goes to
						// saveDevices below.
						if(MyApp.getApp().isFirstAddGatewayListOk()){
							for(Device device : remoteDevices ){
								DeviceManage.getInstance().addDevice(device);
							}
						}
						
						devices.addAll(remoteDevices);
						DeviceManage.getInstance().saveDevices(devices);
						setDeviceListOfflineData();
						deviceUpdate();
						refreshAction();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						refreshAction();
					}
					

				});
	}

	/**
	 * Removes first and then inserts at toPosition. Example: moving from 0 to 2 in A,B,C gives B,C
	 * after the removal and B,C,A after the insert. Both indexes must be valid for the list as it
	 * is at each step.
	 */
	public void devicePositionChange(int fromPosition, int toPosition) {
		devices.add(toPosition, devices.remove(fromPosition));
		deviceUpdate();
	}

	/**
	 * Returns false on every call. Only the first call runs MyApp's isTxappcenterPlatfrom check,
	 * and its result is not used here.
	 */
	public boolean  checkQqPlatfomUpgrade(){
		if(!isChecked){
			isChecked = true;
			MyApp.getApp().isTxappcenterPlatfrom();
		}
		return false;
	}
	
	/**
	 * Needs setActivity first. It opens the app's store page through ACTION_VIEW.
	 */
	public void skipQqPlatfomDownloadPage(){
		Uri uri = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.ex.ltech.led");
		  Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		  activity.startActivity(intent);
	}
	
	/**
	 * Needs setActivity first, because it reads the telephony service and starts activities
	 * through activity. The stored appId and authKey decide between logging in directly and
	 * registering a new user; registration also ends in sdkLogin once the server answers.
	 */
	public void onCreate() {
		
		MyApp.getApp().auth = true;
		tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		appid = SharedPreferencesUtil.queryIntValue("appId");
		authKey = SharedPreferencesUtil.queryValue("authKey", "");
		if (isHaveAppid()) {
			sdkLogin();
		} else {
			registerUser();
		}
		
		{//语音
			UserFerences.getUserFerences(activity).putValue("isLog", true);
			MyWakeup.getInstance(activity).registerListener(new EventListener() {
				
				@Override
				public void onEvent(String name, String params, byte[] data, int offset, int length) {
					// A wake-word event with errorCode 0 opens the voice screen; wp.exit and all
					// other events are ignored.
					if (name.equals("wp.data")) {
						try {
							JSONObject jsonObject = new JSONObject(params);
							int errorCode = jsonObject.getInt("errorCode");
							if (errorCode == 0) {
								Intent intent = new Intent(activity, AtVoiceActivity.class);
								activity.startActivity(intent);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else if (name.equals("wp.exit")) {
					}
				}
			});
			
			reqPermission2();
		}
		
		
		HttpAgent.getInstance().daoLanLoginInterface();
	}

	/**
	 * Asks for phone state, microphone and coarse location only while isRequested is unset. The
	 * flag is stored right after asking, whatever the user answers. A grant is announced on the
	 * event bus.
	 */
	private void reqPermission2() {

		if(!SharedPreferencesUtil.queryBooleanValue("isRequested")){
			MyPermissionUtil.request(activity, new MyPermissionUtil.ICheckPermission() {
				@Override
				public void onGranted(List<String> granted) {
					EventBusUtils.post(new ReqLocationPermissonOkMsg());
				}

				@Override
				public void onDenied(List<String> denied, String permission) {
				}
			}, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION);
			
			SharedPreferencesUtil.keepShared("isRequested", true);
		}
	}

	/**
	 * A zero appid or an empty authKey sends onCreate to registerUser instead of sdkLogin.
	 */
	public boolean isHaveAppid() {
		if (appid != 0 && !authKey.equals("")) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Sets isLayoutRefreshing, which the loop clears after its last device. It then marks all
	 * devices offline and restarts the scan and the connect loop. Login, an accepted share and the
	 * cloud fetch all end here.
	 */
	public void refreshAction(){
		isLayoutRefreshing = true;
		setDeviceListOfflineData();
		scan();
		MyApp.getApp().prepareCheckRepeatCmd();
	}

	/**
	 * Adds a new XlinkNetListener on each call. It starts the local service and logs in only when
	 * not already connected. The credentials are stored in MyApp first, and the login reads them
	 * back from there.
	 */
	private void sdkLogin() {
		XlinkAgent.getInstance().addXlinkListener(new XlinkNetListener() {
			
			@Override
			public void onStart(int code) {
			}
			
			@Override
			public void onLogin(int result) {
				// Only the first onLogin does any work. Result 0 fetches cloud devices, and that
				// fetch calls refreshAction when done; any other result refreshes the local list
				// at once.
				if (!xlinkSdkLogin) {
					if (result == 0) {
						//获取云端绑定设备
						getRemoteDevices();
					}else{
						deviceUpdate();
						refreshAction();
					}
				}
				xlinkSdkLogin = true;
			}
			
			@Override
			public void onLocalDisconnect(int code) {
			}

			@Override
			public void onDisconnect(int result) {
			}
			
			@Override
			public void onDeviceStateChanged(XDevice xdevice, int result) {
			}
			
			// Synced pipe data takes the same path as live pipe data.
			@Override
			public void onRecvPipeSyncData(short dataPoint,
					final XDevice xdevice, final byte[] bytes) {
				onRecvPipeData(dataPoint, xdevice, bytes);
			}
			
			@Override
			public void onRecvPipeData(final short type, final XDevice xdevice,final byte[] bytes) {
				
				// Data is dropped while paused, when the MAC is empty, or when checkRepeatCmd
				// matches the hex string for this device. The rest runs on the UI thread because
				// it changes devices and notifies the UI.
				if(!isOnResume){return;}
				
				if(xdevice.getMacAddress() == null || xdevice.getMacAddress().length()==0 ){
					return;
		        }
				
				
				final String cmd = StringUtils.btye2Str(bytes); 
				// 重复的数据不处理
				if (MyApp.getApp().checkRepeatCmd(xdevice,cmd)) 
					return;
				
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						try {
							
							final String cmd = StringUtils.btye2Str(bytes); // 收到的数据转成16进制字符串
							
							// The sender is marked online before the payload is checked. A reply
							// rejected below still leaves it online, but the UI is notified only
							// when the payload is accepted.
							for (Device dl : devices) {
								if (dl.getMacAddress().equalsIgnoreCase(xdevice.getMacAddress())) {
									dl.setIsOnline(true);
								}
							}
							
							// Payloads from this product id go to savaOneZeroFiveData. Every other
							// payload must contain both 66BB and EB, or it is ignored.
							if(xdevice.getProductId().equals("160fa2b1d84e03e9160fa2b1d84eaa01")){
								savaOneZeroFiveData(cmd ,xdevice.getMacAddress());
							}else{
								
								if( cmd.indexOf("66BB") == -1 | cmd.indexOf("EB")== -1){
				            		return ;
				            	}
								
								saveDeviceInfo4Device(cmd ,xdevice.getMacAddress());
								
							}
							
								isGetDeviceOk = true;
								DeviceManage.getInstance().updateDevice(xdevice);
								deviceUpdate();
								
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
			
			@Override
			public void onEventNotify(EventNotify eventNotify) {
				handleEventNotify(eventNotify);
			}
			
			@Override
			public void onDataPointUpdate(XDevice device, List<DataPoint> dataPointList,
					int result) {
			}
		});
		
		MyApp.getApp().setAppid(appid);
		MyApp.getApp().setAuth(authKey);
		if (!XlinkAgent.getInstance().isConnectedLocal()) {
			XlinkAgent.getInstance().start();
		}
		if (!XlinkAgent.getInstance().isConnectedOuterNet()) {
			XlinkAgent.getInstance().login(MyApp.getApp().getAppid(), MyApp.getApp().getAuth());
		}
		
		MyApp.getApp().auth = true;
		
	}
	
	
	
	/**
	 * Both handled types drop the first two characters of notifyData. Type 3 is rebroadcast
	 * locally as share_device_notify_msg. Type 6 with sub 0, and an admin id equal to our appid,
	 * removes that device from DeviceManage and broadcasts the cancel action; the constructor's
	 * receiver turns that into a reload and a UI update.
	 */
	private void handleEventNotify(EventNotify eventNotify) {
		switch (eventNotify.messageType) {
		case 3: // 推送消息
			Intent intent = new Intent(
					"com.ex.ltech.led.share.device.notify.msg");
			intent.putExtra("share_device_notify_msg",
					new String(eventNotify.notifyData).substring(2));
			LocalBroadcastManager.getInstance(MyApp.getApp()).sendBroadcast(
					intent);
			break;
		case 6: // 设备订阅变化
			SubscribeMsgVo msg = new Gson().fromJson(new String(eventNotify.notifyData).substring(2), SubscribeMsgVo.class);
			if (msg.getSub() == 0) { // 取消共享
				if(msg.getAdmin_id() == MyApp.getApp().getAppid()){
					Device dev = DeviceManage.getInstance().getDevice(
							msg.getDevice_id());
					if (dev != null) {
						DeviceManage.getInstance().removeDevice(
								dev.getMacAddress());
						LocalBroadcastManager.getInstance(MyApp.getApp())
						.sendBroadcast(
								new Intent(
										"com.ex.ltech.led.share.device.cancel.request"));
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Called when registration answers 201, with id as both arguments. Status 200 stores appId and
	 * authKey and logs in. A failed request only starts XlinkAgent without logging in, and other
	 * statuses do nothing.
	 */
	public void getAppid() {
		HttpAgent.getInstance().getAppId(id, id, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				try {
					JSONObject json = new JSONObject(responseString);
					if (json.getInt("status") == 200) {
						JSONObject user = json.getJSONObject("user");
						appid = user.getInt("id");
						authKey = user.getString("key");
						SharedPreferencesUtil.keepShared("appId", appid);
						SharedPreferencesUtil.keepShared("authKey", authKey);
						sdkLogin();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					XlinkUtils.shortTips("用户信息，json解析错误");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				XlinkAgent.getInstance().start();
			}
		});
	}

	/**
	 * Needs the TelephonyManager set in onCreate. If reading the device id throws, for example
	 * without READ_PHONE_STATE, ANDROID_ID is used instead. Status 200 stores the credentials and
	 * logs in, and 201 goes on to getAppid. Failures and other statuses end without a login.
	 */
	public void registerUser() {
		try {
			id = XlinkUtils.MD5(tm.getDeviceId());
		} catch (Exception e) {
			id = Settings.Secure
					.getString(activity.getApplicationContext()
							.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		HttpAgent.getInstance().onRegister(id, id, id,
				new TextHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, String responseString) {
						try {
							JSONObject json = new JSONObject(responseString);
							int status = json.getInt("status");
							if (status == 200) {
								JSONObject user = json.getJSONObject("user");
								appid = user.getInt("id");
								authKey = user.getString("key");
								SharedPreferencesUtil.keepShared("appId", appid);
								SharedPreferencesUtil.keepShared("authKey",
										authKey);
								sdkLogin();
							} else if (status == 201) {
								getAppid();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					}
				});
	}

	

	/**
	 * Clears MyApp's current device MAC and restarts wake-word listening after 500 ms.
	 */
	protected void onResume() {
		isOnResume = true;
		MyApp.setDeviceMacAddress("");
		
		{
			
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					MyWakeup.getInstance(activity).start();
				}
			}, 500);
		}
		
	}
	
	/**
	 * Only lowers isOnResume; unlike onPause, it leaves wake-word listening running.
	 */
	protected void onStop() {
		isOnResume = false;
	}

	/**
	 * Listeners are cleared first, so later SDK callbacks no longer reach the UI. Then the list is
	 * saved, the connect loop is cancelled, the SDK and the wake-word engine are stopped, and the
	 * share receiver is removed.
	 */
	protected void onDestroy() {
		setDeviceUpdateLsn(null);
		setOnScanFinishLsn(null);
		DeviceManage.getInstance().saveDevices(devices);
		handler.removeCallbacks(LoopDeviceListRunnable);
		XlinkAgent.getInstance().stop();
		MyWakeup.getInstance(activity).release();
		if (shareReceiver != null) {
			LocalBroadcastManager.getInstance(MyApp.getApp()).unregisterReceiver(shareReceiver);
		}
	}

	/**
	 * Lowers isOnResume so SDK callbacks are dropped, and stops wake-word listening until onResume
	 * restarts it.
	 */
	protected void onPause() {
		isOnResume = false;
		MyWakeup.getInstance(activity).stop();
	}

	/**
	 * 保存设备列表顺序
	 */
	public void saveDevicesPosition() {
		// Writes each device's current index into it before saving. After devicePositionChange has
		// produced B,C,A, they store positions 0, 1 and 2.
		for(int i = 0 ; i<devices.size();i++){
			devices.get(i).setPositionInList(i);
		}
		DeviceManage.getInstance().saveDevices(devices);
	}

	/**
	 * Connects the device at dPosi. On result 0 or 1 it marks the device online, notifies the UI
	 * and sends the info query whose reply onRecvPipeData parses. The callback checks the size
	 * again because the list may have shrunk by the time it fires. Unlike connectDevice, this path
	 * does not check isOnResume.
	 */
	private void connectAndGetInfo4device(final int dPosi) {

		if (dPosi < 0 || dPosi > devices.size() - 1)
			return;

		int r = XlinkAgent.getInstance().connectDevice(
				devices.get(dPosi).getXDevice(), new ConnectDeviceListener() {
					@Override
					public void onConnectDevice(XDevice xdevice, int result) {
						if (dPosi < devices.size()) {
							if (result == 1
									|| result == 0) {
								devices.get(dPosi).setIsOnline(true);
								deviceUpdate();
								queryDeviceInfo(dPosi);
							}
						}
					}
				});
		handleConnetReturnCode(r, devices.get(dPosi));
	}
	
	/**
	 * Expects a valid position. An empty product id sends nothing. One product id gets its own
	 * info command and every other id gets the generic one, each sent twice.
	 */
	public void queryDeviceInfo(int position ) {
		
		if(devices.get(position).getXDevice().getProductId().isEmpty()){return;}
		
		byte[] cmd;
		if  (devices.get(position).getXDevice().getProductId().equals("160fa2b1d84e03e9160fa2b1d84eaa01")  ){
			cmd =  cmdDateBussiness.getOneZeroFiveDeviceInfoCmd();
		}else{
			cmd = cmdDateBussiness.getDeviceInfoCmd();
		}
		sendCmd(devices.get(position).getXDevice(),
				cmd);
		sendCmd(devices.get(position).getXDevice(),
				cmd);
	}

	/**
	 * 点击事件
	 * 
	 * @param position
	 */
	public void handleListItemClick(final int position,final ConnetDialogCallback callback) {

		// position must be valid: this line runs outside the try. The method cancels the connect
		// loop, shows the caller's dialog and connects. Apart from callbacks dropped while paused,
		// each outcome calls callback.callback, and some paths call it more than once.
		clickedXDevice = devices.get(position).getXDevice();
		
		{
			try {
			
				handler.removeCallbacks(LoopDeviceListRunnable);
				
				callback.show();
				
				Device device = devices.get(position);


				connectDevice(device, new IConnectListener() {

					@Override
					public void connectSuccess(XDevice xdevice) {

						devices.get(position).setIsOnline(true);
						deviceUpdate();
						
						RcConstant.setIsNewIr40Hardware(false);
						RcConstant.setIsNewIrSubcontrol(false);
						
						// For this gateway product, a device already flagged isIrGateway41 opens
						// at once. Otherwise a hardware query goes out with MyXlinkManeger's
						// resend delay set to 500 ms. An OK reply flags the device and opens the
						// newer screen; if no OK has set the flag 2.5 s later, the older screen
						// opens. The flags are reset above so a previous device's answer cannot
						// carry over.
						if(devices.get(position).getXDevice().getProductId().equalsIgnoreCase("160fa8b575e303e9160fa8b575e31601")){
							
							if(devices.get(position).isIrGateway41()){
								
								callback.callback();
								
								RcConstant.setIsNewIr40Hardware(true);
								skip(activity, xdevice);
								
							}else{
								// 查询是否为新红外硬件，超时后按旧硬件进入
								MyXlinkManeger.getInstance().setResendDelyTime(500);
								MyXlinkManeger.getInstance().send(CmdDateBussiness.instance().getIsNewIrHardware(),"31F2", 13, new OnSenderLsn() {
									
									@Override
									public void onOk(String cmd, String msg) {
										MyXlinkManeger.getInstance().resetResendDelyTime();
										callback.callback();
										
										if(activity != null){
											devices.get(position).setIrGateway41(true);
											
											RcConstant.setIsNewIr40Hardware(true);
											skip(activity, xdevice);
										}
									}
									
									@Override
									public void onTimeout() {
										callback.callback();
										MyXlinkManeger.getInstance().resetResendDelyTime();
										
									}
								});
								
								handler.postDelayed(new Runnable() {
									
									@Override
									public void run() {
										if(!RcConstant.isNewIr40Hardware()){
											MyXlinkManeger.getInstance().resetResendDelyTime();
											callback.callback();
											
											if(activity != null){
												skip(activity,xdevice);
											}
										}
									}
								}, 2500);
								
							}
						}else{
							
							callback.callback();
							if(activity != null)skip(activity,xdevice);
							
						}
						
					}

					@Override
					public void connectFail() {
						callback.callback();
						EventBusUtils.post(new DeviceOfflineMsg());
						devices.get(position).setIsOnline(false);
						deviceUpdate() ;
					}
				});
				
				

				// Saved as soon as the connect starts, before its result is known: the name stored
				// under dName plus the MAC, and the MAC itself.
				SharedPreferencesUtil.keepShared(
						"dname",
						UserFerences.getUserFerences(MyApp.getApp()).spFerences.getString("dName"
								+ devices.get(position).getMacAddress(), ""));
				SharedPreferencesUtil.keepShared("dMacAddress", devices
						.get(position).getMacAddress());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Sends a single info query, choosing the command by product id as queryDeviceInfo does; skip
	 * calls it twice for a gateway that has no saved id.
	 */
	private void setDeviceItem(XDevice xdevice) {
		
		byte[] cmd;
		if  (xdevice.getProductId().equals("160fa2b1d84e03e9160fa2b1d84eaa01")  ){
			cmd =  cmdDateBussiness.getOneZeroFiveDeviceInfoCmd();
		}else{
			cmd = cmdDateBussiness.getDeviceInfoCmd();
		}
		sendCmd(xdevice, cmd);
	}

	/**
	 * The return code is only printed and the send callback is empty, so callers never learn
	 * whether the data went out.
	 */
	private void sendCmd(XDevice xdevice, byte[] cmd) {
		int r = XlinkAgent.getInstance().sendPipeData(xdevice, cmd,
				new SendPipeListener() {
					@Override
					public void onSendLocalPipeData(XDevice sentDevice,
							int result, int messageId) {
					}
				});
		System.out.println("sendCmd " + r);

	}
	
	
	/**
	 * Parses an info reply given as a hex string, two characters per byte, and stores its fields
	 * under keys that end in the MAC; replies without ABEB are ignored. From character 12 on come
	 * the type (2 chars), the status (2), the name length in bytes (2), then the name, the run
	 * type (2) and the run-type data. Example: a length byte of 03 gives nameLeng 6, so the name
	 * is characters 6–11, the run type 12–13 and plugSwitch 18–19.
	 */
	public void saveDeviceInfo4Device(String cmd,String macAddress) {
		if(cmd.indexOf("ABEB")  == -1){return;}
		String deviceCmd = cmd.substring(12);
		String devType = deviceCmd.substring(0, 2);

		try {
			
			// A reply ending in 01ABEB flags the sender as isIrGateway41, so handleListItemClick
			// can skip the hardware query for it.
			if(cmd.substring(cmd.length()-6).equalsIgnoreCase("01ABEB")){
				for(Device deviceItem : devices){
					if (deviceItem.getMacAddress().equalsIgnoreCase(macAddress)) {
						deviceItem.setIrGateway41(true);

						System.out.println("setIrGateway41 "+deviceItem.getMacAddress());
						
					}
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		UserFerences.getUserFerences(MyApp.getApp()).putValue("dType"+macAddress, devType);
		String status = deviceCmd.substring(2, 4);
		// 名字长度(字节数)，换算成16进制字符长度
		int nameLeng = Integer.parseInt(deviceCmd.substring(4, 6), 16) * 2;
		String name = "0";
		String runType = "";
		// A reply too short for these fields throws here and the method returns; dType is already
		// saved by then, but status and the run-type data are not.
		try {
			
			name = deviceCmd.substring(6, nameLeng + 6);
			if(StringUtils.bytesStr2WordStr(name).trim().length() >0){ MyApp.getApp().saveSingleWifiDeviceName(macAddress,StringUtils.bytesStr2WordStr(name));  }
			updateDeviceName(StringUtils.bytesStr2WordStr(name),macAddress);
			runType = deviceCmd.substring(nameLeng + 6, nameLeng + 8);
			String plugSwitchValue = "00";
			plugSwitchValue = deviceCmd.substring(nameLeng + 12, nameLeng + 14);
			UserFerences.getUserFerences(MyApp.getApp()).putValue("plugSwitch"+macAddress, plugSwitchValue);
			UserFerences.getUserFerences(MyApp.getApp()).putValue("runType"+macAddress, runType);

			
		} catch (Exception e) {
			e.printStackTrace();
			return ;
		}
		// Under D2, type 00 stores R, G and B, starting at nameLeng+10; with nameLeng 6 that is
		// characters 16–21. Type 02 stores brightness, C and W from nameLeng+8 and resets the
		// saved scene position to -1.
		if (runType.equals("D2")) { // 单变主题
			if (devType.equals("00")) {
				String r = deviceCmd.substring(nameLeng + 10, nameLeng + 12);
				String g = deviceCmd.substring(nameLeng + 12, nameLeng + 14);
				String b = deviceCmd.substring(nameLeng + 14, nameLeng + 16);
				UserFerences.getUserFerences(MyApp.getApp()).putValue("dR"+macAddress, r);
				UserFerences.getUserFerences(MyApp.getApp()).putValue("dG"+macAddress, g);
				UserFerences.getUserFerences(MyApp.getApp()).putValue("dB"+macAddress, b);
			}
			if (devType.equals("02")) {
				String brt = deviceCmd.substring(nameLeng + 8, nameLeng + 10);
				String c = deviceCmd.substring(nameLeng + 10, nameLeng + 12);
				String w = deviceCmd.substring(nameLeng + 12, nameLeng + 14);
				
				UserFerences.getUserFerences(MyApp.getApp()).putValue("ctBrt"+macAddress, brt);
				UserFerences.getUserFerences(MyApp.getApp()).putValue("ctC"+macAddress, c);
				UserFerences.getUserFerences(MyApp.getApp()).putValue("ctW"+macAddress, w);
				UserFerences.getUserFerences(MyApp.getApp()).putValue("dCtScenePosi"+macAddress, -1);
				
			}
		
		} else if (runType.equals("D3")) { // 灯光模式
			// Under D3, type 00 stores the mode byte plus one hex digit each for the inside and
			// custom positions, taken from the second character of the bytes at nameLeng+10 and
			// nameLeng+12. Type 02 clears the brightness and stores the scene-position byte.
			if (devType.equals("00")) {

				String mode = deviceCmd.substring(nameLeng + 8, nameLeng + 10);
				String inside = deviceCmd.substring(nameLeng + 10+1, nameLeng + 10+2);
				String custom = deviceCmd.substring(nameLeng + 12+1, nameLeng + 12+2);
			
				UserFerences.getUserFerences(MyApp.getApp()).putValue("dModeRunStatus"+macAddress, mode);
				UserFerences.getUserFerences(MyApp.getApp())
				.putValue("dModeInsidePosi"+macAddress, inside);
				UserFerences.getUserFerences(MyApp.getApp()).putValue(
						"dModeCustomPosi"+macAddress, custom);
			}
			
	 		if (devType.equals("02")) {
				
	 			UserFerences.getUserFerences(MyApp.getApp()).putValue("ctBrt"+macAddress, "");
				UserFerences.getUserFerences(MyApp.getApp()).putValue("dCtScenePosi"+macAddress, deviceCmd.substring(nameLeng + 8, nameLeng + 10));
			}

		} else if (runType.equals("D4")) { // 自定义

		} else if (runType.equals("C5")) { // 智能插座
			
			// C5 writes plugSwitch from nameLeng+12, the same offset already saved above.
			String value = "00";
			value = deviceCmd.substring(nameLeng + 8+4, nameLeng + 8+6);
			UserFerences.getUserFerences(MyApp.getApp()).putValue("plugSwitch"+macAddress, value);

		}
		
		// Name, run type and status are written again here; status is saved only when parsing
		// reaches this point.
		UserFerences.getUserFerences(MyApp.getApp()).putValue("runType"+macAddress, runType);
		MyApp.getApp().saveSingleWifiDeviceName(macAddress,StringUtils.bytesStr2WordStr(name));
		updateDeviceName(StringUtils.bytesStr2WordStr(name),macAddress);
		UserFerences.getUserFerences(MyApp.getApp()).putValue("dStatus"+macAddress, status);
	}
	
	/**
	 * Renames every listed device with this MAC, unlike changeDeviceName, which stops at the first
	 * match.
	 */
	private void updateDeviceName(String name, String macAddress) {
		for (Device deviceItem: devices) {
			if (deviceItem.getMacAddress().equalsIgnoreCase(macAddress)) {
				deviceItem.setName(name);
			}
		}
	}

	/**
	 * Reads a gateway info reply. Characters 18–19 must be 98. From character 20 come a length
	 * byte, the gateway id at characters 4–11 and the name, which ends at (length−5)×2+12.
	 * Example: a length of 0A (10) puts the name at characters 12–21, five bytes. skip checks the
	 * id saved under GateWayIdKey plus the MAC. A malformed reply is caught and dropped.
	 */
	private void savaOneZeroFiveData(String cmd, String macAddress) {
		try {
			if (cmd.length() < 20) {
				return;
			}
			if (!cmd.substring(18, 20).equalsIgnoreCase("98")) {
				return;
			}
			String data = cmd.substring(20);
			int dataLeng = Integer.parseInt(data.substring(0, 2), 16);
			String gateWayId = data.substring(4, 12);
			String name = StringUtils.bytesStr2WordStr(StringUtils.subEndZero(data.substring(12,
					(dataLeng - 4 - 1) * 2 + 12)));
			UserFerences.getUserFerences(MyApp.getApp()).putValue("GateWayIdKey" + macAddress, gateWayId);
			MyApp.getApp().saveSingleWifiDeviceName(macAddress, name);
			updateDeviceName(name, macAddress);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Acts only on the synchronous connect code. -6 registers the device again with initDevice. -4
	 * restarts the SDK and logs in with the stored appId and authKey, but only while the phone has
	 * a network. 0 and all other codes do nothing.
	 */
	private void handleConnetReturnCode(int code, Device device) {
		if (code == 0) {

		} else if (code == -6) {
			XlinkAgent.getInstance().initDevice(device.getXDevice());
		} else if (code == -4) {
			if (!XlinkUtils.isConnected()) {
				return;
			}
			int app_id = SharedPreferencesUtil.queryIntValue("appId");
			String auth_key = SharedPreferencesUtil.queryValue("authKey", "");
			XlinkAgent.getInstance().start();
			XlinkAgent.getInstance().login(app_id, auth_key);
		}
	}

}

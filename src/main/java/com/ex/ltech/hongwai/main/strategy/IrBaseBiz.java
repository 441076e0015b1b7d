/*
 * Provides the base startup flow for the gateway screen. init binds a handler to the calling
 * thread, initializes the SDK with the gateway MAC and checks the factory-reset flag. That check
 * leads to checkVersion, either directly or after wiping local and cloud device records.
 * checkVersion then either starts an upgrade through beginUpgrage or calls queryIr$Devices. The
 * heartbeat is started and stopped separately with addHeartbeat and removeHeartbeat.
 */
package com.ex.ltech.hongwai.main.strategy;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ex.ltech.MyDbV2;
import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.TextNewSender.OnSenderLsn;
import com.ex.ltech.hongwai.VoiceBox.RemoteDeviceManager;
import com.ex.ltech.hongwai.main.IMyPageSelectedListener;
import com.ex.ltech.hongwai.vo.LightGroups;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.hongwai.vo.VoiceBoxQueryDeviceRespVo;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.T;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.led.connetion.SocketManager;
import com.ex.ltech.led.utils.StringUtils;
import com.google.gson.Gson;
import com.hzy.tvmao.KookongSDK;
import com.loopj.android.http.TextHttpResponseHandler;
import com.videogo.DaoLanInterfaceHelper;
import com.videogo.EzvizApplication;
import com.videogo.TokenCallback;
import com.videogo.exception.BaseException;

import org.apache.http.Header;

public class IrBaseBiz extends AbstartMainBiz implements IMyPageSelectedListener{


	Handler handler ;
	/**
	 * Sends a heartbeat and reposts itself every 5 seconds. Exceptions from the heartbeat are
	 * printed, so the cycle continues.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			try {
				SocketManager.instance().heartbeat();
			}catch (Exception e){
				e.printStackTrace();
			}

			handler.postDelayed(runnable,5000);
		}
	};
	/**
	 * handler is created in init, so this must be called after init. Calling it twice starts two
	 * cycles; removeHeartbeat stops both, because removeCallbacks drops every pending post of
	 * runnable.
	 */
	public void addHeartbeat(){
		handler.postDelayed(runnable,5000);
	}

	public void removeHeartbeat(){
		handler.removeCallbacks(runnable);
	}
	@Override
	public void init() {
		T.s();
		// Binds to the calling thread's looper, so heartbeats run on that thread and init needs a
		// thread that has a looper.
		handler = new Handler(Looper.myLooper());
		try {
			// SDK setup errors are printed and ignored, so the reset check still runs.
			KookongSDK.init(MyApp.getApp(), "YOUR_KOOKONG_APP_KEY",
					MyApp.deviceMacAddress);
			System.out.println("");
		} catch (Exception e) {
			e.printStackTrace();
		}
		checkFactoryResetStatus();
	}
	@Override
	public void checkFactoryResetStatus() {
		// Expects a reply tagged 14F2. On timeout nothing follows, so neither the version check
		// nor the device query runs.
		MyXlinkManeger.getInstance()
		.send(CmdDateBussiness.instance().getIrFactoryResetStatusCmd(1),
				"14F2", 11,
				new OnSenderLsn() {
					@Override
					public void onTimeout() {

					}

					@Override
					public void onOk(String value, String address) {
						String data;
						data = value.substring(2, 4);
						// A value of 01 means a factory reset was reported. The code then wipes
						// the stored device list and light groups, clears the in-memory list,
						// sends status command 2, and deletes this gateway's cloud devices before
						// checking the version. Any other value goes straight to checkVersion.
						if (data.equalsIgnoreCase("01")) {
							// 要删除数据。
							// 删除本地数据库的个数据
							MyDbV2.getInstance().removeBean(MyRcDevices.class);
							MyDbV2.getInstance().removeBean(LightGroups.class);
							// The IR 4.0 shell's list starts as the stored one, so it is emptied
							// too, or the next sync and save would store the old devices again.
							AtGatewayWithRoom.getMyRcDevices().getMyRcDevices().clear();
							
							
							MyXlinkManeger.getInstance()
							.sendMoreThanOnce(
									CmdDateBussiness.instance()
									.getIrFactoryResetStatusCmd(2));
							
							
							
							// 从网络服务器删除
							RemoteDeviceManager.instance().qureyDevices(MyApp.deviceMacAddress, new TextHttpResponseHandler() {
								@Override
								public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
									checkVersion();
								}

								@Override
								public void onSuccess(int statusCode, Header[] headers, String responseString) {
									VoiceBoxQueryDeviceRespVo respVo =	new Gson().fromJson(responseString,VoiceBoxQueryDeviceRespVo.class);
									System.out.println(respVo.toString());
									if (respVo.isRowBeanUseable()){
										// Each cloud row is deleted with a 50 ms pause between
										// requests, and rows of the camera product type also have
										// their camera removed through delCamera. checkVersion
										// runs after the loop, and also when the cloud query
										// fails.
										for (int i=0;i<respVo.getData().getRows().size();i++){
											RemoteDeviceManager.instance().delDevice(MyApp.deviceMacAddress,respVo.getData().getRows().get(i).getDeviceid());
											SystemClock.sleep(50);

											if (respVo.getData().getRows().get(i).getAipuducttype().equalsIgnoreCase("ezviz")){
												delCamera(respVo.getData().getRows().get(i).getDevicesn());
											}
										}

									}
									checkVersion();
								}
							});
						} else {

							checkVersion();
						}
					}
				});
	}

	private void delCamera(final String sn) {
		// Deletion runs on a new thread only after a master token is obtained, and only when the
		// platform check at its start passes. Errors are printed.
		DaoLanInterfaceHelper.reqMasterToken(new TokenCallback() {
			@Override
			public void onOk() {
				new Thread(){
					@Override
					public void run() {
						try {
							if (!MyApp.getApp().isTxappcenterPlatfrom()){
								return;
							}
							EzvizApplication.getOpenSDK().deleteDevice(sn);

						} catch (BaseException e) {
							e.printStackTrace();
						}
					}
				}.start();
			}
		});

	}

	@Override
	public void checkVersion() {
		MyXlinkManeger.getInstance().send(
				CmdDateBussiness.instance().irVersion(),
				"BD", 39, new OnSenderLsn() {
					@Override
					public void onTimeout() {
					}

					@Override
					public void onOk(String value, String address) {
						System.out.println("709394 :  查询固件版本");
						// Version text is bytes 16 to 30 decoded to text. Dots are removed, the
						// first 4 characters are dropped and leading zeros are stripped. Example:
						// "SVer000.000.012" gives "SVer000000012", then "12".
						MyXlinkManeger.getInstance().setListener(null);
						// 版本号去掉点、前4位和前导0
						String oldVers = StringUtils
								.bytesStr2WordStr(
										StringUtils.subEndZero(value.substring(
												16 * 2, 31 * 2))).replace(
												".", "").substring(4)
								.replaceFirst("^0*", "");

						try {
							// For the product id that MainBizFactory maps to Ir30Biz, versions
							// below 3 upgrade and others query devices. For the id mapped to
							// Ir40Biz, versions below 10 upgrade with the fixed label V4.0.10 and
							// others query devices; for example, 12 queries devices. An unmatched
							// product id does nothing further.
							if (MyApp.devicePid
									.equals("160fa2afd1a7f600160fa2afd1a7f601")) {
								if (-3 > Integer.parseInt(oldVers)) {
									beginUpgrage(oldVers,
											StringUtils.bytesStr2WordStr(value
													.substring(22 * 2, 37 * 2)));
								}
							} else if (MyApp.devicePid
									.equals("160fa2b2db6403e9160fa2b2db646801")) {
								if (3 > Integer.parseInt(oldVers)) {
									beginUpgrage(
											oldVers,
											StringUtils.bytesStr2WordStr(value
													.substring(16 * 2, 31 * 2)));
								}
								 else {
										// 查询设备
										queryIr$Devices();
								}
							} else if (MyApp.devicePid
									.equals("160fa8b575e303e9160fa8b575e31601")) {
								if (10 > Integer.parseInt(oldVers)) {
									beginUpgrage(
											"V4.0.10",
											StringUtils.bytesStr2WordStr(value
													.substring(16 * 2, 31 * 2)));
								}
								 else {
										// 查询设备
										queryIr$Devices();
								}
							}
						} catch (NumberFormatException e) {
							e.printStackTrace();
							// A version that can't be read decides no upgrade; the devices still load.
							queryIr$Devices();
						}

					}
				});
		
		}

	@Override
	public void onPageSeleted(int currPosition) {
		
	}

	/**
	 * Does nothing here; Ir40Biz overrides it to start the upgrade.
	 */
	@Override
	public void beginUpgrage(String old, String newv) {

	}

	/**
	 * Nothing to release here; Ir40Biz unregisters from EventBus.
	 */
	@Override
	public void onAtDestroy() {
		
	}
}

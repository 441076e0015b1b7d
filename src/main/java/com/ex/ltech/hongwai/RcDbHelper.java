/*
 * Keeps one shared helper that edits remote-control device lists in place, matching entries by
 * numeric id. Saving replaces the entry with the same id or appends a new one, then writes the
 * whole list to a gateway strategy or to a bean store keyed by the device MAC address. Deleting
 * removes the first match and always writes to the bean store.
 */
package com.ex.ltech.hongwai;

import com.ex.ltech.MyDb;
import com.ex.ltech.hongwai.main.strategy.AtGatewayWithRoom;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.led.MyApp;
import com.google.gson.Gson;

public class RcDbHelper {
	private static RcDbHelper rcDbHelper;
	/**
	 * Only reached through its getter and setter; the save, find and delete methods work on the
	 * list passed in instead.
	 */
	MyRcDevices devices;

	/**
	 * Creates the instance lazily under the class lock, so concurrent first calls share one
	 * object.
	 */
	public static RcDbHelper getInstance() {
		synchronized (RcDbHelper.class) {
			if (rcDbHelper == null)
				rcDbHelper = new RcDbHelper();
			return rcDbHelper;
		}
	}

	private RcDbHelper() {

	}

	public MyRcDevices getDevices() {
		return devices;
	}

	public void setDevices(MyRcDevices devices) {
		this.devices = devices;
	}

	public void saveIrDevice(MyRcDevices devices, MyRcDevice rcDevice) {
		System.out.println("onStart:" + new Gson().toJson(rcDevice));
		boolean flag = false; // 判断是更新还是新增，true 更新
		for (int i = 0; i < devices.myRcDevices.size(); i++) {
			// 如果存在id
			if (devices.myRcDevices.get(i).getId() == rcDevice.getId()) {
				// Only the first match is replaced: with ids [3, 7, 7], saving id 7 overwrites
				// index 1 and leaves index 2.
				devices.myRcDevices.set(i, rcDevice);
				flag = true;
				break;
			}
		}
		// 不存在，新增一个
		if (!flag) {
			devices.myRcDevices.add(rcDevice);
		}
		// Which store receives the list depends on the hardware check, so a list saved here may
		// not appear in the bean store.
		if (RcConstant.isNewIr40Hardware()) {
			AtGatewayWithRoom.setMyRcDevices(devices);
		} else {
			//保存到缓存
			MyDb.getInstance(MyApp.getApp()).putBean(MyApp.deviceMacAddress, devices);
		}
	}

	public MyRcDevice findDevice(MyRcDevices devices, long l) {
		for (int i = 0; i < devices.myRcDevices.size(); i++) {
			if (devices.myRcDevices.get(i).getId() == l) {
				return devices.myRcDevices.get(i);
			}
		}
		// An unknown id returns a new device carrying that id, so this method never returns null
		// and leaves the list unchanged.
		MyRcDevice md = new MyRcDevice();
		md.setId(l);
		return md;
	}
	public void delDevice(MyRcDevices devices, long l) {
		for (int i = 0; i < devices.myRcDevices.size(); i++) {
			if (devices.myRcDevices.get(i).getId() == l) {
				devices.myRcDevices.remove(i);
				break;
			}
		}
		MyDb.getInstance(MyApp.getApp()).putBean(MyApp.deviceMacAddress, devices);
	}
}

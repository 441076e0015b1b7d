/*
 * Keeps the list of starred devices as a subset of the full device list held by AtGatewayWithRoom,
 * and serves it as this biz's device list. loadStarDevices rebuilds it from the star flags and
 * sorts it by star-list position. Star changes and drag reorders are written back onto the objects
 * in the full list. Star changes then save the full list under MyApp.deviceMacAddress.
 */
package com.ex.ltech.hongwai.room;

import android.content.Context;

import com.ex.ltech.MyDb;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.main.strategy.AtGatewayWithRoom;
import com.ex.ltech.hongwai.vo.ChangeIconMsg;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.hongwai.vo.StarMsg;
import com.ex.ltech.hongwai.yaokong.newYaokong.DeviceListBiz;
import com.ex.ltech.led.MyApp;

import java.util.ArrayList;
import java.util.Collections;

public class StarDeviceListBiz extends RoomBiz {

	int roomIdTemp;
	MyRcDevices starDevices = new MyRcDevices();
	public StarDeviceListBiz(Context context) {
		super(context);
		initRoomConfig();
	}

	/**
	 * Sets the star flag on the matching device in the full list. If starred, the device is added
	 * unless an entry with that id is already present. If unstarred, the first entry with that id
	 * is removed. The full list is saved even when no id matched.
	 */
	public void handleStarAction(StarMsg msg) {
		for (MyRcDevice rc : getIrMain20Devices()) {
			if (rc.getId() == msg.getdId()) {
				rc.setStar(msg.isStar());
                if(msg.isStar()) {
                    boolean has = false;
                    for (MyRcDevice rc2 : starDevices.myRcDevices) {
                        if (rc2.getId() == rc.getId()) {
                            has = true;
                            break;
                        }
                    }
                    if (!has) {
                        starDevices.myRcDevices.add(rc);
                    }
                }else{
                    for (MyRcDevice rc2 : starDevices.myRcDevices) {
                        if (rc2.getId() == rc.getId()) {
                            starDevices.myRcDevices.remove(rc2);
                            break;
                        }
                    }
                }
			}
		}
		MyDb.getInstance(context).putBean(MyApp.deviceMacAddress, AtGatewayWithRoom.getMyRcDevices());
	}


	/**
	 * Entries are the same objects taken from the full list, so the new icon position shows there
	 * too. Nothing is saved here.
	 */
	public void handleChangeIconMsg(ChangeIconMsg msg) {
		for (MyRcDevice rc : starDevices.myRcDevices) {
			if(rc.nonIrDevice!=null && rc.nonIrDevice.nonIrDeviceId == msg.getId() ){
				rc.nonIrDevice.lightIcPos = msg.getPosition();
				break;
			}
		}
	}



	@Override
	public ArrayList<MyRcDevice> getMyRcDevices() {
		return starDevices.myRcDevices;
	}

	/**
	 * Returns the same list object as getMyRcDevices.
	 */
	public ArrayList<MyRcDevice> getStarDevices() {
		return starDevices.myRcDevices;
	}

	/* 这里就可以统一获得所有设备了*/
	private ArrayList<MyRcDevice> getIrMain20Devices() {
		return AtGatewayWithRoom.getMyRcDevices().myRcDevices;
	}
    //加载
    public void loadStarDevices(){
        // The list is cleared and refilled in place, so references already handed out by the
        // getters stay valid.
        starDevices.myRcDevices.clear();
        for (int i=0;i<getIrMain20Devices().size();i++) {
            if (getIrMain20Devices().get(i).isStar()) {
                starDevices.myRcDevices.add(getIrMain20Devices().get(i));
            }
        }
        // Sorted with DeviceListBiz.SortByPositionInStarList, using the positions that
        // changeDataPosi writes.
        Collections.sort(starDevices.myRcDevices, new DeviceListBiz.SortByPositionInStarList());

    }

    /**
     * The same index is removed from the star room's idArray, so both lists must be in the same
     * order.
     */
    public void delStarDevice(int position) {
        starDevices.myRcDevices.remove(position);
		getHome().getStarRoom().idArray.remove(position);	
	}


	@Override
	public void changeDataPosi(int from, int to) {
		// Example: A,B,C with from 0 and to 2. Removing gives B,C, and inserting at 2 gives B,C,A.
		// The loop below then gives the full-list devices with those ids star positions 0, 1 and
		// 2.
		starDevices.myRcDevices.add(to,starDevices.myRcDevices.remove(from));
		//将当前的拖动等效，到 设备总表里面
		for(int i=0;i<starDevices.myRcDevices.size();i++){
			for(int j=0;j<AtGatewayWithRoom.getMyRcDevices().myRcDevices.size();j++){
				if(starDevices.myRcDevices.get(i).getId()== AtGatewayWithRoom.getMyRcDevices().myRcDevices.get(j).getId()){
					AtGatewayWithRoom.getMyRcDevices().myRcDevices.get(j).setPositionInStarList(i);
				}
			}
		}
		saveDeviceListData();
	}

	@Override
	public void skip(MyRcDevice rcDevice, long id) {
		// The room parameters are set in RcConstant from this device before the base class handles
		// the skip.
		RcConstant.setIrDeviceRoomParam(rcDevice);
		super.skip(rcDevice, id);
	}

}

/*
 * Builds control packets for a non-IR RGB light through CmdDateBussiness and sends them through
 * the SocketManager singleton. Every public send or query method first stores its packet in the
 * shared sendData field. It then either sends that packet once (sendCmd) or three times through
 * the main-thread handler (crazeSend). getSendData returns whichever packet was built last.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.os.Handler;
import android.os.Looper;

import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.RgbLightDiyModeFactory;
import com.ex.ltech.hongwai.vo.RgbLightModeVo;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.led.connetion.SocketManager;

public class RgbLightImpl {
	private CmdDateBussiness cmd;
	private byte[] sendData;
	private Handler mHandler;
	/**
	 * Counts sendBrt calls over the object's whole life. Nothing resets it, so the every-third
	 * rule runs on across separate drags.
	 */
	private int sendTime;
	private static final int QUERY_NAME = 1;
	private static final int QUERY_MODE_DATA = 2;

	public RgbLightImpl(CmdDateBussiness cmd) {
		super();
		this.cmd = cmd;
		mHandler = new Handler(Looper.getMainLooper());
	}

	private void sendCmd() {
		SocketManager.instance().sendData(sendData);
	}

	/**
	 * Posts three sends at 0, 180 and 360 ms on the main looper. Each runnable reads sendData when
	 * it runs, not when it is posted, so a packet built by another call inside that window goes
	 * out in the remaining sends.
	 */
	private void crazeSend() {
		for (int i = 0; i < 3; i++) {
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					SocketManager.instance().sendData(sendData);
				}
			}, i * 180);
		}
	}

	public void sendColor(MyRcDevice vo) {

		// Colour uses command code 3, where sendBrt uses 2 and sendOnOff uses 1. All three pass
		// the stored brightness and RGB together, and colour is sent once rather than repeated.
		sendData = cmd.controlIrRgbLight(vo.nonIrDevice.nonIrDeviceId,
				3, true, vo.nonIrDevice.irCt1Brt,
				vo.nonIrDevice.irCt1R, vo.nonIrDevice.irCt1G,
				vo.nonIrDevice.irCt1B);
		sendCmd();
	}

	/**
	 * Every call builds the packet, so sendData holds the latest brightness. While dragging only
	 * every third call sends (the 3rd, 6th and so on); the value at release (isFinish) always
	 * goes out.
	 */
	public void sendBrt(MyRcDevice vo, boolean isFinish) {
		sendTime++;
		sendData = cmd.controlIrRgbLight(vo.nonIrDevice.nonIrDeviceId,
				2, true, vo.nonIrDevice.irCt1Brt,
				vo.nonIrDevice.irCt1R, vo.nonIrDevice.irCt1G,
				vo.nonIrDevice.irCt1B);
		if (isFinish || sendTime % 3 == 0) {
			sendCmd();
		}
	}

	public void sendOnOff(MyRcDevice vo) {
		sendData = cmd.controlIrRgbLight(vo.nonIrDevice.nonIrDeviceId,
				1, vo.nonIrDevice.onOff,
				vo.nonIrDevice.irCt1Brt, vo.nonIrDevice.irCt1R,
				vo.nonIrDevice.irCt1G, vo.nonIrDevice.irCt1B);
		crazeSend();
	}

	public void sendDefaultMode(MyRcDevice vo, int mode) {
		sendData = cmd.controlIrRgbLightMode(vo.nonIrDevice.nonIrDeviceId,
				7, mode, vo.nonIrDevice.irCt1Brt);
		crazeSend();
	}

	public void sendDiyMode(MyRcDevice vo, int diyMode) {
		sendData = cmd.controlIrRgbLightMode(vo.nonIrDevice.nonIrDeviceId,
				8, diyMode, vo.nonIrDevice.irCt1Brt);
		crazeSend();
	}

	public void sendDiyModeEdit(MyRcDevice vo, int modeNum,
			RgbLightModeVo diyVo, boolean isMore) {
		// Both branches build the same packet; isMore only chooses three sends over a single one.
		if (isMore) {
			sendData = cmd.controlIrRgbLightDiyModeEdit(
					vo.nonIrDevice.nonIrDeviceId, diyVo.modeNum, diyVo.name,
					modeNum, diyVo.type, diyVo.speed, diyVo.brt,
					diyVo.colorArray,
					RgbLightDiyModeFactory.getDiyColorSize(diyVo));
			crazeSend();
		} else {
			sendData = cmd.controlIrRgbLightDiyModeEdit(
					vo.nonIrDevice.nonIrDeviceId, diyVo.modeNum, diyVo.name,
					modeNum, diyVo.type, diyVo.speed, diyVo.brt,
					diyVo.colorArray,
					RgbLightDiyModeFactory.getDiyColorSize(diyVo));
			sendCmd();
		}
	}

	public void queryDiyModeName() {
		sendData = cmd.queryIrRgbLightDiyData(QUERY_NAME, 0);
		sendCmd();
	}

	public void queryDiyModeData(int modeNum) {

		sendData = cmd.queryIrRgbLightDiyData(QUERY_MODE_DATA, modeNum);
		crazeSend();
	}

	public byte[] getSendData() {
		return sendData;
	}
}

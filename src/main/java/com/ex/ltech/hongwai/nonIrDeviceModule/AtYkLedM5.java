/*
 * Controls the light of a stored non-IR remote device. onCreate loads the device list saved under
 * the current MAC key, picks the device whose id came in the intent, and shows its on/off state
 * and colour-temperature progress. Taps, long touches and picker drags all change fields on the
 * shared mRcDevice.nonIrDevice and hand it to mLedMImpl, which sends the command. Changes are
 * written back through saveData only when onMenu runs. The settings screen can rename the device
 * (result 100000) or make this screen close with result 110000.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ex.ltech.MyDb;
import com.ex.ltech.hongwai.AnimationUtils;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.atRcs.AtRcSet;
import com.ex.ltech.hongwai.view.annularcolorpickerview.AnnularColorPickerView2;
import com.ex.ltech.hongwai.view.annularcolorpickerview.onProgressChangedListener;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;

public class AtYkLedM5 extends AtBaseYkLedMBrank {
	@Bind(R.id.layout_off)
	LinearLayout mLayoutOff;
	@Bind(R.id.bg_black)
	View mBgBlack;
	@Bind(R.id.layout_on)
	LinearLayout mLayoutOn;
	@Bind(R.id.color_picker_view)
	AnnularColorPickerView2 mColorPickerView;

	private MyRcDevices rcDevices;
	private long dId;
	private MyRcDevice mRcDevice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.at_rc_m5);
		ButterKnife.bind(this);
		// initData must run before initView, which reads mRcDevice's name, on/off state and
		// progress.
		initData();
		initView();
	}

	private void initView() {
		setTitleView();
		showGrayLayer(mRcDevice.nonIrDevice.irLedOnoff);
		mColorPickerView.setProgress(mRcDevice.nonIrDevice.irLedProgress);
		mColorPickerView.setOnProgressChangedListener(new onProgressChangedListener() {
			@Override
			public void onProgress(int progress) {
				// Each drag step records the time of the latest light change in a shared static,
				// then sends with true; onFinish sends the final value with false.
				RcConstant.toggleLightLastTime = System.currentTimeMillis();
				mLedMImpl.setColorTem(mRcDevice, progress);
				// Picking a colour temperature always resets brightness to full, 255, before
				// sending.
				mRcDevice.nonIrDevice.irLedBrt = 255;
				mLedMImpl.sendColorTem(mRcDevice, true);

			}

			@Override
			public void onFinish(int progress) {
				mLedMImpl.setColorTem(mRcDevice, progress);
				mRcDevice.nonIrDevice.irLedBrt = 255;
				mLedMImpl.sendColorTem(mRcDevice, false);
			}
		});
		// Holding plus or minus repeats the action, since onButtonLongTouching forwards each
		// long-touch call to onViewClicked.
		bindLongTouchEvent(R.id.layout_plus);
		bindLongTouchEvent(R.id.layout_minus);
	}

	@Override
	void onButtonLongTouching(View view) {
		onViewClicked(view);
	}

	private void initData() {
		// Falls back to -1 when the extra is absent; that id is still passed to findDevice.
		dId = getIntent().getLongExtra("IR_DEVICE_ID_KEY", -1);
		rcDevices = (MyRcDevices) MyDb.getInstance(getApplicationContext()).getBean(MyApp.deviceMacAddress, MyRcDevices.class);
		// With nothing saved an empty list is used, so findDevice never receives null.
		if (rcDevices == null) {
			rcDevices = new MyRcDevices();
		}

		mRcDevice = findDevice(rcDevices, dId);
	}

	private void setTitleView() {
		setViewTitle();
		setMenuBackgroundRes(R.mipmap.h_remote_back);
		setTiTleText(mRcDevice.mName);
		setEditImageRes(R.mipmap.new_rc_set2);
		setBgWhite();
		showBottomLine();
	}

	@Override
	protected void onMenu() {
		super.onMenu();
		saveData();
		// Saves before finishing; 110000 is also the code onActivityResult passes on when the
		// settings screen returns it.
		setResult(110000);
		finish();
	}

	@Override
	protected void onEdit() {
		super.onEdit();
		// Request code 0 is not checked; onActivityResult acts on the result code alone.
		startActivityForResult(new Intent(this, AtRcSet.class)
				.putExtra("IR_DEVICE_ID_KEY", dId), 0);
	}

	private void saveData() {
		saveIrDevice(rcDevices, mRcDevice);
	}

	@OnClick({R.id.layout_off, R.id.layout_on, R.id.layout_plus, R.id.layout_minus, R.id.layout_mode})
	public void onViewClicked(View view) {
		// Only plus, minus and mode get the zoom animation; on and off give feedback by swapping
		// visibility instead.
		if (view.getId() != R.id.layout_off && view.getId() != R.id.layout_on)
			AnimationUtils.zoomInZoomOutAnimation(view);

		switch (view.getId()) {
			case R.id.layout_off:
				mRcDevice.nonIrDevice.irLedOnoff = false;
				mLedMImpl.sendCloseCmd(mRcDevice);
				showGrayLayer(mRcDevice.nonIrDevice.irLedOnoff);
				break;
			case R.id.layout_on:
				mRcDevice.nonIrDevice.irLedOnoff = true;
				// An irLedModeNum of -1 means plain colour temperature; any other value means a
				// mode is active, so turning on resends that mode.
				if (mRcDevice.nonIrDevice.irLedModeNum != -1) {
					mLedMImpl.sendColorTemMode(mRcDevice);
				} else {
					mLedMImpl.sendColorTem(mRcDevice, false);
				}
				showGrayLayer(mRcDevice.nonIrDevice.irLedOnoff);
				break;
			case R.id.layout_plus:
				// In plain colour temperature plus raises brightness, otherwise it raises mode
				// speed; either way the matching command is sent after the change.
				if (mRcDevice.nonIrDevice.irLedModeNum == -1) {
					mLedMImpl.handleAddBrt(mRcDevice);
					mLedMImpl.sendColorTem(mRcDevice, false);
				} else {
					mLedMImpl.handleAddSpeed(mRcDevice);
					mLedMImpl.sendColorTemMode(mRcDevice);
				}
				break;
			case R.id.layout_minus:
				if (mRcDevice.nonIrDevice.irLedModeNum == -1) {
					mLedMImpl.handleMinusBrt(mRcDevice);
					mLedMImpl.sendColorTem(mRcDevice, false);
				} else {
					mLedMImpl.handleMinusSpeed(mRcDevice);
					mLedMImpl.sendColorTemMode(mRcDevice);
				}
				break;
			case R.id.layout_mode:
				// Selects mode 0, after which plus and minus adjust speed instead of brightness.
				mRcDevice.nonIrDevice.irLedModeNum = 0;
				mLedMImpl.sendColorTemMode(mRcDevice);
				break;

		}

	}

	/**
	 * 根据开关状态切换开/关按钮和灰色遮罩层
	 *
	 * @param isTurnOn 灯是否打开
	 */

	private void showGrayLayer(boolean isTurnOn) {
		// For example isTurnOn false hides the off button and shows the on button and the black
		// overlay; true does the reverse.
		mLayoutOff.setVisibility(isTurnOn ? View.VISIBLE : View.GONE);
		mLayoutOn.setVisibility(isTurnOn ? View.GONE : View.VISIBLE);
		mBgBlack.setVisibility(isTurnOn ? View.GONE : View.VISIBLE);

	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 100000 carries a new name, which updates the title now and is saved only when onMenu
		// runs.
		if (resultCode == 100000) {
			String sName = data.getStringExtra("RC_NAME_KEY");
			mRcDevice.mName = sName;
			setTiTleText(mRcDevice.mName);

		} else if (resultCode == 110000) {
			setResult(110000);
			finish();
		}

	}
}

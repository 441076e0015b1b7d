/*
 * Runs a pairing screen for key-switch panels, a wireless sensor and sub-device control, chosen by
 * the cfg_type extra. onCreate binds the views, shows type-specific help through setView and
 * creates a KeySwitchContract.Biz for the type. onNext shows a progress dialog and starts
 * biz.learn(). The biz reports back through the View methods, which close that dialog and reuse
 * one TipDialog for the result. After a successful pairing the device is checked, saved when
 * needed, named and put in a room, and a sensor may first be offered a test screen.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule.config;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.RcDbHelper;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtSensorTest;
import com.ex.ltech.hongwai.room.AddDeviceHelper;
import com.ex.ltech.hongwai.view.SearchDeviceDialog;
import com.ex.ltech.hongwai.view.TipDialog;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;
import com.ex.ltech.sharedevice.view.ChoiceDialog2;

public class AtKeySwitchCfgHelp extends MyBaseActivity implements
		KeySwitchContract.View {
	/**
	 * Intent extra key read in onCreate; a missing value falls back to type 27.
	 */
	public static final String CFG_TYPE = "cfg_type";
	ImageView mImageViewHelp;
	TextView mTextViewContent;
	TextView mTextViewNext;
	RelativeLayout mRlTip;
	TextView mTvSeleted;
	TextView mTvTip;
	ImageView mIvHelp2;
	TextView mTvContent2;
	/**
	 * Gates onNext. It starts true for every type createBiz handles, and onSeleted toggles it
	 * together with the button colours.
	 */
	private boolean isSelected;
	private TipDialog mTipDialog;

	private KeySwitchContract.Biz biz;
	private int type;
	private SearchDeviceDialog searchDeviceDialog;
	/**
	 * Type-specific text shown by showFullView.
	 */
	private String fullString;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.at_yk_cfg_help);
		// Binding must follow setContentView and come before setView, which writes to the bound
		// fields.
		ButterKnife.bind(this);
		setTitleView();
		type = getIntent().getIntExtra(CFG_TYPE, 27);

		setView();
		createBiz();
	}

	private void setTitleView() {
		setViewTitle();
		setMenuBackgroundRes(R.mipmap.h_remote_back);
		setTiTleTextRes(R.string.ir_led_cfg_title);
		setBgWhite();
		showBottomLine();
	}

	private void createBiz() {
		// Types 27 to 29 share KeySwitchBiz and differ only in their help picture. Each biz gets
		// the IR_DEVICE_ID_KEY extra, or -1 when it is absent.
		switch (type) {
		case 27:// 按键开关
		case 28:// 按键开关
		case 29:// 按键开关
			isSelected = true;
			fullString = getString(R.string.panel_full);
			biz = new KeySwitchBiz(this, this, getIntent().getLongExtra(
					"IR_DEVICE_ID_KEY", -1));
			break;
		case 30:
			isSelected = true;
			fullString = getString(R.string.sensor_full);
			biz = new WirelessSensorBiz(this, this, getIntent().getLongExtra(
					"IR_DEVICE_ID_KEY", -1));
			break;
		case 35://子设备控制
			isSelected = true;
			fullString = getString(R.string.sub_contorl_full);
			biz = new SubContorlBiz(this, this, getIntent().getLongExtra(
					"IR_DEVICE_ID_KEY", -1));
			break;
		}
	}

	private void setView() {
		// Types 27 to 29 fill mImageViewHelp and mTextViewContent, while 30 and 35 fill mIvHelp2
		// and mTvContent2 and change the title. Every branch hides mRlTip and starts the next
		// button red, matching isSelected being true.
		if (type == 27) {
			mImageViewHelp
					.setBackgroundResource(R.mipmap.pic_key_switch_1r);
			mRlTip.setVisibility(View.GONE);
			mTextViewContent.setText(R.string.key_switch_cfg_tip);
			mTextViewNext.setText(R.string.cfg);
			mTextViewNext.setBackgroundResource(R.drawable.red_shape);
			mTextViewNext.setTextColor(getResources().getColor(
					R.color.light_red));
		} else if (type == 28) {
			mImageViewHelp
					.setBackgroundResource(R.mipmap.pic_key_switch_2r);
			mRlTip.setVisibility(View.GONE);
			mTextViewNext.setText(R.string.cfg);
			mTextViewContent.setText(R.string.key_switch_cfg_tip);
			mTextViewNext.setBackgroundResource(R.drawable.red_shape);
			mTextViewNext.setTextColor(getResources().getColor(
					R.color.light_red));
		} else if (type == 29) {
			mImageViewHelp
					.setBackgroundResource(R.mipmap.pic_key_switch_4r);
			mRlTip.setVisibility(View.GONE);
			mTextViewNext.setText(R.string.cfg);
			mTextViewContent.setText(R.string.key_switch_cfg_tip);
			mTextViewNext.setBackgroundResource(R.drawable.red_shape);
			mTextViewNext.setTextColor(getResources().getColor(
					R.color.light_red));
		} else if (type == 30) {
			mRlTip.setVisibility(View.GONE);
			setTiTleTextRes(R.string.human_sensor);
			mIvHelp2.setBackgroundResource(R.mipmap.pic_sensor);
			mTextViewNext.setText(R.string.cfg);
			mTextViewNext.setTextColor(getResources().getColor(
					R.color.light_red));
			mTextViewNext.setBackgroundResource(R.drawable.red_shape);
			mTvContent2.setText(R.string.wireless_sensor_cfg_tip);
		}else if (type==35) {
			mRlTip.setVisibility(View.GONE);
			setTiTleTextRes(R.string.device_configuration);
			mIvHelp2.setBackgroundResource(R.mipmap.cfg_sub_control);
			mTextViewNext.setText(R.string.cfg);
			mTextViewNext.setTextColor(getResources().getColor(
					R.color.light_red));
			mTextViewNext.setBackgroundResource(R.drawable.red_shape);
			mTvContent2.setText(R.string.cfg_sub_contorl_info);
		}
	}

	public void onSeleted(View view) {
		// Flips the gate and repaints the button and check mark; while unselected, onNext does
		// nothing.
		isSelected = !isSelected;
		if (isSelected) {
			mTextViewNext.setBackgroundResource(R.drawable.red_shape);
			mTextViewNext.setTextColor(getResources().getColor(
					R.color.light_red));
			mTvSeleted.setBackgroundResource(R.mipmap.time_seleted);
		} else {
			mTextViewNext.setBackgroundResource(R.drawable.gray_shape);
			mTextViewNext.setTextColor(getResources().getColor(
					R.color.light_gray));
			mTvSeleted.setBackgroundResource(R.mipmap.time_no_seleted);
		}
	}

	public void onNext(View view) {
		if (isSelected) {
			// The dialog is built once with a total of 30 and then kept. Later calls only show it
			// again and restart learning.
			if (searchDeviceDialog == null) {
				searchDeviceDialog = new SearchDeviceDialog(this)
						.setTextTip(getString(R.string.pair_wait))
						.setTotalProgress(30)
						.setFirstProgress(
								getResources().getColor(R.color.light_red))
						.setProgressTextColor(
								getResources().getColor(R.color.light_red))
						.setSecondProgress(getResources().getColor(R.color.yk_s_3)).setProgress(0)
						.setOnListener(new SearchDeviceDialog.OnListener() {
							// Cancel and timeout both stop learning in the biz; timeout also shows
							// the failure dialog.
							@Override
							public void onCancel() {
								biz.cancelLearn();
							}

							@Override
							public void onTimeOut() {
								showTimeOutView();
								biz.cancelLearn();
							}
						});
			}
			if (!searchDeviceDialog.isShowing()) {
				searchDeviceDialog.show();
			}
			biz.learn();
		}
	}

	@Override
	protected void onMenu() {
		super.onMenu();
		finish();
	}

	@Override
	public void dismissLearnDialog() {
		if (searchDeviceDialog != null && searchDeviceDialog.isShowing()) {
			searchDeviceDialog.dismiss();
		}
	}

	@Override
	public void showTimeOutView() {
		dismissLearnDialog();
		showTipDialog(R.mipmap.icon_pair_fail, getString(R.string.pair_fail),
				getString(R.string.pair_timeout),
				getString(R.string.repair), new TipDialog.OnCallBack() {

					@Override
					public void onConfirm() {
						// Retry is offered only for types other than 30. onNext ignores its view
						// argument, so passing null restarts pairing directly, while a sensor
						// (type 30) just closes.
						if (type == 30) {
							finish();
						} else {
							onNext(null);
						}
					}
				});
	}

	@Override
	public void showSuccessView(final MyRcDevices rcDevices, final MyRcDevice myDevice) {
		dismissLearnDialog();
		// The pairing type becomes the result code for the calling screen, and it is set before
		// the user confirms.
		setResult(type);
		showTipDialog(R.mipmap.icon_pair_succes,
				getString(R.string.pair_success), "",
				getString(R.string.pair_ok), new TipDialog.OnCallBack() {
					@Override
					public void onConfirm() {
						showEditNameDialog(rcDevices, myDevice);
					}
				});

	}

	private void showEditNameDialog(final MyRcDevices rcDevices, final MyRcDevice myDevice) {
		AddDeviceHelper.checkDeviceInfo(myDevice, new AddDeviceHelper.AddDeviceLsn() {
			@Override
			public void onOk(int productId) {
				// Only devices that RcConstant marks as gateway-saved take the product id from
				// checkDeviceInfo as their sub-device id and are written to the database. Name and
				// room are sent for every device.
				if (RcConstant.isGatewaySavedDevice(myDevice)) {
					myDevice.setGatewaySubDeviceId(productId);
					RcDbHelper.getInstance().saveIrDevice(rcDevices, myDevice);
				}
				AddDeviceHelper.sendDeviceName(myDevice);
				AddDeviceHelper.setDeviceToRoom(myDevice);
				// A device of type 30 is offered a test in AtSensorTest under request code 100,
				// and cancelling closes this screen. Other types close at once.
				if (30 == myDevice.mType) {
					new ChoiceDialog2(AtKeySwitchCfgHelp.this)
							.setTitleText(R.string.sensor_test_title)
							.setTextContent(R.string.sensor_test_content)
							.setCancelText(R.string.sensor_test_cancel)
							.setConfirmText(R.string.sensor_test_confirm)
							.setOnClickListener(new ChoiceDialog2.OnClickListener() {
								@Override
								public void onConfirm() {
									Intent toTest = new Intent(AtKeySwitchCfgHelp.this, AtSensorTest.class);
									toTest.putExtra("non_ir_device_id", myDevice.nonIrDevice.nonIrDeviceId);
									startActivityForResult(toTest, 100);
								}

								@Override
								public void onCancel() {
									finish();
								}
							}).show();
				} else {
					finish();
				}
			}

			@Override
			public void onFailde(String msg) {
				// On failure the message is toasted and the screen closes without naming the
				// device.
				Toast.makeText(AtKeySwitchCfgHelp.this, msg, Toast.LENGTH_SHORT).show();
				finish();
			}
		});
	}

	@Override
	public void showFullView() {
		dismissLearnDialog();
		showTipDialog(R.mipmap.icon_pair_fail, getString(R.string.pair_fail),
				fullString,
				getString(R.string.pair_ok), new TipDialog.OnCallBack() {
					@Override
					public void onConfirm() {
						finish();
					}
				});
	}

	@Override
	public void showAlreadyView() {
		dismissLearnDialog();
		showTipDialog(R.mipmap.icon_pair_fail, getString(R.string.pair_fail),
				getString(R.string.pair_already),
				getString(R.string.pair_ok), new TipDialog.OnCallBack() {
					@Override
					public void onConfirm() {
						finish();
					}
				});
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Runs on every stop, so the biz listener is removed whenever the screen leaves view,
		// including on the way to AtSensorTest.
		biz.removeListener();
	}

	private void showTipDialog(int tipIcon, String tipTitle, String tipContent,
			String confirmText, TipDialog.OnCallBack callBack) {
		// One TipDialog is shared by all result views. Each call overwrites its icon, texts and
		// callback and shows it only if it is not already on screen, so a newer result replaces
		// the older one in place.
		if (mTipDialog == null) {
			mTipDialog = new TipDialog(this);
		}
		mTipDialog.setTipIcon(tipIcon);
		mTipDialog.setTipTitle(tipTitle);
		mTipDialog.setTipContent(tipContent);
		mTipDialog.setConfirmText(confirmText);
		mTipDialog.setOnCallBack(callBack);
		if (!mTipDialog.isShowing()) {
			mTipDialog.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 47000 from a started screen closes this one; other results leave it
		// open.
		if (47000 == resultCode) {
			finish();
		}
	}
}

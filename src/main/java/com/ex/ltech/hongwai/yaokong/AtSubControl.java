/*
 * Screen for one sub control. Its add button opens the device-type list for a new IR device, and
 * its edit button opens AtSubControlSet. setTitleView reads the sub control id and name from the
 * intent in onCreate, before any click can use them. Both child screens start with request code 0,
 * and any non-zero result from either is passed on to the caller and closes this screen.
 */
package com.ex.ltech.hongwai.yaokong;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ex.ltech.hongwai.YkAt;
import com.ex.ltech.led.R;

public class AtSubControl  extends YkAt {

	private int subControlId = -1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.at_sub_control);
		setTitleView();
		findViewById(R.id.add_ir_device).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    //红外遥控新增设备入口
				Intent newRc = new Intent(AtSubControl.this, NewAtYkTypeList.class);
				// The current time in milliseconds is sent as the id for the device about to be
				// created.
				newRc.putExtra("SUB_CONTROL_ID",subControlId)
						.putExtra("IR_DEVICE_ID_KEY",  System.currentTimeMillis())
						.putExtra("NonIrDeviceKey",false)
				;
				startActivityForResult(newRc,0);
			}
		});
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A resultCode of 0 equals RESULT_CANCELED, so backing out of a child screen keeps this
		// one open. AtSubControlSet's RESULT_OK (-1) closes it.
		if(resultCode != 0)
		{
			setResult(resultCode);
			finish();
		}
	}

	@Override
	protected void onEdit() {
		super.onEdit();
		startActivityForResult(new Intent(this,AtSubControlSet.class)
		.putExtra("SUB_CONTROL_ID",subControlId)
				.putExtra("RC_NAME_KEY",getIntent().getStringExtra("RC_NAME_KEY"))
				,0);
	}
	
	 public void setTitleView()
	 {
		 setViewTitle();
		 setTiTleTextRes(R.string.add_device);
		 setTiTleText(getIntent().getStringExtra("RC_NAME_KEY"));
		 setBgWhite();
	     setMenuBackgroundRes(R.mipmap.yk_back);
	     subControlId = getIntent().getIntExtra("SUB_CONTROL_ID",-1);
	     // The settings icon is skipped only for id 0. A missing extra gives -1, which still gets
	     // the icon.
	     if(subControlId != 0)
		 setEditImageRes(R.mipmap.new_rc_set);
	 }
	 @Override
	protected void onMenu() {
		super.onMenu();
		finish();
	}
}

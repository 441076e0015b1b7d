/*
 * Controls a dimmable light on top of NonIrDeviceAt. A seek bar sets brightness as a percentage,
 * five preset buttons set fixed brightness values, a sixth button sends a mode-6 command, and the
 * on and off buttons switch power while a dark overlay is shown when off. Each action updates
 * rcDevice.nonIrDevice and sends a controlIrDimLight frame through the base class's fillterSend or
 * cracySend. isStateChange records edits so onMenu can save the device before returning 110000.
 * onCreate must call initDevice before setView and setOnOffView, because both read rcDevice.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ex.ltech.hongwai.AnimationUtils;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.atRcs.AtRcSet;
import com.ex.ltech.hongwai.group.ActGroupSet;
import com.ex.ltech.led.R;

public class AtYkDim extends NonIrDeviceAt {


    @Bind(R.id.sb)
    SeekBar sb;
    @Bind(R.id.tv_brt_precent)
    TextView tvBrtPrecent;
    @Bind(R.id.rl_brt)
    LinearLayout rlBrt;
    @Bind(R.id.off)
    ImageButton off;
    @Bind(R.id.on)
    ImageButton on;
    @Bind(R.id.black_layer)
    RelativeLayout blackLayer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_yk_dim);
        ButterKnife.bind(this);
        initDevice();
        setView();
        setOnOffView();
    }

    private void setView() {
        setTitleView();
        // Shows the stored percentage, but any stored value below 1 is displayed as 1%.
        tvBrtPrecent.setText(rcDevice.nonIrDevice.irLightBrtProgrees + "%");
        if(rcDevice.nonIrDevice.irLightBrtProgrees<1)
            tvBrtPrecent.setText("1%");
        // Removing the listener first keeps the restoring setProgress from firing
        // onProgressChanged, which would send a command and mark the state changed.
        sb.setOnSeekBarChangeListener(null);
        sb.setProgress(rcDevice.nonIrDevice.irLightBrtProgrees);
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Clamps to a minimum of 1. Dragging to 0 calls setProgress(1), which re-enters
                // this callback with 1; both the nested call and this one then report 1.
                if(progress<1)
                    seekBar.setProgress(1);
                // Sends with stop false while dragging (fillterSend mode 3); onStopTrackingTouch
                // sends once more with stop true (mode 1).
                onBrightProgressChanged(seekBar.getProgress(),false);
                isStateChange=true;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(seekBar.getProgress()<1)
                    seekBar.setProgress(1);
                onBrightProgressChanged(seekBar.getProgress(),true);
            }
        });

    }
    private void setOnOffView() {
        // On hides the overlay and shows the off button; off shows the overlay and hides the off
        // button. The on button's visibility is not touched here.
        if (rcDevice.nonIrDevice.onOff) {
            blackLayer.setVisibility(View.GONE);
            off.setVisibility(View.VISIBLE);
        } else {
            blackLayer.setVisibility(View.VISIBLE);
            off.setVisibility(View.GONE);
        }
    }

    private void setTitleView() {
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setTiTleText(rcDevice.mName);
        setEditImageRes(R.mipmap.new_rc_set2);
        setBgWhite();
        showBottomLine();
    }


    /**
     * Converts a percentage to 0-255 with integer maths: 50 gives 12750/100 = 127, and 1 gives 2,
     * which is raised to the floor of 3. The method also sets onOff to true in the model before
     * building the frame.
     */
    private void onBrightProgressChanged(int progress, boolean stop) {
        rcDevice.nonIrDevice.irLightBrtProgrees = progress;
        rcDevice.nonIrDevice.irCt1Brt = (int) (progress * 255 / 100);
        if(rcDevice.nonIrDevice.irCt1Brt<3) {
            rcDevice.nonIrDevice.irCt1Brt = 3;
        }
        rcDevice.nonIrDevice.onOff=true;
        byte[] cmds = cmd.controlIrDimLight(rcDevice.nonIrDevice.nonIrDeviceId, 2, rcDevice.nonIrDevice.onOff, rcDevice.nonIrDevice.irCt1Brt);
        // A finished drag passes 1 to fillterSend; an ongoing drag passes 3.
        fillterSend(cmds, stop ? 1 : 3);
        tvBrtPrecent.setText(progress + "%");
        if(progress<1)
            tvBrtPrecent.setText("1%");
    }


    /**
     * The device list is saved only when something changed; either way the activity returns 110000
     * and closes.
     */
    @Override
    protected void onMenu() {
        super.onMenu();
        if(isStateChange){
            saveIrDevice(rcDevices,rcDevice);
        }
        setResult(110000);
        finish();
    }
    @Override
    protected void onEdit() {
        super.onEdit();
        // isGroupControl and dId come from the base class and choose between the group settings
        // screen and the single-device settings screen.
        if (isGroupControl) {
            startActivityForResult(new Intent(this, ActGroupSet.class).putExtra("GROUP_KEY", true).putExtra("IR_DEVICE_ID_KEY", dId), 0);
        } else {
            startActivityForResult(new Intent(this, AtRcSet.class).putExtra("IR_DEVICE_ID_KEY", dId), 0);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 23 and 110000 are passed on to this screen's caller. 100000 carries a new name
        // under RC_NAME_KEY, which updates the title and the device and marks the state changed so
        // onMenu saves it.
        if (resultCode == 23) {
            setResult(23);
            finish();
        }else if(resultCode==100000){
            setTiTleText(rcDevice.mName=data.getStringExtra("RC_NAME_KEY"));
            isStateChange=true;
        }else if(resultCode==110000){
            setResult(110000);
            finish();
        }

    }

    @OnClick({R.id.mode_1, R.id.mode_2, R.id.mode_3, R.id.mode_4, R.id.mode_5, R.id.mode_6, R.id.off, R.id.on})
    public void onViewClicked(View view) {
        AnimationUtils.zoomInZoomOutAnimation(view);
        switch (view.getId()) {
            case R.id.mode_1:
                // mode_1 to mode_5 take DimBtrArr entries 0 to 4 as raw brightness. The seek bar
                // and percent label are not updated.
                rcDevice.nonIrDevice.irCt1Brt=RcConstant.DimBtrArr[0];
                brt();
                break;
            case R.id.mode_2:
                rcDevice.nonIrDevice.irCt1Brt=RcConstant.DimBtrArr[1];
                brt();
                break;
            case R.id.mode_3:
                rcDevice.nonIrDevice.irCt1Brt=RcConstant.DimBtrArr[2];
                brt();
                break;
            case R.id.mode_4:
                rcDevice.nonIrDevice.irCt1Brt=RcConstant.DimBtrArr[3];
                brt();
                break;
            case R.id.mode_5:
                rcDevice.nonIrDevice.irCt1Brt=RcConstant.DimBtrArr[4];
                brt();
                break;
            case R.id.mode_6:
                // Sends command type 6 with the current power and brightness without changing any
                // stored value or isStateChange.
                byte[] cmds = cmd.controlIrDimLight(rcDevice.nonIrDevice.nonIrDeviceId, 6, rcDevice.nonIrDevice.onOff,  rcDevice.nonIrDevice.irCt1Brt);
                cracySend(cmds, 3);
                break;
            case R.id.off:
                // The model is updated before setOnOffView and onOff, because both read onOff.
                rcDevice.nonIrDevice.onOff = false;
                setOnOffView();
                onOff();
                break;
            case R.id.on:
                rcDevice.nonIrDevice.onOff = true;
                setOnOffView();
                onOff();
                break;
            default:
                break;
        }
    }

    /**
     * Sends command type 2 with the current power flag and preset brightness; isStateChange is
     * left as it is.
     */
    void brt() {
        byte[] cmds = cmd.controlIrDimLight(rcDevice.nonIrDevice.nonIrDeviceId, 2, rcDevice.nonIrDevice.onOff, rcDevice.nonIrDevice.irCt1Brt);
        cracySend(cmds, 3);

    }

    /**
     * Uses command type 2 when on and 1 when off, carrying the stored brightness either way, then
     * marks the state changed.
     */
    void onOff() {
        byte[] cmds = cmd.controlIrDimLight(rcDevice.nonIrDevice.nonIrDeviceId, rcDevice.nonIrDevice.onOff ? 2 : 1, rcDevice.nonIrDevice.onOff, rcDevice.nonIrDevice.irCt1Brt);
        cracySend(cmds, 3);
        isStateChange = true;
    }

}

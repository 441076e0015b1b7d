/*
 * Shows a list of motor brand rows. Tapping one of the first six rows records that row's text as
 * the manufacturer name with RemoteDeviceManager and opens AtMotorConfig for it. The device id
 * from this screen's own intent is forwarded unchanged, together with the name and a fixed device
 * type of 13. When the configuration screen returns result code 10000, this screen passes the same
 * code to its caller and closes, so a finished setup unwinds the screen chain.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.VoiceBox.RemoteDeviceManager;
import com.ex.ltech.hongwai.vo.AddManufacturerReqVo;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.UserFerences;
import com.ex.ltech.led.acti.MyBaseActivity;

public class AtMotorBrank extends MyBaseActivity {


    /**
     * Filled in by AtMotorBrank$$ViewBinder during ButterKnife.bind and cleared by its unbind. tv1
     * to tv6 supply the brand names that are read when a row is tapped.
     */
    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView tv4;
    TextView tv5;
    TextView tv6;
    TextView tv7;
    TextView tv8;
    /**
     * There is no layoutRf3 field, because that row is wired only for clicks. layoutRf7 and
     * layoutRf8 are hidden in onCreate.
     */
    RelativeLayout layoutRf1;
    RelativeLayout layoutRf2;
    RelativeLayout layoutRf4;
    RelativeLayout layoutRf5;
    RelativeLayout layoutRf6;
    RelativeLayout layoutRf7;
    RelativeLayout layoutRf8;

    /**
     * Calls the base handler first and then closes the screen, so the title bar menu button acts
     * like back.
     */
    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_motor_brank);
        // Must follow setContentView, because the binder looks up every view in the inflated
        // content and fails on any that is missing.
        ButterKnife.bind(this);
        setTitleView();

        // Rows 7 and 8 are removed from the layout, and onViewClicked has no case for them, so
        // only six brands can be chosen.
        layoutRf7.setVisibility(View.GONE);
        layoutRf8.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child that returns 10000 ends this screen too.
        // Other results leave the screen open for another choice.
        if(resultCode==10000){
            setResult(10000);
            finish();
        }
    }


    private void setTitleView() {
        UserFerences.getUserFerences(this).spFerences
                .getString("dName"+MyApp.deviceMacAddress,"");
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setTiTleTextRes(R.string.choose_brank);
        showBottomLine();
        setBgWhite();
    }


    /**
     * Each branch builds its request from the tapped row's own TextView. For example, tapping
     * layout_rf_2 sends tv2's text both as the manufacturer name and as the NAME extra.
     * getLongExtra yields -1 when this screen was started without IR_DEVICE_ID_KEY. Request code 0
     * is not looked at in onActivityResult.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_rf_1:
                RemoteDeviceManager.instance().setManufacturerName(this,new AddManufacturerReqVo(tv1.getText().toString()));
                startActivityForResult(new Intent(this,AtMotorConfig.class).putExtra("NAME",tv1.getText().toString()).putExtra("IR_DEVICE_ID_KEY",getIntent().
                        getLongExtra("IR_DEVICE_ID_KEY",-1)).putExtra("D_TYPE_KEY",13),0);
                break;
            case R.id.layout_rf_2:
                RemoteDeviceManager.instance().setManufacturerName(this,new AddManufacturerReqVo(tv2.getText().toString()));
                startActivityForResult(new Intent(this,AtMotorConfig.class).putExtra("NAME",tv2.getText().toString()).putExtra("IR_DEVICE_ID_KEY",getIntent().
                        getLongExtra("IR_DEVICE_ID_KEY",-1)).putExtra("D_TYPE_KEY",13),0);
                break;
            case R.id.layout_rf_3:
                RemoteDeviceManager.instance().setManufacturerName(this,new AddManufacturerReqVo(tv3.getText().toString()));
                startActivityForResult(new Intent(this,AtMotorConfig.class).putExtra("NAME",tv3.getText().toString()).putExtra("IR_DEVICE_ID_KEY",getIntent().
                        getLongExtra("IR_DEVICE_ID_KEY",-1)).putExtra("D_TYPE_KEY",13),0);
                break;
            case R.id.layout_rf_4:
                RemoteDeviceManager.instance().setManufacturerName(this,new AddManufacturerReqVo(tv4.getText().toString()));
                startActivityForResult(new Intent(this,AtMotorConfig.class).putExtra("NAME",tv4.getText().toString()).putExtra("IR_DEVICE_ID_KEY",getIntent().
                        getLongExtra("IR_DEVICE_ID_KEY",-1)).putExtra("D_TYPE_KEY",13),0);
                break;
            case R.id.layout_rf_5:
                RemoteDeviceManager.instance().setManufacturerName(this,new AddManufacturerReqVo(tv5.getText().toString()));
                startActivityForResult(new Intent(this,AtMotorConfig.class).putExtra("NAME",tv5.getText().toString()).putExtra("IR_DEVICE_ID_KEY",getIntent().
                        getLongExtra("IR_DEVICE_ID_KEY",-1)).putExtra("D_TYPE_KEY",13),0);
                break;
            case R.id.layout_rf_6:
                RemoteDeviceManager.instance().setManufacturerName(this,new AddManufacturerReqVo(tv6.getText().toString()));
                startActivityForResult(new Intent(this,AtMotorConfig.class).putExtra("NAME",tv6.getText().toString()).putExtra("IR_DEVICE_ID_KEY",getIntent().
                        getLongExtra("IR_DEVICE_ID_KEY",-1)).putExtra("D_TYPE_KEY",13),0);
                break;
        }
    }

}

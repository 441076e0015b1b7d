/*
 * Picker screen offering nine LED light options. onCreate binds the views and sets up the title
 * bar. When RcConstant.isNewIr40Hardware() returns true, it swaps every icon to one shared image.
 * Choosing an option calls goAct4result2 with AtYkLedCfgHelp, a per-option cfg_type number and the
 * device id this screen itself received. When a result other than cancelled comes back, its code
 * is passed up and this screen closes, so the picker does not remain open behind its caller.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.nonIrDeviceModule.config.AtYkLedCfgHelp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;

public class AtAddLedLight extends MyBaseActivity {


    /**
     * The nine icons, filled in by ButterKnife.bind; they are only touched by the icon swap in
     * onCreate.
     */
    ImageView mIv1;
    ImageView mIv2;
    ImageView mIv3;
    ImageView mIv4;
    ImageView mIv5;
    ImageView mIv6;
    ImageView mIv7;
    ImageView mIv8;
    ImageView mIv9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_add_led_light);
        ButterKnife.bind(this);
        setTilteView();

        // When the check is false, the icons keep the backgrounds set in the layout.
        if (RcConstant.isNewIr40Hardware()) {
            mIv1.setBackgroundResource(R.mipmap.icon_device_ltech_new);
            mIv2.setBackgroundResource(R.mipmap.icon_device_ltech_new);
            mIv3.setBackgroundResource(R.mipmap.icon_device_ltech_new);
            mIv4.setBackgroundResource(R.mipmap.icon_device_ltech_new);
            mIv5.setBackgroundResource(R.mipmap.icon_device_ltech_new);
            mIv6.setBackgroundResource(R.mipmap.icon_device_ltech_new);
            mIv7.setBackgroundResource(R.mipmap.icon_device_ltech_new);
            mIv8.setBackgroundResource(R.mipmap.icon_device_ltech_new);
            mIv9.setBackgroundResource(R.mipmap.icon_device_ltech_new);
        }

    }


    private void setTilteView() {
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setTiTleTextRes(R.string.add_led_device);
        setBgWhite();
        showBottomLine();
    }


    /**
     * Maps each layout id to a cfg_type value, and the mapping is not in layout order: layout_3
     * sends 18, layout_4 sends 16 and layout_7 sends 17. The device id is forwarded unchanged, or
     * -1 when this screen's own Intent carried none.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_1:

                // The nine cases differ only in the cfg_type number; the class, the 0 argument and
                // the id pair are the same in each.
                goAct4result2(AtYkLedCfgHelp.class, 0,
                        "cfg_type",
                        14,
                        "IR_DEVICE_ID_KEY",
                        getIntent().getLongExtra("IR_DEVICE_ID_KEY",
                                -1));
                break;
            case R.id.layout_2:
                goAct4result2(AtYkLedCfgHelp.class, 0,
                        "cfg_type",
                        15,
                        "IR_DEVICE_ID_KEY",
                        getIntent().getLongExtra("IR_DEVICE_ID_KEY",
                                -1));
                break;
            case R.id.layout_3:
                goAct4result2(AtYkLedCfgHelp.class, 0,
                        "cfg_type",
                        18,
                        "IR_DEVICE_ID_KEY",
                        getIntent().getLongExtra("IR_DEVICE_ID_KEY",
                                -1));
                break;
            case R.id.layout_4:
                goAct4result2(AtYkLedCfgHelp.class, 0,
                        "cfg_type",
                        16,
                        "IR_DEVICE_ID_KEY",
                        getIntent().getLongExtra("IR_DEVICE_ID_KEY",
                                -1));
                break;
            case R.id.layout_5:
                goAct4result2(AtYkLedCfgHelp.class, 0,
                        "cfg_type",
                        19,
                        "IR_DEVICE_ID_KEY",
                        getIntent().getLongExtra("IR_DEVICE_ID_KEY",
                                -1));
                break;
            case R.id.layout_6:
                goAct4result2(AtYkLedCfgHelp.class, 0,
                        "cfg_type",
                        20,
                        "IR_DEVICE_ID_KEY",
                        getIntent().getLongExtra("IR_DEVICE_ID_KEY",
                                -1));
                break;
            case R.id.layout_7:
                goAct4result2(AtYkLedCfgHelp.class, 0,
                        "cfg_type",
                        17,
                        "IR_DEVICE_ID_KEY",
                        getIntent().getLongExtra("IR_DEVICE_ID_KEY",
                                -1));
                break;
            case R.id.layout_8:
                goAct4result2(AtYkLedCfgHelp.class, 0,
                        "cfg_type",
                        21,
                        "IR_DEVICE_ID_KEY",
                        getIntent().getLongExtra("IR_DEVICE_ID_KEY", -1));
                break;
            case R.id.layout_9:
                goAct4result2(AtYkLedCfgHelp.class, 0,
                        "cfg_type",
                        22,
                        "IR_DEVICE_ID_KEY",
                        getIntent().getLongExtra("IR_DEVICE_ID_KEY", -1));
                break;
        }
    }


    @Override
    protected void onMenu() {
        super.onMenu();
        // Back finishes the picker without calling setResult on this path.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any code other than RESULT_CANCELED, custom values included, becomes this screen's
        // result and the picker finishes. Only the code is forwarded, not the returned Intent's
        // extras. On cancel, the picker stays open for another choice.
        if (resultCode != Activity.RESULT_CANCELED) {
            setResult(resultCode);
            finish();
        }
    }
}

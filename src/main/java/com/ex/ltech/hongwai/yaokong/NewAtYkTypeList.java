/*
 * Builds the add-device menu as a one-column RecyclerView whose rows come from kinds(). Each row
 * carries an image type, a name and a ready Intent for its setup screen. onCreate reads the new
 * device id once, kinds() stamps that id onto every row's Intent, and a tap starts the row's
 * Intent for a result. onActivityResult ends the flow: any result other than cancelled is handed
 * back to this screen's caller and the screen finishes. A cancelled setup leaves the menu open for
 * another choice.
 */
package com.ex.ltech.hongwai.yaokong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.YkAt;
import com.ex.ltech.hongwai.atRcs.AtDiy;
import com.ex.ltech.hongwai.camera.AtSelectCameraDevice;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtAddLedLight;
import com.ex.ltech.hongwai.nonIrDeviceModule.AtMotorBrank;
import com.ex.ltech.hongwai.nonIrDeviceModule.config.AtKeySwitchCfgHelp;
import com.ex.ltech.hongwai.yaokong.newYaokong.AtDeviceList;
import com.ex.ltech.led.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The kinds of device that can be added to the gateway; a tap opens the kind's setup screen with
 * the new device's id ({@code IR_DEVICE_ID_KEY}). {@code NonIrDeviceKey} true lists the RF
 * devices (lights, key switches, sensors, motors, and on the IR 4.0 gateway IR remote hubs), false
 * the IR remotes (a custom remote learnt key by key); without it both are listed. The setup
 * screen's result (10000, or the added type such as 27 or 30) is passed on to the caller, which
 * reloads its list, and this screen closes with it.
 */
public class NewAtYkTypeList extends YkAt {

    private long mNewDeviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the caller passes no id, the current time in milliseconds becomes the id. It must
        // be read before kinds() runs (inside the adapter construction below), because kinds()
        // copies it onto every Intent.
        mNewDeviceId = getIntent().getLongExtra("IR_DEVICE_ID_KEY", System.currentTimeMillis());
        RecyclerView rv = new RecyclerView(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        setContentView(rv);
        setViewTitle();
        setBgWhite();
        showBottomLine();
        setMenuBackgroundRes(R.mipmap.yk_back);
        setTiTleTextRes(R.string.add_device);
        final BaseQuickAdapter<Kind, BaseViewHolder> adapter =
                new BaseQuickAdapter<Kind, BaseViewHolder>(R.layout.lv_it_yao_kong, kinds()) {
                    @Override
                    protected void convert(BaseViewHolder helper, Kind item) {
                        // item.type indexes RcConstant.mRoomDeviceImages directly, so every type
                        // used in kinds() (14, 27, 30, 13, 35, 36, 9) must be a valid index of
                        // that array.
                        helper.setText(R.id.name, item.nameRes)
                                .setImageResource(R.id.ic, RcConstant.mRoomDeviceImages[item.type]);
                    }
                };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // Every kind uses request code 0. onActivityResult looks only at the result code,
                // so it cannot tell which kind was opened.
                startActivityForResult(adapter.getData().get(position).intent, 0);
            }
        });
        rv.setAdapter(adapter);
    }

    private List<Kind> kinds() {
        // hasFlag separates a missing extra from an extra set to false. With the extra absent,
        // both blocks below run. With it false, only the second block runs, so the list holds just
        // the custom remote.
        boolean hasFlag = getIntent().hasExtra("NonIrDeviceKey");
        boolean nonIr = getIntent().getBooleanExtra("NonIrDeviceKey", false);
        List<Kind> kinds = new ArrayList<Kind>();
        if (!hasFlag || nonIr) {
            kinds.add(new Kind(14, R.string.add_led_device, new Intent(this, AtAddLedLight.class)));
            kinds.add(new Kind(27, R.string.switch_key, pairIntent(27)));
            kinds.add(new Kind(30, R.string.human_sensor, pairIntent(30)));
            kinds.add(new Kind(13, R.string.curtain, new Intent(this, AtMotorBrank.class)));
            if (RcConstant.isNewIr40Hardware()) {
                kinds.add(new Kind(35, R.string.ir_control, pairIntent(35)));
            }
            // Only AtDeviceList lists cameras; the newer hardware's shell (AtHome) loads none.
            if (AtDeviceList.takesCameras() && !RcConstant.isNewIr40Hardware()) {
                kinds.add(new Kind(36, R.string.camera, new Intent(this, AtSelectCameraDevice.class)));
            }
        }
        if (!hasFlag || !nonIr) {
            kinds.add(new Kind(9, R.string.rc_diy, new Intent(this, AtDiy.class)
                    .putExtra("OP_AT_TYPE_KEY", "OP_AT_TYPE_CREATE")));
        }
        // This runs after both groups so that every Intent, including those from pairIntent,
        // carries the same id.
        for (Kind kind : kinds) {
            kind.intent.putExtra("IR_DEVICE_ID_KEY", mNewDeviceId);
        }
        return kinds;
    }

    /** Key switches (the switch tells how many keys it has), sensors and remote hubs pair alike. */
    private Intent pairIntent(int cfgType) {
        return new Intent(this, AtKeySwitchCfgHelp.class).putExtra(AtKeySwitchCfgHelp.CFG_TYPE, cfgType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK or a custom type code is forwarded unchanged together with its data.
        if (resultCode != Activity.RESULT_CANCELED) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    protected void onMenu() {
        // The title bar's menu button acts as back. It closes without calling setResult, so the
        // caller receives RESULT_CANCELED.
        finish();
    }

    /** One row: the type whose picture it shows, its name, and the setup screen it opens. */
    private static class Kind {
        final int type;
        final int nameRes;
        final Intent intent;

        Kind(int type, int nameRes, Intent intent) {
            this.type = type;
            this.nameRes = nameRes;
            this.intent = intent;
        }
    }
}

/*
 * Shows the current gateway's stored remotes as a list that is built in code. How the screen was
 * opened decides both what it lists and what a tap does. In bind mode it lists only TV remotes,
 * and a tap returns the chosen remote's id to the caller and closes the screen. Otherwise it lists
 * every IR remote, and taps do nothing. The list is read once, from MyDb under the current MAC,
 * when the screen is made.
 */
package com.ex.ltech.hongwai.yaokong;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.MyDb;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.YkAt;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved IR remotes of the gateway. Opened with {@code OP_AT_TYPE_KEY} "OP_AT_TYPE_BIND" (the
 * TV box binding its TV's power key) it lists the TV remotes, and a tap answers 120000 with the
 * chosen remote's id under {@code IR_DEVICE_ID_KEY}.
 */
public class AtSaveYongkongList extends YkAt {

    /**
     * The result code the caller checks for a chosen remote.
     */
    private static final int RESULT_BIND = 120000;
    /**
     * The device type of TV remotes; it is used only to filter in bind mode.
     */
    private static final int TYPE_TV = 2;

    private boolean isBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any other value of the extra, or no extra at all, opens the plain list.
        isBind = "OP_AT_TYPE_BIND".equals(getIntent().getStringExtra("OP_AT_TYPE_KEY"));
        // The RecyclerView is the whole screen, with no layout file.
        RecyclerView rv = new RecyclerView(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        setContentView(rv);
        setViewTitle();
        setBgWhite();
        showBottomLine();
        setMenuBackgroundRes(R.mipmap.yk_back);
        // Bind mode is titled for TVs; the plain list is titled for IR control.
        setTiTleTextRes(isBind ? R.string.tv : R.string.ir_control);
        final BaseQuickAdapter<MyRcDevice, BaseViewHolder> adapter =
                new BaseQuickAdapter<MyRcDevice, BaseViewHolder>(R.layout.lv_it_yao_kong, loadRemotes()) {
                    @Override
                    protected void convert(BaseViewHolder helper, MyRcDevice item) {
                        // The icon is looked up with mType as the index into mDeviceImages, so
                        // every listed type must be within that array.
                        helper.setText(R.id.name, item.mName)
                                .setImageResource(R.id.ic, RcConstant.mDeviceImages[item.mType]);
                    }
                };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // Outside bind mode a tap does nothing.
                if (isBind) {
                    setResult(RESULT_BIND, new Intent().putExtra("IR_DEVICE_ID_KEY",
                            adapter.getData().get(position).getId()));
                    finish();
                }
            }
        });
        rv.setAdapter(adapter);
    }

    /** The stored remotes the caller can use: TVs when binding, otherwise every IR remote. */
    private List<MyRcDevice> loadRemotes() {
        // Reads the list stored under the gateway that is current when the screen opens.
        MyRcDevices devices = MyDb.getInstance(getApplicationContext()).getBean(MyApp.deviceMacAddress, MyRcDevices.class);
        List<MyRcDevice> remotes = new ArrayList<MyRcDevice>();
        // Nothing is stored for this gateway, so the screen shows an empty list.
        if (devices == null) {
            return remotes;
        }
        for (MyRcDevice device : devices.myRcDevices) {
            // For example, in bind mode only type 2 is kept; otherwise RcConstant.isIrDevice
            // decides for each type.
            if (isBind ? device.mType == TYPE_TV : RcConstant.isIrDevice(device.mType)) {
                remotes.add(device);
            }
        }
        return remotes;
    }

    @Override
    protected void onMenu() {
        finish();
    }
}

/*
 * Opens with the current name in an editable field and Save as the title bar's right button.
 * Saving checks the name's byte length, stores the name in a fixed order, and hands off to
 * onNameSaved. Subclasses override onNameSaved to change how the screen ends, and can read mMac
 * for the same purpose.
 */
package com.ex.ltech.led.acti.device;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.UserFerences;
import com.ex.ltech.led.acti.MyBaseActivity;
import com.ex.ltech.led.utils.EventBusUtils;
import com.ex.ltech.led.vo.busevent.ChangeDeviceNameEvent;

import io.xlink.wifi.js.bean.Device;
import io.xlink.wifi.js.manage.DeviceManage;

/**
 * Renames the Wi-Fi device whose MAC is the extra "device_mac". Saving stores the name under
 * "dName" + MAC (MyApp.saveSingleWifiDeviceName) and on the managed Device, posts
 * ChangeDeviceNameEvent and closes.
 */
public class AtDeviceRename extends MyBaseActivity {
    /** Longest name in bytes, as the other name dialogs allow. */
    private static final int MAX_NAME_BYTES = 36;

    protected String mMac;
    private EditText mEtName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_device_rename);
        setViewTitle();
        setBgWhite();
        showBottomLine();
        setTiTleTextRes(R.string.rename);
        setMenuBackgroundRes(R.mipmap.yk_back);
        setEditStrRes(R.string.save);
        setEditStrColor(Color.BLACK);

        mMac = getIntent().getStringExtra("device_mac");
        mEtName = (EditText) findViewById(R.id.et_name);
        mEtName.setText(currentName());
        // The cursor goes to the end, so typing appends to the name.
        mEtName.setSelection(mEtName.getText().length());
        findViewById(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtName.setText("");
            }
        });
    }

    /** The stored name, or the product's default name while the user has given none. */
    private String currentName() {
        String name = UserFerences.getUserFerences(this).getValue("dName" + mMac);
        if (name.length() > 0) {
            return name;
        }
        Device device = DeviceManage.getInstance().getDevice(mMac);
        if (device != null && device.getXDevice() != null) {
            // Example: a device never renamed shows the default name for its product id; a device
            // the manager does not hold shows an empty field.
            return Device.getDefaultName(device.getXDevice().getProductId());
        }
        return "";
    }

    @Override
    protected void onEdit() {
        super.onEdit();
        String name = mEtName.getText().toString().trim();
        // Length is counted in encoded bytes, not characters. Example: 12 characters of 3 bytes
        // each fit exactly, while a 13th makes 39 bytes and shows the too-long message.
        int bytes = name.getBytes().length;
        if (bytes == 0 || bytes > MAX_NAME_BYTES) {
            toast(bytes == 0 ? R.string.no_content : R.string.rename_count12);
            return;
        }
        MyApp.getApp().saveSingleWifiDeviceName(mMac, name);
        Device device = DeviceManage.getInstance().getDevice(mMac);
        // A device the manager does not hold keeps only the stored name.
        if (device != null) {
            device.setName(name);
            DeviceManage.getInstance().saveDevice(device);
        }
        // Posted after both stores, so screens that react to it read the new name.
        EventBusUtils.post(new ChangeDeviceNameEvent(mMac, name));
        onNameSaved();
    }

    /** Called once the name is stored; closes the screen. */
    protected void onNameSaved() {
        finish();
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }
}

/*
 * Gives the code-built sub-device screens a common body and title bar and wires the title bar's
 * keys. Menu saves and closes, and edit opens AtRcSet. Every activity result goes first to
 * NonIrDeviceAt's icon and name handling, then to onRcSetResult. showDeviceScreen needs rcDevice
 * loaded, since it reads the device's name.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.ex.ltech.led.R;

/**
 * Base of the sub-device screens built in code whose settings open AtRcSet: the title bar shows
 * the device's name, back saves a changed device and answers 110000, and AtRcSet's answer is
 * followed.
 */
public class RcSetDeviceAt extends NonIrDeviceAt {

    /** A vertical column with 24 dp padding, the body of these screens. */
    protected LinearLayout newColumn() {
        // 24 dp in pixels: at a density of 2 this is 48 px.
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        return content;
    }

    /** Shows the content under a white title bar with the device's name and settings key. */
    protected void showDeviceScreen(View content) {
        setContentView(content);
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setTiTleText(rcDevice.mName);
        setEditImageRes(R.mipmap.new_rc_set2);
        setBgWhite();
        showBottomLine();
    }

    @Override
    protected void onMenu() {
        saveAndFinish();
    }

    @Override
    protected void onEdit() {
        openRcSet();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches onRcSetResult whatever the request code; codes other than rename
        // and delete do nothing there.
        onRcSetResult(resultCode, data);
    }
}

/*
 * Shows a two-row project mode menu: rl1 opens AtTmaoDeviceListActivity and rl2 opens
 * AtEchoDeviceListActivity. onCreate binds the rows and sets up a white title bar with black text,
 * then attaches the click listeners. The back button closes the screen, and the edit button does
 * nothing beyond the parent's handling.
 */
package com.ex.ltech.led;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ex.ltech.led.acti.MyBaseActivity;

public class AtProjectModeActivity extends MyBaseActivity {
    RelativeLayout rl1;
    RelativeLayout rl2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_project_mode);
        ButterKnife.bind(this);
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setTiTleTextRes(R.string.project_mode);
        // 0xFF000000 is opaque black as an int color.
        setTiTleTextColor(0xFF000000);
        setBgWhite();
        showBottomLine();
        // The listeners can only be attached after ButterKnife.bind has filled rl1 and rl2.
        rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AtProjectModeActivity.this, AtTmaoDeviceListActivity.class));

            }
        });
        rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AtProjectModeActivity.this, AtEchoDeviceListActivity.class));

            }
        });
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }

    @Override
    protected void onEdit() {
        super.onEdit();
    }


}

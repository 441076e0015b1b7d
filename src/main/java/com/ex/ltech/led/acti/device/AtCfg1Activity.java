/*
 * Fills the name field once at creation from the current connection. On Next it checks that a name
 * was given and starts the next step for a result. Only a net_config_ok result is passed on; any
 * other result leaves this screen open so the entries can be corrected. Back closes it with no
 * result.
 */
package com.ex.ltech.led.acti.device;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ex.ltech.led.Global;
import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;

/**
 * First step of adding a Wi-Fi device: the Wi-Fi name (filled in from the network the phone is
 * on) and password. "Next" hands them to the SmartLink step (AtCfg4ActivityBackup, extras "wifi"
 * and "psd"); when that step returns {@link Global#net_config_ok}, so does this screen.
 */
public class AtCfg1Activity extends MyBaseActivity {
    /**
     * What the platform reports in place of the SSID when it cannot tell it.
     */
    private static final String UNKNOWN_SSID = "<unknown ssid>";

    private EditText mEtWifiName;
    private EditText mEtWifiPsd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_cfg1);
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setTiTleTextRes(R.string.add_device);
        setBgWhite();
        showBottomLine();

        mEtWifiName = (EditText) findViewById(R.id.et_wifi_name);
        mEtWifiPsd = (EditText) findViewById(R.id.et_wifi_psd);
        mEtWifiName.setText(currentSsid());
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    /** The SSID of the Wi-Fi the phone is connected to, or "" when it is not known. */
    private String currentSsid() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return "";
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        // No connection info or an unknown SSID leaves the field empty for the user to fill in.
        if (ssid == null || UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        // The system quotes an SSID that is valid text.
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            // Example: a reported SSID of Home in quotes becomes Home; an SSID reported without
            // quotes is kept as it is.
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    private void next() {
        // Only the name is trimmed; the password goes out exactly as typed and may be empty.
        String wifiName = mEtWifiName.getText().toString().trim();
        if (wifiName.length() == 0) {
            toast(R.string.input_wifi_name);
            return;
        }
        Intent intent = new Intent(this, AtCfg4ActivityBackup.class);
        intent.putExtra("wifi", wifiName);
        intent.putExtra("psd", mEtWifiPsd.getText().toString());
        // Request code 0 is not checked on return; onActivityResult goes by the result code alone.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the success on lets the screen that opened this one end the setup flow too.
        if (resultCode == Global.net_config_ok) {
            setResult(Global.net_config_ok);
            finish();
        }
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }
}

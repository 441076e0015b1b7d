/*
 * Builds one button per key in a column and passes it to showDeviceScreen. Each press looks up the
 * key's code in the device's code library, wraps it with cmd.ctrlMotor and sends it with
 * cracySend.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ex.ltech.led.R;

/**
 * 433 MHz curtain motor (device type 13, extra {@code IR_DEVICE_ID_KEY}): open, stop and close,
 * each the motor's code from its code library sent through the gateway as the airer's screen
 * sends its keys. Settings open AtRcSet; back saves a renamed motor and answers 110000.
 */
public class AtMotor extends RcSetDeviceAt {

    /**
     * KEY_NAMES and KEY_TEXTS are parallel by index and must have the same length; the loop
     * follows KEY_NAMES.length.
     */
    private static final String[] KEY_NAMES = {"IR_MOTOR_KEY_NAME_UP", "IR_MOTOR_KEY_NAME_STOP",
            "IR_MOTOR_KEY_NAME_DOWN"};
    private static final int[] KEY_TEXTS = {R.string.curtain_open, R.string.curtain_stop,
            R.string.curtain_close};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDevice();
        LinearLayout content = newColumn();
        for (int i = 0; i < KEY_NAMES.length; i++) {
            // Copied into a final local so the listener captures this button's key; the code is
            // looked up again on every press.
            final String keyName = KEY_NAMES[i];
            Button key = new Button(this);
            key.setText(KEY_TEXTS[i]);
            key.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cracySend(cmd.ctrlMotor(rcDevice.codeLibrary.getSingleKeyCode(keyName)), 3);
                }
            });
            content.addView(key, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        showDeviceScreen(content);
    }
}

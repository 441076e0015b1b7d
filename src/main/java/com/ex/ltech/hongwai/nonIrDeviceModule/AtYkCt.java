/*
 * Builds a colour-temperature control screen in code and turns each user action into a
 * controlIrCtLight frame. Every control first writes into rcDevice.nonIrDevice (onOff, irCt1Brt,
 * irCt1C, irCt1W and the two bar positions) and sets isStateChange. Then ctCmd packs the whole
 * current state into one frame, so each frame carries all values, not only the changed one.
 * Released bars and the on and off buttons send through cracySend three times, while drags go
 * through fillterSend. initDevice must run before buildView, since the bars and the label read
 * rcDevice.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ex.ltech.hongwai.group.ActGroupSet;
import com.ex.ltech.led.R;

/**
 * Colour-temperature light (device type 12) or CT light group (133, extra {@code GROUP_KEY}):
 * on, off, a brightness bar and a warm-to-cold bar, sent as the device list's CT row sends them.
 * Settings open AtRcSet (ActGroupSet for a group); back saves a changed light and answers 110000.
 */
public class AtYkCt extends RcSetDeviceAt {

    /** controlIrCtLight's functions. */
    private static final int FUNC_ON_OFF = 1;
    private static final int FUNC_BRT = 2;
    private static final int FUNC_CT = 3;
    /** The lowest brightness sent; 0 would look like off. */
    private static final int MIN_BRT = 3;

    /**
     * Brightness label; it is assigned in buildView before showBrt first reads it.
     */
    private TextView mTvBrt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads rcDevice before buildView reads its saved bar positions and showDeviceScreen reads
        // its name.
        initDevice();
        showDeviceScreen(buildView());
    }

    private View buildView() {
        LinearLayout content = newColumn();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTvBrt = new TextView(this);
        content.addView(mTvBrt, lp);
        SeekBar sbBrt = new SeekBar(this);
        sbBrt.setMax(100);
        // irLightBrtProgrees keeps the bar position in percent, apart from the 0-255 value that is
        // sent.
        sbBrt.setProgress(rcDevice.nonIrDevice.irLightBrtProgrees);
        // Called only after mTvBrt is assigned; before that showBrt would have no label to set.
        showBrt();
        sbBrt.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Progress 0 is sent as 1, so the light never gets 0 percent; drags go out
                    // throttled, one call in three.
                    setBrt(Math.max(progress, 1), false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the final position is sent three times, so the last value reaches the
                // light even when the throttle skipped it during the drag.
                setBrt(Math.max(seekBar.getProgress(), 1), true);
            }
        });
        content.addView(sbBrt, lp);
        TextView tvCt = new TextView(this);
        tvCt.setText(R.string.lbl_colour_temperature);
        content.addView(tvCt, lp);
        SeekBar sbCt = new SeekBar(this);
        sbCt.setMax(100);
        // irCt1XProgress is stored as 0 to 1 and scaled to the 0-100 bar, so 0.37 gives 37.
        sbCt.setProgress((int) (rcDevice.nonIrDevice.irCt1XProgress * 100));
        sbCt.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    setCt(progress / 100f, false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                setCt(seekBar.getProgress() / 100f, true);
            }
        });
        content.addView(sbCt, lp);
        LinearLayout onOff = new LinearLayout(this);
        onOff.addView(onOffButton(R.string.lbl_on, true), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        onOff.addView(onOffButton(R.string.lbl_off, false), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        content.addView(onOff, lp);
        return content;
    }

    private Button onOffButton(int textRes, final boolean on) {
        Button button = new Button(this);
        button.setText(textRes);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only onOff changes; the frame still carries the last brightness and colour
                // values.
                rcDevice.nonIrDevice.onOff = on;
                isStateChange = true;
                cracySend(ctCmd(FUNC_ON_OFF), 3);
            }
        });
        return button;
    }

    /** Brightness in percent (1-100); while dragging only some changes go out. */
    private void setBrt(int percent, boolean stop) {
        rcDevice.nonIrDevice.irLightBrtProgrees = percent;
        // Percent becomes 0-255 by integer division, floored at MIN_BRT: 50 gives 127, while 1
        // gives 2 and so becomes 3.
        rcDevice.nonIrDevice.irCt1Brt = Math.max(percent * 255 / 100, MIN_BRT);
        // Moving a bar also marks the light on, so the frame switches it on.
        rcDevice.nonIrDevice.onOff = true;
        isStateChange = true;
        showBrt();
        if (stop) {
            cracySend(ctCmd(FUNC_BRT), 3);
        } else {
            fillterSend(ctCmd(FUNC_BRT), 3);
        }
    }

    /** Warm share 0 (cold) to 1 (warm); the cold and warm channels add up to 255. */
    private void setCt(float warm, boolean stop) {
        rcDevice.nonIrDevice.irCt1XProgress = warm;
        // The cast truncates: 0.5 gives irCt1W 127 and irCt1C 128, and 1 gives 255 and 0.
        rcDevice.nonIrDevice.irCt1W = (int) (warm * 255);
        rcDevice.nonIrDevice.irCt1C = 255 - rcDevice.nonIrDevice.irCt1W;
        rcDevice.nonIrDevice.onOff = true;
        isStateChange = true;
        if (stop) {
            cracySend(ctCmd(FUNC_CT), 3);
        } else {
            fillterSend(ctCmd(FUNC_CT), 3);
        }
    }

    /**
     * Builds the frame for one function from the stored state, so the other fields must already
     * hold the values to keep.
     */
    private byte[] ctCmd(int func) {
        return cmd.controlIrCtLight(rcDevice.nonIrDevice.nonIrDeviceId, func, rcDevice.nonIrDevice.onOff,
                rcDevice.nonIrDevice.irCt1Brt, rcDevice.nonIrDevice.irCt1C, rcDevice.nonIrDevice.irCt1W);
    }

    private void showBrt() {
        // Shows at least 1 percent, matching the floor that setBrt applies.
        mTvBrt.setText(getString(R.string.lbl_brightness) + " " + Math.max(rcDevice.nonIrDevice.irLightBrtProgrees, 1) + "%");
    }

    @Override
    protected void onEdit() {
        // A group opens the group settings screen with the group flag and its id; a single light
        // opens AtRcSet through openRcSet.
        if (isGroupControl) {
            startActivityForResult(new Intent(this, ActGroupSet.class).putExtra("GROUP_KEY", true).putExtra("IR_DEVICE_ID_KEY", dId), 0);
        } else {
            openRcSet();
        }
    }
}

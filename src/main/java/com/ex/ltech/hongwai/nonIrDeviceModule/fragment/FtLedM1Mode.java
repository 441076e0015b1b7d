/*
 * Lists the dimmer's two stored brightness presets and a delayed switch-off row. A tap sends the
 * preset's level through getBrightness or, for the third row, getDelayClose, with the row's name
 * as the status.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ex.ltech.hongwai.vo.LedModeVo;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.led.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Mode page of the M1 single-colour dimmer: its two stored brightness presets (the remote's mode
 * keys) and the delayed switch-off.
 */
public class FtLedM1Mode extends BaseLedFragment {

    private static final int ROW_DELAY_CLOSE = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presets are read once here, so later changes to the device only show after the page
        // is rebuilt; the host's device must already be set.
        MyRcDevice device = getAtYkLedMode().mRcDevice;
        List<LedModeVo> rows = new ArrayList<>();
        rows.add(preset(getString(R.string.mode) + 1, device.nonIrDevice.irLedMode1));
        rows.add(preset(getString(R.string.mode) + 2, device.nonIrDevice.irLedMode2));
        LedModeVo delay = new LedModeVo();
        delay.name = getString(R.string.delay_close);
        rows.add(delay);
        // No icon array is given; the rows carry only names and levels.
        return modeListPage(inflater, container, rows, null, null, new RowCode() {
            @Override
            public byte[] code(MyRcDevice d, int position, LedModeVo row) {
                // Position 2 is the switch-off; preset levels are clamped by getBrightness, e.g. a
                // stored 5 is sent as 16.
                return position == ROW_DELAY_CLOSE ? getDelayClose(d) : getBrightness(d, row.irLedW);
            }
        });
    }

    /** A preset row; the brightness rides in the white channel, the dimmer's only one. */
    private LedModeVo preset(String name, int brt) {
        LedModeVo vo = new LedModeVo();
        vo.name = name;
        vo.irLedW = brt;
        return vo;
    }
}

/*
 * Shows one row for mode 0. A tap sends it through getColorTemMode at the device's brightness and
 * the speed stored for mode 0, with the row's name as the status.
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
 * Mode page of the M2 colour-temperature light: its one built-in mode (mode 0, the remote's mode
 * key).
 */
public class FtLedM2Mode extends BaseLedFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LedModeVo mode = new LedModeVo();
        mode.name = getString(R.string.mode);
        // getColorTemMode takes the pattern number from the row, so this 0 is what is sent.
        mode.modeNum = 0;
        List<LedModeVo> rows = new ArrayList<>();
        rows.add(mode);
        return modeListPage(inflater, container, rows, null, null, new RowCode() {
            @Override
            public byte[] code(MyRcDevice device, int position, LedModeVo row) {
                return getColorTemMode(device, row);
            }
        });
    }
}

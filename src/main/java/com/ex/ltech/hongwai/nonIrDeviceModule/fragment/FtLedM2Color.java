/*
 * Builds five colour-temperature rows named warm, cold or a cold percent. A tap sends the row's
 * warm and cold pair at the device's brightness through getColorTem.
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
 * Colour-temperature page of the M2 light: rows from all warm to all cold. As on the remote
 * screen (LedMImpl.setColorTem), the cold channel irLedG is the percent of 255 and the warm
 * channel irLedR the rest.
 */
public class FtLedM2Color extends BaseLedFragment {

    private static final int[] COLD_PERCENTS = {0, 25, 50, 75, 100};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<LedModeVo> rows = new ArrayList<>();
        for (int percent : COLD_PERCENTS) {
            LedModeVo vo = new LedModeVo();
            // The two ends get the plain colour names; the middle rows show the cold share.
            if (percent == 0) {
                vo.name = getString(R.string.yellow);
            } else if (percent == 100) {
                vo.name = getString(R.string.white);
            } else {
                vo.name = getString(R.string.white) + percent + "%";
            }
            // E.g. 25 gives cold 63 and warm 192, and 50 gives 127 and 128; the pair always adds
            // up to 255.
            vo.irLedG = percent * 255 / 100;
            vo.irLedR = 255 - vo.irLedG;
            vo.irLedB = 0;
            rows.add(vo);
        }
        return modeListPage(inflater, container, rows, null, null, new RowCode() {
            @Override
            public byte[] code(MyRcDevice device, int position, LedModeVo row) {
                return getColorTem(device, row);
            }
        });
    }
}

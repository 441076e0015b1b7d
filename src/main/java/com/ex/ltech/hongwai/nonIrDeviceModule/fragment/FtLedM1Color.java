/*
 * Builds five brightness rows from PERCENTS, each with an equal grey in r, g and b so the adapter
 * paints it as a swatch. A tap sends the row's level through getBrightness, and the stored status
 * is the row's name.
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
 * Brightness page of the M1 single-colour dimmer: a row per brightness level, each shown as a
 * grey swatch of that level.
 */
public class FtLedM1Color extends BaseLedFragment {

    private static final int[] PERCENTS = {10, 25, 50, 75, 100};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<LedModeVo> rows = new ArrayList<>();
        for (int percent : PERCENTS) {
            LedModeVo vo = new LedModeVo();
            vo.name = getString(R.string.brt) + percent + "%";
            // The percent is scaled to 255 and rounded down: 10 gives 25, 25 gives 63, 50 gives
            // 127, 75 gives 191 and 100 gives 255. All are above MIN_BRT, so getBrightness raises
            // none.
            vo.irLedW = percent * 255 / 100;
            vo.irLedR = vo.irLedW;
            vo.irLedG = vo.irLedW;
            vo.irLedB = vo.irLedW;
            rows.add(vo);
        }
        return modeListPage(inflater, container, rows, M8_COLOR_LIST_RES, null, new RowCode() {
            @Override
            public byte[] code(MyRcDevice device, int position, LedModeVo row) {
                return getBrightness(device, row.irLedW);
            }
        });
    }
}

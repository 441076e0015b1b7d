/*
 * Fills a new LedModesVo with the M7 colours and shows them with the M8 colour icon array and a
 * "colour" title. A tapped row goes to getColor together with the device. Rows beyond that icon
 * array show a swatch of their colour.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ex.ltech.hongwai.vo.LedModeVo;
import com.ex.ltech.hongwai.vo.LedModesVo;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.led.R;

/**
 * List of the seven M7 colours; a tapped row is turned into a colour code and sent right away.
 */
public class FtLedM7Color extends BaseLedFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LedModesVo modesVo = new LedModesVo();
        modesVo.initM7ColorMode();
        return modeListPage(inflater, container, modesVo.getModeList(), M8_COLOR_LIST_RES, getString(R.string.color),
                new RowCode() {
                    @Override
                    public byte[] code(MyRcDevice device, int position, LedModeVo row) {
                        // The code is built from the row's colour, so the position is ignored.
                        return getColor(device, row);
                    }
                });
    }
}

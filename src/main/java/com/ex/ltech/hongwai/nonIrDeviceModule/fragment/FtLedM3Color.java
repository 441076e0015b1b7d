/*
 * Fills a LedModesVo through the overridable initModes, keeps only the entries with a negative
 * modeNum, and shows them as colour rows. A tap sends the row's r, g and b at the device's
 * brightness through getColor. Every row stores the colour string as its status.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Colour page of the M3 RGB light: the static colours of its mode wheel (LedModesVo.initM3Mode,
 * the entries without a pattern number).
 */
public class FtLedM3Color extends BaseLedFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LedModesVo modesVo = new LedModesVo();
        initModes(modesVo);
        List<LedModeVo> rows = new ArrayList<>();
        for (LedModeVo vo : modesVo.getModeList()) {
            // Entries with modeNum 0 or above are patterns and are left out of this page.
            if (vo.modeNum < 0) {
                rows.add(vo);
            }
        }
        // The empty icon array makes every row a swatch of its own colour; the fixed status
        // replaces the row name.
        return modeListPage(inflater, container, rows, M8_COLOR_LIST_RES, getString(R.string.color), new RowCode() {
            @Override
            public byte[] code(MyRcDevice device, int position, LedModeVo row) {
                return getColor(device, row);
            }
        });
    }

    /** Fills the remote's whole mode list; the M4 page overrides it with its own list. */
    protected void initModes(LedModesVo modesVo) {
        modesVo.initM3Mode();
    }
}

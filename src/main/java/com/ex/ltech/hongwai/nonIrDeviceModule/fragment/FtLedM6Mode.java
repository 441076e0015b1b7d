/*
 * Shows every M6 dynamic mode with the shared M8 icons and no title. The RowCode sends a pattern,
 * chosen only by the tapped position.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ex.ltech.hongwai.vo.LedModeVo;
import com.ex.ltech.hongwai.vo.LedModesVo;
import com.ex.ltech.hongwai.vo.MyRcDevice;

/**
 * List of the M6 dynamic modes: six patterns, then the auto mode at row 6.
 */
public class FtLedM6Mode extends BaseLedFragment {

    /**
     * The position of the auto row in the M6 list, not a pattern number.
     */
    private static final int ROW_AUTO = 6;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LedModesVo modesVo = new LedModesVo();
        modesVo.initM6DynamicMode();
        // The M6 list is the M8 list without its last (loop) row, so the M8 icons fit.
        return modeListPage(inflater, container, modesVo.getModeList(), M8_MODE_LIST_RES, null, new RowCode() {
            @Override
            public byte[] code(MyRcDevice device, int position, LedModeVo row) {
                // Example: position 6 sends getAutoPattern, while position 2 sends
                // getDynamicPattern with that row's modeNum.
                return position == ROW_AUTO ? getAutoPattern(device) : getDynamicPattern(device, row.modeNum);
            }
        });
    }
}

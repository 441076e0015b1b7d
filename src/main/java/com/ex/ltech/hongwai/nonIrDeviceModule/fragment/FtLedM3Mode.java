/*
 * Builds the mode list from a fresh LedModesVo that the initModes hook fills. It keeps only the
 * rows whose modeNum is 0 or more and shows them with the M3 icons and no title. A tap asks
 * getDynamicPattern for that row's pattern number. Subclasses change only the hook, so the
 * filtering and sending stay the same for every light that shares this page.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ex.ltech.hongwai.vo.LedModeVo;
import com.ex.ltech.hongwai.vo.LedModesVo;
import com.ex.ltech.hongwai.vo.MyRcDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Mode page of the M3 RGB light: the dynamic rows of its mode wheel (LedModesVo.initM3Mode, the
 * entries with a pattern number).
 */
public class FtLedM3Mode extends BaseLedFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LedModesVo modesVo = new LedModesVo();
        initModes(modesVo);
        List<LedModeVo> rows = new ArrayList<>();
        for (LedModeVo vo : modesVo.getModeList()) {
            // Rows with a negative modeNum have no dynamic pattern to send, so they are left out.
            if (vo.modeNum >= 0) {
                rows.add(vo);
            }
        }
        return modeListPage(inflater, container, rows, M3_MODE_LIST_RES, null, new RowCode() {
            @Override
            public byte[] code(MyRcDevice device, int position, LedModeVo row) {
                // The icon array follows the filtered rows, so the position is not used to pick
                // the pattern.
                return getDynamicPattern(device, row.modeNum);
            }
        });
    }

    /** Fills the remote's whole mode list; the M4 page overrides it with its own list. */
    protected void initModes(LedModesVo modesVo) {
        // This runs on a new LedModesVo each time the view is created, so the list never keeps
        // rows from an earlier build.
        modesVo.initM3Mode();
    }
}

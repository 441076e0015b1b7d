/*
 * Reuses the whole M3 mode page, including its negative-modeNum filter, with the M4 list.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule.fragment;

import com.ex.ltech.hongwai.vo.LedModesVo;

/**
 * Mode page of the M4 RGB light: the dynamic rows of LedModesVo.initM4Mode.
 */
public class FtLedM4Mode extends FtLedM3Mode {

    @Override
    protected void initModes(LedModesVo modesVo) {
        modesVo.initM4Mode();
    }
}

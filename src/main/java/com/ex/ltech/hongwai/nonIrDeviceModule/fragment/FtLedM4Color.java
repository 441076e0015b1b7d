/*
 * Keeps the M3 colour page as it is and changes only the list it starts from, through the
 * initModes hook.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule.fragment;

import com.ex.ltech.hongwai.vo.LedModesVo;

/**
 * Colour page of the M4 RGB light: the static colours of LedModesVo.initM4Mode, which adds black
 * to the M3 colours.
 */
public class FtLedM4Color extends FtLedM3Color {

    @Override
    protected void initModes(LedModesVo modesVo) {
        modesVo.initM4Mode();
    }
}

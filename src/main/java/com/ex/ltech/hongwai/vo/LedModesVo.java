/*
 * Holds the ordered list of modes offered for one LED controller type. Each init method clears the
 * list and refills it from LedColorMode and LedDynamicMode, so the last init called decides the
 * contents; getModeSize, getMode and getModeList then read that list by position. Before any init
 * the list is empty.
 */
package com.ex.ltech.hongwai.vo;

import java.util.ArrayList;
import java.util.List;

public class LedModesVo {

    /**
     * getMode indexes this list, so the order of adds in each init method sets which mode each
     * position returns.
     */
    private ArrayList<LedModeVo> ledModeVos = new ArrayList<>();

    /**
     * 11 entries: seven solid colors at positions 0 to 6, then four dynamic modes at 7 to 10.
     */
    public void initM3Mode() {
        ledModeVos.clear();

        ledModeVos.add(LedColorMode.colorRed());
        ledModeVos.add(LedColorMode.colorGreen());
        ledModeVos.add(LedColorMode.colorBlue());
        ledModeVos.add(LedColorMode.colorYellow());
        ledModeVos.add(LedColorMode.colorPurple());
        ledModeVos.add(LedColorMode.colorNavy());
        ledModeVos.add(LedColorMode.colorWhite());

        ledModeVos.add(LedDynamicMode.triColorJump());
        ledModeVos.add(LedDynamicMode.colorfulJump());
        ledModeVos.add(LedDynamicMode.triColorFade());
        ledModeVos.add(LedDynamicMode.colorfulFade());
    }

    /**
     * Same as initM3Mode plus colorBlack at position 11, 12 entries in all.
     */
    public void initM4Mode() {
        ledModeVos.clear();

        ledModeVos.add(LedColorMode.colorRed());
        ledModeVos.add(LedColorMode.colorGreen());
        ledModeVos.add(LedColorMode.colorBlue());
        ledModeVos.add(LedColorMode.colorYellow());
        ledModeVos.add(LedColorMode.colorPurple());
        ledModeVos.add(LedColorMode.colorNavy());
        ledModeVos.add(LedColorMode.colorWhite());

        ledModeVos.add(LedDynamicMode.triColorJump());
        ledModeVos.add(LedDynamicMode.colorfulJump());
        ledModeVos.add(LedDynamicMode.triColorFade());
        ledModeVos.add(LedDynamicMode.colorfulFade());

        ledModeVos.add(LedColorMode.colorBlack());
    }

    /**
     * 7 entries; autoMode at position 6 carries modeNum -1, unlike the six before it.
     */
    public void initM6DynamicMode() {
        ledModeVos.clear();
        ledModeVos.add(LedDynamicMode.triColorJump());
        ledModeVos.add(LedDynamicMode.colorfulJump());
        ledModeVos.add(LedDynamicMode.triColorFade());
        ledModeVos.add(LedDynamicMode.colorfulFade());
        ledModeVos.add(LedDynamicMode.triColorFlash());
        ledModeVos.add(LedDynamicMode.colorfulFlash());
        ledModeVos.add(LedDynamicMode.autoMode());
    }

    /**
     * 16 colors and no dynamic modes.
     */
    public void initM6ColorMode() {
        ledModeVos.clear();
        ledModeVos.add(LedColorMode.colorRed());
        ledModeVos.add(LedColorMode.colorGreen());
        ledModeVos.add(LedColorMode.colorBlue());
        ledModeVos.add(LedColorMode.colorBrightRed());
        ledModeVos.add(LedColorMode.colorGrassGreen());
        ledModeVos.add(LedColorMode.colorPurlishRed());
        ledModeVos.add(LedColorMode.colorOrangeRed());

        ledModeVos.add(LedColorMode.colorSkyBlue());
        ledModeVos.add(LedColorMode.colorPurple());
        ledModeVos.add(LedColorMode.colorLemonYellow());
        ledModeVos.add(LedColorMode.colorLakeBlue());
        ledModeVos.add(LedColorMode.colorRoseRed());
        ledModeVos.add(LedColorMode.colorWhite());

        ledModeVos.add(LedColorMode.colorCanaryYellow());
        ledModeVos.add(LedColorMode.colorMediumYellow());
        ledModeVos.add(LedColorMode.colorOrangeYellow());
    }

    /**
     * 6 entries: initM6DynamicMode without colorfulFlash, so positions 0 to 4 equal modeNum and
     * autoMode sits at 5.
     */
    public void initM7DynamicMode() {
        ledModeVos.clear();
        ledModeVos.add(LedDynamicMode.triColorJump());
        ledModeVos.add(LedDynamicMode.colorfulJump());
        ledModeVos.add(LedDynamicMode.triColorFade());
        ledModeVos.add(LedDynamicMode.colorfulFade());
        ledModeVos.add(LedDynamicMode.triColorFlash());
        ledModeVos.add(LedDynamicMode.autoMode());
    }

    /**
     * The same seven colors, in the same order, as the start of initM3Mode.
     */
    public void initM7ColorMode() {
        ledModeVos.clear();
        ledModeVos.add(LedColorMode.colorRed());
        ledModeVos.add(LedColorMode.colorGreen());
        ledModeVos.add(LedColorMode.colorBlue());
        ledModeVos.add(LedColorMode.colorYellow());
        ledModeVos.add(LedColorMode.colorPurple());
        ledModeVos.add(LedColorMode.colorNavy());
        ledModeVos.add(LedColorMode.colorWhite());
    }

    /**
     * 8 entries: the six numbered dynamic modes, then autoMode and programPlayMode, both with
     * modeNum -1.
     */
    public void initM8DynamicMode() {
        ledModeVos.clear();
        ledModeVos.add(LedDynamicMode.triColorJump());
        ledModeVos.add(LedDynamicMode.colorfulJump());
        ledModeVos.add(LedDynamicMode.triColorFade());
        ledModeVos.add(LedDynamicMode.colorfulFade());
        ledModeVos.add(LedDynamicMode.triColorFlash());
        ledModeVos.add(LedDynamicMode.colorfulFlash());
        ledModeVos.add(LedDynamicMode.autoMode());
        ledModeVos.add(LedDynamicMode.programPlayMode());
    }

    /**
     * Same seven colors as initM7ColorMode.
     */
    public void initM8ColorMode() {
        ledModeVos.clear();
        ledModeVos.add(LedColorMode.colorRed());
        ledModeVos.add(LedColorMode.colorGreen());
        ledModeVos.add(LedColorMode.colorBlue());
        ledModeVos.add(LedColorMode.colorYellow());
        ledModeVos.add(LedColorMode.colorPurple());
        ledModeVos.add(LedColorMode.colorNavy());
        ledModeVos.add(LedColorMode.colorWhite());
    }

    public int getModeSize() {
        return ledModeVos.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getModeSize() - 1, which is
     * every position before an init call.
     */
    public LedModeVo getMode(int position) {
        return ledModeVos.get(position);
    }

    /**
     * Returns the internal list itself, so changes made through it alter what getMode and
     * getModeSize see.
     */
    public List<LedModeVo> getModeList() {
        return ledModeVos;
    }
}

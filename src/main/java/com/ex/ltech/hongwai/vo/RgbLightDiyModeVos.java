/*
 * Holder for one device's DIY mode list, stored and loaded as one bean.
 */
package com.ex.ltech.hongwai.vo;

import java.util.List;

public class RgbLightDiyModeVos {
    public List<RgbLightModeVo> diyModeList;
}

/*
 * Holder for the preset static color list, stored as one bean.
 */
package com.ex.ltech.hongwai.vo;

import java.util.List;

public class StaticColorVos {
    public List<StaticColorVo> staticColorList;
}

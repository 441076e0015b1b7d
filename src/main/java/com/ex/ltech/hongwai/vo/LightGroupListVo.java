/*
 * Holds a mutable list of LightGroupVo entries, starting empty.
 */
package com.ex.ltech.hongwai.vo;

import java.util.ArrayList;

public class LightGroupListVo {

    public ArrayList<LightGroupVo> list = new ArrayList<>();
}

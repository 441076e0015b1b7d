package com.ex.ltech.hongwai.vo;

/**
 * One light group of a LightGroupListVo.
 */
public class LightGroupVo {
}

package com.ex.ltech.hongwai.vo;

/**
 * The picture of one scene of the IR 4.0 gateway, kept in Ir40SceneIcDataVo by scene id.
 */
public class Ir40SceneIc {
}

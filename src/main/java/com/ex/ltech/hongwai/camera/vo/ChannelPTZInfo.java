package com.ex.ltech.hongwai.camera.vo;

/**
 * A pan-tilt-zoom command for a camera channel, the argument of CameraBusiness.AsynControlPtz
 * (which sends nothing in this version of the app).
 */
public class ChannelPTZInfo {
}

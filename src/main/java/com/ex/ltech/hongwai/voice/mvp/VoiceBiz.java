package com.ex.ltech.hongwai.voice.mvp;

import com.ex.ltech.led.connetion.CmdDateBussiness;

/**
 * The voice control's logic. The device managers build the gateway frames for a spoken command
 * through its frame builder.
 */
public class VoiceBiz {

    /** Builds the gateway frames of the spoken commands. */
    public static CmdDateBussiness cmdDateBussiness = CmdDateBussiness.instance();
}

package com.ex.ltech.led;

/**
 * Result codes shared between screens.
 */
public class Global {
    /** Result of a screen that has configured a new device onto the Wi-Fi. */
    public static final int net_config_ok = 10086;
}

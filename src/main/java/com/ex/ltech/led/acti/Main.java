package com.ex.ltech.led.acti;

/**
 * Screen of an RGB light strip: its title bar shows the device's name.
 */
public class Main extends NamedDeviceActivity {
}

package com.ex.ltech.outlet;

import com.ex.ltech.led.acti.NamedDeviceActivity;

/**
 * Screen of a smart socket: its title bar shows the device's name.
 */
public class ActOutLet extends NamedDeviceActivity {
}

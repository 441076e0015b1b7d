package com.ex.ltech.ct;

import com.ex.ltech.led.acti.NamedDeviceActivity;

/**
 * Screen of a colour-temperature light: its title bar shows the device's name.
 */
public class AtColor extends NamedDeviceActivity {
}

package com.ex.ltech.bwct;

import com.ex.ltech.led.acti.NamedDeviceActivity;

/**
 * Screen of the black-and-white colour-temperature light: its title bar shows the device's name.
 */
public class AtColor extends NamedDeviceActivity {
}

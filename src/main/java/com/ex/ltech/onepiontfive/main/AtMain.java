package com.ex.ltech.onepiontfive.main;

import com.ex.ltech.led.acti.NamedDeviceActivity;

/**
 * Screen of the 1.5 smart gateway: its title bar shows the device's name.
 */
public class AtMain extends NamedDeviceActivity {
}

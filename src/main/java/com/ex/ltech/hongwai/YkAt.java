package com.ex.ltech.hongwai;

import com.ex.ltech.led.acti.MyBaseActivity;

/**
 * Base of the IR gateway's list screens (device list, favourites, sub-controller, channel list):
 * the app's title bar from MyBaseActivity, with back on the left ({@link #onMenu()}) and the
 * settings button on the right ({@link #onEdit()}).
 */
public class YkAt extends MyBaseActivity {
}

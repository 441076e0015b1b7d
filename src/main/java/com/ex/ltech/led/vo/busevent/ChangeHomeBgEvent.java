package com.ex.ltech.led.vo.busevent;

/**
 * EventBus event: The user picked another home-screen background.
 */
public class ChangeHomeBgEvent {
}

package com.ex.ltech.led.vo.busevent;

/**
 * EventBus event: The signed-in user's name or picture has changed.
 */
public class ChangeUserDataEvent {
}

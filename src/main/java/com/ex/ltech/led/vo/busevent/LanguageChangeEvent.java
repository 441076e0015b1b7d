package com.ex.ltech.led.vo.busevent;

/**
 * EventBus event: The app language has been changed in the settings.
 */
public class LanguageChangeEvent {
}

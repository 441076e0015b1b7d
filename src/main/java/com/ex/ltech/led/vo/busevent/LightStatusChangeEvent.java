package com.ex.ltech.led.vo.busevent;

/**
 * EventBus event: A light's state was changed from a quick-control dialog; the home list asks for it again.
 */
public class LightStatusChangeEvent {
}

package com.ex.ltech.hongwai.nonIrDeviceModule.fragment;

/**
 * Colour-temperature page of the M5 light, which takes the same warm/cold levels as the M2.
 */
public class FtLedM5Color extends FtLedM2Color {
}

package com.ex.ltech.hongwai.nonIrDeviceModule.fragment;

/**
 * Mode page of the M5 light, a colour-temperature light with the same single mode as the M2.
 */
public class FtLedM5Mode extends FtLedM2Mode {
}

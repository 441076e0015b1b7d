/*
 * Declares an empty public class with no members of its own.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule.motorConfig;

public class BaseBiz {
}

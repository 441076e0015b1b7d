/*
 * Abstract base type whose only state is a public int mType field, inherited by subclasses such as
 * AcDevice.
 */
package com.ex.ltech.hongwai.vo.test;

public abstract class IrDevice {

    public  int mType;

}

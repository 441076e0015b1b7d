/*
 * Subclass of IrDevice that adds no members and inherits only the public mType field.
 */
package com.ex.ltech.hongwai.vo.test;

public class AcDevice extends IrDevice {

}

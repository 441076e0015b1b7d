/*
 * Holds a package-private list of IrDevice objects and defines no methods.
 */
package com.ex.ltech.hongwai.vo.test;

import java.util.List;

public class Devices {
    List<IrDevice>  devices;


}

/*
 * Declares a class with no fields, methods or constructors beyond the default.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

public class MyFactory {}

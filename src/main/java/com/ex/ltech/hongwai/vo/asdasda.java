/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.ex.ltech.hongwai.vo;

public class asdasda {

}

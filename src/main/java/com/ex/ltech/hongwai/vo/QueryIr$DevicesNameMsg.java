/*
 * An empty class with no fields or methods, so an instance carries only its type.
 */
package com.ex.ltech.hongwai.vo;

public class QueryIr$DevicesNameMsg {
}

/*
 * Declares an empty class with no members or behavior.
 */
package com.ex.ltech.hongwai.yaokong;

public class MyFactory {
}

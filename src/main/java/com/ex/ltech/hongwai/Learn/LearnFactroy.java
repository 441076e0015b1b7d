/*
 * Holds an empty class with no fields and no methods of its own.
 */
package com.ex.ltech.hongwai.Learn;

public class LearnFactroy {
}

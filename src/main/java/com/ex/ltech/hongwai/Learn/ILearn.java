/*
 * Declares a one-method contract for objects that can send a learn request.
 */
package com.ex.ltech.hongwai.Learn;

public interface ILearn {
    public void sendLearn();
}

/*
 * Pairs a key name with its code bytes; only code is public.
 */
package com.ex.ltech.hongwai.vo;

public class SingleKey {
    String name;
    public byte[] code;

    public SingleKey(String name, byte[] code) {
        this.name = name;
        this.code = code;
    }
}

/*
 * One chat message with a flag for showing it on the left side.
 */
package com.ex.ltech.hongwai.vo;

public class VoiceChatVo {
    public String msg;
    public boolean isLeft;

    public VoiceChatVo(String msg, boolean isLeft) {
        this.msg = msg;
        this.isLeft = isLeft;
    }
}

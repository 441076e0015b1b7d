/*
 * A queued command frame waiting for its reply: the bytes to resend, its listener, a resend count
 * and its "code:tag" key.
 */
package com.ex.ltech.TextNewSender;

public class RecDataPacketInfo {
    public byte[] cmd;
    public OnSenderLsn listener;
    public String mTagKey;
    public int resendTime=1;

    public RecDataPacketInfo(byte[] cmd, String cmdFuncCode,int mTag, OnSenderLsn listener) {
        this.cmd = cmd;
        this.listener = listener;
        this.mTagKey = cmdFuncCode+":"+mTag;
    }
}

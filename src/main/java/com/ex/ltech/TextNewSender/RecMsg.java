/*
 * A reply handed to the main thread; its key joins the function code and the third argument, which
 * handleResp fills with the reply length.
 */
package com.ex.ltech.TextNewSender;

public class RecMsg {
    public String macId;
    public byte[] cmd;
    public String mTagKey;
    public String respFunctionCode;

    public RecMsg(byte[] cmd, String cmdFuncCode,int mTag, String macId) {
        this.cmd = cmd;
        this.macId = macId;
        this.respFunctionCode = cmdFuncCode;
        this.mTagKey = cmdFuncCode+":"+mTag;
        System.out.println();
    }
}

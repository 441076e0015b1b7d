/*
 * Holds a request to update a device's instruction code library.
 */
package com.ex.ltech.hongwai.vo;

public class UpdateInstructionidCodeReqVo {
    String deviceid ="";
    /**
     * [{"instructionname":"小空调开","instructionid":"11274"}]
     */
    String CodeLibrary;
    String usercode;
    /**
     * Arguments come in the order deviceid, usercode, code; code is stored as CodeLibrary.
     */
    public UpdateInstructionidCodeReqVo( String deviceid,String usercode,String code) {
        this.deviceid = deviceid;
        this.usercode = usercode;
        this.CodeLibrary = code;
    }
}

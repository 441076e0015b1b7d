/*
 * Carries a login request; the constructor stores account as loginname beside pwd, memberid and
 * devicetype, and no getters read them back.
 */
package com.ex.ltech.led.vo;

public class DaoLanLoginReqVo {

    String loginname;
    String pwd;
    long memberid;
    int devicetype;

    public DaoLanLoginReqVo(long memberId,String account,String pwd, int devicetype){
        this.loginname=account;
        this.pwd=pwd;
        this.memberid=memberId;
        this.devicetype=devicetype;
    }
}

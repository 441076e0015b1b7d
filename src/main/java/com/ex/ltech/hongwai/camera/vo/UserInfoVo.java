/*
 * Plain holder for the user's phone number with a getter and a setter; nothing here checks its
 * format.
 */
package com.ex.ltech.hongwai.camera.vo;

/**
 * The signed-in user's details from the account cloud, of which the camera screens use the phone
 * number (the camera cloud knows the user by it). Kept on the phone by UserDataHelper.
 */
public class UserInfoVo {

    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

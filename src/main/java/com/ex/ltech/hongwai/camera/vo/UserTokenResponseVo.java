/*
 * Maps the token reply's nested JSON onto three classes: the outer object, result with code and
 * msg, and data with the token.
 */
package com.ex.ltech.hongwai.camera.vo;

/**
 * The camera cloud's answer to a user-token request:
 * {"result": {"code": "0", "msg": "...", "data": {"userToken": "..."}}}. Code "0" means the token
 * is in data.
 */
public class UserTokenResponseVo {

    private Result result;

    public Result getResult() {
        return result;
    }

    /**
     * Declared static so it can be built without an outer instance. code is a String, so it must
     * be compared with "0" as text.
     */
    public static class Result {
        private String code;
        private String msg;
        private Data data;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        private String userToken;

        public String getUserToken() {
            return userToken;
        }
    }
}

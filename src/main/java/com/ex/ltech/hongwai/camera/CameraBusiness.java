package com.ex.ltech.hongwai.camera;

import android.os.Handler;
import android.text.TextUtils;

import com.ex.ltech.hongwai.camera.vo.ChannelInfoVo;
import com.ex.ltech.hongwai.camera.vo.ChannelPTZInfo;
import com.ex.ltech.hongwai.camera.vo.UserTokenResponseVo;
import com.ex.ltech.led.MyApp;
import com.google.gson.Gson;
import com.loopj.android.http.SyncHttpClient;

import io.xlink.wifi.js.http.HttpManage;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton client for the open API: builds signed JSON requests and caches the user token for the
 * phone that was set last.
 */
public class CameraBusiness {
    public static boolean isSupportCamera = false;
    private static final String LC_HOST = io.xlink.wifi.js.Constant.CLOUD_URL + "/lechange";
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String APP_SECRET = "YOUR_APP_SECRET";
    private static final String host = "openapi.lechange.cn:443";
    private static final String SYSTEM_VERSION = "1.1";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private volatile static CameraBusiness instance = null;
    private static final String GET_USER_TOKEN_URL = LC_HOST + "/openapi/userToken";
    private static final String GET_SMS_URL = LC_HOST + "/openapi/userBindSms";
    private static final String BIND_USER_URL = LC_HOST + "/openapi/userBind";
    /**
     * The static sync client is made in the constructor, so it exists only after getInstance has
     * run once.
     */
    private static SyncHttpClient syncHttpClient;
    private int codeNum = 1;
    private String mUserToken = "";
    private String phone = "";
    private boolean refreshResult = false;

    private CameraBusiness() {
        syncHttpClient = new SyncHttpClient();
        // The sync client blocks the calling thread for up to 3 s to connect and 5 s to respond.
        syncHttpClient.setTimeout(5000);
        syncHttpClient.setConnectTimeout(3000);
    }

    public static CameraBusiness getInstance() {
        if (instance == null) {
            synchronized (CameraBusiness.class) {
                if (instance == null) {
                    instance = new CameraBusiness();
                }
            }
        }
        return instance;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    private void getSyncUserToken(String phone,HttpManage.ResultCallback callback) {
        // codeNum is raised before every request to give each one its own id; the increment is not
        // synchronized.
        codeNum++;
        JSONObject jsonObject = new JSONObject();
        try {
            // phone is quoted with JSONObject.quote so quotes in it cannot break the params JSON;
            // the same params string is signed, so the sent body and the signature stay in step.
            String params = "{phone:" + JSONObject.quote(phone) + "}";
            jsonObject.put("params", new JSONObject(params));
            jsonObject.put("id", String.valueOf(codeNum));
            jsonObject.put("system", new JSONObject(SignHelper.getSystem(params, APP_ID, APP_SECRET, SYSTEM_VERSION)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If encoding fails, entity stays null and the post still goes out.
        StringEntity entity = null;
        try {
            entity = new StringEntity(jsonObject.toString(), "UTF-8");
        } catch (java.nio.charset.UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        syncHttpClient.post(MyApp.getApp(), GET_USER_TOKEN_URL,entity,"application/json",callback);
    }

    private void getUserToken(String phone,HttpManage.ResultCallback callback) {
        codeNum++;
        JSONObject jsonObject = new JSONObject();
        try {
            String params = "{phone:" + JSONObject.quote(phone) + "}";
            jsonObject.put("params", new JSONObject(params));
            jsonObject.put("id", String.valueOf(codeNum));
            jsonObject.put("system", new JSONObject(SignHelper.getSystem(params, APP_ID, APP_SECRET, SYSTEM_VERSION)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManage.getInstance().post(GET_USER_TOKEN_URL, jsonObject, callback);
    }

    public void getSmsCode(String phone,HttpManage.ResultCallback callback) {
        codeNum++;
        JSONObject jsonObject = new JSONObject();
        try {
            String params = "{phone:" + JSONObject.quote(phone) + "}";
            jsonObject.put("params", new JSONObject(params));
            jsonObject.put("id", String.valueOf(codeNum));
            jsonObject.put("system", new JSONObject(SignHelper.getSystem(params, APP_ID, APP_SECRET, SYSTEM_VERSION)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManage.getInstance().post(GET_SMS_URL, jsonObject, callback);
    }

    public void bindUser(String phone,String smsCode,HttpManage.ResultCallback callback){
        codeNum ++;
        JSONObject jsonObject = new JSONObject();
        try {
            String params = "{phone: " + JSONObject.quote(phone) + ",smsCode:" + JSONObject.quote(smsCode) + "}";
            jsonObject.put("params", new JSONObject(params));
            jsonObject.put("id", String.valueOf(codeNum));
            jsonObject.put("system", new JSONObject(SignHelper.getSystem(params, APP_ID, APP_SECRET, SYSTEM_VERSION)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManage.getInstance().post(BIND_USER_URL, jsonObject, callback);
    }

    public void getUserToken(String phone,onGetUserTokenCallback onGetUserTokenCallback) {
        this.phone = phone;
        // The phone is stored even when empty, but an empty phone skips the request and no
        // callback fires.
        if (TextUtils.isEmpty(phone))return;
        getUserToken(onGetUserTokenCallback);
    }

    private void getUserToken(onGetUserTokenCallback onGetUserTokenCallback) {
        // A cached non-empty token is returned without a network call; only handleTokenExpired
        // replaces it.
        if (!TextUtils.isEmpty(mUserToken)){
            if (onGetUserTokenCallback != null){
                onGetUserTokenCallback.onGetUserToken(mUserToken);
            }
        }else{
            getUserToken(phone, new HttpManage.ResultCallback<String>() {
                @Override
                public void onError(Header[] headers, HttpManage.Error error) {
                    if (onGetUserTokenCallback != null){
                        onGetUserTokenCallback.onError(String.valueOf(error.getCode()),error.getMsg());
                    }
                }
                @Override
                public void onSuccess(int statusCode, String data) {
                    UserTokenResponseVo resp = new Gson().fromJson(data,UserTokenResponseVo.class);
                    // Only result code "0" stores the token; other codes reach onError with the
                    // server's code and message.
                    if ("0".equals(resp.getResult().getCode())){
                        mUserToken = resp.getResult().getData().getUserToken();
                        if (onGetUserTokenCallback != null){
                            onGetUserTokenCallback.onGetUserToken(mUserToken);
                        }
                    }else{
                        if (onGetUserTokenCallback != null){
                            onGetUserTokenCallback.onError(resp.getResult().getCode(),resp.getResult().getMsg());
                        }
                    }
                }
            });
        }
    }

    /**
     * Refreshes the token on TK1002 or TK1003 with a blocking request, so it must run off the main
     * thread. It returns true once any reply arrives, even a non-zero one, and false for other
     * codes or network errors.
     */
    private boolean handleTokenExpired(String tokenCode){
        refreshResult = false;
        if (ErrorCode.TOKEN_EXPIRED.equals(tokenCode) || ErrorCode.TOKEN_ERROR.equals(tokenCode)){
            getSyncUserToken(phone,new HttpManage.ResultCallback<String>() {
                @Override
                public void onError(Header[] headers, HttpManage.Error error) {
                    refreshResult = false;
                }
                @Override
                public void onSuccess(int statusCode, String data) {
                    UserTokenResponseVo resp = new Gson().fromJson(data,UserTokenResponseVo.class);
                    if ("0".equals(resp.getResult().getCode())){
                        mUserToken = resp.getResult().getData().getUserToken();
                    }
                    refreshResult = true;
                }
            });
        }
        return refreshResult;
    }

    /**
     * Maps capability names found in the string to bit flags. Example: "WLAN,PTZ" gives 0x01|0x40
     * = 0x41. contains is a substring test, and null gives 0.
     */
    private int stringToAbility(String abilityString) {
        int dms_ability = 0;
        if (abilityString == null) {
            return 0;
        }
        if (abilityString.contains("WLAN"))
            dms_ability = dms_ability | 0x01;
        if (abilityString.contains("AlarmPIR"))
            dms_ability = dms_ability | 0x02;
        if (abilityString.contains("AudioTalk"))
            dms_ability = dms_ability | 0x08;
        if (abilityString.contains("VVP2P"))
            dms_ability = dms_ability | 0x10;
        if (abilityString.contains("PTZ"))
            dms_ability = dms_ability | 0x40;
        if (abilityString.contains("HSEncrypt"))
            dms_ability = dms_ability | 0x80;
        if (abilityString.contains("CloudStorage"))
            dms_ability = dms_ability | 0x100;
        return dms_ability;
    }

    public static final int RESULT_SOURCE_OPENAPI = 99;
    public static final int DMS_TIMEOUT = 60000;

    public final class ErrorCode {
        public static final String TOKEN_ERROR = "TK1003";
        public static final String TOKEN_EXPIRED = "TK1002";
        public static final String USER_NOT_BIND = "TK1004";
    }

    /**
     * 网络请求的返回状态码
     */
    public final class HttpCode {

        /** 请求成功 */
        public static final int SC_OK = 200;
        /** 请求的数据协议错误 */
        public static final int Bad_Request = 400;
        /** 请求没有登录 */
        public static final int Unauthorized = 401;
        /** 请求允许服务端理解但拒绝执行 */
        public static final int Forbidden = 403;
        /** 请求失败，找不到请求的资源 */
        public static final int Not_Found = 404;
        /** 服务器不满足请求者在请求中设置的任一先决条件 */
        public static final int Precondition_Failed = 412;
        /** 服务器因内部错误导致异常，阻止它完成请求（如：目标http的url无法访问） */
        public static final int Internal_Server_Error = 500;
        /** 服务器因临时负载过载或维护而无法处理请求 */
        public static final int Service_Unavailable = 503;
    }

    public static class PlayerResultCode {
        public static final String STATE_PACKET_FRAME_ERROR = "0";
        public static final String STATE_RTSP_TEARDOWN_ERROR = "1";
        public static final String STATE_RTSP_DESCRIBE_READY = "2";
        public static final String STATE_RTSP_AUTHORIZATION_FAIL = "3";
        public static final String STATE_RTSP_PLAY_READY = "4";
        public static final String STATE_RTSP_KEY_MISMATCH = "7";
    }

    public static class LocalDownloadCode {
        public static final String RTSP_DOWNLOAD_FRAME_ERROR = "0";
        public static final String RTSP_DOWNLOAD_TEARDOWN = "1";
        public static final String RTSP_DOWNLOAD_AUTHORIZATION_FAIL = "3";
        public static final String RTSP_DOWNLOAD_BEGIN = "4";
        public static final String RTSP_DOWNLOAD_OVER = "5";
        public static final String RTSP_DOWNLOAD_PAUSE = "6";
        public static final String RTSP_DOWNLOAD_KEY_MISMATH = "7";
    }

    public interface onGetUserTokenCallback{
        void onGetUserToken(String userToken);
        void onError(String code, String msg);
    }

    /**
     * Reply passed to handlers in msg.obj; mMsg is the text shown to the user.
     */
    public static class RetObject {
        public String mMsg;
        public Object resp;
        public int mErrorCode = 0;//不为0表示有错，0表示正确
    }

    public void checkBindOrNot(String deviceId, Handler handler) {}
    public void getChannelList(Handler handler) {}
    public void checkOnline(String deviceId, Handler handler) {}
    public void AsynControlPtz(ChannelInfoVo deviceInfo, final ChannelPTZInfo channelPTZinfo, Handler mControlPtzHandler) {}
    public void modifyDeviceName(ChannelInfoVo deviceInfo, String newName, Handler handler) {}
    public void initDevice(String deviceId, String code, Handler handler) {}
    public void bindDevice(String deviceId, String code, Handler handler) {}
    public void unBindDeviceInfo(String deviceId, Handler handler) {}
    public void unBindDevice(String deviceId, Handler handler) {}
    public void searchDevice(String deviceId,int timeout, Handler handler) {}

    /*录像回放相关*/
    public void queryRecordNum(ChannelInfoVo deviceInfo, String beginTime, String endTime, Handler handler){}
    public void queryRecordList(ChannelInfoVo deviceInfo, String beginTime, String endTime, int offset, int count, Handler handler){}
}

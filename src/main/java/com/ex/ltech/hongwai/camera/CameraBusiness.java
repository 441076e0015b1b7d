/*
 * Talks to a camera cloud's open API through the app's own cloud host, keeping one user token for
 * the phone it was fetched for. Each request body has params, an id taken from the increasing
 * codeNum, and a system block from SignHelper computed over the params text. Device calls go
 * through call, which first fetches the signed-in user's token when none is held, adds the token
 * to the params, posts the request, and turns the reply's result object into a Message for the
 * caller's Handler. A token error renews the token once on a worker thread and repeats the call.
 * Every caller shares the state of the single instance.
 */
package com.ex.ltech.hongwai.camera;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ex.ltech.hongwai.camera.vo.ChannelInfoVo;
import com.ex.ltech.hongwai.camera.vo.ChannelPTZInfo;
import com.ex.ltech.hongwai.camera.vo.UserInfoVo;
import com.ex.ltech.hongwai.camera.vo.UserTokenResponseVo;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.SyncHttpClient;

import io.xlink.wifi.js.http.HttpManage;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraBusiness {
    public static boolean isSupportCamera = false;
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String APP_SECRET = "YOUR_APP_SECRET";
    private static final String host = "openapi.lechange.cn:443";
    private static final String SYSTEM_VERSION = "1.1";
    /**
     * volatile, so the double-checked getInstance never hands out a partly built instance.
     */
    private volatile static CameraBusiness instance = null;
    private static final String GET_USER_TOKEN_URL = "/openapi/userToken";
    private static final String GET_SMS_URL = "/openapi/userBindSms";
    private static final String BIND_USER_URL = "/openapi/userBind";
    /**
     * Static, but created in the private constructor, so it exists only once getInstance has built
     * the instance.
     */
    private static SyncHttpClient syncHttpClient;
    /**
     * Incremented before each request, so the first id sent is "2".
     */
    private int codeNum = 1;
    /**
     * Empty means no token is held; call fetches one in that case.
     */
    private String mUserToken = "";
    private String phone = "";
    /**
     * Written by the synchronous callback in handleTokenExpired and read just after it.
     */
    private boolean refreshResult = false;

    private CameraBusiness() {
        // In this library setTimeout sets both the connect and response timeouts.
        // setConnectTimeout must come after it, leaving 3 s to connect and 5 s for the response.
        syncHttpClient = new SyncHttpClient();
        syncHttpClient.setTimeout(5000);
        syncHttpClient.setConnectTimeout(3000);
    }

    /** The open API on the app's cloud, read on each call as the cloud address may be set anew. */
    private static String lcHost() {
        return io.xlink.wifi.js.Constant.CLOUD_URL + "/lechange";
    }

    /**
     * The unlocked check skips the lock once the instance exists; the locked check stops two
     * threads from each creating one.
     */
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

    /**
     * Builds the same body as getUserToken(phone, callback) but posts it through the blocking
     * client, so the callback has run by the time this returns. handleTokenExpired relies on that,
     * and it must not be called on the main thread.
     */
    private void getSyncUserToken(String phone,HttpManage.ResultCallback callback) {
        codeNum++;
        JSONObject jsonObject = new JSONObject();
        try {
            // quote wraps and escapes the phone, so 12345 gives {phone:"12345"}; the same string
            // is parsed into params and passed to SignHelper.
            String params = "{phone:" + JSONObject.quote(phone) + "}";
            jsonObject.put("params", new JSONObject(params));
            jsonObject.put("id", String.valueOf(codeNum));
            // A JSONException here is only printed, and the body then goes out without the keys
            // not yet put.
            jsonObject.put("system", new JSONObject(SignHelper.getSystem(params, APP_ID, APP_SECRET, SYSTEM_VERSION)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringEntity entity = null;
        try {
            entity = new StringEntity(jsonObject.toString(), "UTF-8");
        } catch (java.nio.charset.UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        syncHttpClient.post(MyApp.getApp(), lcHost() + GET_USER_TOKEN_URL,entity,"application/json",callback);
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
        HttpManage.getInstance().post(lcHost() + GET_USER_TOKEN_URL, jsonObject, callback);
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
        HttpManage.getInstance().post(lcHost() + GET_SMS_URL, jsonObject, callback);
    }

    public void bindUser(String phone,String smsCode,HttpManage.ResultCallback callback){
        codeNum ++;
        JSONObject jsonObject = new JSONObject();
        try {
            // The text with its space after "phone:" is the exact text that is signed.
            String params = "{phone: " + JSONObject.quote(phone) + ",smsCode:" + JSONObject.quote(smsCode) + "}";
            jsonObject.put("params", new JSONObject(params));
            jsonObject.put("id", String.valueOf(codeNum));
            jsonObject.put("system", new JSONObject(SignHelper.getSystem(params, APP_ID, APP_SECRET, SYSTEM_VERSION)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManage.getInstance().post(lcHost() + BIND_USER_URL, jsonObject, callback);
    }

    /**
     * Stores the phone even when it is empty, and then returns without calling the callback, so an
     * empty phone gets no answer at all.
     */
    public void getUserToken(String phone,onGetUserTokenCallback onGetUserTokenCallback) {
        // A token is the account's of the phone it was got for; another phone needs its own.
        if (!TextUtils.equals(phone, this.phone)) {
            mUserToken = "";
        }
        this.phone = phone;
        if (TextUtils.isEmpty(phone))return;
        getUserToken(onGetUserTokenCallback);
    }

    private void getUserToken(onGetUserTokenCallback onGetUserTokenCallback) {
        // A held token is returned at once, on the caller's thread, with no request.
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
                    // "0" is the success code; any other code goes to onError with the cloud's
                    // code and msg, and mUserToken is left as it was.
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
     * Gets the signed-in user's phone from UserDataHelper, then its token; an error when there is
     * no user data.
     */
    public void getSignedInUserToken(final onGetUserTokenCallback callback) {
        UserDataHelper.getUserData(MyApp.getApp(), new UserDataHelper.Callback() {
            @Override
            public void onGetSuccess(UserInfoVo userInfoVo) {
                // callback is called with no null check, so callers must pass one.
                if (userInfoVo != null) {
                    getUserToken(userInfoVo.getPhone(), callback);
                } else {
                    callback.onError("-1", MyApp.getApp().getString(R.string.req_faild));
                }
            }
        });
    }

    /**
     * Only TK1002 and TK1003 trigger a request; other codes return false. true means a reply
     * arrived, not that the token changed, because mUserToken is replaced only when that reply's
     * code is "0".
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
     * Builds a bit mask from ability names found as substrings. For example, "WLAN,PTZ" gives
     * 0x01|0x40 = 0x41 (65). Any longer name that contains "PTZ" also sets 0x40, and null gives 0.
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

    /**
     * TK1002 and TK1003 are the two codes that make call renew the token and repeat.
     */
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

    /**
     * The token on success, or an error code as text: the cloud's code, or the HTTP error's code.
     */
    public interface onGetUserTokenCallback{
        void onGetUserToken(String userToken);
        void onError(String code, String msg);
    }

    /**
     * Built by message with mErrorCode equal to the message's what.
     */
    public static class RetObject {
        public String mMsg;
        public Object resp;
        public int mErrorCode = 0;//不为0表示有错，0表示正确
    }

    /** What a device call's answer becomes: the message for the caller's handler. */
    private interface Answer {
        /**
         * @param code the answer's code, "0" for success, "-1" when no answer came
         * @param data the answer's data, empty when it has none
         */
        Message toMessage(String code, String msg, JSONObject data);
    }

    /** A device call's params: names and values in turn. */
    private static JSONObject params(String... namesAndValues) {
        // The loop needs a value after each name, so an odd trailing name is dropped:
        // ("a","1","b") gives {"a":"1"}. Values are always put as strings.
        JSONObject params = new JSONObject();
        try {
            for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
                params.put(namesAndValues[i], namesAndValues[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /** A RetObject message; mErrorCode is the what. */
    private static Message message(Handler handler, int what, String msg, Object resp) {
        RetObject ret = new RetObject();
        ret.mErrorCode = what;
        ret.mMsg = msg;
        ret.resp = resp;
        // obtainMessage fills target, what and obj; the caller sends it.
        return handler.obtainMessage(what, ret);
    }

    /**
     * Posts a device call to the open API with the user token and sends the message its answer
     * makes. A token the cloud no longer takes (TK1002, TK1003) is renewed off the main thread,
     * and the call is then sent once more.
     */
    private void call(final String method, final JSONObject params, final Answer answer, final boolean renew) {
        // With no token held yet (the first call since the app started) the signed-in user's
        // comes first.
        if (TextUtils.isEmpty(mUserToken)) {
            // Once this succeeds, mUserToken has been set before the callback runs, so the
            // re-entered call goes on to the request. A failure builds the answer from the
            // failure's code ("-1" when there is no user data) and an empty data object.
            getSignedInUserToken(new onGetUserTokenCallback() {
                @Override
                public void onGetUserToken(String userToken) {
                    call(method, params, answer, renew);
                }

                @Override
                public void onError(String code, String msg) {
                    answer.toMessage(code, msg, new JSONObject()).sendToTarget();
                }
            });
            return;
        }
        codeNum++;
        JSONObject jsonObject = new JSONObject();
        try {
            // The token goes into the caller's params object, so the repeat after renewal replaces
            // the old token instead of adding a second one. The signature covers params with the
            // token included.
            params.put("token", mUserToken);
            jsonObject.put("params", params);
            jsonObject.put("id", String.valueOf(codeNum));
            jsonObject.put("system", new JSONObject(SignHelper.getSystem(params.toString(), APP_ID, APP_SECRET, SYSTEM_VERSION)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManage.getInstance().post(lcHost() + "/openapi/" + method, jsonObject, new HttpManage.ResultCallback<String>() {
            @Override
            public void onError(Header[] headers, HttpManage.Error error) {
                answer.toMessage("-1", error.getMsg(), new JSONObject()).sendToTarget();
            }

            @Override
            public void onSuccess(int statusCode, String body) {
                JSONObject result;
                try {
                    // Only the reply's result object is read. A body without one goes to onError,
                    // which makes the answer code "-1".
                    result = new JSONObject(body).getJSONObject("result");
                } catch (JSONException e) {
                    onError(null, new HttpManage.Error(statusCode, "unreadable reply: " + e.getMessage()));
                    return;
                }
                final String code = result.optString("code");
                // renew is true only on the first try. The repeat passes false, so a second token
                // error reaches the answer as an ordinary non-"0" code and never loops.
                if (renew && (ErrorCode.TOKEN_EXPIRED.equals(code) || ErrorCode.TOKEN_ERROR.equals(code))) {
                    // A worker thread is used because handleTokenExpired blocks on the synchronous
                    // client. The call is repeated on the main thread whether or not the renewal
                    // got a token.
                    new Thread() {
                        @Override
                        public void run() {
                            handleTokenExpired(code);
                            MyApp.postToMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    call(method, params, answer, false);
                                }
                            });
                        }
                    }.start();
                    return;
                }
                JSONObject data = result.optJSONObject("data");
                // Missing data becomes an empty object, so each Answer can use opt methods without
                // null checks.
                answer.toMessage(code, result.optString("msg"), data == null ? new JSONObject() : data).sendToTarget();
            }
        });
    }

    /** what 0: no account has the device yet; 1: it is bound already; -1: the call failed. */
    public void checkBindOrNot(String deviceId, final Handler handler) {
        call("checkDeviceBindOrNot", params("deviceId", deviceId), new Answer() {
            @Override
            public Message toMessage(String code, String msg, JSONObject data) {
                // A non-"0" code gives what -1 with the cloud's or transport's message. isBind
                // true gives what 1 with the pair_already text.
                if (!"0".equals(code)) {
                    return message(handler, -1, msg, null);
                }
                return data.optBoolean("isBind")
                        ? message(handler, 1, MyApp.getApp().getString(R.string.pair_already), null)
                        : message(handler, 0, msg, null);
            }
        }, true);
    }

    /** what 0 with the account's channels (a List of ChannelInfoVo) as resp. */
    public void getChannelList(final Handler handler) {
        call("deviceBaseList", params(), new Answer() {
            @Override
            public Message toMessage(String code, String msg, JSONObject data) {
                // With no deviceList, String.valueOf gives "null" and Gson returns null, so resp
                // can be null even when what is 0.
                List<ChannelInfoVo> channels = new Gson().fromJson(String.valueOf(data.optJSONArray("deviceList")),
                        new TypeToken<List<ChannelInfoVo>>() {
                        }.getType());
                return message(handler, "0".equals(code) ? 0 : -1, msg, channels);
            }
        }, true);
    }

    /** what 0 once the device is online, -1000 while it is offline, -1 when the call failed. */
    public void checkOnline(String deviceId, final Handler handler) {
        call("deviceOnline", params("deviceId", deviceId), new Answer() {
            @Override
            public Message toMessage(String code, String msg, JSONObject data) {
                // Code "0" with online true gives 0; code "0" with online false or missing gives
                // -1000; any other code gives -1.
                return message(handler, !"0".equals(code) ? -1 : data.optBoolean("online") ? 0 : -1000, msg, null);
            }
        }, true);
    }

    public void AsynControlPtz(ChannelInfoVo deviceInfo, final ChannelPTZInfo channelPTZinfo, Handler mControlPtzHandler) {}
    public void modifyDeviceName(ChannelInfoVo deviceInfo, String newName, Handler handler) {}
    public void initDevice(String deviceId, String code, Handler handler) {}

    /** what 0 once the account has the device, else -1; code is its security code ("" for none). */
    public void bindDevice(String deviceId, String code, final Handler handler) {
        // The reply's code is named reply here because code already names the device's security
        // code.
        call("bindDevice", params("deviceId", deviceId, "code", code), new Answer() {
            @Override
            public Message toMessage(String reply, String msg, JSONObject data) {
                return message(handler, "0".equals(reply) ? 0 : -1, msg, null);
            }
        }, true);
    }

    /**
     * what 0 with the device's bind ability as a String: "RegCode" when binding needs its security
     * code, "Auth" when not; what -1 with the cloud's message.
     */
    public void unBindDeviceInfo(String deviceId, final Handler handler) {
        call("unBindDeviceInfo", params("deviceId", deviceId), new Answer() {
            @Override
            public Message toMessage(String code, String msg, JSONObject data) {
                // Unlike the other calls, obj here is a String (the ability or the message), not a
                // RetObject, so the handler must not cast it to RetObject.
                return "0".equals(code) ? handler.obtainMessage(0, data.optString("ability"))
                        : handler.obtainMessage(-1, msg);
            }
        }, true);
    }

    public void unBindDevice(String deviceId, Handler handler) {}

    /**
     * what 0 when the cloud finds the device online (it is told to look for up to timeout ms), -2
     * when it does not, -1 when the call failed.
     */
    public void searchDevice(String deviceId,int timeout, final Handler handler) {
        // timeout is sent as decimal text, so 60000 goes out as "60000". A "0" reply without found
        // true gives -2.
        call("searchDevice", params("deviceId", deviceId, "timeout", String.valueOf(timeout)), new Answer() {
            @Override
            public Message toMessage(String code, String msg, JSONObject data) {
                return message(handler, !"0".equals(code) ? -1 : data.optBoolean("found") ? 0 : -2, msg, null);
            }
        }, true);
    }

    /*录像回放相关*/
    public void queryRecordNum(ChannelInfoVo deviceInfo, String beginTime, String endTime, Handler handler){}
    public void queryRecordList(ChannelInfoVo deviceInfo, String beginTime, String endTime, int offset, int count, Handler handler){}
}

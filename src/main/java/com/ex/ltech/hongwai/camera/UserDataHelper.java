/*
 * Caches the signed-in user's profile in MyDbV2 under the "user_info" key and fetches it over HTTP
 * only when that cache is empty. It also reads stored credentials from UserFerences. getUserData
 * answers from the cache or, via a token check, downloads, parses and stores the profile.
 * removeUserData clears the cache and changePhone edits the cached copy.
 */
package com.ex.ltech.hongwai.camera;

import android.content.Context;

import com.ex.ltech.MyDbV2;
import com.ex.ltech.hongwai.camera.vo.UserInfoVo;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.UserFerences;
import com.google.gson.Gson;

import io.xlink.wifi.js.http.HttpManage;
import io.xlink.wifi.js.http.TokenManager;

import org.apache.http.Header;

public class UserDataHelper {
    public static final String USER_INFO = "user_info";
    public static void getUserData(final Context context,final Callback callback) {
        UserInfoVo userInfoVo = MyDbV2.getInstance().getBean(USER_INFO, UserInfoVo.class);
        if (userInfoVo != null) {
            if (callback != null) {
                callback.onGetSuccess(userInfoVo);
            }
        } else {
            // On a cache miss the request is wrapped in a Runnable handed to checkTokenExpire
            // rather than issued directly, so the callback may arrive later than on a cache hit.
            TokenManager.getInstance().checkTokenExpire(new Runnable() {
                @Override
                public void run() {
                    HttpManage.getInstance().getUserInfo(MyApp.getApp().getAppid(), new HttpManage.ResultCallback<String>() {
                        @Override
                        public void onError(Header[] headers, HttpManage.Error error) {
                            // Failure goes through the same onGetSuccess with null, so callers
                            // must null-check the profile.
                            if (callback != null)
                                callback.onGetSuccess(null);
                        }

                        @Override
                        public void onSuccess(int i, String body) {
                            UserInfoVo vo = new Gson().fromJson(body, UserInfoVo.class);
                            // Storing the parsed profile makes later calls take the cache branch
                            // until removeUserData clears it.
                            MyDbV2.getInstance().putBean(USER_INFO, vo);
                            if (callback != null)
                                callback.onGetSuccess(vo);
                        }
                    });
                }
            });

        }
    }

    public static void removeUserData(Context context) {
        MyDbV2.getInstance().removeBean(USER_INFO, UserInfoVo.class);
    }


    public static String getUser() {
       return  UserFerences.getUserFerences(MyApp.getApp()).getValue("user");
    }
    public static String getUserPwd() {
        return  UserFerences.getUserFerences(MyApp.getApp()).getValue("userPsd");
    }
    public interface Callback{
        public void onGetSuccess(UserInfoVo vo);
    }
    public static void changePhone(Context context, String phone) {
        UserInfoVo vo = MyDbV2.getInstance().getBean(USER_INFO,UserInfoVo.class);
        // With no cached profile, nothing is fetched or created and the phone change is dropped.
        if (vo == null) return;
        vo.setPhone(phone);
        MyDbV2.getInstance().putBean(USER_INFO, vo);
    }
}

package com.ex.ltech.LogRegForget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.ex.ltech.LogRegForget.ShareSdk.LoginApi;
import com.ex.ltech.LogRegForget.ShareSdk.OnLoginListener;
import com.ex.ltech.LogRegForget.ShareSdk.UserInfo;
import com.ex.ltech.hongwai.camera.CameraBusiness;
import com.ex.ltech.hongwai.camera.UserDataHelper;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.UserFerences;
import com.ex.ltech.led.acti.MyBaseActivity;
import com.ex.ltech.led.acti.main.NewDeviceListActivity;

import java.util.HashMap;

/**
 * Sign-in screen: one button per ShareSDK platform (QQ and WeChat in China, Facebook and Twitter
 * elsewhere). LoginApi asks the platform for the user; on success the user's name and picture and
 * {@code isLog} are stored and the device list opens. A failed or cancelled sign-in leaves the
 * screen open with LoginApi's toast. {@link #signOut(Context)} undoes the sign-in.
 */
public class ActLoginActivity extends MyBaseActivity implements OnLoginListener {
    /** ShareSDK platform names with their button labels, for the China build and the others. */
    private static final String[][] CHINA_PLATFORMS = {{"QQ", "QQ"}, {"Wechat", "WeChat"}};
    private static final String[][] WORLD_PLATFORMS = {{"Facebook", "Facebook"}, {"Twitter", "Twitter"}};

    private LoginApi loginApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        setViewTitle();
        hideMenu();
        setTiTleTextRes(R.string.login);
        setBgWhite();
        showBottomLine();

        loginApi = new LoginApi();
        loginApi.setOnLoginListener(this);
        LinearLayout platforms = (LinearLayout) findViewById(R.id.layout_platforms);
        String[][] names = MyApp.getApp().isChina() ? CHINA_PLATFORMS : WORLD_PLATFORMS;
        for (final String[] platform : names) {
            Button button = new Button(this);
            button.setText(getString(R.string.login_with, platform[1]));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginApi.setPlatform(platform[0]);
                    loginApi.login(ActLoginActivity.this);
                }
            });
            platforms.addView(button, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public boolean onLogin(String platformName, HashMap<String, Object> res) {
        return onRegister(UserInfo.fromPlatformResult(platformName, res));
    }

    /** Stores the signed-in user where the drawer and the cloud calls read it, then goes on. */
    @Override
    public boolean onRegister(UserInfo info) {
        if (isFinishing()) {
            return false;
        }
        UserFerences ferences = UserFerences.getUserFerences(this);
        ferences.putValue("user", info.getUserName());
        ferences.putValue("uHeadPath", info.getUserIcon());
        ferences.putValue("isLog", true);
        startActivity(new Intent(this, NewDeviceListActivity.class));
        finish();
        return true;
    }

    /**
     * Forgets the signed-in user: clears what onRegister stored, the user data the camera calls
     * read and their token, and drops the platforms' authorisation, so that the next tap on a
     * platform asks it for the user again (LoginApi only removes a valid authorisation and makes no
     * request).
     */
    public static void signOut(Context context) {
        ShareSDK.initSDK(context);
        String[][][] lists = {CHINA_PLATFORMS, WORLD_PLATFORMS};
        for (String[][] list : lists) {
            for (String[] platform : list) {
                Platform plat = ShareSDK.getPlatform(platform[0]);
                if (plat != null && plat.isAuthValid()) {
                    plat.removeAccount(true);
                }
            }
        }
        UserFerences ferences = UserFerences.getUserFerences(context);
        ferences.putValue("isLog", false);
        ferences.deleteValue("user");
        ferences.deleteValue("uHeadPath");
        UserDataHelper.removeUserData(context);
        // No phone: the camera token got for the user's phone is dropped with it.
        CameraBusiness.getInstance().getUserToken("", null);
    }
}

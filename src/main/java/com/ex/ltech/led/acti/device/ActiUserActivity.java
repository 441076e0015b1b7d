/*
 * Reads the stored picture path and user name from UserFerences.spFerences to show them; a tap on
 * sign-out runs the sign-out chain in logOut. Going back only closes the screen and leaves the
 * result unset.
 */
package com.ex.ltech.led.acti.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ex.ltech.LogRegForget.ActLoginActivity;
import com.ex.ltech.led.R;
import com.ex.ltech.led.UserFerences;
import com.ex.ltech.led.acti.MyBaseActivity;
import com.ex.ltech.led.utils.EventBusUtils;
import com.ex.ltech.led.vo.busevent.ChangeUserDataEvent;

/**
 * Account screen: the signed-in user's picture and name, and signing out. Signing out clears the
 * stored user, posts ChangeUserDataEvent, opens the sign-in screen and returns
 * {@link #RESULT_LOG_OUT}, on which the device list closes.
 */
public class ActiUserActivity extends MyBaseActivity {
    /** Result code the device list finishes on. */
    public static final int RESULT_LOG_OUT = 400;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acti_user);
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setTiTleTextRes(R.string.user_setting);
        setBgWhite();
        showBottomLine();

        UserFerences ferences = UserFerences.getUserFerences(this);
        String head = ferences.spFerences.getString("uHeadPath", "");
        // The default head shows while loading and whenever the path yields no picture. The
        // picture is decoded at 300 by 300, centre-cropped, and shown without a fade.
        Glide.with(this).load(head).asBitmap().dontAnimate().centerCrop().override(300, 300)
                .placeholder(R.mipmap.log_head_6).error(R.mipmap.log_head_6).fallback(R.mipmap.log_head_6)
                .into((ImageView) findViewById(R.id.iv_user_head));
        ((TextView) findViewById(R.id.tv_user_name)).setText(ferences.spFerences.getString("user", ""));
        findViewById(R.id.tv_log_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logOut();
            }
        });
    }

    private void logOut() {
        // Stored user data is cleared before the event goes out, so listeners that reload it
        // already see the signed-out state.
        ActLoginActivity.signOut(this);
        EventBusUtils.post(new ChangeUserDataEvent());
        startActivity(new Intent(this, ActLoginActivity.class));
        // Set before finish, so the device list receives RESULT_LOG_OUT.
        setResult(RESULT_LOG_OUT);
        finish();
    }

    @Override
    protected void onMenu() {
        // Back ends with no result set, so the caller gets the default cancelled result and stays
        // open.
        super.onMenu();
        finish();
    }
}

/*
 * Launch screen that decides where the user goes at start-up. onCreate reads stored preferences:
 * with no "isFirstOpen" value it opens the guide; once the privacy dialog has been accepted it
 * goes to login or the device list; otherwise it shows a modal privacy dialog first. Accepting the
 * dialog records the flag, initialises the SDK through MyApp and then takes the same login or
 * device-list route. Logged-in users see a welcome image for two seconds. The gateway list is then
 * uploaded if that has not yet succeeded, and the device list opens. Each route finishes this
 * activity after starting the next one.
 */
package com.ex.ltech.led.acti;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ex.ltech.LogRegForget.ActLoginActivity;
import com.ex.ltech.LogRegForget.ActProtocol;
import com.ex.ltech.hongwai.VoiceBox.RemoteDeviceManager;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.UserFerences;
import com.ex.ltech.led.acti.guide.ActGuide;
import com.ex.ltech.led.acti.main.NewDeviceListActivity;
import com.ex.ltech.util.TextClickUtil;

import io.xlink.wifi.js.manage.DeviceManage;

public class ActWelcome extends Activity {
    /**
     * Preferences wrapper assigned in onCreate; goLoginOrNewDeviceList reads it, so it must be set
     * before any routing call.
     */
    UserFerences userFerences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userFerences = UserFerences.getUserFerences(this);
        // -1 is the default when the key is absent, so a missing "isFirstOpen" value sends the
        // user to the guide; this activity does not write that key.
        if (userFerences.spFerences.getInt("isFirstOpen", -1) == -1) {
            goAct(ActGuide.class);
            finish();
        } else if (UserFerences.getUserFerences(this).spFerences.getBoolean("showedPrivacyDialog", false)) {
            goLoginOrNewDeviceList();
        } else {
            showUseTipDialog();
        }
    }

    /**
     * Starts cls without finishing; callers call finish() themselves when this screen should go
     * away.
     */
    protected void goAct(Class cls) {
        startActivity(new Intent(this, cls));
    }

    private void skip() {
        // If an earlier gateway-list upload succeeded in this app, open the device list at once;
        // otherwise upload the current devices first.
        if (MyApp.getApp().isFirstAddGatewayListOk()) {
            goAct(NewDeviceListActivity.class);
            finish();
        } else {
            System.out.println("welcome addGatewayList");
            RemoteDeviceManager.instance().addGatewayList(DeviceManage.getInstance().getDevices(), new RemoteDeviceManager.upLoadGatewayListListener() {
                @Override
                public void onResult(boolean isUpdateSuccess) {
                    // The device list opens whether or not the upload succeeded; a false result
                    // leaves the flag unset, so the next skip() uploads again.
                    MyApp.getApp().setFirstAddGatewayListOk(isUpdateSuccess);
                    goAct(NewDeviceListActivity.class);
                    finish();
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    private void showUseTipDialog() {
        String console = getString(R.string.app_str_first_in_tip_msg);
        String part1 = getString(R.string.protocol_part1);
        // Inserts protocol_part1 into the tip message; TextClickUtil gets the same two resources
        // so that inserted part becomes the clickable link.
        final String msg = String.format(console, part1);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Swallow the back key so the user has to answer the dialog
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        final AlertDialog alertDialog = builder.create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_policy, null);
        alertDialog.setView(view);
        // With outside touches disabled and the back key swallowed, the dialog is meant to close
        // through its two buttons.
        alertDialog.setCanceledOnTouchOutside(false);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        TextView tvNoUse = (TextView) view.findViewById(R.id.tv_no_use);
        TextView tvAgree = (TextView) view.findViewById(R.id.tv_agree);
        tvContent.setText(msg);
        tvNoUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Declining leaves "showedPrivacyDialog" unset, so the dialog appears again on the
                // next launch.
                ActWelcome.this.finish();
            }
        });
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                UserFerences.getUserFerences(ActWelcome.this)
                        .putValue("showedPrivacyDialog", true);

                MyApp myApp = (MyApp) getApplication();
                // The SDK is initialised here, after the acceptance flag has been written.
                myApp.initSdk();

                goLoginOrNewDeviceList();

            }
        });
        TextClickUtil.setTextClick(this, tvContent, getClickableSpans(), R.string.app_str_first_in_tip_msg, R.string.protocol_part1);
        alertDialog.show();


    }

    private ClickableSpan[] getClickableSpans() {
        // One span, matching the single protocol_part1 piece of the message; tapping it opens
        // ActProtocol.
        ClickableSpan[] mCs = new ClickableSpan[1];
        mCs[0] = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Link drawn in #00bfff without underline or shadow.
                ds.setColor(Color.parseColor("#00bfff"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }

            @Override
            public void onClick(View view) {
                ActWelcome.this.startActivity(new Intent(ActWelcome.this, ActProtocol.class));
            }
        };
        return mCs;
    }


    private void isLoaded() {


        // Only the logged-in route sets this layout; the other routes move on without showing any
        // content here.
        setContentView(R.layout.act_welcome);
        boolean b = MyApp.getApp().isChina();

        ImageView ic = (ImageView) findViewById(R.id.ic);
        String tmall = "http://www.vendor.example/uploads/welcome/tmall_android.png";
        String echo = "http://www.vendor.example/uploads/welcome/echo_android.png";
        // The value of isChini() decides which of the two remote images Glide loads into the logo
        // view.
        if (b) {
            Glide.with(this).load(tmall).into(ic);
        } else {
            Glide.with(this).load(echo).into(ic);
        }
        // After 2000 ms on the welcome screen, skip() handles the gateway-list upload and opens
        // the device list.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                skip();
            }
        }, 2000);
    }

    private void goLoginOrNewDeviceList() {
        // A missing "isLog" value counts as logged out and leads to the login screen.
        if (!userFerences.spFerences.getBoolean("isLog", false)) {
            goAct(ActLoginActivity.class);
            finish();
        } else {
            isLoaded();
        }
    }
}

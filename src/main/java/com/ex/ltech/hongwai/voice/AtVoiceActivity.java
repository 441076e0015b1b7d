package com.ex.ltech.hongwai.voice;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;

/**
 * The voice-control screen, opened from the device lists and by the wake word. It starts the
 * speech-recognition engine; its callers wait for nothing back.
 */
public class AtVoiceActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        setViewTitle();
        setBgWhite();
        showBottomLine();
        setMenuBackgroundRes(R.mipmap.yk_back);
        setTiTleTextRes(R.string.lbl_voice);
        new MyVoiceEngineImpl(this).init();
    }

    @Override
    protected void onMenu() {
        finish();
    }
}

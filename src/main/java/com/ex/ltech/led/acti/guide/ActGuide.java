/*
 * Shows the guide layout without a title bar, so none of the title helpers may be called here; the
 * start button is the screen's only action.
 */
package com.ex.ltech.led.acti.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ex.ltech.led.R;
import com.ex.ltech.led.UserFerences;
import com.ex.ltech.led.acti.ActWelcome;
import com.ex.ltech.led.acti.MyBaseActivity;

/**
 * First-run guide. Its start button stores "isFirstOpen", so ActWelcome skips the guide from then
 * on, and goes back to ActWelcome, which then shows the privacy dialog.
 */
public class ActGuide extends MyBaseActivity {
    /** Stored under "isFirstOpen" once the guide has run; ActWelcome treats only -1 as not run. */
    public static final int GUIDE_DONE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_guide);
        findViewById(R.id.btn_guide_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishGuide();
            }
        });
    }

    private void finishGuide() {
        // Stored before ActWelcome starts, since that screen reads it to decide whether to show
        // the guide again.
        UserFerences.getUserFerences(this).putValue("isFirstOpen", GUIDE_DONE);
        startActivity(new Intent(this, ActWelcome.class));
        // Finishing keeps the guide off the back stack.
        finish();
    }
}

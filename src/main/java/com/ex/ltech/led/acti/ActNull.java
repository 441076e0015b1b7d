/*
 * Activity that closes itself as soon as it starts, showing nothing.
 */
package com.ex.ltech.led.acti;

import android.app.Activity;

public class ActNull extends Activity {
    @Override
    protected void onStart() {
        super.onStart();
        finish();
    }
}

/*
 * An activity that only inflates the channel list layout and binds views; it sets no title, no
 * data and no listeners.
 */
package com.ex.ltech.hongwai.atRcs;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;

public class AtSelectChannelName extends MyBaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acti_channel_list);
        ButterKnife.bind(this);
    }
}

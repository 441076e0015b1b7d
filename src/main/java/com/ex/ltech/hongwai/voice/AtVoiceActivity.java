/*
 * Runs a voice-control screen. It shows the recognised text and a two-level tip list, and starts
 * the speech engine only while the screen is in front. Each final sentence from MyVoiceEngineImpl
 * reaches onResult, which hands it to VoiceBiz. VoiceBiz sends to the matched device or scene and,
 * for a scene, calls back onSendSceneDialogShow to show the progress dialog. When nothing matches,
 * the screen shows a not-understood message and resets the tips to the type level.
 */
package com.ex.ltech.hongwai.voice;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ex.ltech.hongwai.view.MyProgressDialog;
import com.ex.ltech.hongwai.voice.listener.ISendSceneDialogCallback;
import com.ex.ltech.hongwai.voice.mvp.VoiceBiz;
import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;

/**
 * The voice-control screen, opened from the device lists and by the wake word. It listens while
 * shown and hands each recognised sentence to VoiceBiz; a sentence that controls nothing is said
 * so, with the tip list (device types, then what to say to one) to pick from.
 */
public class AtVoiceActivity extends MyBaseActivity implements MyVoiceEngineImpl.OnResultListener,
        ISendSceneDialogCallback {

    /**
     * Level -1 of the tips is the list of device types; setTipStrings fills getTipStrings for the
     * level chosen.
     */
    private final VoiceTipStringVos mTips = new VoiceTipStringVos();
    private MyVoiceEngineImpl mEngine;
    private VoiceBiz mBiz;
    private TextView mTvText;
    private ArrayAdapter<String> mTipAdapter;
    private MyProgressDialog mSendDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_voice);
        setViewTitle();
        setBgWhite();
        showBottomLine();
        setMenuBackgroundRes(R.mipmap.yk_back);
        setTiTleTextRes(R.string.lbl_voice);
        mTvText = (TextView) findViewById(R.id.tv_voice_text);
        mTips.setTipStrings(-1);
        // The adapter is given the list that getTipStrings returns here, and it is told to redraw
        // after each later setTipStrings.
        mTipAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mTips.getTipStrings());
        ListView tips = (ListView) findViewById(R.id.lv_voice_tip);
        tips.setAdapter(mTipAdapter);
        tips.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // a type shows its phrases; a phrase empties the list, which then shows the types
                mTips.setTipStrings(position);
                if (mTips.getTipStrings().isEmpty()) {
                    mTips.setTipStrings(-1);
                }
                mTipAdapter.notifyDataSetChanged();
            }
        });
        // Made once and reused for every scene sent by voice; show takes the duration passed to
        // onSendSceneDialogShow.
        mSendDialog = new MyProgressDialog(this).setTipMsg(R.string.scene_tip_1)
                .setFinishMsg(R.string.scene_tip_3)
                .setFinishIcon(R.mipmap.load_succeed);
        // VoiceBiz is built here, so its from-home check reads the current MAC as it is when the
        // screen opens.
        mBiz = new VoiceBiz(this);
        mEngine = new MyVoiceEngineImpl(this);
        mEngine.init();
        mEngine.setOnResultListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listening runs only while the screen is in front, paired with the stop in onPause, so no
        // sentence arrives while another screen is shown.
        mEngine.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEngine.stop();
    }

    @Override
    public void onResult(String text) {
        // handle returns true only when a device or scene command was sent; only then is the plain
        // sentence shown.
        if (mBiz.handle(text, this)) {
            mTvText.setText(text);
        } else {
            // The unmatched sentence is placed in the not-understood text, and the tips go back to
            // the device types so the user can look up what to say.
            mTvText.setText(getString(R.string.lbl_voice_not_understood, text));
            mTips.setTipStrings(-1);
            mTipAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSendSceneDialogShow(int sendTime) {
        // VoiceBiz passes this screen as the callback, so the dialog stays up for sendTime ms
        // while the scene is sent.
        mSendDialog.show(sendTime);
    }

    @Override
    protected void onMenu() {
        finish();
    }
}

/*
 * Builds its small form in code rather than from a layout, then relies on the base screen's
 * learning flow. The learn button hands the typed name to showLearn, and onLearnOk fills the one
 * DiyKey. Nothing is stored here; the key only leaves through the result that setting() sets.
 */
package com.ex.ltech.hongwai.atRcs;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ex.ltech.hongwai.AtBaseYk;
import com.ex.ltech.hongwai.vo.DiyKey;
import com.ex.ltech.led.R;

/**
 * A DIY key of the user's own: the user names it and has the gateway learn its code from the
 * original remote (extra {@code DiyKeyLearnStatusExtraName}, what the gateway learns; 1 by
 * default). "Finish" answers 130000 with the DiyKey (picture 20, the name, the code) under
 * {@code DiyKey.class.getName()}, as AtLearnNewDiyKey does for its preset keys.
 */
public class AtEditDiyAddBtn extends AtBaseYk {

    /** The picture of a key of the user's own (AtLearnNewDiyKey's twentieth button). */
    private static final int OWN_KEY_RES = 20;

    /**
     * One key object filled in steps: the picture in onCreate, the name on the learn tap, then the
     * name again and the code in onLearnOk.
     */
    private final DiyKey diyKey = new DiyKey();
    private EditText mEtName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16 dp in pixels; on a screen of density 2 this gives 32 px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        mEtName = new EditText(this);
        mEtName.setSingleLine(true);
        mEtName.setHint(R.string.lbl_key_name);
        content.addView(mEtName, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button learn = new Button(this);
        learn.setText(R.string.learn_new);
        learn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = mEtName.getText().toString().trim();
                // The name is trimmed, so a name made only of spaces is refused too, and nothing
                // is learnt without a name.
                if (name.length() == 0) {
                    Toast.makeText(AtEditDiyAddBtn.this, R.string.no_content, Toast.LENGTH_SHORT).show();
                    return;
                }
                diyKey.setName(name);
                showLearn(name);
            }
        });
        content.addView(learn, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(content);
        setTitleView();
        setBackIc(R.mipmap.yk_back);
        setTitleText(R.string.lbl_add_your_own, Color.BLACK);
        setSettingText(R.string.finish, Color.BLACK);
        // Passed on unchanged to the base screen; the value is 1 when the caller gives no extra.
        setLearnStatus(getIntent().getIntExtra("DiyKeyLearnStatusExtraName", 1));
        diyKey.setRes(OWN_KEY_RES);
    }

    @Override
    public void onLearnOk(String keyName, byte[] learnedCode) {
        // The name the learning step reports replaces the one typed before it.
        diyKey.setName(keyName);
        diyKey.setKeyCode(learnedCode);
    }

    /** "Finish": only a learnt key is handed back. */
    @Override
    public void setting() {
        // Without a code, finish closes with no result set, so AtDiy's check for 130000 skips it.
        if (diyKey.getKeyCode() != null) {
            setResult(130000, new Intent().putExtra(DiyKey.class.getName(), diyKey));
        }
        finish();
    }

    @Override
    public void back() {
        finish();
    }
}

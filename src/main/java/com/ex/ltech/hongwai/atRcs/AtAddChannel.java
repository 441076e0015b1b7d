/*
 * Builds its form in code as two single-line fields and saves through onEdit, the title bar's
 * right button. An entry is checked in order: empty name, empty number, then the number is capped
 * and compared with every channel key but the last. Only an entry that passes every check ends the
 * screen with a result; back ends it with none.
 */
package com.ex.ltech.hongwai.atRcs;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ex.ltech.hongwai.YkAt;
import com.ex.ltech.hongwai.vo.DiyChannelKey;
import com.ex.ltech.led.R;

import java.util.ArrayList;

/**
 * A channel the list of known channels lacks: the user types its name and number (extras
 * {@code CHANNEL_POSI} and {@code CHANNEL_LIST}, the remote's channel keys with the "add" key
 * last). Save answers 2000 with the new DiyChannelKey under {@code DIY_CHANNEL_KEY}; a name or
 * number another key already has is refused.
 */
public class AtAddChannel extends YkAt {

    private static final int RESULT_CHANNEL = 2000;
    private static final int MAX_NUM = 999;

    private EditText mEtName;
    private EditText mEtNum;
    private ArrayList<DiyChannelKey> mChannelKeys;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mChannelKeys = (ArrayList<DiyChannelKey>) getIntent().getSerializableExtra("CHANNEL_LIST");
        // A missing list becomes empty; size()-1 is then -1, so the duplicate loop runs no times
        // and any entry is accepted.
        if (mChannelKeys == null) {
            mChannelKeys = new ArrayList<DiyChannelKey>();
        }
        // 16 dp in pixels, e.g. 32 px at density 2.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        mEtName = new EditText(this);
        mEtName.setSingleLine(true);
        mEtName.setHint(R.string.lbl_name);
        mEtNum = new EditText(this);
        mEtNum.setSingleLine(true);
        mEtNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEtNum.setHint(R.string.input_ch_num);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        content.addView(mEtName, lp);
        content.addView(mEtNum, lp);
        setContentView(content);
        setViewTitle();
        setBgWhite();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setTiTleTextRes(R.string.diy_channel);
        setEditTextRes(R.string.save, 0xFF000000);
    }

    @Override
    protected void onMenu() {
        finish();
    }

    /** Save. */
    @Override
    protected void onEdit() {
        String name = mEtName.getText().toString().trim();
        String numText = mEtNum.getText().toString().trim();
        if (name.length() == 0) {
            toast(R.string.no_content);
            return;
        }
        if (numText.length() == 0) {
            toast(R.string.input_ch_num);
            return;
        }
        int num;
        try {
            // Caps the number at 999, so 1500 becomes 999; digits beyond int's range fail to parse
            // and also give 999, which can then clash with a key numbered 999.
            num = Math.min(Integer.parseInt(numText), MAX_NUM);
        } catch (NumberFormatException e) {
            num = MAX_NUM;
        }
        // The last entry is the "add" key, not a channel.
        for (int i = 0; i < mChannelKeys.size() - 1; i++) {
            DiyChannelKey key = mChannelKeys.get(i);
            // Names compare ignoring case, so news clashes with News; numbers compare after the
            // cap.
            if (name.equalsIgnoreCase(key.getName()) || num == key.getNum()) {
                toast(R.string.channel_exist);
                return;
            }
        }
        DiyChannelKey channel = new DiyChannelKey();
        channel.setName(name);
        channel.setNum(num);
        // Marks it as a real channel, not the add key.
        channel.setAdd(false);
        setResult(RESULT_CHANNEL, new Intent().putExtra("DIY_CHANNEL_KEY", channel));
        finish();
    }
}

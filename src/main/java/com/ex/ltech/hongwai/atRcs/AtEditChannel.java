/*
 * Lets the user edit one custom channel entry, made of a name and a number, chosen by position
 * from a list passed in the launching intent. The name comes back from a separate selection screen
 * through onActivityResult, and the number comes from a text field. After each change, checkExist
 * compares both against the other entries and shows or hides the duplicate warnings. save re-runs
 * that check and validates the input. It then writes the name, the clamped number and a cleared
 * add flag into the entry and returns it with result code 2000. A 2000 result from the selection
 * screen is passed straight back the same way.
 */
package com.ex.ltech.hongwai.atRcs;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.AtBaseYk;
import com.ex.ltech.hongwai.vo.DiyChannelKey;
import com.ex.ltech.led.R;

import java.math.BigInteger;
import java.util.ArrayList;

public class AtEditChannel extends AtBaseYk {
    TextView tvChannel;
    TextView tvChannelNameExist;
    TextView tvChannelNumExist;
    EditText etNum;
    EditText etChannel;
    RelativeLayout rlInputChannelName;
    RelativeLayout rlSelectChannelName;
    ArrayList<DiyChannelKey> diyChannelKeys;
    DiyChannelKey diyChannelKey;
    /**
     * Set by checkExist and read by save to block saving a duplicate.
     */
    boolean isExistName, isExistNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_ed_channel);

        setTitleView();
        setBackIc(R.mipmap.yk_back);
        setTitleText(R.string.edit_channel, Color.BLACK);
        hideSetting();
        hideBottomView();
        ButterKnife.bind(this);

        diyChannelKeys = (ArrayList<DiyChannelKey>) getIntent().getSerializableExtra("CHANNEL_LIST");
        // The edited entry is the object inside the received list, so setName and setNum change
        // that list's element too; a missing CHANNEL_POSI defaults to 0.
        diyChannelKey = diyChannelKeys.get(getIntent().getIntExtra("CHANNEL_POSI", 0));

        if (diyChannelKey.getName() != null) {
            tvChannel.setText(diyChannelKey.getName());
        }
        if (diyChannelKey.getName() != null) {
            etNum.setText(diyChannelKey.getNum() + "");
        }

        checkExist();
        // Number edits re-run the duplicate check on every change; name changes re-run it in
        // onActivityResult instead.
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkExist();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onLearnOk(String rcName, byte[] record) {

    }

    @Override
    public void changeRcCode() {

    }

    /** Flags and shows whether the entered name or number is already used by another entry (the edited and the last list entry are skipped). */
    public void checkExist() {
        isExistName = false;
        isExistNum = false;
        // The loop stops before the last list entry and skips the edited one, so neither is
        // compared; every other entry must have a non-null name.
        for (int i = 0; i < diyChannelKeys.size() - 1; i++) {
            if (i == getIntent().getIntExtra("CHANNEL_POSI", 0)) {
                continue;
            }
            if (diyChannelKeys.get(i).getName().equalsIgnoreCase(tvChannel.getText().toString())) {
                isExistName = true;
                tvChannelNameExist.setVisibility(View.VISIBLE);
            }
            // An empty field skips the number check; non-digit text makes the parse throw.
            if (!etNum.getText().toString().isEmpty() && BigInteger.valueOf(diyChannelKeys.get(i).getNum()).equals(new BigInteger(etNum.getText().toString()))) {
                isExistNum = true;
                tvChannelNumExist.setVisibility(View.VISIBLE);
            }
        }
        if (!isExistName) {
            tvChannelNameExist.setVisibility(View.GONE);
        }
        if (!isExistNum) {
            tvChannelNumExist.setVisibility(View.GONE);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_select_channel_name:
                // The selection screen receives the same list and position; its result codes are
                // handled in onActivityResult.
                Intent intent = new Intent(this, AtSelectChannelList.class);
                intent.putExtra("CHANNEL_POSI", getIntent().getIntExtra("CHANNEL_POSI", 0));
                intent.putExtra("CHANNEL_LIST", diyChannelKeys);
                startActivityForResult(intent, 0);
                break;
            case R.id.save:
                save();
                break;
        }
    }

    public void save() {

        // The flags are recomputed here so save never relies on stale values.
        checkExist();
        if (isExistName) {
            return;
        }
        if (isExistNum) {
            return;
        }

        // A name still equal to the add label means none has been picked yet.
        if (tvChannel.getText().toString().equalsIgnoreCase(getString(R.string.add))) {
            Toast.makeText(this, R.string.input_ch_num, Toast.LENGTH_SHORT).show();
            return;
        }
        // The name is written before the number check, so an empty number field returns early with
        // the name already changed on the entry.
        diyChannelKey.setName(tvChannel.getText().toString());
        if(etNum.getText().toString().isEmpty()){
            Toast.makeText(this, R.string.input_ch_num, Toast.LENGTH_SHORT).show();
            return ;
        }
        // The number is clamped to 0..999 before conversion: 1500 becomes 999, -3 becomes 0, 42
        // stays 42.
        diyChannelKey.setNum(new BigInteger(etNum.getText().toString()).max(BigInteger.ZERO).min(BigInteger.valueOf(999)).intValue());
        diyChannelKey.setAdd(false);
        // Result code 2000 with the entry under DIY_CHANNEL_KEY, the same shape passed on from the
        // selection screen.
        setResult(2000, new Intent().putExtra("DIY_CHANNEL_KEY", diyChannelKey));
        finish();
    }

    // 1000: a channel name was picked; 2000: the key was saved in the selection screen
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1000) {
            tvChannel.setText(data.getStringExtra("CHANNEL_NAME"));
            checkExist();
        }
        if (resultCode == 2000) {
            setResult(2000, new Intent().putExtra("DIY_CHANNEL_KEY",
                    data.getSerializableExtra("DIY_CHANNEL_KEY")));
            finish();
        }
    }

    @Override
    public void back() {
        // Closes without setting a result, so the caller gets no edited entry.
        finish();
    }

    @Override
    public void last(int idx) {

    }

    @Override
    public void onBottomViewShow() {

    }

    @Override
    public void next(int idx) {

    }

    @Override
    public void setting() {

    }

    @Override
    public void seleted(int idx) {

    }
}

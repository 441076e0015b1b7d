/*
 * Screen where the user picks one of nineteen button styles for a custom remote key, learns its
 * code, and returns the result to the caller. Clicking k1 to k19 records the chosen index and the
 * button's name in diyKey and calls showLearn. The onLearnOk callback then stores the learned
 * bytes. The finish action returns diyKey with result code 130000 only once a code has been
 * learned. k20 opens AtEditDiyAddBtn and forwards its 130000 result unchanged.
 */
package com.ex.ltech.hongwai.atRcs;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ex.ltech.hongwai.AtBaseYk;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.view.ImageTextBigButton;
import com.ex.ltech.hongwai.vo.DiyKey;
import com.ex.ltech.led.R;

public class AtLearnNewDiyKey extends AtBaseYk implements View.OnClickListener {

    /**
     * Learn status read from the launching intent, defaulting to 1. It is applied through
     * setLearnStatus and passed on unchanged to AtEditDiyAddBtn.
     */
    int diyKeyLearnStatus;
    /**
     * The key being built: the click listener sets res and name, and onLearnOk sets keyCode. A
     * later click overwrites res and name but keeps any code already learned.
     */
    DiyKey diyKey = new DiyKey();
    @Bind(R.id.k1)
    ImageTextBigButton k1;
    @Bind(R.id.k2)
    ImageTextBigButton k2;
    @Bind(R.id.k3)
    ImageTextBigButton k3;
    @Bind(R.id.k4)
    ImageTextBigButton k4;
    @Bind(R.id.k5)
    ImageTextBigButton k5;
    @Bind(R.id.k6)
    ImageTextBigButton k6;
    @Bind(R.id.k7)
    ImageTextBigButton k7;
    @Bind(R.id.k8)
    ImageTextBigButton k8;
    @Bind(R.id.k9)
    ImageTextBigButton k9;
    @Bind(R.id.k10)
    ImageTextBigButton k10;
    @Bind(R.id.k11)
    ImageTextBigButton k11;
    @Bind(R.id.k12)
    ImageTextBigButton k12;
    @Bind(R.id.k13)
    ImageTextBigButton k13;
    @Bind(R.id.k14)
    ImageTextBigButton k14;
    @Bind(R.id.k15)
    ImageTextBigButton k15;
    @Bind(R.id.k16)
    ImageTextBigButton k16;
    @Bind(R.id.k17)
    ImageTextBigButton k17;
    @Bind(R.id.k18)
    ImageTextBigButton k18;
    @Bind(R.id.k19)
    ImageTextBigButton k19;
    @Bind(R.id.k20)
    ImageTextBigButton k20;
    MyOnClickListener myOnClickListener = new MyOnClickListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_n_rc_diy_add);
        // bind must run before setListener and the k17 call below, because the button fields are
        // null until then.
        ButterKnife.bind(this);
        setTitleView();
        initSystemBar(this, Color.parseColor("#FFFFFF"));
        // The back icon and the finish-text colour both depend on RcConstant.isNewIr40Hardware(),
        // so each hardware kind gets a matching pair.
        setBackIc(RcConstant.isNewIr40Hardware() ? R.mipmap.yk_back : R.mipmap.h_remote_back);
        setSettingText(R.string.finish, getResources().getColor(RcConstant.isNewIr40Hardware() ? R.color.black: R.color.color8));
        setTitleText(R.string.learn_new, Color.BLACK);
        setListener();
        k17.setBtnTextColor(Color.parseColor("#717171"));
        opType = "OP_AT_TYPE_EXIST";
        diyKeyLearnStatus = getIntent().getIntExtra("DiyKeyLearnStatusExtraName", 1);
        setLearnStatus(diyKeyLearnStatus);

    }

    void setListener() {
        k1.setOnClickListener(myOnClickListener);
        k2.setOnClickListener(myOnClickListener);
        k3.setOnClickListener(myOnClickListener);
        k4.setOnClickListener(myOnClickListener);
        k5.setOnClickListener(myOnClickListener);
        k6.setOnClickListener(myOnClickListener);
        k7.setOnClickListener(myOnClickListener);
        k8.setOnClickListener(myOnClickListener);
        k9.setOnClickListener(myOnClickListener);
        k10.setOnClickListener(myOnClickListener);
        k11.setOnClickListener(myOnClickListener);
        k12.setOnClickListener(myOnClickListener);
        k13.setOnClickListener(myOnClickListener);
        k14.setOnClickListener(myOnClickListener);
        k15.setOnClickListener(myOnClickListener);
        k16.setOnClickListener(myOnClickListener);
        k17.setOnClickListener(myOnClickListener);
        k18.setOnClickListener(myOnClickListener);
        k19.setOnClickListener(myOnClickListener);
        k20.setOnClickListener(myOnClickListener);
    }

    @Override
    public void back() {
        finish();
    }

    @Override
    public void setting() {
        // A null keyCode means nothing has been learned yet. The activity then finishes without
        // setting a result, so the caller receives Android's default cancelled result.
        if (diyKey.getKeyCode()!=null) {
            setResult(130000, new Intent().putExtra(DiyKey.class.getName(), diyKey));
        }
        finish();
    }

    @Override
    public void changeRcCode() {

    }

    @Override
    public void onLearnOk(String keyCode, byte[] bytes) {
        // Only the raw bytes are kept; the keyCode string argument is not stored.
        diyKey.setKeyCode(bytes);
    }

    @Override
    public void last(int positon) {

    }

    @Override
    public void next(int positon) {

    }

    @Override
    public void seleted(int positon) {

    }

    @Override
    public void onBottomViewShow() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 130000 is passed on, with its data intact, and it also closes this
        // screen. That lets a key finished in AtEditDiyAddBtn reach this screen's caller, while
        // any other result leaves this screen open.
        if (resultCode==130000) {
            setResult(130000, data);
            finish();
        }
    }

    class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // k20 is compared by reference because it opens another screen instead of starting
            // learning.
            if (v == k20) {
                startActivityForResult(new Intent(AtLearnNewDiyKey.this, AtEditDiyAddBtn.class).putExtra("DiyKeyLearnStatusExtraName", diyKeyLearnStatus), 0);
            } else {
                // Each case maps button kN to index N; for example, tapping k5 stores res 5. Only
                // k1 to k19 reach this switch, because listeners are attached only to the twenty
                // buttons and k20 is handled above.
                switch (v.getId()) {
                    case R.id.k1:
                        diyKey.setRes(1);
                        break;
                    case R.id.k2:
                        diyKey.setRes(2);
                        break;
                    case R.id.k3:
                        diyKey.setRes(3);
                        break;
                    case R.id.k4:
                        diyKey.setRes(4);
                        break;
                    case R.id.k5:
                        diyKey.setRes(5);
                        break;
                    case R.id.k6:
                        diyKey.setRes(6);
                        break;
                    case R.id.k7:
                        diyKey.setRes(7);
                        break;
                    case R.id.k8:
                        diyKey.setRes(8);
                        break;
                    case R.id.k9:
                        diyKey.setRes(9);
                        break;
                    case R.id.k10:
                        diyKey.setRes(10);
                        break;
                    case R.id.k11:
                        diyKey.setRes(11);
                        break;
                    case R.id.k12:
                        diyKey.setRes(12);
                        break;
                    case R.id.k13:
                        diyKey.setRes(13);
                        break;
                    case R.id.k14:
                        diyKey.setRes(14);
                        break;
                    case R.id.k15:
                        diyKey.setRes(15);
                        break;
                    case R.id.k16:
                        diyKey.setRes(16);
                        break;
                    case R.id.k17:
                        diyKey.setRes(17);
                        break;
                    case R.id.k18:
                        diyKey.setRes(18);
                        break;
                    case R.id.k19:
                        diyKey.setRes(19);
                        break;
                }

                // The cast holds because setListener registers this listener only on
                // ImageTextBigButton views. The button's mName becomes the key's name and is also
                // passed to showLearn.
                diyKey.setName(((ImageTextBigButton) v).mName);
                showLearn(((ImageTextBigButton) v).mName);
            }

        }
    }
}

/*
 * Shows a remote-control keypad whose buttons forward presses to the hosting AtNewBox activity.
 * onCreateView inflates the layout, binds the views through the generated ViewBinder and then
 * wires listeners. Clicks are routed through onClick here, while long presses go straight to the
 * activity. Touch listeners on the five direction-pad buttons swap the pad image iv_dirver to show
 * which part is pressed. The host must be an AtNewBox, and the bound views are cleared again in
 * onDestroyView.
 */
package com.ex.ltech.hongwai.atRcs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.atRcs.AtNewBox;
import com.ex.ltech.hongwai.view.ImageTextButton;
import com.ex.ltech.led.R;

public class BoxFragment1 extends Fragment implements View.OnClickListener,View.OnLongClickListener{

    public View mRootView = null;
private String type;

    @Override
    public boolean onLongClick(View v) {


        return false;
    }

    /**
     * Compares the clicked view by identity against each bound button and calls the matching pAt
     * action. The checks are independent ifs, but since the fields are distinct views at most one
     * matches, and an unknown view does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view == up) {
            pAt.up();
        }
        if (view == down) {
            pAt.down();
        }

        if (view == left) {
            pAt.left();
        }

        if (view == right) {
            pAt.right();
        }

        if (view == ok) {
            pAt.ok();
        }


        if (view == onOff) {

            pAt.onOff();
        }
        if (view == stbOnOff) {

            pAt.stbOnOff();
        }


        // back, volSub and chSub map to tvback, volStub and chStub on the host, not to methods of
        // the same name.
        if (view == back) {
            pAt.tvback();
        }
        if (view == volAdd) {
            pAt.volAdd();
        }
        if (view == volSub) {
            pAt.volStub();
        }
        if (view == menu) {
            pAt.menu();
        }
        if (view == chAdd) {

            pAt.chAdd();
        }
        if (view == chSub) {
            pAt.chStub();
        }
        if (view == home) {
            pAt.home();
        }
    }


    /**
     * Gives the direction pad press feedback. Each of ok, up, down, left and right sets iv_dirver
     * to its own highlighted image while touched, and back to n_rc_tv_default on release.
     * Returning false leaves the event unconsumed, so the click listener still runs and onClick
     * sends the command.
     */
    private void setDirverListener() {
        ok.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean on = false;
                // on becomes true for ACTION_UP or ACTION_CANCEL, so a lifted finger or a gesture
                // taken over by a parent restores the default image. ACTION_DOWN and ACTION_MOVE
                // keep the highlighted one.
                on |= event.getAction() == MotionEvent.ACTION_UP;
                on |= event.getAction() == MotionEvent.ACTION_CANCEL;
                if (on) {
                    iv_dirver.setBackgroundResource(R.mipmap.n_rc_tv_default);
                } else {
                    iv_dirver.setBackgroundResource(R.mipmap.n_rc_tv_ok);
                }
                return false;
            }
        });
        up.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean on = false;
                on |= event.getAction() == MotionEvent.ACTION_UP;
                on |= event.getAction() == MotionEvent.ACTION_CANCEL;
                if (on) {
                    iv_dirver.setBackgroundResource(R.mipmap.n_rc_tv_default);
                } else {
                    iv_dirver.setBackgroundResource(R.mipmap.n_rc_tv_up);
                }
                return false;
            }
        });
        down.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean on = false;
                on |= event.getAction() == MotionEvent.ACTION_UP;
                on |= event.getAction() == MotionEvent.ACTION_CANCEL;
                if (on) {
                    iv_dirver.setBackgroundResource(R.mipmap.n_rc_tv_default);
                } else {
                    iv_dirver.setBackgroundResource(R.mipmap.n_rc_tv_down);
                }
                return false;
            }
        });

        left.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean on = false;
                on |= event.getAction() == MotionEvent.ACTION_UP;
                on |= event.getAction() == MotionEvent.ACTION_CANCEL;
                if (on) {
                    iv_dirver.setBackgroundResource(R.mipmap.n_rc_tv_default);
                } else {
                    iv_dirver.setBackgroundResource(R.mipmap.n_rc_tv_left);
                }
                return false;
            }
        });

        right.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean on = false;
                on |= event.getAction() == MotionEvent.ACTION_UP;
                on |= event.getAction() == MotionEvent.ACTION_CANCEL;
                if (on) {
                    iv_dirver.setBackgroundResource(R.mipmap.n_rc_tv_default);
                } else {
                    iv_dirver.setBackgroundResource(R.mipmap.n_rc_tv_right);
                }
                return false;
            }
        });

    }

    /**
     * Assigned by BoxFragment1$$ViewBinder during ButterKnife.bind and set to null by unbind, so
     * these hold views only between onCreateView and onDestroyView.
     */
    ImageTextButton ok;
    ImageTextButton up;
    ImageTextButton left;
    ImageTextButton right;
    ImageTextButton down;
    RelativeLayout rlAtProjection1;
    ImageTextButton onOff;
    ImageTextButton chAdd;
    ImageTextButton stbOnOff;
    ImageTextButton menu;
    ImageTextButton back;
    ImageTextButton volAdd;
    ImageTextButton chSub;
    ImageTextButton home;
    ImageTextButton volSub;
    ImageView iv_dirver;
    public void setType(String type) {
      this.type =type;
    }
    /**
     * The hosting activity, cast in initListener; null until the view is first created.
     */
    AtNewBox pAt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding must precede initListener because the listener setup dereferences the bound
        // fields, which are null until then.
        mRootView = inflater.inflate(R.layout.ft_new_box_yk, container, false);
        System.out.println("onCreateView");
        ButterKnife.bind(this, mRootView);
        initListener();
        return mRootView;
    }

    private void initListener() {
        // Cast without an instanceof check, so attaching this fragment to any other activity type
        // throws ClassCastException here.
        pAt = (AtNewBox)getActivity();
        up.setOnClickListener(this);
        down.setOnClickListener(this);
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        ok.setOnClickListener(this);
        menu.setOnClickListener(this);
        onOff.setOnClickListener(this);
        stbOnOff.setOnClickListener(this);
        volAdd.setOnClickListener(this);
        volSub.setOnClickListener(this);
        back.setOnClickListener(this);
        chAdd.setOnClickListener(this);
        chSub.setOnClickListener(this);
        home.setOnClickListener(this);

        // Long presses on all fourteen buttons go directly to the activity rather than through
        // this fragment; rlAtProjection1 and iv_dirver get no listeners.
        up.setImageTextButtonLongClickListener(pAt);
        down.setImageTextButtonLongClickListener(pAt);
        left.setImageTextButtonLongClickListener(pAt);
        right.setImageTextButtonLongClickListener(pAt);
        ok.setImageTextButtonLongClickListener(pAt);
        menu.setImageTextButtonLongClickListener(pAt);
        onOff.setImageTextButtonLongClickListener(pAt);
        stbOnOff.setImageTextButtonLongClickListener(pAt);
        volAdd.setImageTextButtonLongClickListener(pAt);
        volSub.setImageTextButtonLongClickListener(pAt);
        back.setImageTextButtonLongClickListener(pAt);
        chAdd.setImageTextButtonLongClickListener(pAt);
        chSub.setImageTextButtonLongClickListener(pAt);
        home.setImageTextButtonLongClickListener(pAt);
        // Touch listeners are separate from the click listeners on the same buttons, so both stay
        // active.
        setDirverListener();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field through the ViewBinder, matching the bind in onCreateView; a
        // new view is bound again on the next onCreateView.
        ButterKnife.unbind(this);
    }

}

/*
 * A fragment that shows a remote-control key pad and passes key presses to its host activity.
 * onCreateView inflates the layout, binds the view fields, then registers listeners. Clicks on the
 * twelve keys call one matching method on the activity cast to AtProjecter. The same activity
 * receives their long clicks through ImageTextButton's own listener. The five direction and OK
 * keys also swap the picture in iv_dirver while they are held. onDestroyView unbinds the fields,
 * so listener setup depends on onCreateView's order of binding before registering.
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

import com.ex.ltech.hongwai.atRcs.AtProjecter;
import com.ex.ltech.hongwai.view.ImageTextButton;
import com.ex.ltech.led.R;

public class ProjecterFragment1 extends Fragment implements View.OnClickListener, View.OnLongClickListener {
    /**
     * The inflated layout, set in onCreateView and returned to the fragment manager.
     */
    public View mRootView = null;
    /**
     * Package-private so the generated view binder can assign them; they are null outside the
     * onCreateView–onDestroyView span.
     */
    ImageTextButton ok, up, left, right, down;
    RelativeLayout rlAtProjection1;
    ImageTextButton onOff, chAdd, menu, back, volAdd, chSub, volSub;
    ImageView iv_dirver;
    private String type;
    /**
     * Returning false tells Android the long click was not consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        return false;
    }
    /**
     * Gives each of the five direction and OK keys a touch listener that shows that key's picture
     * in iv_dirver while pressed and restores the default picture on release.
     */
    private void setDirverListener() {
        ok.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                // Any other action, such as DOWN or MOVE, takes the else branch, so the key's
                // picture stays shown while the finger moves on the button. CANCEL is handled like
                // UP, so the picture resets even if the gesture is taken away.
                if (event.getAction() == MotionEvent.ACTION_UP
                        | event.getAction() == MotionEvent.ACTION_CANCEL) {

                    iv_dirver.setBackgroundResource(R.mipmap.n_rc_tv_default);
                } else {
                    iv_dirver.setBackgroundResource(R.mipmap.n_rc_tv_ok);
                }


                // Returning false leaves the event unconsumed, so the button's click and
                // long-click handling still receive it.
                return false;
            }
        });

        up.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP
                        | event.getAction() == MotionEvent.ACTION_CANCEL) {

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

                if (event.getAction() == MotionEvent.ACTION_UP
                        | event.getAction() == MotionEvent.ACTION_CANCEL) {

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

                if (event.getAction() == MotionEvent.ACTION_UP
                        | event.getAction() == MotionEvent.ACTION_CANCEL) {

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

                if (event.getAction() == MotionEvent.ACTION_UP
                        | event.getAction() == MotionEvent.ACTION_CANCEL) {

                    iv_dirver.setBackgroundResource(R.mipmap.n_rc_tv_default);
                } else {
                    iv_dirver.setBackgroundResource(R.mipmap.n_rc_tv_right);
                }

                return false;
            }
        });
    }
    /**
     * The host activity, set in initListener; it is null until onCreateView has run.
     */
    AtProjecter pAt;
    @Override
    public void onClick(View v) {

        if(v==up){
            pAt.up();
        }
        if(v==down){
            pAt.down();
        }

        if(v==left){
            pAt.left();
        }
        if(v==right){
            pAt.right();
        }
        if(v==ok){
            pAt.ok();
        }

        if(v==onOff){
            pAt.onOff();
        }
        if(v==back){
            pAt.tvback();
        }
        if(v==volAdd){
            pAt.volAdd();
        }
        if(v==volSub){
            pAt.volStub();
        }
        if(v==menu){
            pAt.menu();
        }
        if(v==chAdd){
            pAt.chAdd();
        }
        if(v==chSub){
            pAt.chStub();
        }

    }
    /**
     * Only stores the value; the shown code never reads it back.
     */
    public void setType(String type){
        this.type = type;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(R.layout.ft_projecter1, container, false);
        System.out.println("onCreateView");
        // Must come before initListener, which dereferences the bound fields.
        ButterKnife.bind(this, mRootView);
        initListener();
        return mRootView;
    }

    private void initListener() {
        // Throws ClassCastException if the fragment is hosted by an activity that is not an
        // AtProjecter.
        pAt = (AtProjecter) getActivity();
        up.setOnClickListener(this);
        down.setOnClickListener(this);
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        ok.setOnClickListener(this);
        menu.setOnClickListener(this);
        onOff.setOnClickListener(this);
        volAdd.setOnClickListener(this);
        volSub.setOnClickListener(this);
        back.setOnClickListener(this);
        chAdd.setOnClickListener(this);
        chSub.setOnClickListener(this);
        // Long clicks go through ImageTextButton's own callback rather than
        // View.OnLongClickListener, with the activity as receiver.
        up.setImageTextButtonLongClickListener(pAt);
        down.setImageTextButtonLongClickListener(pAt);
        left.setImageTextButtonLongClickListener(pAt);
        right.setImageTextButtonLongClickListener(pAt);
        ok.setImageTextButtonLongClickListener(pAt);
        menu.setImageTextButtonLongClickListener(pAt);
        onOff.setImageTextButtonLongClickListener(pAt);
        volAdd.setImageTextButtonLongClickListener(pAt);
        volSub.setImageTextButtonLongClickListener(pAt);
        back.setImageTextButtonLongClickListener(pAt);
        chAdd.setImageTextButtonLongClickListener(pAt);
        chSub.setImageTextButtonLongClickListener(pAt);
        // Touch listeners are added on top of the click listeners; since they return false, both
        // fire for the same press.
        setDirverListener();
    }




    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulls the view fields through the binder; pAt is not cleared and still refers to the
        // activity.
        ButterKnife.unbind(this);
    }
}

/*
 * Shows the dialog_select_share_way layout and lets the user choose between QR code sharing and
 * phone/mail sharing; the back key and cancel both close it. The view binder fills mLayoutBg and
 * routes both tap targets to onViewClicked. onViewClicked closes the dialog and then tells the
 * optional OnClickListener which way was chosen. getAnimatorSet supplies the entry animation for
 * the background container.
 */
package com.ex.ltech.sharedevice.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ex.ltech.led.R;
import com.ex.ltech.led.my_view.BaseDialog;

public class SelectShareWayDialog extends BaseDialog {

    @Override
    protected int provideLayoutId() {
        return R.layout.dialog_select_share_way;
    }


    @Override
    protected boolean isBackDismiss() {
        return true;
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }

    /**
     * Package-private so the view binder can assign it; it is null until binding and again after
     * unbind.
     */
    ConstraintLayout mLayoutBg;

    private SelectShareWayDialog.OnClickListener mOnClickListener;


    public SelectShareWayDialog(Context context) {
        super(context);
    }

    @Override
    protected AnimatorSet getAnimatorSet() {
        AnimatorSet animatorSet = new AnimatorSet();

        float startY = 300;
        float endY = 0;
        // Slides from 300 px below its laid-out position up to it in 400 ms while alpha rises from
        // 0 to 1 over 600 ms. playTogether starts both at once, so the fade ends 200 ms after the
        // slide.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(mLayoutBg, "translationY", startY, endY).setDuration(400);
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(mLayoutBg, "alpha", 0, 1).setDuration(600);

        animatorSet.playTogether(anim1, anim3);
        return animatorSet;
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_share_qrcode:
                // The dialog is dismissed before the callback runs, so the listener can open
                // another screen with this one already closed. With no listener set, a tap only
                // closes the dialog.
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.qrcode();
                }
                break;
            case R.id.v_share_phone_mail:
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.phoneMail();
                }
                break;
            default:
                break;
        }
    }

    public void setOnClickListener(SelectShareWayDialog.OnClickListener listener) {
        mOnClickListener = listener;
    }

    public interface OnClickListener {
        /**
         * 点击二维码分享
         */
        void qrcode();

        /**
         * 点击手机/邮箱分享
         */
        void phoneMail();
    }
}

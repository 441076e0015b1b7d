/*
 * Shows a full-width dialog pinned to the bottom of the screen, where the user scrolls a wheel to
 * one of the given room names. The constructor inflates the layout, binds the views and styles the
 * wheel. Cancel and confirm both dismiss the dialog and then report to the registered listener;
 * confirm passes the name at the wheel's current position.
 */
package com.ex.ltech.hongwai.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;
import com.wx.wheelview.adapter.MyArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间选择
 */

public class RoomDialog extends Dialog {

    TextView mTvCancel;
    TextView mTvConfirm;
    WheelView mRoom;

    private ArrayList<String> mRoomList;

    public interface onClickListener {
        void onConfirm(String room);

        void onCancel();
    }

    /**
     * When this is left null, both buttons only dismiss the dialog.
     */
    private onClickListener mOnClickListener;

    public RoomDialog(Context context, List<String> roomList) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_room_pick);
        // Binding must come after setContentView and before init, because init uses mRoom.
        ButterKnife.bind(this);
        // The list is cast, not copied, so the caller must pass an ArrayList, and the wheel shares
        // that same list.
        mRoomList = (ArrayList<String>) roomList;
        init();
    }

    private void init() {
        // Stretches the window across the screen with wrap-content height and anchors it to the
        // bottom, then sets a transparent background and a custom window animation.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        this.getWindow().setAttributes(lp);
        this.getWindow().setBackgroundDrawableResource(R.color.transparent100);
        this.getWindow().setWindowAnimations(R.style.dialogWindowAnim1);
        this.setCanceledOnTouchOutside(true);

        mRoom.setWheelAdapter(new MyArrayWheelAdapter(getContext())); // 文本数据源
        mRoom.setWheelData(mRoomList);  // 数据集合
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextSize = 16;
        style.textColor = Color.parseColor("#4C4C4C");
        style.selectedTextColor = Color.parseColor("#000000");
        style.textSize = 12;
        mRoom.setStyle(style);
    }

    public RoomDialog setCancelText(int resId) {
        mTvCancel.setText(resId);
        return this;
    }

    public RoomDialog setConfirmText(int resId) {
        mTvConfirm.setText(resId);
        return this;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onCancel();
                }
                break;
            case R.id.tv_confirm:
                // Dismissing first means the listener always runs after the dialog has closed, for
                // both buttons.
                dismiss();
                if (mOnClickListener != null) {
                    // The wheel's current position indexes mRoomList, the same list given to the
                    // wheel, so the position and the returned name stay aligned.
                    mOnClickListener.onConfirm(mRoomList.get(mRoom.getCurrentPosition()));
                }
                break;
        }
    }

    public void setOnClickListener(onClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}

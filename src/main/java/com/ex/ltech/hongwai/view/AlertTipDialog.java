/*
 * Shows a centered confirm dialog with a title, a message and cancel and OK buttons. Either button
 * closes the dialog and then reports the choice through an optional callback.
 */
package com.ex.ltech.hongwai.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ex.ltech.led.R;

public class AlertTipDialog extends BaseTipsDialog {


    TextView mTvTitle;
    TextView mTvContent;
    private OnClickCallBack mOnClickCallBack;

    public AlertTipDialog(Context context) {
        // Width is 70% of the screen, and the height argument converts 230 dp to pixels, adding
        // 0.5 so the int cast rounds, e.g. density 3 gives 690.5, which becomes 690.
        super(context, 0.7f,
                (int) (230 * context.getResources().getDisplayMetrics().density + 0.5f),
                Gravity.CENTER);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_alert_tip;
    }

    @Override
    protected void initView() {

    }



    /**
     * The id decides which callback runs; in both cases the dialog is dismissed first, and with no
     * callback set a click only closes it.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                if (mOnClickCallBack != null) {
                    mOnClickCallBack.onCancel();
                }
                break;
            case R.id.btn_ok:
                dismiss();
                if (mOnClickCallBack != null) {
                    mOnClickCallBack.onOK();
                }
                break;
        }
    }

    /**
     * The text views are bound in the base constructor, so these setters work as soon as the
     * dialog is constructed, before show().
     */
    public void setDialogTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setDialogContent(String content) {
        mTvContent.setText(content);
    }

    public void setOnClickCallBack(OnClickCallBack callBack) {
        mOnClickCallBack = callBack;
    }

    public interface OnClickCallBack {
        void onOK();

        void onCancel();
    }


}

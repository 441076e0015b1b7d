/*
 * A tips dialog that shows a loading layout, switches to a finish layout after a delay the caller
 * chooses, and closes itself one second later. show(int) starts the sequence by posting FINISH.
 * The handler swaps the layouts on FINISH and posts DISMISS, and dismiss removes any pending
 * message of either kind before closing. The setters return this for chaining and write straight
 * into the view fields, so those fields must be bound first.
 */
package com.ex.ltech.hongwai.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ex.ltech.led.R;

public class MyProgressDialog extends BaseTipsDialog{

    /**
     * 关闭弹窗
     */
    private final static int DISMISS = 1;
    /**
     * 切换成结果
     */
    private final static int FINISH = 0;

    /**
     * Created without a Looper argument, so it runs on the looper of the thread that builds the
     * dialog.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                //切换显示文字
                case FINISH:
                    // Both cases check isShowing, so a message that arrives after the window has
                    // closed does nothing.
                    if (isShowing()) {
                        showView(true);
                        mHandler.sendEmptyMessageDelayed(DISMISS,1000);
                    }
                    break;
                case DISMISS:
                    if (isShowing()) {
                        dismiss();
                    }
                    break;
            }
            super.handleMessage(msg);

        }
    };


    ProgressBar mProgressBar;
    TextView mTvTipMsg;
    TextView mTvSecMsg;
    ImageView mIcon;
    TextView mTvFinishMsg;
    LinearLayout mLayoutLoading;
    LinearLayout mLayoutFinish;

    public MyProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_progress;
    }

    @Override
    protected void initView() {

        float density = mContext.getResources().getDisplayMetrics().density;
        // Converts 110 dp to pixels with rounding; a density of 2.0 gives 220.
        int mWidth = (int) (110 * density + 0.5f);


        initWindow(0.6f,mWidth, Gravity.CENTER);
    }


    public MyProgressDialog setTipMsg(int resId){
        mTvTipMsg.setText(resId);
        return this;
    }

    public MyProgressDialog setSecMsg(int resId){
        mTvSecMsg.setText(resId);
        return this;
    }

    public MyProgressDialog setFinishIcon(int resId){
        mIcon.setBackgroundResource(resId);
        return this;
    }

    public MyProgressDialog setFinishMsg(int resId){
        mTvFinishMsg.setText(resId);
        return this;
    }

    public void show(int millSencond){
        super.show();
        // Set after showing so the user cannot back out before the timed sequence ends.
        setCancelable(false);
        showView(false);

        mHandler.sendEmptyMessageDelayed(FINISH,millSencond);
    }

    @Override
    public void dismiss() {
        // Clears queued steps so a later FINISH or DISMISS cannot act on a closed dialog.
        if (mHandler != null) {
            if (mHandler.hasMessages(FINISH)){
                mHandler.removeMessages(FINISH);
            }
            if (mHandler.hasMessages(DISMISS)){
                mHandler.removeMessages(DISMISS);
            }
        }
        super.dismiss();
    }

    private void showView(boolean showFinish) {
        mLayoutLoading.setVisibility(showFinish?View.GONE:View.VISIBLE);
        mLayoutFinish.setVisibility(showFinish?View.VISIBLE:View.GONE);
    }
}

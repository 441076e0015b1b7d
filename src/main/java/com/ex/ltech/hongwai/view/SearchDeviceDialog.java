package com.ex.ltech.hongwai.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ex.ltech.led.R;

/**
 * Waiting dialog of a search or pairing: a ring fills one step per second up to the total
 * ({@link #setTotalProgress}, in seconds) with the seconds left in its middle, under a tip text
 * and above a cancel button. Reaching the total closes it and reports {@link OnListener#onTimeOut};
 * cancel closes it and reports {@link OnListener#onCancel}. The caller closes it on success.
 */
public class SearchDeviceDialog extends Dialog {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final RingView mRing;
    private final TextView mTvSeconds;
    private final TextView mTvTip;
    private int mTotal = 1;
    private int mStartProgress;
    private int mProgress;
    private OnListener mOnListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mProgress++;
            updateProgress();
            if (mProgress >= mTotal) {
                dismiss();
                if (mOnListener != null) {
                    mOnListener.onTimeOut();
                }
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public SearchDeviceDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (20 * density);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * density);
        root.setBackground(bg);

        FrameLayout ringBox = new FrameLayout(context);
        mRing = new RingView(context, 6 * density);
        ringBox.addView(mRing, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mTvSeconds = new TextView(context);
        mTvSeconds.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTvSeconds.setGravity(Gravity.CENTER);
        ringBox.addView(mTvSeconds, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        int ringSize = (int) (100 * density);
        root.addView(ringBox, new LinearLayout.LayoutParams(ringSize, ringSize));

        mTvTip = new TextView(context);
        mTvTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTvTip.setTextColor(Color.DKGRAY);
        mTvTip.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams tipLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipLp.topMargin = pad;
        root.addView(mTvTip, tipLp);

        TextView cancel = new TextView(context);
        cancel.setText(R.string.cancel);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancel.setTextColor(Color.GRAY);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(pad, pad / 2, pad, 0);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnListener != null) {
                    mOnListener.onCancel();
                }
            }
        });
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        setCancelable(false);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.75f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        updateProgress();
    }

    public SearchDeviceDialog setTextTip(String tip) {
        mTvTip.setText(tip);
        return this;
    }

    /** Seconds until the timeout; at least 1. */
    public SearchDeviceDialog setTotalProgress(int total) {
        mTotal = Math.max(1, total);
        updateProgress();
        return this;
    }

    /** Colour of the filled part of the ring. */
    public SearchDeviceDialog setFirstProgress(int color) {
        mRing.mProgressPaint.setColor(color);
        mRing.invalidate();
        return this;
    }

    /** Colour of the ring's unfilled track. */
    public SearchDeviceDialog setSecondProgress(int color) {
        mRing.mTrackPaint.setColor(color);
        mRing.invalidate();
        return this;
    }

    public SearchDeviceDialog setProgressTextColor(int color) {
        mTvSeconds.setTextColor(color);
        return this;
    }

    /** Seconds already counted when the dialog next shows. */
    public SearchDeviceDialog setProgress(int progress) {
        mStartProgress = Math.max(0, progress);
        mProgress = mStartProgress;
        updateProgress();
        return this;
    }

    public SearchDeviceDialog setOnListener(OnListener listener) {
        mOnListener = listener;
        return this;
    }

    /** Each showing counts again from the progress last set. */
    @Override
    public void show() {
        mHandler.removeCallbacks(mTick);
        mProgress = mStartProgress;
        updateProgress();
        super.show();
        mHandler.postDelayed(mTick, 1000);
    }

    @Override
    public void dismiss() {
        mHandler.removeCallbacks(mTick);
        super.dismiss();
    }

    private void updateProgress() {
        mRing.mFraction = Math.min(1f, mProgress / (float) mTotal);
        mRing.invalidate();
        mTvSeconds.setText(Math.max(0, mTotal - mProgress) + getContext().getString(R.string.sec));
    }

    /** Told how the wait ended when the user or the clock ended it. */
    public interface OnListener {
        void onCancel();

        void onTimeOut();
    }

    /** The progress ring: a full track with the done fraction drawn over it from the top. */
    private static class RingView extends View {
        final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final RectF mOval = new RectF();
        float mFraction;

        RingView(Context context, float stroke) {
            super(context);
            mTrackPaint.setStyle(Paint.Style.STROKE);
            mTrackPaint.setStrokeWidth(stroke);
            mTrackPaint.setColor(Color.LTGRAY);
            mProgressPaint.setStyle(Paint.Style.STROKE);
            mProgressPaint.setStrokeWidth(stroke);
            mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
            mProgressPaint.setColor(Color.RED);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float half = mTrackPaint.getStrokeWidth() / 2f;
            mOval.set(half, half, getWidth() - half, getHeight() - half);
            canvas.drawArc(mOval, 0, 360, false, mTrackPaint);
            canvas.drawArc(mOval, -90, 360 * mFraction, false, mProgressPaint);
        }
    }
}

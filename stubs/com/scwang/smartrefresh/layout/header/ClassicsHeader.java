/*
 * Replacement for com.scwang.smartrefresh.layout.header.ClassicsHeader. The library is not
 * served here in a form built on the androidx the code uses, so this class is written from the
 * app's callers: the texts they set and the time format, with the header's behaviour (it says
 * what pulling will do and when the list was last refreshed).
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The text header of a {@link SmartRefreshLayout}: a title that follows the refresh state (pull,
 * release, refreshing, finished) using the shared texts below, and the time of the last finished
 * refresh in the format given by {@link #setTimeFormat(DateFormat)}.
 */
public class ClassicsHeader extends LinearLayout {

    /** Texts shared by every header; an app sets its own translations once. */
    public static String REFRESH_HEADER_PULLING = "Pull down to refresh";
    public static String REFRESH_HEADER_REFRESHING = "Refreshing…";
    public static String REFRESH_HEADER_RELEASE = "Release to refresh";
    public static String REFRESH_HEADER_FINISH = "Refresh finished";
    /**
     * This stub never shows this text, since its finishRefresh takes no success flag; the real
     * header shows it when a refresh is finished as failed.
     */
    public static String REFRESH_HEADER_FAILED = "Refresh failed";

    private final TextView mTitleText;
    private final TextView mLastUpdateText;
    private DateFormat mTimeFormat = new SimpleDateFormat("M-d HH:mm", Locale.getDefault());
    private Date mLastTime;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        // This stub's header holds only the two texts; the real ClassicsHeader also shows an arrow
        // and a progress icon beside them.
        mTitleText = new TextView(context);
        mTitleText.setGravity(Gravity.CENTER);
        mTitleText.setText(REFRESH_HEADER_PULLING);
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setGravity(Gravity.CENTER);
        mLastUpdateText.setVisibility(View.GONE);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mLastUpdateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Format of the last-refresh time. */
    public ClassicsHeader setTimeFormat(DateFormat format) {
        mTimeFormat = format;
        showLastTime();
        return this;
    }

    /** Shows the title for {@code state}, one of the {@code SmartRefreshLayout.STATE_*} values. */
    public void onStateChanged(int state) {
        switch (state) {
            case SmartRefreshLayout.STATE_RELEASE_TO_REFRESH:
                mTitleText.setText(REFRESH_HEADER_RELEASE);
                break;
            case SmartRefreshLayout.STATE_REFRESHING:
                mTitleText.setText(REFRESH_HEADER_REFRESHING);
                break;
            case SmartRefreshLayout.STATE_REFRESH_FINISH:
                mTitleText.setText(REFRESH_HEADER_FINISH);
                mLastTime = new Date();
                showLastTime();
                break;
            default:
                mTitleText.setText(REFRESH_HEADER_PULLING);
                break;
        }
    }

    private void showLastTime() {
        if (mLastTime != null) {
            mLastUpdateText.setText(mTimeFormat.format(mLastTime));
            mLastUpdateText.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Maps a touch's vertical position to one of 27 equal bands and shows that letter in the optional
 * TextView. It then jumps the optional ListView to the letter's section through the adapter's
 * SectionIndexer, adding the header rows. Releasing hides the letter, and onDraw uses the same 27
 * bands, so a touch lands on the letter drawn there.
 */
package com.ex.ltech.led.my_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

/**
 * The A-Z index strip beside a list (with '#' for names that do not start with a letter).
 * Touching a letter shows it big in the given TextView and scrolls the list to the first row of
 * that letter, which the list's adapter finds as a {@link SectionIndexer} (section = the letter).
 */
public class SideBar extends View {

    /**
     * The character itself, not its index, is passed to getPositionForSection, so the adapter's
     * sections must be keyed by character code.
     */
    private static final char[] LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".toCharArray();

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView mListView;
    private TextView mTextView;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setListView(ListView listView) {
        mListView = listView;
    }

    /** The big letter shown while touching; it is hidden until a touch. */
    public void setTextView(TextView textView) {
        mTextView = textView;
        if (textView != null) {
            textView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch at y=150 on a 270 px bar gives 150/270*27 = 15, the letter P. The clamp keeps
        // drags above or below the bar on A or #.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                selectLetter(LETTERS[index]);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mTextView != null) {
                    mTextView.setVisibility(INVISIBLE);
                }
                break;
        }
        // Always consumes the event, so the moves and the lift keep arriving after the down.
        return true;
    }

    private void selectLetter(char letter) {
        if (mTextView != null) {
            mTextView.setText(String.valueOf(letter));
            mTextView.setVisibility(VISIBLE);
        }
        if (mListView == null) {
            return;
        }
        ListAdapter adapter = mListView.getAdapter();
        int headers = 0;
        // With header views the list wraps the adapter, so unwrap it to reach the SectionIndexer
        // and shift by the header count, because setSelection counts headers.
        if (adapter instanceof HeaderViewListAdapter) {
            headers = ((HeaderViewListAdapter) adapter).getHeadersCount();
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof SectionIndexer) {
            int position = ((SectionIndexer) adapter).getPositionForSection(letter);
            // A negative position leaves the list where it is.
            if (position >= 0) {
                mListView.setSelection(position + headers);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getHeight() / (float) LETTERS.length;
        // Text is 80% of a band's height, capped at 80% of the bar's width.
        mPaint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits at 0.8 of each band; band 0 of 20 px, for example, draws at y=16.
            canvas.drawText(String.valueOf(LETTERS[i]), getWidth() / 2f, cell * (i + 0.8f), mPaint);
        }
    }
}

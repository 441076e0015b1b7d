/*
 * Keeps the raw text and the spacing in pixels, and rebuilds the whole spanned text from both
 * whenever either changes. Because of that, the two setters may be called in any order.
 */
package com.ex.ltech.led.my_view;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LineHeightSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView for text of several paragraphs (lines ending in '\n'): each paragraph's last line
 * gets extra room below it, {@link #setParagraphSpacingDP(int)} dp, so paragraphs stand apart.
 */
public class MTextView extends TextView {

    private String mText = "";
    private int mParagraphSpacingPx;

    public MTextView(Context context) {
        super(context);
    }

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMText(String text) {
        mText = text == null ? "" : text;
        apply();
    }

    public void setParagraphSpacingDP(int dp) {
        // Converts dp to pixels rounded to the nearest: 5 dp at density 1.5 gives 7.5 + 0.5 = 8
        // px.
        mParagraphSpacingPx = (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
        apply();
    }

    private void apply() {
        SpannableString spannable = new SpannableString(mText);
        int start = 0;
        int newline;
        // Each span covers a paragraph together with its newline: "ab\ncd\n" gets spans [0,3) and
        // [3,6). Text after the last newline gets no span, so it has no extra room below it.
        while ((newline = mText.indexOf('\n', start)) >= 0) {
            spannable.setSpan(new ParagraphEndSpan(mParagraphSpacingPx), start, newline + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = newline + 1;
        }
        setText(spannable);
    }

    /** Adds room under the line that ends its paragraph. */
    private static class ParagraphEndSpan implements LineHeightSpan {
        private final int mSpacing;

        ParagraphEndSpan(int spacing) {
            mSpacing = spacing;
        }

        @Override
        public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v,
                                 Paint.FontMetricsInt fm) {
            // chooseHeight runs for every line the span touches. Only the line that ends where the
            // span ends, the paragraph's last line, is made taller.
            if (end == ((Spanned) text).getSpanEnd(this)) {
                fm.descent += mSpacing;
                fm.bottom += mSpacing;
            }
        }
    }
}

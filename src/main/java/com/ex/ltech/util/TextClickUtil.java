/*
 * Makes part of a TextView's text tappable. A format string resource is filled with one or more
 * string resources, and ClickableSpans are placed over the inserted text. LinkMovementMethod then
 * delivers taps to those spans. The transparent highlight colour hides the background normally
 * shown on a pressed link.
 */
package com.ex.ltech.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

public class TextClickUtil {
    
    /**
     * <p>
     * 设置部分文字点击事件
     *
     * @param context  上下文
     * @param textView tv
     * @param clickablespan need click text span
     * @param pre_Action up part whole text string code
     * @param spanText need click text string code
     */
    public static void setTextClick(Context context, TextView textView, ClickableSpan clickablespan, int spanText, int pre_Action) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(context.getString(pre_Action, context.getString(spanText)));
        // The span covers as many characters at the end as the inserted text has, so the format
        // must end with its placeholder. Example: "Agree to %1$s" with "Terms" gives a
        // 14-character string and a span from 9 to 14. SPAN_EXCLUSIVE_INCLUSIVE makes text
        // appended at the end join the span.
        spannableStringBuilder.setSpan(clickablespan, spannableStringBuilder.length() - context.getString(spanText).length(), spannableStringBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannableStringBuilder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
    }

    public static void setTextClick(Context context, TextView textView, ClickableSpan[] clickablespans, int pre_Action, int... spanTexts) {
        String[] strings = new String[spanTexts.length];
        for (int i = 0; i < spanTexts.length; i++) {
            strings[i] = context.getString(spanTexts[i]);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(context.getString(pre_Action, (Object[]) strings));
        for (int i = 0; i < clickablespans.length; i++) {
            // Span i goes on the first occurrence of text i in the formatted string.
            // clickablespans must not be longer than spanTexts, and a text that is not found gives
            // -1, which setSpan rejects.
            int indexFrom = spannableStringBuilder.toString().indexOf(strings[i]);
            int indexTo = indexFrom + (strings[i].length());
            spannableStringBuilder.setSpan(clickablespans[i], indexFrom, indexTo, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spannableStringBuilder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
    }
}

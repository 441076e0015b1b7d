/*
 * Replacement for com.zhy.android.percent.support.PercentRelativeLayout. The percent-layout
 * library is not served here in the form the code uses, so this class is written from the app's
 * callers, which use it as a plain container (visibility, layout params); no code sets the
 * percent sizes, so none are read.
 */
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A RelativeLayout, as named by the remote-control layouts. */
public class PercentRelativeLayout extends RelativeLayout {

    /**
     * Percent attributes in the layouts are ignored here; the library reads them to size the
     * children.
     */
    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

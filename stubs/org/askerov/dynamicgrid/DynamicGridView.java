/*
 * Replacement for org.askerov.dynamicgrid.DynamicGridView. The dynamic-grid library is not
 * served here in the form the code uses, so this class is written from its one caller
 * (AtDiyChannel), which only finds it and sets a plain ListAdapter on it; its drag-to-reorder
 * edit mode is never started, so it is not reproduced.
 */
package org.askerov.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** The grid of DIY channel keys: a GridView, as named by the layout. */
public class DynamicGridView extends GridView {

    /**
     * Only this inflation constructor exists here, so code cannot build the grid with just a
     * Context as the library allows.
     */
    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

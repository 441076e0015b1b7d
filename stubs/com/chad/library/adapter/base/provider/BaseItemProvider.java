/*
 * Replacement for BRVAH 2.x (com.chad.library.adapter.base.provider.BaseItemProvider). The 2.x
 * library is not served here in a form built on the androidx RecyclerView 1.0.0 the code uses,
 * so this class is written from the app's callers: only the members they use.
 */
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * One row kind of a {@link com.chad.library.adapter.base.MultipleItemRvAdapter}: its view type,
 * its layout, how a row is bound and what a click on the row does.
 */
public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    /** Context of the bound row, set by the adapter before each bind. */
    public Context mContext;
    /** The adapter's data list. */
    public List<T> mData;

    /** The view type this provider serves. */
    public abstract int viewType();

    /** The row layout. */
    public abstract int layout();

    /** Binds the row at {@code position} to {@code data}. */
    public abstract void convert(V helper, T data, int position);

    /** A click on the row; does nothing unless overridden. */
    public void onClick(V helper, T data, int position) {
    }

    /** A long click on the row; not consumed unless overridden. */
    public boolean onLongClick(V helper, T data, int position) {
        return false;
    }
}

/*
 * get inflates a new row only when the recycled view is absent or carries no holder tag; otherwise
 * the same holder and its id cache come back. getView fills the cache lazily, with one
 * findViewById per id per row, and the setters chain by returning this.
 */
package com.ex.ltech.sharedevice.abslistview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Holds one row view of a {@link CommonAbsListViewAdapter} and the child views found in it by id,
 * so a reused row is not searched again; it is kept as the row view's tag.
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Inflated against parent for its layout params but not attached; the list adds it.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get recognises a row it made.
        mConvertView.setTag(this);
    }

    /** The holder of {@code convertView}, or of a new row inflated from {@code layoutId}. */
    static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            return (ViewHolder) convertView.getTag();
        }
        return new ViewHolder(context, parent, layoutId);
    }

    View getConvertView() {
        return mConvertView;
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // An id that is not in the row gives null and is searched again on the next call.
            mViews.put(viewId, view);
        }
        return view;
    }

    public ViewHolder setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}

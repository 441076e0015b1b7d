/*
 * Replacement for com.wx.wheelview.adapter.BaseWheelAdapter, the adapter base of the wheel
 * picker. The library is not served here in the form the code uses, so this class is written
 * for its callers: WheelView and the app's own MyArrayWheelAdapter, which extends it.
 */
package com.wx.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a {@link com.wx.wheelview.widget.WheelView}: holds the wheel's items and makes one
 * row view per item through {@link #bindView}. The wheel styles the first TextView it finds in
 * each row (the row itself, if it is one).
 */
public abstract class BaseWheelAdapter<T> extends BaseAdapter {

    protected List<T> mList = new ArrayList<>();

    /** Replaces the items (the list is kept, not copied) and redraws the wheel. */
    public final BaseWheelAdapter<T> setData(List<T> list) {
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
        return this;
    }

    /** Makes or refills the row view of the item at {@code position}. */
    protected abstract View bindView(int position, View convertView, ViewGroup parent);

    @Override
    public final int getCount() {
        return mList.size();
    }

    @Override
    public final T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }
}

/*
 * getView asks ViewHolder for a row, reusing convertView's holder when the list recycles one, then
 * has the subclass fill it. Because rows are recycled, convert should set every view it uses on
 * each call.
 */
package com.ex.ltech.sharedevice.abslistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter whose rows all come from one layout: subclasses only fill a row through its
 * {@link ViewHolder} in {@link #convert}. The list is read, not copied, so changes to it show after
 * notifyDataSetChanged().
 */
public abstract class CommonAbsListViewAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    protected final List<T> mDatas;
    private final int mLayoutId;

    public CommonAbsListViewAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when earlier items are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    /** Fills the row of {@code item}. */
    protected abstract void convert(ViewHolder holder, T item, int position);
}

/*
 * Reads count, items and text straight from the caller's list on every call; it keeps no copy and
 * no view holder.
 */
package com.ex.ltech.hongwai.VoiceBox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the voice-box test screen: each entry's key (the phrase) above its code (the frame in
 * hex). It shows the caller's list itself, so filtering that list and notifying updates the rows.
 */
public class TestAcItAdapter extends BaseAdapter {

    private Context mContext;
    private List<DataPackagingManager.Test> mList;

    public TestAcItAdapter(Context context, List<DataPackagingManager.Test> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so after the list changes the same id can name another entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they come; both text views are set on every call, so a
        // reused row never keeps the previous entry's text.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        DataPackagingManager.Test item = mList.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.key);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.code);
        return convertView;
    }
}

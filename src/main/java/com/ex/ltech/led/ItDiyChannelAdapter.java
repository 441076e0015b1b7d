/*
 * BaseAdapter that keeps the caller's list itself, not a copy, so keys the owner adds or removes
 * change what getCount and getView see. getView reuses or inflates the cell, sets the key's name
 * and shows or hides the badge from isEdit and the cell's position. It also attaches fresh click
 * listeners each time a cell is bound.
 */
package com.ex.ltech.led;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ex.ltech.hongwai.vo.DiyChannelKey;

import java.util.ArrayList;

/**
 * Cells of the DIY channel grid (AtDiyChannel): each key's name, the trailing "add" cell
 * included. In edit mode every key but the "add" cell shows a delete badge; a tap on a cell
 * reports onItemClick, a tap on its badge del. As in AtDiyChannel, the "add" cell is the last one:
 * new keys are inserted before it.
 */
public class ItDiyChannelAdapter extends BaseAdapter {

    /** What the grid's owner does with a tapped cell or badge. */
    public interface MyItemClickListener {
        void onItemClick(int position);

        void del(int position);
    }

    private final LayoutInflater inflater;
    private final ArrayList<DiyChannelKey> keys;
    private final MyItemClickListener listener;
    private boolean isEdit;

    public ItDiyChannelAdapter(Context context, ArrayList<DiyChannelKey> keys, MyItemClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.keys = keys;
        this.listener = listener;
    }

    public void setEdit(boolean isEdit) {
        // This only affects cells drawn afterwards. The grid must be redrawn, for example with
        // notifyDataSetChanged, before badges appear or vanish.
        this.isEdit = isEdit;
    }

    @Override
    public int getCount() {
        return keys.size();
    }

    @Override
    public DiyChannelKey getItem(int position) {
        return keys.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever a key is inserted or deleted.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.it_diy_channel, parent, false);
        }
        DiyChannelKey key = keys.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.tv_channel_name);
        ImageView del = (ImageView) convertView.findViewById(R.id.iv_channel_del);
        name.setText(key.getName());
        // The add cell is recognised only by being last. With 4 entries, position 3 never shows a
        // badge in edit mode, whatever its name.
        boolean isAddCell = position == keys.size() - 1;
        del.setVisibility(isEdit && !isAddCell ? View.VISIBLE : View.GONE);
        // Listeners are set anew on every bind, so a recycled cell reports its current position,
        // not the one it was first drawn for.
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is passed on. Removing the key from the list is left to the
                // listener.
                listener.del(position);
            }
        });
        return convertView;
    }
}

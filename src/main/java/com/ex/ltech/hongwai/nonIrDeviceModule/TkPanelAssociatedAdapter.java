/*
 * Lists MyRcDevice items in a BaseAdapter and lets the user pick one. A tap on a row's layout or
 * on its association text clears the boolean selection array and marks that position. It then
 * passes the device to the optional Callback and redraws the list, so at most one flag is true at
 * a time. The selection array is sized from the list when the adapter is created.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.led.R;

import java.util.List;

public class TkPanelAssociatedAdapter extends BaseAdapter {

    private Context context;
    private List<MyRcDevice> vos;
    private Callback callback;
    /**
     * One flag per list position, indexed like vos.
     */
    private boolean[] isSetected;

    public TkPanelAssociatedAdapter(Activity context, List<MyRcDevice> vos, Callback callback) {
        super();
        this.context = context;
        this.vos = vos;
        this.callback = callback;
        isSetected = new boolean[vos.size()];
        resetSetected();
    }

    private void resetSetected() {
        for (int i = 0; i < isSetected.length; i++) {
            isSetected[i] = false;
        }
    }

    @Override
    public int getCount() {
        return vos.size();
    }

    @Override
    public Object getItem(int position) {
        return vos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // On first use the row is inflated and its four child views are cached in a Holder stored
        // as the tag. Recycled rows read the tag back instead of calling findViewById again.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ft_panel_associated_item, null);
            holder.ll_panel_associated = (LinearLayout) convertView.findViewById(R.id.ll_panel_associated);
            holder.rb_item_association = (TextView) convertView.findViewById(R.id.rb_item_association);
            holder.iv_item_icon = (ImageView) convertView.findViewById(R.id.iv_item_icon);
            holder.tv_item_description = (TextView) convertView.findViewById(R.id.tv_item_description);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        initializeViews((MyRcDevice) getItem(position), (Holder) convertView.getTag(),
                convertView, position);

        // Listeners are set on every getView call, so a recycled row always carries the position
        // it currently shows rather than the one it was first created for.
        holder.ll_panel_associated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting one keeps the selection single.
                // notifyDataSetChanged then makes the list rebind each visible row.
                resetSetected();
                isSetected[position] = true;
                if (callback != null) {
                    callback.callBack((MyRcDevice) getItem(position));
                }
                notifyDataSetChanged();
            }
        });
        holder.rb_item_association.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSetected();
                isSetected[position] = true;
                if (callback != null) {
                    callback.callBack((MyRcDevice) getItem(position));
                }
                notifyDataSetChanged();
            }
        });

        return convertView;
    }


    private void initializeViews(MyRcDevice vo, Holder holder, View convertView, final int position) {
    }



    /**
     * Caches the row's child views so each inflated row looks them up only once.
     */
    class Holder {
        LinearLayout ll_panel_associated;
        TextView rb_item_association;
        ImageView iv_item_icon;
        TextView tv_item_description;
    }

    /**
     * Receives the device of the tapped row; the adapter skips the call when no callback was
     * given.
     */
    public interface Callback {
        void callBack(MyRcDevice topicInfo);

    }
}

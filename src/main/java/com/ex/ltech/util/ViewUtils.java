/*
 * Static helpers for text views and panel-type-dependent list items: bold toggles via the paint's
 * fake-bold flag, hiding or showing a RecyclerView item by collapsing its layout size, and
 * choosing a background image from a panel type number. Visibility calls share one weak map of
 * saved sizes keyed by view, so a hide must come before the matching show for the original size to
 * return. Panel types 1 to 4 map to four images; other values leave the background unchanged.
 */
package com.ex.ltech.util;

import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.hongwai.vo.NonIrDevice;
import com.ex.ltech.led.R;

public class ViewUtils {

    /**
     * Saved width and height of each collapsed item; weak keys let a discarded view drop out
     * without a matching show.
     */
    private static final Map<View, int[]> sHiddenItemSizes = new WeakHashMap<>();

    public static void setBoldText(TextView textView) {
        TextPaint tp = textView.getPaint();
        tp.setFakeBoldText(true);
    }

    public static void setNonBoldText(TextView textView) {
        TextPaint tp = textView.getPaint();
        tp.setFakeBoldText(false);
    }

    /**
     * Panel type decides which channels stay shown: type 2 hides channels 1 to 3, type 3 hides 2
     * and 3, type 4 hides only 3, and any other type shows all. For example, type 3 with ch 1
     * shows the item, while ch 2 hides it.
     */
    public static void setTkPanelItemVisiable(int tkPanelType, int ch, View icv) {
        if (tkPanelType == 2) {
            if (ch == 1 | ch == 2 | ch == 3)
                setItemVisibility(false, icv);
            else
                setItemVisibility(true, icv);

        } else if (tkPanelType == 3) {
            if (ch == 2 | ch == 3)
                setItemVisibility(false, icv);
            else
                setItemVisibility(true, icv);

        } else if (tkPanelType == 4) {
            if (ch == 3)
                setItemVisibility(false, icv);
            else
                setItemVisibility(true, icv);

        } else {
            setItemVisibility(true, icv);
        }
    }


    private static void setItemVisibility(boolean visiable, View icv) {
        // The cast requires the view to carry RecyclerView layout params; any other params type
        // throws ClassCastException.
        RecyclerView.LayoutParams prams = (RecyclerView.LayoutParams) icv.getLayoutParams();
        if (visiable) {
            icv.setVisibility(View.VISIBLE);
            // Removing the entry means a second show finds nothing and leaves the current params
            // as they are.
            int[] size = sHiddenItemSizes.remove(icv);
            if (size != null) {
                prams.width = size[0];
                prams.height = size[1];
            }
        } else {
            icv.setVisibility(View.GONE);
            // GONE alone can leave the recycled item's fixed size in place, so both dimensions are
            // zeroed; the visible branch restores the saved size.
            if (!sHiddenItemSizes.containsKey(icv)) {
                // Only the first hide records a size, because a repeated hide would otherwise save
                // the already zeroed 0 by 0.
                sHiddenItemSizes.put(icv, new int[]{prams.width, prams.height});
            }
            prams.height = 0;
            prams.width = 0;
        }
        // Setting the params again requests a new layout, so the changed size takes effect.
        icv.setLayoutParams(prams);
    }

    /**
     * 设置图标背景Icon
     */
    public static void setTkIconInRecircleView(NonIrDevice device, BaseViewHolder holder, int viewResId) {
        // Same type-to-image mapping as setTkIcon, applied through the holder to its child view
        // viewResId.
        switch (device.tkPanelType) {

            case 1:
                holder.setBackgroundRes(viewResId, R.mipmap.panel_tk_rf04a);
                break;

            case 2:
                holder.setBackgroundRes(viewResId, R.mipmap.panel_tk_rf01a);
                break;

            case 3:
                holder.setBackgroundRes(viewResId, R.mipmap.panel_tk_rf02a);
                break;

            case 4:
                holder.setBackgroundRes(viewResId, R.mipmap.panel_tk_rf03a);
                break;

            default:
                break;
        }
    }


    /**
     * 设置图标背景Icon
     */
    public static void setTkIcon(int tkPanelType, View view) {
        switch (tkPanelType) {

            case 1:
                view.setBackgroundResource(R.mipmap.panel_tk_rf04a);
                break;

            case 2:
                view.setBackgroundResource(R.mipmap.panel_tk_rf01a);
                break;

            case 3:
                view.setBackgroundResource(R.mipmap.panel_tk_rf02a);
                break;

            case 4:
                view.setBackgroundResource(R.mipmap.panel_tk_rf03a);
                break;

            default:
                break;
        }
    }

    /**
     * 设置图标背景Icon
     */
    public static void setSensorTriggerTkIcon(int tkPanelType, View view) {
        switch (tkPanelType) {

            case 1:
                view.setBackgroundResource(R.mipmap.panel_tk_rf04a);
                break;

            case 2:
                view.setBackgroundResource(R.mipmap.panel_tk_rf01a);
                break;

            case 3:
                view.setBackgroundResource(R.mipmap.panel_tk_rf02a);
                break;

            case 4:
                view.setBackgroundResource(R.mipmap.panel_tk_rf03a);
                break;

            default:
                break;
        }
    }
}

/*
 * Lists the less common keys of the current remote as a grid of text buttons inside the AtNewBox
 * activity. onViewCreated finds the grid, builds the adapter and then tells the host through
 * fragmentCreateOk. notifyDataSetChangedAdt rebuilds fanNotNormalKey from the first IR data set of
 * pat.rcDevice: it drops twelve fixed key names, moves the digit keys and "-/--" to the front, and
 * refreshes the grid. The adapter reads fanNotNormalKey directly, so that list is shared state.
 * Each tap sends the key by its fname, and a long press opens learning for it.
 */
package com.ex.ltech.hongwai.atRcs.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ex.ltech.hongwai.atRcs.AtNewBox;
import com.ex.ltech.hongwai.view.ImageTextButton;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.kookong.app.data.api.IrData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BoxFragment2 extends Fragment {

    /**
     * Host activity, assigned in onViewCreated. setAdt and notifyDataSetChangedAdt need it and
     * gvDiy to be set, so they must not run before then.
     */
    AtNewBox pat;
    private GridView gvDiy;
    ItFtFanRc2Adapter adapter;
    /**
     * Scratch list for the numeric keys pulled out of fanNotNormalKey; fanNotNormalKey itself is
     * what the adapter shows.
     */
    List<IrData.IrKey> one2nineKey = new ArrayList<>();
    List<IrData.IrKey> fanNotNormalKey = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ft_fan_rc2, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pat = (AtNewBox) getActivity();
        gvDiy = (GridView) view.findViewById(R.id.gv_diy);

        adapter = new ItFtFanRc2Adapter(getActivity());
        // gvDiy and adapter are assigned before the host is notified, so calls from the host back
        // into setAdt or notifyDataSetChangedAdt find them ready.
        pat.fragmentCreateOk();
    }

    public void setAdt() {
        gvDiy.setAdapter(adapter);
    }

    /**
     * Returns the number of keys now in the grid. Both lists are cleared first so repeated calls
     * don't accumulate keys. Keys come from irDatas.get(0) only, so that list must be non-empty
     * and each fname non-null.
     */
    public int notifyDataSetChangedAdt() {
        one2nineKey.clear();
        fanNotNormalKey.clear();
        for (int i = 0; i < pat.rcDevice.irDatas.get(0).keys.size(); i++) {
            // Keeps a key only if its fname is none of the twelve names listed, so those keys
            // never appear in the grid.
            if (!pat.rcDevice.irDatas.get(0).keys.get(i).fname.equals("上") &&
                    !pat.rcDevice.irDatas.get(0).keys.get(i).fname.equals("下") &&
                    !pat.rcDevice.irDatas.get(0).keys.get(i).fname.equals("左") &&
                    !pat.rcDevice.irDatas.get(0).keys.get(i).fname.equals("右") &&
                    !pat.rcDevice.irDatas.get(0).keys.get(i).fname.equals("确认") &&
                    !pat.rcDevice.irDatas.get(0).keys.get(i).fname.equals("电源") &&
                    !pat.rcDevice.irDatas.get(0).keys.get(i).fname.equals("返回") &&
                    !pat.rcDevice.irDatas.get(0).keys.get(i).fname.equals("主页") &&
                    !pat.rcDevice.irDatas.get(0).keys.get(i).fname.equals("菜单") &&
                    !pat.rcDevice.irDatas.get(0).keys.get(i).fname.equals("信号源") &&
                    !pat.rcDevice.irDatas.get(0).keys.get(i).fname.equals("音量+") &&
                    !pat.rcDevice.irDatas.get(0).keys.get(i).fname.equals("音量-")) {
                fanNotNormalKey.add(pat.rcDevice.irDatas.get(0).keys.get(i));
            }
        }

        // Pulls keys named 1 to 9, then 0, then -/-- out of the remaining list in that order.
        // Example: keys A, 2, 1, B become one2nineKey 1, 2 and leave A, B; after addAll the grid
        // shows 1, 2, A, B and 4 is returned.
        addone2nineToFrist(one2nineKey, fanNotNormalKey, "1");
        addone2nineToFrist(one2nineKey, fanNotNormalKey, "2");
        addone2nineToFrist(one2nineKey, fanNotNormalKey, "3");
        addone2nineToFrist(one2nineKey, fanNotNormalKey, "4");
        addone2nineToFrist(one2nineKey, fanNotNormalKey, "5");
        addone2nineToFrist(one2nineKey, fanNotNormalKey, "6");
        addone2nineToFrist(one2nineKey, fanNotNormalKey, "7");
        addone2nineToFrist(one2nineKey, fanNotNormalKey, "8");
        addone2nineToFrist(one2nineKey, fanNotNormalKey, "9");
        addone2nineToFrist(one2nineKey, fanNotNormalKey, "0");
        addone2nineToFrist(one2nineKey, fanNotNormalKey, "-/--");
        fanNotNormalKey.addAll(0, one2nineKey);
        // Setting the adapter again covers the case where setAdt was never called before this
        // refresh.
        gvDiy.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        return fanNotNormalKey.size();
    }

    /**
     * Moves every key whose fname equals num from listsecond to the end of listFrist, keeping
     * their relative order. Duplicates are all moved, and a missing name leaves both lists
     * unchanged. Removal goes through the iterator so the loop does not fail with a
     * ConcurrentModificationException.
     */
    public void addone2nineToFrist(List<IrData.IrKey> listFrist, List<IrData.IrKey> listsecond, String num) {

        Iterator<IrData.IrKey> sListIterator = listsecond.iterator();
        while (sListIterator.hasNext()) {
            IrData.IrKey irKey = sListIterator.next();
            if (irKey.fname.equals(num)) {
                sListIterator.remove();
                listFrist.add(irKey);
            }
        }

    }

    public class ItFtFanRc2Adapter extends BaseAdapter {

        private Context context;
        private LayoutInflater layoutInflater;

        public ItFtFanRc2Adapter(Context context) {

            this.context = context;
            layoutInflater = LayoutInflater.from(context);

        }


        @Override
        public int getCount() {
            return fanNotNormalKey.size();
        }

        @Override
        public IrData.IrKey getItem(int i) {
            return fanNotNormalKey.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses a recycled row when given one, reading its ViewHolder from the tag set on first
         * inflation, and rebinds it to position i.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = layoutInflater.inflate(R.layout.it_common_tv, null);
                ViewHolder viewholder = new ViewHolder(view);
                view.setTag(viewholder);
            }

            ViewHolder holder = (ViewHolder) view.getTag();

            initializeViews((IrData.IrKey) getItem(i), holder, i,view);

            return view;
        }

        /**
         * Every listener is set anew on each bind because a recycled row may have shown a
         * different key before.
         */
        private void initializeViews(final IrData.IrKey irKey, final ViewHolder holder, int position,View convertView) {
            holder.btDiy.setVisibility(View.VISIBLE);
            holder.bt_image_text.setVisibility(View.GONE);
            // The label is fname when isChina is true, otherwise fkey with underscores turned into
            // spaces; for example, a fkey POWER_ON shows as POWER ON. The click still sends by
            // fname either way.
            if (MyApp.getApp().isChina()) {
                holder.btDiy.setText(irKey.fname);

            } else {
                holder.btDiy.setText(irKey.fkey.replace("_"," "));


            }

            holder.btDiy.setOnTouchListener(new MyOnTouchListener(holder.btDiy));
            holder.btDiy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pat.sendRcCodeByChineseName(irKey.fname);
                }
            });

            holder.btDiy.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    pat.showLearn(irKey.fname);

                    return false;
                }
            });
        }


        protected class ViewHolder {

            private TextView btDiy;
            private ImageTextButton bt_image_text;

            public ViewHolder(View view) {

                this.btDiy = (TextView) view.findViewById(R.id.tv_no_ic);
                this.bt_image_text = (ImageTextButton) view.findViewById(R.id.bt_image_text);
            }

        }
    }



    /**
     * Toggles the background of the view given at construction between the selected and unselected
     * images. ACTION_UP or ACTION_CANCEL shows tv_key_no_seleted, and any other action shows
     * tv_key_seleted. Returning false lets the click listener still fire.
     */
    class MyOnTouchListener implements View.OnTouchListener {
        View view;
        public MyOnTouchListener(View views) {
            this.view=views;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean on = false;
            on |= event.getAction() == MotionEvent.ACTION_UP;
            on |= event.getAction() == MotionEvent.ACTION_CANCEL;
            if (on) {
                view.setBackgroundResource(R.mipmap.tv_key_no_seleted);
            } else {
                view.setBackgroundResource(R.mipmap.tv_key_seleted);
            }
            return false;
        }
    }
}

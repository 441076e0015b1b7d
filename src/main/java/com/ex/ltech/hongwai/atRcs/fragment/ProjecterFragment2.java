/*
 * Builds a grid of projector remote keys for the hosting AtProjecter activity. Its key list is
 * filled from the first IR data set of the activity's device. Twelve fixed key names are left out,
 * and the digit keys and "-/--" are moved to the front. The activity must call
 * notifyDataSetChangedAdt only after this fragment has reported itself ready through
 * fragmentCreateOk. Tapping a key sends its code through the activity, and a long press opens
 * learning mode for that key.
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

import com.ex.ltech.hongwai.atRcs.AtProjecter;
import com.ex.ltech.hongwai.view.ImageTextButton;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.kookong.app.data.api.IrData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProjecterFragment2 extends Fragment{

    private GridView gvDiy;

    AtProjecter pat;

    /**
     * Holds the digit keys and "-/--" taken out of fanNotNormalKey, in the order 1–9, 0, "-/--",
     * until they are put back at the front of it.
     */
    List<IrData.IrKey> one2nineKey=new ArrayList<>();
    /**
     * Backs the adapter: getCount and getItem read this list directly, so each rebuild changes
     * what the grid shows.
     */
    List<IrData.IrKey> fanNotNormalKey=new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ft_fan_rc2,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes the host activity is an AtProjecter; any other host throws ClassCastException
        // here.
        pat = (AtProjecter) getActivity();
        gvDiy = (GridView) view.findViewById(R.id.gv_diy);

        adapter = new ItFtFanRc2Adapter(getActivity());
        // Tells the activity the grid and adapter exist, so its later calls to setAdt or
        // notifyDataSetChangedAdt do not hit null fields.
        pat.fragmentCreateOk();
    }

    /**
     * 给 GridView 设置 adapter
     */
    public void setAdt() {
            gvDiy.setAdapter(adapter);
    }

    ItFtFanRc2Adapter adapter;
    /**
     * Rebuilds the key list from scratch each call, because both lists are cleared first, so
     * repeated calls do not duplicate entries.
     */
    public void notifyDataSetChangedAdt() {
        one2nineKey.clear();
        fanNotNormalKey.clear();
        // Reads only irDatas.get(0), so the device must hold at least one IR data set.
        for (int i=0;i<pat.rcDevice.irDatas.get(0).keys.size();i++){
            if(  !pat.rcDevice.irDatas.get(0).keys.get(i).fname.equals("上")
                    &&!pat.rcDevice.irDatas.get(0).keys.get(i).fname.equals("下")
                    &&!pat.rcDevice.irDatas.get(0).keys.get(i).fname.equals("左")
                    &&!pat.rcDevice.irDatas.get(0).keys.get(i).fname.equals("右")
                    &&!pat.rcDevice.irDatas.get(0).keys.get(i).fname.equals("确认")
                    &&!pat.rcDevice.irDatas.get(0).keys.get(i).fname.equals("电源")
                    &&!pat.rcDevice.irDatas.get(0).keys.get(i).fname.equals("返回")
                    &&!pat.rcDevice.irDatas.get(0).keys.get(i).fname.equals("缩放+")
                    &&!pat.rcDevice.irDatas.get(0).keys.get(i).fname.equals("缩放-")
                    &&!pat.rcDevice.irDatas.get(0).keys.get(i).fname.equals("菜单")
                    &&!pat.rcDevice.irDatas.get(0).keys.get(i).fname.equals("音量+")
                    &&!pat.rcDevice.irDatas.get(0).keys.get(i).fname.equals("音量-")
            ){
                fanNotNormalKey.add(pat.rcDevice.irDatas.get(0).keys.get(i));

                System.out.println(  pat.rcDevice.irDatas.get(0).keys.get(i).fname);
            }
        }
        // Each call moves every key with that exact name, so the order of these calls sets the
        // order of the digit block.
        addone2nineToFrist(one2nineKey,fanNotNormalKey,"1");
        addone2nineToFrist(one2nineKey,fanNotNormalKey,"2");
        addone2nineToFrist(one2nineKey,fanNotNormalKey,"3");
        addone2nineToFrist(one2nineKey,fanNotNormalKey,"4");
        addone2nineToFrist(one2nineKey,fanNotNormalKey,"5");
        addone2nineToFrist(one2nineKey,fanNotNormalKey,"6");
        addone2nineToFrist(one2nineKey,fanNotNormalKey,"7");
        addone2nineToFrist(one2nineKey,fanNotNormalKey,"8");
        addone2nineToFrist(one2nineKey,fanNotNormalKey,"9");
        addone2nineToFrist(one2nineKey,fanNotNormalKey,"0");
        addone2nineToFrist(one2nineKey,fanNotNormalKey,"-/--");
        // Worked example: the filtered keys [2, Mute, 1] leave [Mute] and give one2nineKey [1, 2],
        // so the final list is [1, 2, Mute].
        fanNotNormalKey.addAll(0,one2nineKey);



        // Setting the adapter again here lets this method work even if setAdt was never called.
        gvDiy.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Uses the iterator's remove so that matching keys can be removed from fanKey while it is
     * being walked. Duplicate names are all moved, in their original relative order.
     */
    public void addone2nineToFrist(List<IrData.IrKey> one2nineKey,
                                   List<IrData.IrKey> fanKey,
                                   String name){
        Iterator<IrData.IrKey> it = fanKey.iterator();
        while (it.hasNext()){
            IrData.IrKey x = it.next();
            if (x.fname.equals(name)) {
                it.remove();
                one2nineKey.add(x);
            }
        }
    }

    /**
     * Shows each entry of fanNotNormalKey as a plain text button. The image-text button in the
     * item layout is always hidden.
     */
    public class ItFtFanRc2Adapter extends BaseAdapter {
        private LayoutInflater layoutInflater;
        private Context context;

        public ItFtFanRc2Adapter(Context context) {
            this.context = context;
            this.layoutInflater = LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            return fanNotNormalKey.size();
        }
        @Override
        public IrData.IrKey getItem(int position) {
            return fanNotNormalKey.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates the item layout and its holder only for new rows; recycled rows reuse the
            // holder stored in the tag.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.it_common_tv, null);
                ViewHolder viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            initializeViews(getItem(position),(ViewHolder) convertView.getTag(),position,convertView);
            return convertView;
        }
        private void initializeViews(final IrData.IrKey irKey, ViewHolder holder, int position, View view) {
                holder.btDiy.setVisibility(View.VISIBLE);
                holder.bt_image_text.setVisibility(View.GONE);
            // Shows the key name when the app reports a China locale, and otherwise shows fkey
            // with underscores replaced by spaces.
            holder.btDiy.setText( MyApp.getApp().isChina()?irKey.fname: irKey.fkey.replace("_"," ")  );
            holder.btDiy.setOnTouchListener(new MyOnTouchListener(holder.btDiy));
            holder.btDiy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends by the key name fname, even when the label shows fkey.
                    pat.sendRcCodeByChineseName(irKey.fname);
                }
            });
            holder.btDiy.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returns false, so the long press is not marked as consumed.
                    pat.showLearn(irKey.fname);
                    return false;
                }
            });
        }
        protected class ViewHolder {
            private TextView btDiy;
            private ImageTextButton bt_image_text;
            public ViewHolder(View view) {
                btDiy = (TextView) view.findViewById(R.id.tv_no_ic);
                bt_image_text = (ImageTextButton) view.findViewById(R.id.bt_image_text);

            }
        }
    }
    /**
     *    按钮按下与抬起时切换背景
     */
    class MyOnTouchListener implements View.OnTouchListener{
        View view;
        public  MyOnTouchListener(View view){
            this.view=view;
        }
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Any action other than up or cancel, including move, keeps the pressed background.
            if(event.getAction()==MotionEvent.ACTION_UP | event.getAction()==MotionEvent.ACTION_CANCEL){
                    view.setBackgroundResource(R.mipmap.tv_key_no_seleted);
            }else{
                    view.setBackgroundResource(R.mipmap.tv_key_seleted);
            }
            // Returns false so that the click and long-click listeners still receive the touch
            // events.
            return false;
        }

    }
}

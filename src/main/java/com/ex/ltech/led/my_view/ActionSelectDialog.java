/*
 * Shows a titled list of choices, each pairing a label with an ItemAction; tapping a row runs that
 * action with the row view and position, then closes the dialog. notifyData installs a fresh
 * adapter and click handler over the caller's list, and the adapter draws each row's name in bold.
 * The cancel button, the back key and a tap on the background all close the dialog. Each showing
 * slides the background panel up while fading it in.
 */
package com.ex.ltech.led.my_view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ex.ltech.led.R;
import com.ex.ltech.util.ViewUtils;

import java.util.List;

public class ActionSelectDialog extends BaseDialog {

    ListView lvSelectContent;
    RelativeLayout mLayoutBg;
    TextView mTvTitle;
    private ItemAdapter adapter;

    public ActionSelectDialog(Context context) {
        super(context);
    }

    public ActionSelectDialog(Context context, List<SelectItem> list) {
        // Running the base constructor first inflates and binds the layout, so lvSelectContent is
        // set before notifyData uses it.
        this(context);
        notifyData(list);
    }

    public void notifyData(final List<SelectItem> list) {
        // Each call replaces the adapter and the click handler, and both hold the caller's list
        // itself, so click positions line up with the rows shown.
        adapter = new ItemAdapter(mContext, list);
        lvSelectContent.setAdapter(adapter);
        lvSelectContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The action runs before dismiss, while the dialog is still showing; for example,
                // tapping the third row calls the third item's action with position 2.
                list.get(position).getAction().act(view, position);
                dismiss();
            }
        });
    }

    public void onViewClicked(View view) {
        // Only the cancel button is bound to this method, so any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public void setTitleText(int resId) {
        mTvTitle.setText(resId);
        ViewUtils.setBoldText(mTvTitle);
    }

    public void setTitleText(String text) {
        mTvTitle.setText(text);
        ViewUtils.setBoldText(mTvTitle);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected AnimatorSet getAnimatorSet() {
        AnimatorSet animatorSet = new AnimatorSet();

        // Both animators target mLayoutBg, which is bound before BaseDialog calls this. The panel
        // moves from 300 px below to its place over 400 ms while alpha goes from 0 to 1 over 600
        // ms.
        animatorSet.playTogether(ObjectAnimator.ofFloat(mLayoutBg, "translationY", 300, 0).setDuration(400),
                ObjectAnimator.ofFloat(mLayoutBg, "alpha", 0, 1).setDuration(600));
        return animatorSet;
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.dialog_select_action;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The base handler then reaches dismiss a second time through onBackPressAction, because
        // isBackDismiss returns true here.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            dismiss();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean isBackDismiss() {
        return true;
    }

    /**
     * Returning true lets a tap on layout_dialog_bg close the dialog through
     * BaseDialog.onViewClicked().
     */
    @Override
    protected boolean isCancelable() {
        return true;
    }

    private static class ItemAdapter extends BaseAdapter {
        private List<SelectItem> mList;
        private Context mContext;

        public ItemAdapter(Context context, List<SelectItem> list) {
            mContext = context;
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public SelectItem getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // attachToRoot is false, so the row takes its layout params from the list without
                // being added to it; the ListView attaches the row itself.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_action_dialog, parent,
                        false);
                holder = new ViewHolder();
                holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
                // Bold is applied once per inflated row; recycled rows keep it and only get new
                // text.
                ViewUtils.setBoldText(holder.tvContent);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvContent.setText(mList.get(position).getName());
            return convertView;
        }

        static class ViewHolder {
            TextView tvContent;
        }
    }

    public static interface ItemAction {
        public void act(View view, int position);
    }

    public static class SelectItem {
        private String name;
        private ItemAction action;

        public SelectItem(String name, ItemAction action) {
            this.name = name;
            this.action = action;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public ItemAction getAction() {
            return action;
        }
    }
}

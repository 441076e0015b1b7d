/*
 * Shows TV channel names, read one per line from Channels data, as a list with a hot group of
 * common channels on top and letter sections below. A search box filters by substring, and a side
 * bar jumps between letters. Tapping a row returns the name to the caller. The DIY button opens
 * AtAddChannel, and a 2000 reply from it is passed on to the caller. onCreate fills nomalItems,
 * the search source, and showItems, the display data that insertCommonBrandList reorders and marks
 * with headers.
 */
package com.ex.ltech.hongwai.atRcs;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.YkAt;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.my_view.SideBar;

import et.song.AdapterBrandList;
import et.song.AdapterPYinItem;
import et.song.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import net.sourceforge.pinyin4j.PinyinHelper;

public class AtSelectChannelList extends YkAt {

    /**
     * Sets up the shared title bar with a back icon and the brand title; onCreate calls it after
     * setContentView so the title views exist.
     */
    public void setTitleView() {
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setTiTleTextRes(R.string.ykbrand);
    }

    private EditText etSearch;
    private ListView lvAtYkType;
    RelativeLayout rl_search;
    private SideBar sideBar;
    private AdapterBrandList mAdapter = null;
    /**
     * The array index becomes each item's position value.
     */
    String[] channelArr;


    /**
     * Items here are separate objects from those in showItems, so the header marks set for the
     * display list never reach search results.
     */
    ArrayList<AdapterPYinItem> nomalItems = new ArrayList<>();
    ArrayList<AdapterPYinItem> showItems = new ArrayList<>();
    /**
     * Items from showItems whose names match the common list, kept in the order of that list.
     */
    ArrayList<AdapterPYinItem> commonItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acti_channel_list);
        setTitleView();
        ButterKnife.bind(this);
        channelArr = new Channels().data.split("\n");
        mAdapter = new AdapterBrandList(this, showItems);

        etSearch = (EditText) findViewById(R.id.et_search);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            /**
             * 输入文字的时候。 charSequence是输入的字符串
             */
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke builds a new adapter from a case-sensitive substring match over
                // nomalItems; clearing the box puts the full sectioned adapter back.
                if (charSequence.length() != 0) {
                    ArrayList<AdapterPYinItem> items = new ArrayList<>();
                    for (int a = 0; a < nomalItems.size(); a++) {
                        if (nomalItems.get(a).getName().contains(charSequence)) {
                            items.add(nomalItems.get(a));
                        }
                    }
                    lvAtYkType.setAdapter(new AdapterBrandList(AtSelectChannelList.this, items));
                } else {
                    lvAtYkType.setAdapter(mAdapter);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        sideBar = (SideBar) findViewById(R.id.sideBar);
        lvAtYkType = (ListView) findViewById(R.id.lv_acti_play_list);
        lvAtYkType.setAdapter(mAdapter);

        // Each channel becomes two items with the same data, one per list, keyed by the first
        // letter of its pinyin initials.
        for (int a = 0; a < channelArr.length; a++) {
            nomalItems.add(getMyCustomAdapterPYinItem(channelArr[a], "", a, getPinYinHeadChar(channelArr[a]).substring(0, 1)));
            showItems.add(getMyCustomAdapterPYinItem(channelArr[a], "", a, getPinYinHeadChar(channelArr[a]).substring(0, 1)));
        }
        insertCommonBrandList();
        // mAdapter was created before showItems was filled, so it must be told that the data
        // changed.
        mAdapter.notifyDataSetChanged();

        sideBar.setListView(lvAtYkType);
        TextView mDialogText = (TextView) findViewById(R.id.text_az);
        sideBar.setTextView(mDialogText);
        lvAtYkType.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The list may currently show a filtered search adapter
                AdapterBrandList current = (AdapterBrandList) lvAtYkType.getAdapter();
                // Returns the tapped name under CHANNEL_NAME with result code 1000.
                setResult(1000, new Intent().putExtra("CHANNEL_NAME", current.getItem(position).getName()));
                finish();
            }
        });
    }

    private AdapterPYinItem getMyCustomAdapterPYinItem(String channelName, String type, int position, String mPyinUpper) {
        if (MyApp.getApp().isChina()) {
            return new AdapterPYinItem(channelName, type, position, mPyinUpper);
        }

        return new AdapterPYinItem(channelName, type, position, mPyinUpper);
    }


    /**
     * 将常用品牌放到列表最上方
     */
    protected void insertCommonBrandList() {
        Collections.sort(nomalItems, new PinyinComparator());

        ArrayList<String> commons = new ArrayList<>();
        commons.add("cctv-1");
        commons.add("cctv-2");
        commons.add("cctv-3");
        commons.add("浙江卫视");
        commons.add("湖南卫视");
        commons.add("深圳卫视");
        commons.add("BTV-1");
        commons.add("BTV-2");
        commons.add("BTV-3");
        int show_size = commons.size();
        // Matches are collected in the order of commons, so the hot group follows that order;
        // names missing from the channel data are skipped.
        for (int i = 0; i < commons.size(); i++) {
            for (int j = 0; j < showItems.size(); j++) {
                if (showItems.get(j).getName().equals(commons.get(i))) {
                    commonItems.add(showItems.get(j));
                }
            }
        }
        for (int k = 0; k < commonItems.size(); k++) {
            commonItems.get(k).setmPyinUpper("1");
            commonItems.get(k).setPyin("1");
        }
        showItems.clear();
        showItems.addAll(commonItems);

        // restItems is rebuilt from every channel, so each common channel also appears again in
        // its alphabetical place.
        ArrayList<AdapterPYinItem> restItems = new ArrayList<>();
        for (int a = 0; a < channelArr.length; a++) {
            restItems.add(getMyCustomAdapterPYinItem(channelArr[a], "", a, getPinYinHeadChar(channelArr[a]).substring(0, 1)));
        }
        Collections.sort(restItems, new PinyinComparator());
        showItems.addAll(restItems);
        if (commonItems.size() > 0) {
            showItems.get(0).setIsShow(true);
            showItems.get(0).setmPyinUpper(getResources().getString(R.string.hot));
        }


        String lastChar = "";
        // A row gets a header when its uppercased key differs from the key of the row before; for
        // keys A, A, B the first A and the B are marked.
        for (int i = show_size; i < showItems.size(); i++) {
            String charTz = showItems.get(i).getmPyinUpper().toUpperCase(Locale.getDefault());
            if (!lastChar.equals(charTz)) {
                showItems.get(i).setIsShow(true);
                showItems.get(i).setmPyinUpper(charTz);
            }
            lastChar = charTz;
        }
        System.out.println();
    }

    /**
     * Replaces each character with the first letter of its first pinyin reading when pinyin4j
     * knows it, keeps other characters unchanged, and uppercases the result: 湖南卫视 gives HNWS, and
     * cctv-1 gives CCTV-1.
     */
    public static String getPinYinHeadChar(String chars) {
        String convert = "";
        if (chars == null || chars.length() == 0) {
            return "";
        }
        for (int j = 0; j < chars.length(); j++) {
            char word = chars.charAt(j);
            String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(word);
            if (pinyinArray != null) {
                convert += pinyinArray[0].charAt(0);
            } else {
                convert += word;
            }
        }
        return convert.toUpperCase();
    }


    /**
     * Forwards CHANNEL_POSI (0 if it is absent) and CHANNEL_LIST from the intent that started this
     * list.
     */
    public void onViewClicked() {
        Intent intent = new Intent(AtSelectChannelList.this, AtAddChannel.class);
        intent.putExtra("CHANNEL_POSI", getIntent().getIntExtra("CHANNEL_POSI", 0));
        intent.putExtra("CHANNEL_LIST", getIntent().getSerializableExtra("CHANNEL_LIST"));
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 2000 is handled: the channel under DIY_CHANNEL_KEY goes back to this list's caller
        // with the same code, and the list closes.
        if (resultCode == 2000) {
            Intent intent = new Intent();
            intent.putExtra("DIY_CHANNEL_KEY", data.getSerializableExtra("DIY_CHANNEL_KEY"));
            setResult(2000, intent);
            finish();
        }
    }
}

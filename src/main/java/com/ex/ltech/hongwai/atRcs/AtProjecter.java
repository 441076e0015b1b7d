/*
 * Replaces the TV grid with a two-page pager. Each fixed key method maps to a key name sent
 * through sendRcCodeByChineseName, so a learnt code under that name still wins. The keys list that
 * AtNewTv builds only decides whether paging is allowed; it is never handed to the pages.
 */
package com.ex.ltech.hongwai.atRcs;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ex.ltech.hongwai.atRcs.fragment.ProjecterFragment1;
import com.ex.ltech.hongwai.atRcs.fragment.ProjecterFragment2;
import com.ex.ltech.led.R;
import com.ex.ltech.led.fragment.FragmentPageAdapter;
import com.ex.ltech.led.my_view.NoScrollViewPager;
import com.kookong.app.data.api.IrData;

import java.util.ArrayList;
import java.util.List;

/**
 * Remote of a saved projector (device type 6) on two pages: the fixed keys (direction, OK, power,
 * back, menu, volume, zoom) and a grid of the library's other keys. Sending, learning, settings
 * and back are the TV remote's.
 */
public class AtProjecter extends AtNewTv {

    /**
     * These three are set in initKeyView, which AtNewTv's onCreate calls; before then they are
     * null.
     */
    private NoScrollViewPager mPager;
    private ImageView mPageIndex;
    private ProjecterFragment2 mKeysFragment;

    @Override
    protected int getDeviceType() {
        return 6;
    }

    @Override
    protected int getLayoutId() {
        // A pager layout in place of the TV grid.
        return R.layout.at_new_stb_yk;
    }

    @Override
    protected void initKeyView(List<IrData.IrKey> keys) {
        mPageIndex = (ImageView) findViewById(R.id.page_index);
        // Starts on the page-one marker, matching the pager's first page; onPageSelected swaps it
        // on each page change.
        mPageIndex.setBackgroundResource(R.mipmap.tv_p_1);
        mPager = (NoScrollViewPager) findViewById(R.id.pager);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mPageIndex.setBackgroundResource(position == 0 ? R.mipmap.tv_p_1 : R.mipmap.tv_p_2);
            }
        });
        mKeysFragment = new ProjecterFragment2();
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new ProjecterFragment1());
        fragments.add(mKeysFragment);
        // With two pages, a limit of 2 keeps both created, so the key page stays alive while the
        // fixed page is shown.
        mPager.setOffscreenPageLimit(2);
        mPager.setAdapter(new FragmentPageAdapter(getSupportFragmentManager(), fragments));
        // The second page only has keys once a library is loaded.
        boolean hasKeys = !keys.isEmpty();
        // With no library, the keys list is empty: setNoScroll(true) locks the pager on the fixed
        // keys and the page marker is GONE.
        mPager.setNoScroll(!hasKeys);
        mPageIndex.setVisibility(hasKeys ? View.VISIBLE : View.GONE);
    }

    /** The key page is ready: it lists the library's keys. */
    public void fragmentCreateOk() {
        // Each check covers a call that can come too early or on a remote with no library: the
        // fragment is made in initKeyView and rcDevice in onCreate.
        if (mKeysFragment != null && rcDevice != null && !rcDevice.irDatas.isEmpty()) {
            mKeysFragment.notifyDataSetChangedAdt();
        }
    }

    public void onOff() {
        // Every fixed key sends by name, so a learnt code stored under that name is used if there
        // is one.
        sendRcCodeByChineseName("电源");
    }

    public void up() {
        sendRcCodeByChineseName("上");
    }

    public void down() {
        sendRcCodeByChineseName("下");
    }

    public void left() {
        sendRcCodeByChineseName("左");
    }

    public void right() {
        sendRcCodeByChineseName("右");
    }

    public void ok() {
        sendRcCodeByChineseName("确认");
    }

    public void tvback() {
        sendRcCodeByChineseName("返回");
    }

    public void menu() {
        sendRcCodeByChineseName("菜单");
    }

    public void volAdd() {
        sendRcCodeByChineseName("音量+");
    }

    public void volStub() {
        sendRcCodeByChineseName("音量-");
    }

    /** A projector has no channels: the channel keys zoom. */
    public void chAdd() {
        // Sends only if the library or learnMap has a key of this name; otherwise nothing is sent.
        sendRcCodeByChineseName("缩放+");
    }

    public void chStub() {
        sendRcCodeByChineseName("缩放-");
    }
}

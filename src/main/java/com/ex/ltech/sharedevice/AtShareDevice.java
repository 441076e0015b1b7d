/*
 * Builds the two pages with TabLayoutFragmentAdapter and uses its own pair of TextView tabs from
 * the layout. A tab click moves the pager and a page change restyles the tabs, so both stay in
 * step whichever side starts the change. onEdit and onActivityResult form the scan round trip, and
 * only a non-empty code from a capture result reaches ShareDeviceBiz.
 */
package com.ex.ltech.sharedevice;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Device sharing: two tabs, the devices shared by this account (FtShardSend) and those shared with
 * it (FtSharedReceive). The title bar's right button opens AtCapture to scan or type an invite
 * code; the code it returns is accepted through ShareDeviceBiz, whose broadcast then refreshes
 * the lists.
 */
public class AtShareDevice extends MyBaseActivity {
    /**
     * Request code of the AtCapture launch, checked in onActivityResult.
     */
    private static final int REQ_CAPTURE = 0;
    /** Result code and extra of AtCapture. */
    private static final int RESULT_CAPTURE = 1017;
    private static final String CAPTURE_EXTRA = "qr_code_result_string";

    private ViewPager mVpShare;
    private TextView[] mTabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_share_device);
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setTiTleTextRes(R.string.device_share);
        setBgWhite();
        showBottomLine();
        setEditTextRes(R.string.scan_qr_code, Color.BLACK);

        // titles and fragments are parallel lists: index 0 is the send page and 1 the receive
        // page.
        List<String> titles = new ArrayList<String>();
        titles.add(getString(R.string.share_tab_send));
        titles.add(getString(R.string.share_tab_receive));
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new FtShardSend());
        fragments.add(new FtSharedReceive());

        mVpShare = (ViewPager) findViewById(R.id.vp_share);
        mVpShare.setAdapter(new TabLayoutFragmentAdapter(getSupportFragmentManager(), titles, fragments, null));
        // Must be in page order, since a tab's array index is the page it selects.
        mTabs = new TextView[]{(TextView) findViewById(R.id.tv_tab_send), (TextView) findViewById(R.id.tv_tab_receive)};
        for (int i = 0; i < mTabs.length; i++) {
            final int page = i;
            mTabs[i].setText(titles.get(i));
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mVpShare.setCurrentItem(page);
                }
            });
        }
        mVpShare.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        });
        // The page listener does not fire for the first page, so the initial style is set by hand.
        showTab(0);
    }

    private void showTab(int position) {
        for (int i = 0; i < mTabs.length; i++) {
            boolean selected = i == position;
            mTabs[i].setTextColor(selected ? Color.BLACK : Color.GRAY);
            mTabs[i].setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    @Override
    protected void onEdit() {
        super.onEdit();
        startActivityForResult(new Intent(this, AtCapture.class), REQ_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled scan, is ignored.
        if (requestCode == REQ_CAPTURE && resultCode == RESULT_CAPTURE && data != null) {
            String inviteCode = data.getStringExtra(CAPTURE_EXTRA);
            if (inviteCode != null && inviteCode.length() > 0) {
                ShareDeviceBiz.getInstance().acceptDeviceShareByQrcode(inviteCode);
            }
        }
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }
}

/*
 * Builds the title bar like the other white screens, then fills the single text view by the
 * requested page number; only the about page is handled.
 */
package com.ex.ltech.led.acti.device;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;

/**
 * A page of plain information, chosen by the int extra "page". The drawer opens page
 * {@link #PAGE_ABOUT}: the app's name and version.
 */
public class ActSimpleReadmeInfoActivity extends MyBaseActivity {
    public static final int PAGE_ABOUT = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_simple_readme_info);
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setBgWhite();
        showBottomLine();

        TextView content = (TextView) findViewById(R.id.tv_content);
        // A missing extra reads as -1, so any page but 9 leaves the title and the text as the
        // layout has them.
        int page = getIntent().getIntExtra("page", -1);
        if (page == PAGE_ABOUT) {
            setTiTleTextRes(R.string.about);
            // The app name goes on one line, then the version label directly followed by the
            // version name.
            content.setText(getString(R.string.app_name) + "\n" + getString(R.string.version_code) + versionName());
        }
    }

    private String versionName() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // A missing version name or a failed package lookup gives an empty string, so the
            // label shows alone.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }
}

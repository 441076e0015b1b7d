/*
 * Lists the languages in LOCALES order and checks the stored one. A tap compares the row with that
 * stored index, and only a different row changes anything. The two arrays are parallel: entry i of
 * NAMES labels entry i of LOCALES, so both must grow together.
 */
package com.ex.ltech.led.acti.device;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;
import com.ex.ltech.led.utils.EventBusUtils;
import com.ex.ltech.led.vo.busevent.LanguageChangeEvent;
import com.ex.ltech.util.LanguageUtil;

import java.util.Locale;

/**
 * Chooses the app's language (Chinese or English, the two LanguageUtil starts from). Picking
 * another one stores it through LanguageUtil, posts LanguageChangeEvent so the open screens
 * relabel themselves, and closes.
 */
public class AtLanguageSetting extends MyBaseActivity {
    private static final Locale[] LOCALES = {Locale.CHINESE, Locale.ENGLISH};
    private static final int[] NAMES = {R.string.language_zh, R.string.language_en};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_language_setting);
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setTiTleTextRes(R.string.set_the_language);
        setBgWhite();
        showBottomLine();

        String[] names = new String[NAMES.length];
        for (int i = 0; i < NAMES.length; i++) {
            names[i] = getString(NAMES[i]);
        }
        ListView list = (ListView) findViewById(R.id.lv_language);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, names));
        // Read once when the list is built; the click listener compares against this captured
        // value.
        final int current = currentIndex();
        if (current >= 0) {
            list.setItemChecked(current, true);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the row already in use only closes the screen; no event is posted.
                if (position != current) {
                    // The change is stored before the event is posted, so screens that relabel on
                    // it already get the new language.
                    LanguageUtil.getInstance().changeAppLanguage(getApplicationContext(), LOCALES[position]);
                    EventBusUtils.post(new LanguageChangeEvent());
                }
                finish();
            }
        });
    }

    /** Index of the stored language in LOCALES, or -1. */
    private int currentIndex() {
        // Only the language part is compared, so a stored locale with a country, such as Chinese
        // of China, still matches the plain Chinese entry.
        String language = LanguageUtil.getInstance().getAppLocale().getLanguage();
        for (int i = 0; i < LOCALES.length; i++) {
            if (LOCALES[i].getLanguage().equals(language)) {
                return i;
            }
        }
        // With -1, no row is checked and any tap counts as a change.
        return -1;
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }
}

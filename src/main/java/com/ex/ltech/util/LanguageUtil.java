/*
 * Keeps the app's chosen Locale in shared preferences as language, country and, from API 21,
 * script, and applies it to a Context's resources. onAttach compares the saved locale with the JVM
 * default. When they differ, it calls changeAppLanguage, which saves the locale again, makes it
 * the default and updates the resources in place. isSameWithSetting fills in the saved value on
 * first use from the system language. A single instance, created on first request, serves all
 * callers.
 */
package com.ex.ltech.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import io.xlink.wifi.js.util.SharedPreferencesUtil;

import java.util.Locale;

public class LanguageUtil {

    private static final String LANGUAGE = "Language";
    private static final String COUNTRY = "country";
    private static final String SCRIPT = "script";
    private static LanguageUtil mLanguageUntl = null;

    private LanguageUtil() {
    }

    public static LanguageUtil getInstance() {

        // Double-checked: the outer test skips locking once the instance exists, and the inner
        // test stops two threads that both passed the first check from each creating one.
        if (mLanguageUntl == null) {
            synchronized (LanguageUtil.class) {
                if (mLanguageUntl == null) {
                    mLanguageUntl = new LanguageUtil();
                }
            }
        }
        return mLanguageUntl;
    }


    public Context onAttach(Context context) {

        // changeAppLanguage also sets Locale.getDefault, so later calls in the same process find
        // no difference and return the context unchanged.
        if (checkDiff())
            return changeAppLanguage(context, getAppLocale());
        return context;
    }

    private Context updateResources(Context context, Locale locale) {
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        return context.createConfigurationContext(configuration);
    }

    @SuppressWarnings("deprecation")
    private Context updateResourcesLegacy(Context context, Locale locale) {
        Resources resources = context.getResources();

        Configuration configuration = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
            configuration.setLayoutDirection(locale);
        } else {
            configuration.locale = locale;
        }
        // updateConfiguration changes the context's Resources in place, which is why the same
        // context is returned rather than a new one.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }

    /**
     * 更新语言
     */
    public Context changeAppLanguage(Context context, Locale locale) {
        saveLocale(locale);
        Locale.setDefault(locale);
        return updateResourcesLegacy(context, locale);

    }


    //保存设置的语言
    private void saveLocale(Locale locale) {
        SharedPreferencesUtil.keepShared(LANGUAGE, locale.getLanguage());
        SharedPreferencesUtil.keepShared(COUNTRY, locale.getCountry());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            SharedPreferencesUtil.keepShared(SCRIPT, locale.getScript());
    }


    //获取上次保存的语言
    public Locale getAppLocale() {

        Locale locale = new Locale(getAppLanguage(), getAppCountry());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Locale.Builder adds the saved script to the locale; an empty script string leaves
            // the locale without a script.
            return new Locale.Builder()
                    .setLocale(locale)
                    .setScript(getAppScript())
                    .build();

        }

        return locale;
    }

    private String getAppLanguage() {

        return SharedPreferencesUtil.queryValue(LANGUAGE);
    }

    private String getAppCountry() {
        return SharedPreferencesUtil.queryValue(COUNTRY);
    }

    private String getAppScript() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            return SharedPreferencesUtil.queryValue(SCRIPT);
        }
        return "";
    }

    //系统的语言是否和app设置的语言相同，未设置时按系统语言初始化
    public boolean isSameWithSetting(Context context) {

        Locale locale = context.getResources().getConfiguration().locale;

        if (TextUtils.isEmpty(getAppLanguage())) {
            // Any system language containing zh, such as zh with region TW, stores plain Chinese;
            // any other language stores English. The method returns true in both cases.
            if(locale.getLanguage().contains("zh")){

                saveLocale(Locale.CHINESE);

            }
            else {
                saveLocale(Locale.ENGLISH);
            }

            return true;
        }

        // Locale.equals compares language, country, script and variant, so a system zh_CN compared
        // with a saved zh that has no country counts as different.
        return locale.equals(getAppLocale());

    }

    //系统的语言是否和app语言不同
    private boolean checkDiff() {

        return !getAppLocale().equals(Locale.getDefault());
    }
}

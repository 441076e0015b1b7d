/*
 * Starts MyApp as the app-centre channel would by writing the channel value into the application's
 * meta-data before TestMyApp and MyApp run onCreate.
 */
package com.ex.ltech.led;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper (not a test): MyApp as the app-centre build starts it (-Dchannel=txappcenter), for
 * tests with {@code @Config(application = TestMyAppCentre.class)}. The tests run in the default
 * build, so the channel meta-data that build writes into the manifest is put in before MyApp
 * starts.
 */
public class TestMyAppCentre extends TestMyApp {

    @Override
    public void onCreate() {
        // This must happen before super.onCreate, where MyApp reads the channel.
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName())
                .applicationInfo.metaData.putString("channel", "txappcenter");
        super.onCreate();
    }
}

/*
 * Replaces MyApp as the Robolectric application: it starts one LocalCloud for the whole run and
 * points Constant.CLOUD_URL at it before MyApp's own startup reads that value.
 */
package com.ex.ltech.led;

import io.xlink.wifi.js.Constant;
import localcloud.LocalCloud;

import java.io.IOException;

/**
 * Test helper (not a test): the application Robolectric creates for every test and the start in
 * place of MyApp (its "Test" name). Before MyApp starts, it points the app's cloud address at a
 * local cloud stand-in that lives as long as the test run, so that no test reaches the address the
 * setting names by default; tests with their own TestCloud point it at that one.
 */
public class TestMyApp extends MyApp {

    /**
     * Static, so it outlives the application object built for each test; with the null check the
     * cloud starts once per run.
     */
    private static String runCloudUrl;

    @Override
    public void onCreate() {
        if (runCloudUrl == null) {
            try {
                runCloudUrl = new LocalCloud().start();
            } catch (IOException e) {
                // If the cloud cannot start, creating the application fails, and no test runs
                // without a server.
                throw new IllegalStateException(e);
            }
        }
        // Reassigned on every creation, not only the first, so each test starts with the run's
        // cloud address whatever an earlier test set; it is set before super.onCreate so MyApp's
        // startup sees it.
        Constant.CLOUD_URL = runCloudUrl;
        super.onCreate();
    }
}

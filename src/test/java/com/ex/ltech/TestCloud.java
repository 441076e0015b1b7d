package com.ex.ltech;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.xlink.wifi.js.Constant;
import io.xlink.wifi.sdk.XlinkAgent;
import localcloud.LocalCloud;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

/**
 * Test helper (not a test): as a {@code @Rule}, the local cloud stand-in for each test, with
 * Constant.CLOUD_URL pointed at it and the xlink link as a new run finds it (reset
 * again when the test ends); and what tests do against a cloud.
 */
public final class TestCloud extends LocalCloud implements TestRule {

    @Override
    public Statement apply(final Statement test, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                Constant.CLOUD_URL = start();
                XlinkAgent.getInstance().reset();
                try {
                    test.evaluate();
                } finally {
                    XlinkAgent.getInstance().reset();
                    stop();
                }
            }
        };
    }

    /** Waits up to 5 s for background work (HTTP on other threads), idling the main looper. */
    public static void waitFor(Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 5000;
        try {
            while (!done.call() && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            assertTrue("timed out", done.call());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Registers the account on the cloud at Constant.CLOUD_URL and returns its user (id, key). */
    public static JsonObject register(String account) throws Exception {
        return post("/v1/user/register", "{\"account\":\"" + account + "\",\"nickname\":\"" + account
                + "\",\"password\":\"pw123456\"}").getAsJsonObject("user");
    }

    /** POSTs the JSON body to this path of the cloud at Constant.CLOUD_URL and returns its JSON answer. */
    public static JsonObject post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Constant.CLOUD_URL + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }
}

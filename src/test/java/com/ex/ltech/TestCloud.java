/*
 * Starts a LocalCloud for each test, points Constant.CLOUD_URL at it and resets XlinkAgent on both
 * sides of the test. The static helpers then work against whatever cloud Constant.CLOUD_URL names:
 * they poll background HTTP results while running main-looper tasks, sign a user in the way the
 * app stores one, and post raw JSON.
 */
package com.ex.ltech;

import com.ex.ltech.LogRegForget.ActLoginActivity;
import com.ex.ltech.hongwai.camera.CameraBusiness;
import com.ex.ltech.led.MyApp;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.xlink.wifi.js.Constant;
import io.xlink.wifi.sdk.XlinkAgent;
import io.xlink.wifi.js.http.HttpManage;
import io.xlink.wifi.js.http.TokenManager;
import localcloud.LocalCloud;

import org.apache.http.Header;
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
 * again when the test ends); and what tests do against a cloud. The cloud keeps answering after its
 * test: a request the test's screens still send would otherwise be refused, and the HTTP client's
 * retries (SystemClock.sleep on its own thread) would move the next test's clock.
 */
public final class TestCloud extends LocalCloud implements TestRule {

    @Override
    public Statement apply(final Statement test, Description description) {
        // Everything in the returned Statement runs once for each test the rule wraps.
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                // The URL is assigned before the test body runs, so every request the test makes
                // goes to this test's cloud.
                Constant.CLOUD_URL = start();
                XlinkAgent.getInstance().reset();
                try {
                    test.evaluate();
                } finally {
                    // Runs in finally, so even a failing test leaves XlinkAgent reset; the cloud
                    // itself is left running.
                    XlinkAgent.getInstance().reset();
                }
            }
        };
    }

    /** Waits up to 5 s for background work (HTTP on other threads), idling the main looper. */
    public static void waitFor(Callable<Boolean> done) {
        // The deadline uses the wall clock, not Robolectric's clock, because the awaited HTTP work
        // runs on real threads.
        long end = System.currentTimeMillis() + 5000;
        try {
            // The condition is checked before each round; idling the main looper delivers
            // callbacks the HTTP threads posted to it.
            while (!done.call() && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            // After the deadline one last check decides: a still-false condition fails with "timed
            // out". AssertionError is not an Exception, so it passes the catch unchanged, while
            // checked exceptions from the Callable are wrapped.
            assertTrue("timed out", done.call());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Binds the phone to the camera cloud as its user does (the code the SMS carries, then the
     * bind) and gets its user token, as the device list's camera load does.
     */
    public void bindCameraPhone(String phone) {
        // A one-element array lets the lambdas and the anonymous class bump one shared counter.
        // Success and error both count, so each step waits only for an answer, not for a good one.
        final int[] done = {0};
        HttpManage.ResultCallback<String> callback = new HttpManage.ResultCallback<String>() {
            @Override
            public void onError(Header[] headers, HttpManage.Error error) {
                done[0]++;
            }

            @Override
            public void onSuccess(int statusCode, String response) {
                done[0]++;
            }
        };
        CameraBusiness.getInstance().getSmsCode(phone, callback);
        // Each waitFor target is one more than the last, so the steps run strictly one after
        // another.
        waitFor(() -> done[0] == 1);
        // smsCode reads the code the cloud issued for this phone in the step before.
        CameraBusiness.getInstance().bindUser(phone, smsCode(phone), callback);
        waitFor(() -> done[0] == 2);
        CameraBusiness.getInstance().getUserToken(phone, new CameraBusiness.onGetUserTokenCallback() {
            @Override
            public void onGetUserToken(String userToken) {
                done[0]++;
            }

            @Override
            public void onError(String code, String msg) {
            }
        });
        waitFor(() -> done[0] == 3);
    }

    /**
     * Registers the account and signs it in as the app holds it (MyApp's appid and key), first
     * signing out whoever was signed in and dropping an access token an earlier cloud gave for the
     * same user id.
     */
    public static JsonObject signIn(String account) throws Exception {
        // Signs out and clears appid and auth first, so no earlier user's credentials go with the
        // token check or the registration.
        ActLoginActivity.signOut(MyApp.getApp());
        MyApp.getApp().setAppid(0);
        MyApp.getApp().setAuth("");
        final boolean[] dropped = {false};
        // The flag is set only when the callback runs; the wait blocks until TokenManager has
        // dealt with the old token.
        TokenManager.getInstance().checkTokenExpire(() -> dropped[0] = true);
        waitFor(() -> dropped[0]);
        // The id and key of the newly registered user become MyApp's credentials, as a signed-in
        // app holds them.
        JsonObject user = register(account);
        MyApp.getApp().setAppid(user.get("id").getAsInt());
        MyApp.getApp().setAuth(user.get("key").getAsString());
        return user;
    }

    /** Registers the account on the cloud at Constant.CLOUD_URL and returns its user (id, key). */
    public static JsonObject register(String account) throws Exception {
        // The account is placed into the JSON text as-is, so it must need no escaping; every
        // account gets the password pw123456.
        return post("/v1/user/register", "{\"account\":\"" + account + "\",\"nickname\":\"" + account
                + "\",\"password\":\"pw123456\"}").getAsJsonObject("user");
    }

    /** POSTs the JSON body to this path of the cloud at Constant.CLOUD_URL and returns its JSON answer. */
    public static JsonObject post(String path, String body) throws Exception {
        // The path is appended to Constant.CLOUD_URL, so it must begin with a slash.
        HttpURLConnection c = (HttpURLConnection) new URL(Constant.CLOUD_URL + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // Closing the output stream completes the request body before the answer is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an error status, so a refused request fails the
        // caller instead of returning a body.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The "\\A" delimiter makes the whole answer one token; an empty answer throws
            // NoSuchElementException.
            return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }
}

/*
 * Holds a single access token, tagged with the user id it was issued for and its expiry time.
 * Callers hand a Runnable to checkTokenExpire. While the token is missing, stale or issued for
 * another user, tasks are queued and only one POST to /v2/user_auth is sent. Its reply, success or
 * failure, drains the queue in arrival order. The token fields, the queue and the authorizing flag
 * are guarded by the instance's monitor.
 */
package io.xlink.wifi.js.http;

import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.UserFerences;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * Keeps the xlink REST access token of the signed-in user. checkTokenExpire runs a call at once
 * while the token is valid; otherwise it first authorizes with the user's appid and key (the
 * credentials the registration returned) and then runs every call that waited for it.
 */
public class TokenManager {
    /** A token this close to its end is renewed before use. */
    private static final long RENEW_MARGIN_MS = 60 * 1000;

    private static TokenManager instance;

    /**
     * A client of its own, separate from HttpAgent's, with the 10 s connect and 15 s response
     * timeouts set in the constructor.
     */
    private final AsyncHttpClient client = new AsyncHttpClient();
    /**
     * Tasks waiting for the authorization in flight; only runWaiting empties it.
     */
    private final List<Runnable> waiting = new ArrayList<Runnable>();
    private String accessToken = "";
    /**
     * The appid the token was issued for; a different current appid forces a new authorization.
     */
    private int tokenUserId;
    /**
     * Expiry as epoch milliseconds.
     */
    private long expireAt;
    /**
     * Set from the first queued task until runWaiting, so at most one authorization is in flight.
     */
    private boolean authorizing;

    private TokenManager() {
        client.setConnectTimeout(10000);
        client.setResponseTimeout(15000);
    }

    public static synchronized TokenManager getInstance() {
        if (instance == null) {
            instance = new TokenManager();
        }
        return instance;
    }

    /** The account (phone or e-mail) the user signed in with, "" when nobody is signed in. */
    public static String getUser() {
        return UserFerences.getUserFerences(MyApp.getApp()).getValue("user");
    }

    public synchronized String getAccessToken() {
        return accessToken;
    }

    /**
     * Runs task once the user holds a valid token. When authorization fails the task still runs,
     * so its request goes out and reports the refusal to its own callback.
     */
    public void checkTokenExpire(Runnable task) {
        // Read outside the lock. Because the token is checked against this id, switching accounts
        // invalidates it.
        int userId = MyApp.getApp().getAppid();
        String key = MyApp.getApp().getAuth();
        synchronized (this) {
            // Example: expire_in 7200 sets expireAt to the authorization time plus 7,200,000 ms.
            // With the 60 s margin, the token counts as stale from 7,140,000 ms onward.
            boolean valid = !accessToken.isEmpty() && tokenUserId == userId
                    && System.currentTimeMillis() < expireAt - RENEW_MARGIN_MS;
            if (!valid) {
                waiting.add(task);
                if (authorizing) {
                    return;
                }
                authorizing = true;
                // Cleared because the task is already queued; this way it runs once from
                // runWaiting and not also here.
                task = null;
            }
        }
        if (task != null) {
            task.run();
        } else {
            authorize(userId, key);
        }
    }

    private void authorize(final int userId, String key) {
        JsonObject body = new JsonObject();
        body.addProperty("user_id", userId);
        body.addProperty("authorize", key);
        client.post(null, HttpAgent.xlinkUrl("/v2/user_auth"), HttpAgent.jsonEntity(body.toString()),
                "application/json", new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        try {
                            JsonObject reply = JsonParser.parseString(responseString).getAsJsonObject();
                            synchronized (TokenManager.this) {
                                accessToken = reply.get("access_token").getAsString();
                                tokenUserId = userId;
                                // expire_in is in seconds, hence the * 1000.
                                expireAt = System.currentTimeMillis() + reply.get("expire_in").getAsLong() * 1000;
                            }
                        } catch (RuntimeException e) {
                            // A reply without access_token or expire_in leaves the old token and
                            // expiry in place; the queued tasks still run.
                            e.printStackTrace();
                        }
                        runWaiting();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        synchronized (TokenManager.this) {
                            accessToken = "";
                        }
                        runWaiting();
                    }
                });
    }

    private void runWaiting() {
        List<Runnable> tasks;
        synchronized (this) {
            // The list is copied and cleared under the lock, then its tasks run outside it. A task
            // that calls checkTokenExpire again therefore never touches the list being iterated,
            // and with authorizing reset it can start a new authorization.
            tasks = new ArrayList<Runnable>(waiting);
            waiting.clear();
            authorizing = false;
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }
}

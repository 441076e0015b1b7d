/*
 * A lazily created singleton owns one AsyncHttpClient with a 10 s connect timeout and a 15 s
 * response timeout. It posts JSON bodies and hands each reply to the caller's handler. The xlink
 * and voice-box calls post directly, but the DaoLan calls share a session token. A token request
 * first signs in when no session is held, then sends its request with a token header. The sign-in
 * reads the account and password from UserFerences.
 */
package io.xlink.wifi.js.http;

import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.UserFerences;
import com.ex.ltech.led.vo.DaoLanLoginReqVo;
import com.ex.ltech.led.vo.SubtokenReqVo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import io.xlink.wifi.js.Constant;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;

/**
 * The app's requests that need no xlink access token: the account bootstrap on the xlink cloud
 * (register a user, fetch its appid and key), the voice-box ("ysnetwork") cloud, and the DaoLan
 * login and camera tokens. Every address is built on each call from
 * {@link Constant#CLOUD_URL}, so pointing that one setting elsewhere moves them all.
 */
public class HttpAgent {
    /**
     * Appended to CLOUD_URL, which has no trailing slash, so each path starts with "/".
     */
    private static final String VOICE_BOX_PATH = "/voicebox/api";
    private static final String DAOLAN_PATH = "/daolan";
    private static final String JSON = "application/json";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /** The devicetype the DaoLan login is sent with: this app runs on Android. */
    private static final int DAOLAN_DEVICE_TYPE_ANDROID = 1;

    private static HttpAgent instance;

    /** Also carries HttpManage's requests. */
    final AsyncHttpClient client;
    /**
     * Serialises the DaoLan request objects.
     */
    private final Gson gson = new Gson();
    /** Session token of the DaoLan login, empty until a login has succeeded. */
    private volatile String daoLanToken = "";

    private HttpAgent() {
        client = new AsyncHttpClient();
        client.setConnectTimeout(10000);
        client.setResponseTimeout(15000);
    }

    /**
     * Synchronized so that two first calls on different threads cannot create two clients.
     */
    public static synchronized HttpAgent getInstance() {
        if (instance == null) {
            instance = new HttpAgent();
        }
        return instance;
    }

    /** The xlink REST API sits at the root of the cloud address. */
    static String xlinkUrl(String path) {
        // CLOUD_URL is read at call time, so a value set after first use still applies.
        return Constant.CLOUD_URL + path;
    }

    static StringEntity jsonEntity(String json) {
        // Encodes the body in UTF-8 explicitly, so non-ASCII names and passwords are sent the same
        // way whatever the platform default.
        return new StringEntity(json, UTF_8);
    }

    /**
     * Creates the xlink user. The reply's status is 200 with user.id and user.key for a new user,
     * or 201 when the account exists already (its credentials then come from getAppId).
     */
    public void onRegister(String account, String nickname, String password, TextHttpResponseHandler handler) {
        JsonObject body = new JsonObject();
        body.addProperty("account", account);
        body.addProperty("nickname", nickname);
        body.addProperty("password", password);
        // The null context means the request is not grouped under any Android context for
        // cancellation.
        client.post(null, xlinkUrl("/v1/user/register"), jsonEntity(body.toString()), JSON, handler);
    }

    /** Fetches the appid (user.id) and key (user.key) of an existing account; status 200 on success. */
    public void getAppId(String account, String password, TextHttpResponseHandler handler) {
        JsonObject body = new JsonObject();
        body.addProperty("account", account);
        body.addProperty("password", password);
        client.post(null, xlinkUrl("/v1/user/appid"), jsonEntity(body.toString()), JSON, handler);
    }

    /**
     * Sends one call of the voice-box cloud: method names the call (for example
     * "ysnetwork.base.user.device.addmacdevice") and json is its request body. The reply carries
     * ret, message and data.
     */
    public void smartVoiceBoxRequestInterface(String json, String method, TextHttpResponseHandler handler) {
        String url;
        try {
            // The method name goes URL-encoded into the query string. Dots pass through unchanged,
            // so the example becomes ?method=ysnetwork.base.user.device.addmacdevice.
            url = Constant.CLOUD_URL + VOICE_BOX_PATH + "?method=" + URLEncoder.encode(method, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this branch does not run in practice.
            throw new IllegalStateException(e);
        }
        // A null body is sent as an empty JSON object.
        client.post(null, url, jsonEntity(json == null ? "{}" : json), JSON, handler);
    }

    /**
     * Signs the current account in to the DaoLan cloud, which hands out the camera access tokens,
     * and keeps the session token. Nothing is sent while no account is signed in.
     */
    public void daoLanLoginInterface() {
        // No request follows, so the call only refreshes the session token.
        daoLanLogin(null);
    }

    /** Asks the DaoLan cloud for the camera master-account access token (data.accessToken). */
    public void daoLanMasterTokenInterface(TextHttpResponseHandler handler) {
        daoLanTokenRequest("/token/master", "{}", handler);
    }

    /** Asks the DaoLan cloud for a fresh camera sub-account access token (data.accessToken). */
    public void daoLanSubTokenInterface(TextHttpResponseHandler handler) {
        // The sub-account request sends a default SubtokenReqVo as its body, while the master
        // request sends {}.
        daoLanTokenRequest("/token/sub", gson.toJson(new SubtokenReqVo()), handler);
    }

    /** Logs in when there is no session yet, then sends the token request with the session. */
    private void daoLanTokenRequest(final String path, final String body, final TextHttpResponseHandler handler) {
        Runnable request = new Runnable() {
            @Override
            public void run() {
                // The header is built when the request runs, after any sign-in, so it carries the
                // token that sign-in just stored.
                Header[] headers = {new BasicHeader("token", daoLanToken)};
                client.post(null, Constant.CLOUD_URL + DAOLAN_PATH + path, headers, jsonEntity(body), JSON, handler);
            }
        };
        // Once a session exists it is reused for every later token request, and the sign-in is not
        // repeated.
        if (daoLanToken.isEmpty()) {
            daoLanLogin(request);
        } else {
            // With a session already held, the request is sent at once on the calling thread.
            request.run();
        }
    }

    /** Logs in to DaoLan, then runs after (if given) whatever the outcome. */
    private void daoLanLogin(final Runnable after) {
        UserFerences ferences = UserFerences.getUserFerences(MyApp.getApp());
        String account = ferences.getValue("user");
        // With no signed-in account, any pending token request is still sent, with the empty
        // session token in its header.
        if (account.isEmpty()) {
            if (after != null) {
                after.run();
            }
            return;
        }
        // The sign-in carries the app's appid, the stored account and password, and device type 1.
        DaoLanLoginReqVo req = new DaoLanLoginReqVo(MyApp.getApp().getAppid(), account,
                ferences.getValue("userPsd"), DAOLAN_DEVICE_TYPE_ANDROID);
        client.post(null, Constant.CLOUD_URL + DAOLAN_PATH + "/login", jsonEntity(gson.toJson(req)), JSON,
                new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        try {
                            JsonObject reply = JsonParser.parseString(responseString).getAsJsonObject();
                            // Only ret 0 stores data.token. Any other reply keeps the previous
                            // value, which is empty until a sign-in has succeeded.
                            if (reply.get("ret").getAsInt() == 0) {
                                daoLanToken = reply.getAsJsonObject("data").get("token").getAsString();
                            }
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                        // after runs whether or not a token was stored, so a failed sign-in still
                        // sends the token request with whatever token is held.
                        if (after != null) {
                            after.run();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // A network failure also goes on to the pending request instead of
                        // dropping it.
                        if (after != null) {
                            after.run();
                        }
                    }
                });
    }
}

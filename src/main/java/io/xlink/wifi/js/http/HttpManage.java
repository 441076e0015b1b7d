/*
 * Sends the xlink cloud's REST requests through the AsyncHttpClient it shares with HttpAgent. Each
 * public call builds a path and an optional Gson body and passes them to send, which adds the
 * Access-Token header and picks the HTTP verb. Only post goes through
 * TokenManager.checkTokenExpire first, so a token can be renewed before its request leaves.
 * Replies reach a ResultCallback, whose type argument decides whether onSuccess receives the raw
 * text or a Gson-parsed object. Failures become an Error that carries the cloud's code and
 * message.
 */
package io.xlink.wifi.js.http;

import com.ex.ltech.led.MyApp;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.json.JSONObject;

/**
 * The xlink cloud's REST calls made as the signed-in user (its access token from
 * {@link TokenManager} goes in the Access-Token header): user info, device sharing, subscriptions
 * and the data tables. {@link #post} sends a JSON body to any other cloud address. Replies reach
 * a {@link ResultCallback}, which hands over the body as text or parsed into its type argument.
 */
public class HttpManage {
    /**
     * Content type given with every body that send and post attach.
     */
    private static final String JSON = "application/json";

    /**
     * Created on the first call to getInstance and kept for the life of the process.
     */
    private static HttpManage instance;

    /**
     * The client object belongs to HttpAgent, so whatever HttpAgent configured on it applies to
     * these calls too.
     */
    private final AsyncHttpClient client = HttpAgent.getInstance().client;
    private final Gson gson = new Gson();

    private HttpManage() {
    }

    /**
     * Synchronized so two threads asking at once cannot build two instances.
     */
    public static synchronized HttpManage getInstance() {
        if (instance == null) {
            instance = new HttpManage();
        }
        return instance;
    }

    /**
     * Posts a JSON object to a full URL. An address of the xlink REST API (under
     * Constant.CLOUD_URL + "/v2/") goes out as the signed-in user, with its access token; any
     * other (the camera open API) goes out as it is.
     */
    public void post(final String url, final JSONObject json, final ResultCallback<?> callback) {
        // This is a plain prefix match: only addresses that begin with the xlink /v2/ base wait
        // for a token, and any other host takes the branch without a header.
        if (url.startsWith(HttpAgent.xlinkUrl("/v2/"))) {
            TokenManager.getInstance().checkTokenExpire(new Runnable() {
                @Override
                public void run() {
                    // The headers are built inside the runnable, so the request carries whatever
                    // token TokenManager holds when it runs the task. That may be a freshly
                    // renewed token, or "" after a failed authorization, in which case the cloud's
                    // refusal reaches callback.
                    client.post(null, url, tokenHeaders(), HttpAgent.jsonEntity(json.toString()), JSON, callback);
                }
            });
        } else {
            // Goes out without an Access-Token header.
            client.post(null, url, HttpAgent.jsonEntity(json.toString()), JSON, callback);
        }
    }

    /** The user record (id, account, nickname, phone, email) of the given user id. */
    public void getUserInfo(int userId, ResultCallback<?> callback) {
        send("GET", "/v2/user/" + userId, null, callback);
    }

    /** Adds a row to a data table; the reply is the stored row with its objectId. */
    public void createData(String table, Map<String, String> params, ResultCallback<?> callback) {
        // Gson turns the map into a flat JSON object of string values, e.g. {"name": "x"} for a
        // one-entry map.
        send("POST", "/v2/data/" + table, gson.toJsonTree(params), callback);
    }

    /** Lists this user's rows of a data table: {"count": n, "list": [rows]}. */
    public void queryData(String table, ResultCallback<?> callback) {
        // An empty JSON object is sent because send attaches a body to every POST and needs it to
        // be non-null.
        send("POST", "/v2/datas/" + table, new JsonObject(), callback);
    }

    public void updateData(String table, String objectId, Map<String, String> params, ResultCallback<?> callback) {
        // Like createData, every value in params goes out as a JSON string.
        send("PUT", "/v2/data/" + table + "/" + objectId, gson.toJsonTree(params), callback);
    }

    public void deleteData(String table, String objectId, ResultCallback<?> callback) {
        // DELETE carries no body; the table and objectId in the path pick the row.
        send("DELETE", "/v2/data/" + table + "/" + objectId, null, callback);
    }

    /**
     * Invites the user with this account (phone or e-mail) to a device; the reply carries the
     * invite_code. An unknown account fails with error code 4041011.
     */
    public void shareDeviceByApp(String account, int deviceId, ResultCallback<?> callback) {
        // Mode "app" is for a named account, which is added next as "user".
        JsonObject body = shareBody(deviceId, "app");
        body.addProperty("user", account);
        send("POST", "/v2/share/device", body, callback);
    }

    /** Makes an invitation to a device that whoever scans its invite_code may accept. */
    public void shareDeviceByQrcode(int deviceId, ResultCallback<?> callback) {
        send("POST", "/v2/share/device", shareBody(deviceId, "qrcode"), callback);
    }

    public void acceptShare(String inviteCode, ResultCallback<?> callback) {
        send("POST", "/v2/share/device/accept", inviteBody(inviteCode), callback);
    }

    public void denyShare(String inviteCode, ResultCallback<?> callback) {
        send("POST", "/v2/share/device/deny", inviteBody(inviteCode), callback);
    }

    /** Withdraws an invitation this user made; an accepted one also ends the receiver's access. */
    public void cancelShare(String inviteCode, ResultCallback<?> callback) {
        send("POST", "/v2/share/device/cancel", inviteBody(inviteCode), callback);
    }

    /** Removes a share record from this user's list. */
    public void deleteShare(String inviteCode, ResultCallback<?> callback) {
        // The invite code is appended to the path as given, without URL encoding.
        send("DELETE", "/v2/share/device/delete/" + inviteCode, null, callback);
    }

    /** The share records this user sent or received, as a JSON array. */
    public void getShareList(ResultCallback<?> callback) {
        send("GET", "/v2/share/device/list", null, callback);
    }

    /** The devices the user is subscribed to, as a JSON array of {id, mac, product_id, role}. */
    public void getSubscribeList(int userId, ResultCallback<?> callback) {
        send("GET", "/v2/user/" + userId + "/subscribe/devices", null, callback);
    }

    /** Subscribes the signed-in user to a device, which the cloud learns by id, product id and MAC. */
    public void subscribeDevice(String productId, String mac, int deviceId, ResultCallback<?> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("product_id", productId);
        body.addProperty("mac", mac);
        body.addProperty("device_id", deviceId);
        // The user id in the path is the appid held by MyApp, the same value TokenManager
        // authorizes with.
        send("POST", "/v2/user/" + MyApp.getApp().getAppid() + "/subscribe", body, callback);
    }

    /**
     * Builds the fields both share modes need: the device, the delivery mode and read-write
     * authority. Callers add any mode-specific fields afterwards.
     */
    private JsonObject shareBody(int deviceId, String mode) {
        JsonObject body = new JsonObject();
        body.addProperty("device_id", deviceId);
        body.addProperty("mode", mode);
        // The invitation stays open for two hours.
        body.addProperty("expire", 7200);
        body.addProperty("authority", "RW");
        return body;
    }

    private JsonObject inviteBody(String inviteCode) {
        JsonObject body = new JsonObject();
        body.addProperty("invite_code", inviteCode);
        return body;
    }

    /**
     * Reads the token at call time. It is "" before the first authorization and after a failed
     * one.
     */
    private Header[] tokenHeaders() {
        return new Header[]{new BasicHeader("Access-Token", TokenManager.getInstance().getAccessToken())};
    }

    /**
     * Routes by verb. GET and DELETE ignore body, while PUT and every other verb send it as JSON,
     * so body must be non-null unless method is GET or DELETE. No checkTokenExpire happens here,
     * so the header carries the token as it stands at this moment.
     */
    private void send(String method, String path, JsonElement body, ResultCallback<?> callback) {
        String url = HttpAgent.xlinkUrl(path);
        Header[] headers = tokenHeaders();
        if ("GET".equals(method)) {
            client.get(null, url, headers, null, callback);
        } else if ("DELETE".equals(method)) {
            client.delete(null, url, headers, callback);
        } else if ("PUT".equals(method)) {
            client.put(null, url, headers, HttpAgent.jsonEntity(body.toString()), JSON, callback);
        } else {
            client.post(null, url, headers, HttpAgent.jsonEntity(body.toString()), JSON, callback);
        }
    }

    /**
     * A reply handler that gives onSuccess the body as the type argument: the text itself for
     * String, otherwise the body parsed by Gson. A failed request, or a body that does not parse,
     * reaches onError with the cloud's error code and message.
     */
    public abstract static class ResultCallback<T> extends TextHttpResponseHandler {
        /**
         * The resolved type argument, fixed at construction.
         */
        private final Type type;

        public ResultCallback() {
            super("UTF-8");
            // getClass() is the concrete subclass, so this reads the argument written in, e.g.,
            // new ResultCallback<Foo>() {...}. A class that extends another subclass, rather than
            // ResultCallback<X> directly, sees a plain Class here and falls back to String.
            Type superType = getClass().getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                type = ((ParameterizedType) superType).getActualTypeArguments()[0];
            } else {
                type = String.class;
            }
        }

        public abstract void onError(Header[] headers, Error error);

        public abstract void onSuccess(int statusCode, T response);

        @Override
        @SuppressWarnings("unchecked")
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // String and Object both take the text unparsed, e.g. a ResultCallback<String> gets
            // the body exactly as decoded from UTF-8.
            if (type == String.class || type == Object.class) {
                onSuccess(statusCode, (T) responseString);
                return;
            }
            T parsed;
            try {
                parsed = new Gson().fromJson(responseString, type);
            } catch (JsonParseException e) {
                // The HTTP status, e.g. 200, becomes the error code here, since the reply
                // succeeded but its body could not be read as the type.
                onError(headers, new Error(statusCode, "unreadable reply: " + e.getMessage()));
                return;
            }
            onSuccess(statusCode, parsed);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // Every failure reported by the client, including one with no reply at all, is
            // funnelled into onError.
            onError(headers, Error.from(statusCode, responseString, throwable));
        }
    }

    /** A failed call: the cloud's error code and message, or the HTTP status when there is none. */
    public static class Error {
        private final int code;
        private final String msg;

        public Error(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        /** Reads {"error": {"code", "msg"}} from the body; status 0 means no reply at all. */
        static Error from(int statusCode, String body, Throwable throwable) {
            // Example: a body {"error":{"code":4041011,"msg":"..."}} yields code 4041011 and that
            // msg. A missing code or msg member, or a body that is not an object, throws and is
            // caught below.
            if (body != null && !body.isEmpty()) {
                try {
                    JsonObject error = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("error");
                    if (error != null) {
                        return new Error(error.get("code").getAsInt(), error.get("msg").getAsString());
                    }
                } catch (RuntimeException e) {
                    // not an error object: fall back to the HTTP status
                }
            }
            // When a throwable is present its message wins over the body; String.valueOf turns a
            // null message or body into "null".
            String msg = throwable != null ? String.valueOf(throwable.getMessage()) : String.valueOf(body);
            return new Error(statusCode, msg);
        }

        @Override
        public String toString() {
            // Prints as code then message, e.g. "404 Not Found".
            return code + " " + msg;
        }
    }
}

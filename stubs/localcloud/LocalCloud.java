/*
 * Stand-in for the clouds the app's own HTTP code calls, none of which can be reached here:
 *  - the xlink cloud: account register / appid (/v1/user/...) and the REST v2 API (user_auth,
 *    user info, subscriptions, device sharing, data tables), at the root of the address;
 *  - the vendor voice-box ("ysnetwork") cloud: POST /voicebox/api?method=ysnetwork.base.user....;
 *  - the DaoLan login and camera access-token service: /daolan/...;
 *  - the LeChange camera open API: POST /lechange/openapi/<call>;
 *  - the weather service: GET /weather?lat=&lng=&lang=, with the weather a run or test set.
 * One in-memory HTTP server on the JDK's com.sun.net.httpserver, on a free loopback port. Every
 * answer is worked out from what earlier requests stored; nothing is canned. The app reaches it
 * through io.xlink.wifi.js.Constant.CLOUD_URL, which the start and the tests set to what start()
 * returns.
 */
package localcloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The local cloud: {@link #start()} binds it to 127.0.0.1 on a free port and returns its base
 * URL, {@link #stop()} ends it. A run or test may read what a real user would only see on
 * another channel: the code an SMS would carry ({@link #smsCode}) and the voice-box gateways
 * stored for a user ({@link #gatewayMacs}).
 */
public class LocalCloud {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    // Error codes of this stand-in ({"error": {"code", "msg"}}); the app itself tests 4041011.
    private static final int ERR_BAD_REQUEST = 4001001;
    private static final int ERR_SHARE_STATE = 4001034;
    private static final int ERR_AUTHORIZE = 4031001;
    private static final int ERR_FORBIDDEN = 4031003;
    private static final int ERR_TOKEN = 4031021;
    private static final int ERR_NOT_FOUND = 4041000;
    private static final int ERR_USER_NOT_EXISTS = 4041011;

    /** Lifetime of an xlink access token, in seconds. */
    private static final int TOKEN_SECONDS = 7200;
    /** Lifetime of a LeChange user token and a DaoLan camera token, in seconds. */
    private static final int CAMERA_TOKEN_SECONDS = 3 * 24 * 3600;

    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    // xlink: users, access tokens, devices known from subscriptions, shares, data tables
    private final Map<Integer, User> usersById = new HashMap<Integer, User>();
    private final Map<String, User> usersByAccount = new HashMap<String, User>();
    private int nextUserId = 100001;
    private final Map<String, Integer> tokenUsers = new HashMap<String, Integer>();
    private final Map<String, Long> tokenEnds = new HashMap<String, Long>();
    private final Map<Integer, JsonObject> devices = new HashMap<Integer, JsonObject>();
    /** user id -> device id -> subscription ({role, source}). */
    private final Map<Integer, Map<Integer, JsonObject>> subscriptions = new HashMap<Integer, Map<Integer, JsonObject>>();
    private final Map<String, Share> shares = new LinkedHashMap<String, Share>();
    private final Map<String, Map<String, JsonObject>> tables = new HashMap<String, Map<String, JsonObject>>();

    // weather: what a run or test set, by city
    private final Map<String, JsonObject> weathers = new HashMap<String, JsonObject>();

    // voice box: products, gateways ("mac devices") and sub-devices, all keyed by their id
    private long nextVoiceId = 5001;
    private final Map<String, Long> voiceMembers = new HashMap<String, Long>();
    private final Map<Long, JsonObject> products = new LinkedHashMap<Long, JsonObject>();
    private final Map<Long, JsonObject> gateways = new LinkedHashMap<Long, JsonObject>();
    private final Map<Long, JsonObject> subDevices = new LinkedHashMap<Long, JsonObject>();

    // DaoLan: members by login name, sessions by token
    private final Map<String, Member> daoLanMembers = new HashMap<String, Member>();
    private final Map<String, Member> daoLanSessions = new HashMap<String, Member>();

    // LeChange: SMS codes and bound phones, user tokens, cameras by serial
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    private final Set<String> boundPhones = new HashSet<String>();
    private final Map<String, String> phoneTokens = new HashMap<String, String>();
    private final Map<String, String> tokenPhones = new HashMap<String, String>();
    private final Map<String, Camera> cameras = new LinkedHashMap<String, Camera>();

    /** Starts the server on a free loopback port and returns its base URL (no trailing "/"). */
    public synchronized String start() throws IOException {
        if (server != null) {
            return baseUrl;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "local-cloud");
                thread.setDaemon(true);
                return thread;
            }
        });
        server.setExecutor(executor);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return baseUrl;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The code the last SMS to this phone carries, or null when none was asked for. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The MACs of the gateways the voice-box cloud holds for this user, in upload order. */
    public synchronized List<String> gatewayMacs(String usercode) {
        List<String> macs = new ArrayList<String>();
        for (JsonObject gateway : gateways.values()) {
            if (usercode.equals(str(gateway, "membername"))) {
                macs.add(str(gateway, "mac"));
            }
        }
        return macs;
    }

    // ---------------------------------------------------------------- transport

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String body = readBody(exchange.getRequestBody());
            synchronized (this) {
                reply = route(exchange.getRequestMethod(), path, query, body, exchange.getRequestHeaders());
            }
        } catch (BadRequest e) {
            reply = error(400, ERR_BAD_REQUEST, e.getMessage());
        } catch (RuntimeException e) {
            reply = error(500, 5000001, String.valueOf(e));
        }
        byte[] bytes = reply.body.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
        exchange.close();
    }

    private Reply route(String method, String path, Map<String, String> query, String body, Headers headers) {
        if (path.equals("/") || path.isEmpty()) {
            return new Reply(200, "{\"name\":\"local cloud\"}");
        }
        if (path.equals("/voicebox/api")) {
            return voiceBox(query.get("method"), json(body));
        }
        if (path.startsWith("/daolan/")) {
            return daoLan(path.substring("/daolan".length()), headers.getFirst("token"), json(body));
        }
        if (path.startsWith("/lechange/openapi/")) {
            return leChange(path.substring("/lechange/openapi/".length()), json(body));
        }
        if (path.equals("/weather")) {
            return weather(query);
        }
        if (path.startsWith("/v1/user/")) {
            return xlinkAccount(path.substring("/v1/user/".length()), json(body));
        }
        if (path.equals("/v2/user_auth")) {
            return userAuth(json(body));
        }
        if (path.startsWith("/v2/")) {
            User me = tokenUser(headers.getFirst("Access-Token"));
            if (me == null) {
                return error(403, ERR_TOKEN, "access token invalid");
            }
            return xlink(method, path.substring("/v2/".length()).split("/"), me, body);
        }
        return error(404, ERR_NOT_FOUND, "no such address: " + path);
    }

    // ---------------------------------------------------------------- xlink: accounts

    /** register {account, nickname, password}: 200 with user.id/key, or 201 if the account exists. */
    private Reply xlinkAccount(String call, JsonObject req) {
        String account = required(req, "account");
        User user = usersByAccount.get(account);
        JsonObject reply = new JsonObject();
        if (call.equals("register")) {
            if (user != null) {
                reply.addProperty("status", 201);
                reply.addProperty("msg", "account exists");
                return ok(reply);
            }
            user = new User(nextUserId++, account, str(req, "nickname"), str(req, "password"), randomHex(32));
            usersById.put(user.id, user);
            usersByAccount.put(account, user);
        } else if (call.equals("appid")) {
            if (user == null) {
                reply.addProperty("status", 404);
                reply.addProperty("msg", "user not exists");
                return ok(reply);
            }
            if (!user.password.equals(str(req, "password"))) {
                reply.addProperty("status", 403);
                reply.addProperty("msg", "wrong password");
                return ok(reply);
            }
        } else {
            return error(404, ERR_NOT_FOUND, "no such call: " + call);
        }
        JsonObject credentials = new JsonObject();
        credentials.addProperty("id", user.id);
        credentials.addProperty("key", user.key);
        reply.addProperty("status", 200);
        reply.add("user", credentials);
        return ok(reply);
    }

    /** user_auth {user_id, authorize}: an access token for the user whose key that is. */
    private Reply userAuth(JsonObject req) {
        User user = usersById.get((int) num(req, "user_id", 0));
        if (user == null || !user.key.equals(str(req, "authorize"))) {
            return error(403, ERR_AUTHORIZE, "user id or authorize key wrong");
        }
        String token = randomHex(32);
        tokenUsers.put(token, user.id);
        tokenEnds.put(token, System.currentTimeMillis() + TOKEN_SECONDS * 1000L);
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", token);
        // The refresh token is random and kept nowhere, so no call here renews a session; with the
        // xlink cloud it is exchanged for a new access token.
        reply.addProperty("refresh_token", randomHex(32));
        reply.addProperty("expire_in", TOKEN_SECONDS);
        reply.addProperty("user_id", user.id);
        return ok(reply);
    }

    private User tokenUser(String token) {
        if (token == null || !tokenUsers.containsKey(token)) {
            return null;
        }
        if (System.currentTimeMillis() > tokenEnds.get(token)) {
            tokenUsers.remove(token);
            tokenEnds.remove(token);
            return null;
        }
        return usersById.get(tokenUsers.get(token));
    }

    // ---------------------------------------------------------------- xlink: REST v2

    private Reply xlink(String method, String[] p, User me, String body) {
        if (p[0].equals("user") && p.length >= 2) {
            if (parseInt(p[1]) != me.id) {
                return error(403, ERR_FORBIDDEN, "not your user record");
            }
            if (p.length == 2 && method.equals("GET")) {
                return ok(userInfo(me));
            }
            if (p.length == 3 && p[2].equals("subscribe") && method.equals("POST")) {
                return subscribe(me, json(body));
            }
            if (p.length == 3 && p[2].equals("unsubscribe") && method.equals("POST")) {
                return unsubscribe(me, json(body));
            }
            if (p.length == 4 && p[2].equals("subscribe") && p[3].equals("devices") && method.equals("GET")) {
                return subscribedDevices(me);
            }
        } else if (p[0].equals("share") && p.length >= 2 && p[1].equals("device")) {
            if (p.length == 2 && method.equals("POST")) {
                return share(me, json(body));
            }
            if (p.length == 3 && p[2].equals("list") && method.equals("GET")) {
                return shareList(me);
            }
            if (p.length == 3 && method.equals("POST")) {
                return shareAnswer(me, p[2], required(json(body), "invite_code"));
            }
            if (p.length == 4 && p[2].equals("delete") && method.equals("DELETE")) {
                return shareDelete(me, p[3]);
            }
        } else if (p[0].equals("data") && p.length == 2 && method.equals("POST")) {
            return createRow(me, p[1], json(body));
        } else if (p[0].equals("datas") && p.length == 2 && method.equals("POST")) {
            return queryRows(me, p[1]);
        } else if (p[0].equals("data") && p.length == 3 && (method.equals("PUT") || method.equals("DELETE"))) {
            return changeRow(me, p[1], p[2], method.equals("PUT") ? json(body) : null);
        }
        // Only the calls above exist here; every other call of the xlink REST API, which has many
        // more, gets this 404.
        return error(404, ERR_NOT_FOUND, "no such call: " + method + " /v2/" + String.join("/", p));
    }

    private JsonObject userInfo(User user) {
        JsonObject info = new JsonObject();
        info.addProperty("id", user.id);
        info.addProperty("account", user.account);
        info.addProperty("nickname", user.nickname);
        info.addProperty("phone", user.account.matches("\\+?\\d{5,}") ? user.account : "");
        info.addProperty("email", user.account.contains("@") ? user.account : "");
        return info;
    }

    /** {product_id, device_id, mac}: the first subscriber of a device becomes its admin (role 0). */
    private Reply subscribe(User me, JsonObject req) {
        int deviceId = (int) num(req, "device_id", 0);
        if (deviceId == 0) {
            throw new BadRequest("device_id required");
        }
        JsonObject device = devices.get(deviceId);
        if (device == null) {
            device = new JsonObject();
            device.addProperty("id", deviceId);
            devices.put(deviceId, device);
        }
        for (String key : new String[]{"product_id", "mac"}) {
            if (!str(req, key).isEmpty()) {
                device.addProperty(key, str(req, key));
            }
        }
        boolean hasAdmin = false;
        for (Map<Integer, JsonObject> subs : subscriptions.values()) {
            JsonObject sub = subs.get(deviceId);
            hasAdmin |= sub != null && num(sub, "role", 1) == 0;
        }
        addSubscription(me.id, deviceId, hasAdmin ? 1 : 0, 1);
        return ok(new JsonObject());
    }

    private void addSubscription(int userId, int deviceId, int role, int source) {
        Map<Integer, JsonObject> subs = subscriptions.get(userId);
        if (subs == null) {
            subs = new LinkedHashMap<Integer, JsonObject>();
            subscriptions.put(userId, subs);
        }
        if (!subs.containsKey(deviceId)) {
            JsonObject sub = new JsonObject();
            sub.addProperty("role", role);
            // source 1: the user's own device; 2: received through a share
            sub.addProperty("source", source);
            subs.put(deviceId, sub);
        }
    }

    private Reply unsubscribe(User me, JsonObject req) {
        Map<Integer, JsonObject> subs = subscriptions.get(me.id);
        int deviceId = (int) num(req, "device_id", 0);
        if (subs == null || subs.remove(deviceId) == null) {
            return error(404, ERR_NOT_FOUND, "not subscribed to device " + deviceId);
        }
        return ok(new JsonObject());
    }

    private Reply subscribedDevices(User me) {
        JsonArray list = new JsonArray();
        Map<Integer, JsonObject> subs = subscriptions.get(me.id);
        if (subs != null) {
            for (Map.Entry<Integer, JsonObject> e : subs.entrySet()) {
                JsonObject item = devices.get(e.getKey()).deepCopy();
                item.addProperty("role", num(e.getValue(), "role", 1));
                item.addProperty("source", num(e.getValue(), "source", 1));
                list.add(item);
            }
        }
        return ok(list);
    }

    /** {device_id, mode "app" (with user = account) or "qrcode", expire, authority}: an invite_code. */
    private Reply share(User me, JsonObject req) {
        int deviceId = (int) num(req, "device_id", 0);
        Map<Integer, JsonObject> subs = subscriptions.get(me.id);
        if (subs == null || !subs.containsKey(deviceId)) {
            return error(403, ERR_FORBIDDEN, "device " + deviceId + " is not yours to share");
        }
        Share share = new Share();
        share.mode = str(req, "mode").isEmpty() ? "app" : str(req, "mode");
        if (share.mode.equals("app")) {
            User to = usersByAccount.get(required(req, "user"));
            if (to == null) {
                return error(404, ERR_USER_NOT_EXISTS, "user not exists");
            }
            if (to.id == me.id) {
                return error(400, ERR_BAD_REQUEST, "cannot share with yourself");
            }
            share.userId = to.id;
        } else if (!share.mode.equals("qrcode")) {
            throw new BadRequest("mode must be app or qrcode");
        }
        share.inviteCode = randomHex(16);
        share.deviceId = deviceId;
        share.fromId = me.id;
        share.authority = str(req, "authority").isEmpty() ? "RW" : str(req, "authority");
        share.genDate = System.currentTimeMillis();
        share.expireDate = share.genDate + num(req, "expire", 7200) * 1000L;
        share.state = "pending";
        shares.put(share.inviteCode, share);
        JsonObject reply = new JsonObject();
        reply.addProperty("invite_code", share.inviteCode);
        return ok(reply);
    }

    /** accept / deny / cancel of an invitation. */
    private Reply shareAnswer(User me, String answer, String inviteCode) {
        Share share = shares.get(inviteCode);
        if (share == null) {
            return error(404, ERR_NOT_FOUND, "no such invitation");
        }
        refreshState(share);
        if (answer.equals("cancel")) {
            if (share.fromId != me.id) {
                return error(403, ERR_FORBIDDEN, "only the sharer can cancel");
            }
            if (share.state.equals("accept")) {
                Map<Integer, JsonObject> subs = subscriptions.get(share.userId);
                if (subs != null) {
                    subs.remove(share.deviceId);
                }
            }
            share.state = "cancel";
            return ok(new JsonObject());
        }
        if (!answer.equals("accept") && !answer.equals("deny")) {
            return error(404, ERR_NOT_FOUND, "no such call: " + answer);
        }
        if (!share.state.equals("pending")) {
            return error(400, ERR_SHARE_STATE, "invitation is " + share.state);
        }
        if (share.mode.equals("qrcode")) {
            if (share.fromId == me.id) {
                return error(400, ERR_BAD_REQUEST, "cannot answer your own invitation");
            }
            share.userId = me.id;
        } else if (share.userId != me.id) {
            return error(403, ERR_FORBIDDEN, "invitation is for another user");
        }
        share.state = answer;
        if (answer.equals("accept")) {
            addSubscription(me.id, share.deviceId, 1, 2);
        }
        return ok(new JsonObject());
    }

    /** Removes the record from the caller's list; it is dropped once both sides removed it. */
    private Reply shareDelete(User me, String inviteCode) {
        Share share = shares.get(inviteCode);
        if (share == null || (share.fromId != me.id && share.userId != me.id)) {
            return error(404, ERR_NOT_FOUND, "no such invitation");
        }
        share.hiddenFor.add(me.id);
        if (share.hiddenFor.contains(share.fromId) && (share.userId == 0 || share.hiddenFor.contains(share.userId))) {
            shares.remove(inviteCode);
        }
        return ok(new JsonObject());
    }

    private Reply shareList(User me) {
        JsonArray list = new JsonArray();
        for (Share share : shares.values()) {
            if ((share.fromId == me.id || share.userId == me.id) && !share.hiddenFor.contains(me.id)) {
                refreshState(share);
                list.add(shareJson(share));
            }
        }
        return ok(list);
    }

    private void refreshState(Share share) {
        if (share.state.equals("pending") && System.currentTimeMillis() > share.expireDate) {
            share.state = "overtime";
        }
    }

    private JsonObject shareJson(Share share) {
        User from = usersById.get(share.fromId);
        User to = usersById.get(share.userId);
        JsonObject vo = new JsonObject();
        vo.addProperty("invite_code", share.inviteCode);
        vo.addProperty("device_id", share.deviceId);
        vo.addProperty("mode", share.mode);
        vo.addProperty("state", share.state);
        vo.addProperty("authority", share.authority);
        vo.addProperty("from_id", share.fromId);
        vo.addProperty("from_name", from.nickname);
        vo.addProperty("from_user", from.account);
        vo.addProperty("user_id", share.userId);
        vo.addProperty("to_name", to == null ? "" : to.nickname);
        vo.addProperty("to_user", to == null ? "" : to.account);
        vo.addProperty("gen_date", timeText(share.genDate));
        vo.addProperty("expire_date", timeText(share.expireDate));
        return vo;
    }

    private Reply createRow(User me, String table, JsonObject fields) {
        Map<String, JsonObject> rows = tables.get(table);
        if (rows == null) {
            rows = new LinkedHashMap<String, JsonObject>();
            tables.put(table, rows);
        }
        JsonObject row = fields.deepCopy();
        String now = timeText(System.currentTimeMillis());
        row.addProperty("objectId", randomHex(24));
        row.addProperty("creator", me.id);
        row.addProperty("createAt", now);
        row.addProperty("updateAt", now);
        rows.put(str(row, "objectId"), row);
        return ok(row);
    }

    /** The caller's rows of a table: {"count": n, "list": [rows]}. */
    private Reply queryRows(User me, String table) {
        JsonArray list = new JsonArray();
        Map<String, JsonObject> rows = tables.get(table);
        if (rows != null) {
            for (JsonObject row : rows.values()) {
                if (num(row, "creator", 0) == me.id) {
                    list.add(row.deepCopy());
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("count", list.size());
        reply.add("list", list);
        return ok(reply);
    }

    /** PUT merges the sent fields into the row; DELETE (fields null) removes it. */
    private Reply changeRow(User me, String table, String objectId, JsonObject fields) {
        Map<String, JsonObject> rows = tables.get(table);
        JsonObject row = rows == null ? null : rows.get(objectId);
        if (row == null) {
            return error(404, ERR_NOT_FOUND, "no such row");
        }
        if (num(row, "creator", 0) != me.id) {
            return error(403, ERR_FORBIDDEN, "not your row");
        }
        if (fields == null) {
            rows.remove(objectId);
            return ok(new JsonObject());
        }
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            if (!e.getKey().equals("objectId") && !e.getKey().equals("creator") && !e.getKey().equals("createAt")) {
                row.add(e.getKey(), e.getValue());
            }
        }
        row.addProperty("updateAt", timeText(System.currentTimeMillis()));
        return ok(row);
    }

    // ---------------------------------------------------------------- voice box

    /** One "ysnetwork" call; the reply is {"ret": 0, "message", "data"} or ret 1 with a message. */
    private Reply voiceBox(String method, JsonObject req) {
        String prefix = "ysnetwork.base.user.device.";
        if (method == null || !method.startsWith(prefix)) {
            return error(404, ERR_NOT_FOUND, "no such method: " + method);
        }
        String call = method.substring(prefix.length());
        String user = required(req, "usercode");
        Long memberId = voiceMembers.get(user);
        if (memberId == null) {
            memberId = (long) (voiceMembers.size() + 1);
            voiceMembers.put(user, memberId);
        }
        if (call.equals("addproduct")) {
            JsonObject product = new JsonObject();
            long id = nextVoiceId++;
            product.addProperty("productid", id);
            product.addProperty("memberid", memberId);
            product.addProperty("membername", user);
            for (String key : new String[]{"producttypename", "manufacturername", "productname", "aipuducttype"}) {
                product.addProperty(key, str(req, key));
            }
            product.addProperty("manufacturercode", str(req, "manufacturername"));
            product.addProperty("enable", 1);
            products.put(id, product);
            return voiceOk(product);
        }
        if (call.equals("addsubdevice")) {
            return addSubDevice(req, user, memberId);
        }
        if (call.equals("selectsubdevice")) {
            String gatewayMac = str(req, "mac_address");
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject row : subDevices.values()) {
                if (user.equals(str(row, "membername"))
                        && (gatewayMac.isEmpty() || gatewayMac.equalsIgnoreCase(str(row, "macaddress")))) {
                    rows.add(row);
                }
            }
            return voiceOk(page(rows, req));
        }
        if (call.equals("updatesubdevice")) {
            JsonObject row = owned(subDevices, req, user);
            if (row == null) {
                return voiceFail("no such device");
            }
            copyIfSent(req, "devicename", row, "devicename");
            copyIfSent(req, "device_data", row, "param");
            copyIfSent(req, "devicemac", row, "mac");
            return voiceOk(row);
        }
        if (call.equals("delsubdevice")) {
            JsonObject row = owned(subDevices, req, user);
            if (row == null) {
                return voiceFail("no such device");
            }
            subDevices.remove(num(row, "deviceid", 0));
            return voiceOk(row);
        }
        if (call.equals("addmacdevice")) {
            return addGateway(req, user, memberId);
        }
        if (call.equals("selectmacdevice")) {
            long only = num(req, "deviceid", 0);
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject row : gateways.values()) {
                if (user.equals(str(row, "membername")) && (only == 0 || only == num(row, "deviceid", 0))) {
                    rows.add(row);
                }
            }
            return voiceOk(page(rows, req));
        }
        if (call.equals("updatemacdevice")) {
            JsonObject row = owned(gateways, req, user);
            if (row == null) {
                return voiceFail("no such gateway");
            }
            copyIfSent(req, "devicename", row, "devicename");
            copyIfSent(req, "param", row, "param");
            return voiceOk(row);
        }
        if (call.equals("deldevice")) {
            JsonObject row = owned(gateways, req, user);
            if (row == null) {
                return voiceFail("no such gateway");
            }
            gateways.remove(num(row, "deviceid", 0));
            return voiceOk(row);
        }
        return error(404, ERR_NOT_FOUND, "no such method: " + method);
    }

    /**
     * A sub-device under a gateway (mac_address), of a product made by addproduct: device_data
     * becomes the row's param, devicemac its mac.
     */
    private Reply addSubDevice(JsonObject req, String user, long memberId) {
        JsonObject product = products.get(num(req, "productid", 0));
        long id = nextVoiceId++;
        String gatewayMac = str(req, "mac_address");
        long gatewayId = 0;
        for (JsonObject gateway : gateways.values()) {
            if (user.equals(str(gateway, "membername")) && gatewayMac.equalsIgnoreCase(str(gateway, "mac"))) {
                gatewayId = num(gateway, "deviceid", 0);
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("deviceid", id);
        row.addProperty("productid", num(req, "productid", 0));
        row.addProperty("devicename", str(req, "devicename"));
        row.addProperty("param", str(req, "device_data"));
        row.addProperty("mac", str(req, "devicemac"));
        row.addProperty("macaddress", gatewayMac);
        row.addProperty("macdeviceid", gatewayId);
        row.addProperty("maccode", str(req, "ir_id"));
        row.addProperty("devicesn", str(req, "devicesn"));
        row.addProperty("memberid", memberId);
        row.addProperty("membername", user);
        row.addProperty("aipuducttype", product == null ? "" : str(product, "aipuducttype"));
        row.addProperty("producttypename", product == null ? "" : str(product, "producttypename"));
        row.addProperty("manufacturername", product == null ? "" : str(product, "manufacturername"));
        row.addProperty("manufacturercode", product == null ? "" : str(product, "manufacturercode"));
        row.addProperty("enable", 1);
        row.addProperty("createtime", timeText(System.currentTimeMillis()));
        subDevices.put(id, row);

        JsonObject data = new JsonObject();
        data.addProperty("deviceid", id);
        data.addProperty("devicename", str(row, "devicename"));
        data.addProperty("device_data", str(row, "param"));
        data.addProperty("devicemac", str(row, "mac"));
        data.addProperty("devicesn", str(row, "devicesn"));
        data.addProperty("producttypename", str(row, "producttypename"));
        data.addProperty("manufacturername", str(row, "manufacturername"));
        data.addProperty("manufacturercode", str(row, "manufacturercode"));
        return voiceOk(data);
    }

    /** A gateway by its MAC: added once per user, a second add updates it and keeps its id. */
    private Reply addGateway(JsonObject req, String user, long memberId) {
        String mac = str(req, "devicemac");
        if (mac.isEmpty()) {
            return voiceFail("devicemac required");
        }
        JsonObject row = null;
        for (JsonObject gateway : gateways.values()) {
            if (user.equals(str(gateway, "membername")) && mac.equalsIgnoreCase(str(gateway, "mac"))) {
                row = gateway;
            }
        }
        if (row == null) {
            row = new JsonObject();
            long id = nextVoiceId++;
            row.addProperty("deviceid", id);
            row.addProperty("mac", mac);
            row.addProperty("devicemac", mac);
            row.addProperty("memberid", memberId);
            row.addProperty("membername", user);
            row.addProperty("enable", 1);
            row.addProperty("createtime", timeText(System.currentTimeMillis()));
            gateways.put(id, row);
        }
        copyIfSent(req, "devicename", row, "devicename");
        copyIfSent(req, "devicesn", row, "devicesn");
        copyIfSent(req, "param", row, "param");
        return voiceOk(row);
    }

    private JsonObject owned(Map<Long, JsonObject> rows, JsonObject req, String user) {
        JsonObject row = rows.get(num(req, "deviceid", 0));
        return row != null && user.equals(str(row, "membername")) ? row : null;
    }

    private static void copyIfSent(JsonObject req, String from, JsonObject row, String to) {
        if (req.has(from) && !req.get(from).isJsonNull()) {
            row.addProperty(to, str(req, from));
        }
    }

    /** One page of rows ({total, rows}); absent text fields are sent as "" as the app reads them. */
    private static JsonObject page(List<JsonObject> rows, JsonObject req) {
        int size = (int) Math.max(1, num(req, "pagesize", 100));
        int number = (int) Math.max(1, num(req, "pagenum", 1));
        JsonArray list = new JsonArray();
        for (int i = (number - 1) * size; i < rows.size() && i < number * size; i++) {
            JsonObject row = rows.get(i).deepCopy();
            for (String key : new String[]{"param", "mac", "devicename", "aipuducttype"}) {
                if (!row.has(key)) {
                    row.addProperty(key, "");
                }
            }
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.add("rows", list);
        return data;
    }

    private static Reply voiceOk(JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ret", 0);
        reply.addProperty("message", "success");
        reply.add("data", data.deepCopy());
        return ok(reply);
    }

    private static Reply voiceFail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ret", 1);
        reply.addProperty("message", message);
        return ok(reply);
    }

    // ---------------------------------------------------------------- DaoLan

    /**
     * /login {loginname, pwd, memberid, devicetype}: a member is made at its first login, later
     * logins must bring the same password. /token/master and /token/sub (header "token") hand out
     * camera access tokens; {"reflush": 1} asks for a new sub token.
     */
    private Reply daoLan(String call, String token, JsonObject req) {
        JsonObject data = new JsonObject();
        if (call.equals("/login")) {
            String name = required(req, "loginname");
            Member member = daoLanMembers.get(name);
            if (member == null) {
                member = new Member();
                member.pwd = str(req, "pwd");
                daoLanMembers.put(name, member);
            } else if (!member.pwd.equals(str(req, "pwd"))) {
                return voiceFail("wrong password");
            }
            member.memberId = num(req, "memberid", 0);
            String session = randomHex(32);
            daoLanSessions.put(session, member);
            data.addProperty("token", session);
            data.addProperty("memberid", member.memberId);
            return voiceOk(data);
        }
        Member member = token == null ? null : daoLanSessions.get(token);
        if (member == null) {
            JsonObject reply = new JsonObject();
            reply.addProperty("ret", 401);
            reply.addProperty("message", "not logged in");
            return new Reply(401, reply.toString());
        }
        long now = System.currentTimeMillis();
        if (call.equals("/token/master")) {
            if (member.masterToken == null || now > member.masterEnd) {
                member.masterToken = "at." + randomHex(32);
                member.masterEnd = now + CAMERA_TOKEN_SECONDS * 1000L;
            }
            data.addProperty("accessToken", member.masterToken);
            data.addProperty("expireTime", member.masterEnd);
            return voiceOk(data);
        }
        if (call.equals("/token/sub")) {
            if (member.subToken == null || now > member.subEnd || num(req, "reflush", 0) == 1) {
                member.subToken = "at." + randomHex(32);
                member.subEnd = now + CAMERA_TOKEN_SECONDS * 1000L;
            }
            data.addProperty("accessToken", member.subToken);
            data.addProperty("expireTime", member.subEnd);
            return voiceOk(data);
        }
        return error(404, ERR_NOT_FOUND, "no such call: " + call);
    }

    // ---------------------------------------------------------------- LeChange open API

    /**
     * Puts a camera the open API knows, or changes a known one: its serial, the security code a
     * bind must bring ("" for none), whether it is online, and the phone of the account it is
     * bound to (null for none).
     */
    public synchronized void putCamera(String deviceId, String code, boolean online, String boundPhone) {
        Camera camera = new Camera();
        camera.code = code == null ? "" : code;
        camera.online = online;
        camera.owner = boundPhone;
        cameras.put(deviceId, camera);
    }

    /** A camera of the open API. */
    private static class Camera {
        String code;
        boolean online;
        /** The phone of the account it is bound to; null for none. */
        String owner;
    }

    /**
     * {system, params, id} in, {"id", "result": {"code", "msg", "data"}} out; code "0" is success.
     * The signature in "system" is not checked: the stand-in holds no app secret.
     */
    private Reply leChange(String call, JsonObject req) {
        JsonObject params = req.has("params") && req.get("params").isJsonObject()
                ? req.getAsJsonObject("params") : new JsonObject();
        String id = str(req, "id");
        JsonObject data = new JsonObject();
        if (call.equals("userBindSms")) {
            String phone = required(params, "phone");
            smsCodes.put(phone, String.format(Locale.US, "%06d", random.nextInt(1000000)));
            return leChangeReply(id, "0", "sms sent", null);
        }
        if (call.equals("userBind")) {
            String phone = required(params, "phone");
            String code = smsCodes.get(phone);
            if (code == null || !code.equals(str(params, "smsCode"))) {
                return leChangeReply(id, "BD1001", "sms code wrong", null);
            }
            smsCodes.remove(phone);
            boundPhones.add(phone);
            return leChangeReply(id, "0", "bound", null);
        }
        if (call.equals("userToken")) {
            String phone = required(params, "phone");
            if (!boundPhones.contains(phone)) {
                return leChangeReply(id, "TK1004", "user not bound", null);
            }
            String token = phoneTokens.get(phone);
            if (token == null) {
                token = "Ut_" + randomHex(24);
                phoneTokens.put(phone, token);
                tokenPhones.put(token, phone);
            }
            data.addProperty("userToken", token);
            data.addProperty("expireTime", CAMERA_TOKEN_SECONDS);
            return leChangeReply(id, "0", "ok", data);
        }
        String phone = tokenPhones.get(str(params, "token"));
        if (phone == null) {
            return leChangeReply(id, "TK1003", "token error", null);
        }
        Camera camera = cameras.get(str(params, "deviceId"));
        if (call.equals("deviceBaseList")) {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Camera> e : cameras.entrySet()) {
                if (phone.equals(e.getValue().owner)) {
                    JsonObject channel = new JsonObject();
                    channel.addProperty("deviceCode", e.getKey());
                    list.add(channel);
                }
            }
            data.addProperty("count", list.size());
            data.add("deviceList", list);
            return leChangeReply(id, "0", "ok", data);
        }
        if (call.equals("checkDeviceBindOrNot")) {
            data.addProperty("isBind", camera != null && camera.owner != null);
            return leChangeReply(id, "0", "ok", data);
        }
        if (call.equals("deviceOnline")) {
            // a camera the cloud has not heard from yet counts as offline
            data.addProperty("online", camera != null && camera.online);
            return leChangeReply(id, "0", "ok", data);
        }
        if (call.equals("searchDevice")) {
            data.addProperty("found", camera != null && camera.online);
            return leChangeReply(id, "0", "ok", data);
        }
        if (camera == null) {
            return leChangeReply(id, "DV1002", "no such device", null);
        }
        if (call.equals("unBindDeviceInfo")) {
            data.addProperty("ability", camera.code.isEmpty() ? "Auth" : "RegCode");
            return leChangeReply(id, "0", "ok", data);
        }
        if (call.equals("bindDevice")) {
            if (camera.owner != null && !camera.owner.equals(phone)) {
                return leChangeReply(id, "DV1003", "device bound by another user", null);
            }
            if (!camera.code.isEmpty() && !camera.code.equals(str(params, "code"))) {
                return leChangeReply(id, "DV1012", "security code wrong", null);
            }
            camera.owner = phone;
            return leChangeReply(id, "0", "bound", null);
        }
        // The LeChange open API has many more calls than the ones above; here every other call
        // ends in this 404.
        return error(404, ERR_NOT_FOUND, "no such call: " + call);
    }

    private static Reply leChangeReply(String id, String code, String msg, JsonObject data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        if (data != null) {
            result.add("data", data);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("id", id);
        reply.add("result", result);
        return ok(reply);
    }

    // ---------------------------------------------------------------- weather

    /** How far from a place, in degrees of latitude and of longitude, the weather set for it holds. */
    private static final double PLACE_SPAN = 0.5;

    /**
     * For runs and tests: the weather the service has for a city at this place (a WeatherVo: city,
     * low, height, morningInfo, nightInfo). A request from within half a degree of it gets it.
     */
    public synchronized void setWeather(String city, double lat, double lng, String low, String high,
                                        String morningInfo, String nightInfo) {
        JsonObject vo = new JsonObject();
        vo.addProperty("city", city);
        vo.addProperty("low", low);
        vo.addProperty("height", high);
        vo.addProperty("morningInfo", morningInfo);
        vo.addProperty("nightInfo", nightInfo);
        vo.addProperty("lat", lat);
        vo.addProperty("lng", lng);
        weathers.put(city, vo);
    }

    /**
     * ?lat=&lng=&lang=: the weather set for the nearest place within half a degree, in the texts
     * it was set with; 404 where the service has none.
     */
    private Reply weather(Map<String, String> query) {
        double lat = parseCoordinate(query.get("lat"));
        double lng = parseCoordinate(query.get("lng"));
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonObject vo : weathers.values()) {
            double dLat = Math.abs(lat - vo.get("lat").getAsDouble());
            double dLng = Math.abs(lng - vo.get("lng").getAsDouble());
            if (dLat <= PLACE_SPAN && dLng <= PLACE_SPAN && dLat + dLng < best) {
                best = dLat + dLng;
                nearest = vo;
            }
        }
        if (nearest == null) {
            return error(404, ERR_NOT_FOUND, "no weather for this place");
        }
        JsonObject reply = nearest.deepCopy();
        reply.remove("lat");
        reply.remove("lng");
        return ok(reply);
    }

    private static double parseCoordinate(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            throw new BadRequest("lat and lng required");
        }
    }

    // ---------------------------------------------------------------- helpers

    private static Reply ok(JsonElement body) {
        return new Reply(200, body.toString());
    }

    private static Reply error(int status, int code, String msg) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("msg", msg);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return new Reply(status, body.toString());
    }

    private static JsonObject json(String body) {
        if (body == null || body.trim().isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement element = JsonParser.parseString(body);
            if (element.isJsonObject()) {
                return element.getAsJsonObject();
            }
        } catch (RuntimeException e) {
            // reported below
        }
        throw new BadRequest("body is not a JSON object");
    }

    /** A field as text: "" when absent or null. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String required(JsonObject o, String key) {
        String value = str(o, key);
        if (value.isEmpty()) {
            throw new BadRequest(key + " required");
        }
        return value;
    }

    /** A field as a number, read from a number or a numeric text; def when absent or not numeric. */
    private static long num(JsonObject o, String key, long def) {
        String text = str(o, key);
        try {
            return text.isEmpty() ? def : Long.parseLong(text);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private String randomHex(int length) {
        StringBuilder builder = new StringBuilder();
        while (builder.length() < length) {
            builder.append(Integer.toHexString(random.nextInt(16)));
        }
        return builder.toString();
    }

    private static String timeText(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), UTF_8);
    }

    private static Map<String, String> parseQuery(String raw) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<String, String>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static class Reply {
        final int status;
        final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    private static class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }
    }

    private static class User {
        final int id;
        final String account;
        final String nickname;
        final String password;
        final String key;

        User(int id, String account, String nickname, String password, String key) {
            this.id = id;
            this.account = account;
            this.nickname = nickname;
            this.password = password;
            this.key = key;
        }
    }

    private static class Share {
        String inviteCode;
        int deviceId;
        String mode;
        String state;
        String authority;
        int fromId;
        /** The receiver; 0 for a QR invitation nobody has answered yet. */
        int userId;
        long genDate;
        long expireDate;
        final Set<Integer> hiddenFor = new HashSet<Integer>();
    }

    private static class Member {
        String pwd;
        long memberId;
        String masterToken;
        long masterEnd;
        String subToken;
        long subEnd;
    }
}

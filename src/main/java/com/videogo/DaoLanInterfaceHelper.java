/*
 * Both token requests go through the HttpAgent singleton with a TokenHandler. The handler parses
 * the JSON reply, stores the token in the SDK client from EzvizApplication, and only then calls
 * the TokenCallback. The master and sub requests differ only in which HttpAgent call sends them,
 * and HttpAgent signs in first when it holds no session yet. Failed requests and malformed replies
 * are only logged.
 */
package com.videogo;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.TextHttpResponseHandler;

import io.xlink.wifi.js.http.HttpAgent;

import org.apache.http.Header;

/**
 * Fetches a camera access token from the app's DaoLan cloud and hands it to the camera SDK: the
 * master account's token (needed to manage cameras) or a sub-account's (enough to watch them).
 * The callback runs only when a token came back ({@code ret} 0 and {@code data.accessToken});
 * otherwise the camera calls stay unauthorised and nothing is called.
 */
public class DaoLanInterfaceHelper {

    public static void reqMasterToken(TokenCallback callback) {
        HttpAgent.getInstance().daoLanMasterTokenInterface(new TokenHandler(callback));
    }

    public static void reqSubToken(TokenCallback callback) {
        HttpAgent.getInstance().daoLanSubTokenInterface(new TokenHandler(callback));
    }

    /** Reads the token from the reply, gives it to the SDK, then calls back. */
    private static class TokenHandler extends TextHttpResponseHandler {
        private final TokenCallback mCallback;

        TokenHandler(TokenCallback callback) {
            mCallback = callback;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            String token;
            try {
                JsonObject reply = JsonParser.parseString(responseString).getAsJsonObject();
                // A non-zero ret means no token, so the handler returns before touching the SDK
                // and leaves its token unchanged.
                if (reply.get("ret").getAsInt() != 0) {
                    return;
                }
                token = reply.getAsJsonObject("data").get("accessToken").getAsString();
            } catch (RuntimeException e) {
                e.printStackTrace();
                return;
            }
            // The token is set before onOk, so the callback can make camera calls at once.
            EzvizApplication.getOpenSDK().setAccessToken(token);
            if (mCallback != null) {
                mCallback.onOk();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // The callback is not told of a failure, only of success.
            if (throwable != null) {
                throwable.printStackTrace();
            }
        }
    }
}

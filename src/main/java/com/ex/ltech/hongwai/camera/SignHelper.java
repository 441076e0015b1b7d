/*
 * Each call uses the current Unix time in seconds and a fresh random nonce, so every block carries
 * its own signature. All five fields travel in the block, so the receiving side has the exact time
 * and nonce the signature was made from. The secret itself is only hashed, never put in the block.
 */
package com.ex.ltech.hongwai.camera;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Builds the "system" block every camera-cloud request carries: the API version, the app id, the
 * time, a one-off nonce and the signature, MD5 of "time:&lt;time&gt;,nonce:&lt;nonce&gt;,appSecret:&lt;secret&gt;".
 */
public class SignHelper {

    private SignHelper() {
    }

    /**
     * @param params the request's params JSON (sent beside this block; the signature does not
     *               cover it)
     * @return the block as JSON text
     */
    public static String getSystem(String params, String appId, String secret, String version) {
        // Seconds, not milliseconds: the division drops the last three digits.
        long time = System.currentTimeMillis() / 1000;
        // A random UUID without hyphens: 32 hex characters.
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String sign = md5("time:" + time + ",nonce:" + nonce + ",appSecret:" + secret);
        JSONObject system = new JSONObject();
        try {
            system.put("ver", version);
            system.put("sign", sign);
            system.put("appId", appId);
            system.put("time", time);
            system.put("nonce", nonce);
        } catch (JSONException e) {
            // A failure is only logged, and the block is still returned with whatever fields were
            // put.
            e.printStackTrace();
        }
        return system.toString();
    }

    private static String md5(String text) {
        try {
            // UTF-8 fixes the bytes that are hashed, whatever the device's default charset.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns a signed byte into 0..255, so byte -1 becomes "ff". Every byte
                // gives exactly two digits, 32 in all.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is one of the algorithms every Java platform must provide, so this is not
            // expected to happen.
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Builds the parts of an OAuth 1.0 HMAC-SHA1 request signature: a random nonce, a timestamp in
 * seconds, a sorted and percent-encoded parameter string, and the final signature. Callers first
 * set the static CONSUMER_SECRET and, if they have one, OAUTH_TOKEN_SECRET. They then pass the
 * output of getQueryParse as the params argument of getOauthSignature.
 */
package com.ex.ltech.util;

import android.util.Base64;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AuthUtil {

    public static final String TWITTER_REQUEST_ACCESS_TOKEN_URL = "https://api.twitter.com/1.1/users/show.json";//oauth
    public static final String OAUTH_VERSION = "1.0"; //oauth的版本
    public static final String HMAC_SHA1 = "HMAC-SHA1"; //使用 "HMAC-SHA1"
    /**
     * Shared static state read by getOauthSignature; a null or empty value leaves the signing key
     * ending in a bare &.
     */
    public static String OAUTH_TOKEN_SECRET;
    public static String CONSUMER_KEY;
    public static String CONSUMER_SECRET;

    private static final String encoding = "UTF-8";
    //HmacSHA1加密
    private static final String MAC_NAME = "HmacSHA1";
    //字母表
    private static final String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";

    /**
     * <p>获取oauth协议所需的  oauth_nonce, 它是随机生成的一个长度为6的字符串</p>
     */
    public static String getOauthNonce() {
        //生成一个长度为6的字符串
        Random random = new Random();
        // Each of the six characters is drawn on its own from the 62-character alphabet, so the
        // same character can appear more than once.
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            result.append(base.charAt(random.nextInt(base.length())));
        }
        return result.toString();
    }

    /**
     * <p>返回时间戳，计算方法为当前时间的毫秒数除以1000</p>
     */
    public static String getTimesTamp() {
        int s = (int) (System.currentTimeMillis() / 1000);
        return s + "";
    }

    /**
     * <p>根据前面得到的参数名和参数值集合，构造查询字符串</p>
     */
    public static String getQueryParse(Map<String, String> reqParam) throws Exception {
        // 先将参数以其参数名的字典序升序进行排序
        Object[] keys = reqParam.keySet().toArray();
        // Keys sort in natural String order, which compares UTF-16 code units, so uppercase names
        // come before lowercase ones.
        Arrays.sort(keys);

        StringBuffer paramBuffer = new StringBuffer();
        for (int i = 0; i < keys.length; i++) {
            // 遍历排序后的字典，将所有参数按"key=value"格式拼接在一起
            if (i > 0) {
                paramBuffer.append("&");
            }
            String key = keys[i].toString();
            String value = reqParam.get(key);
            paramBuffer.append(key + "=").append(URLEncoder.encode(value, encoding));
        }
        // URLEncoder encodes a space as +, but OAuth needs %20. A literal + in a value has already
        // become %2B, so only spaces change here. Example: {b="x y", a="1"} gives a=1&b=x%20y.
        String params = paramBuffer.toString().replaceAll("\\+", "%20");
        return params;
    }

    /**
     * <p>根据请求方法、请求地址和查询字符串构造消息体，并使用HMAC-SHA1签名算法对消息体进行签名运算得到oauth_signature。</p>
     *
     * @param url        消息请求的基本URL
     * @param httpMethod 请求方法
     * @param params     请求的参数
     * @return URL编码后的签名字符串
     * @throws Exception
     */
    public static String getOauthSignature(String url, String httpMethod, String params) throws Exception {
        // This local builder named base hides the alphabet field of the same name inside this
        // method.
        StringBuffer base = new StringBuffer();
        base.append(httpMethod + "&");
        base.append(URLEncoder.encode(url, AuthUtil.encoding));
        base.append("&");
        // params is already encoded, and the base string encodes it a second time, so a %20 from
        // getQueryParse becomes %2520.
        base.append(URLEncoder.encode(params, AuthUtil.encoding));

        String oauthBaseString = base.toString();

        // 签名时Hmac-sha1算法使用的密钥由"应用的appsecret" + "&" + "用户的oauth_token_secret"组成
        String key = URLEncoder.encode(CONSUMER_SECRET, encoding) + "&"
                + (OAUTH_TOKEN_SECRET != null && !OAUTH_TOKEN_SECRET.equals("") ? URLEncoder.encode(AuthUtil.OAUTH_TOKEN_SECRET, encoding) : "");

        // 指定Hmac-sha1算法
        SecretKeySpec spec = new SecretKeySpec(key.getBytes(encoding), MAC_NAME);
        Mac mac = Mac.getInstance(MAC_NAME);
        mac.init(spec);
        byte[] signBytes = mac.doFinal(oauthBaseString.getBytes(encoding));
        //Base64加密
        String oauthSignature = Base64.encodeToString(signBytes, Base64.DEFAULT).replaceAll("\\r|\\n", "");
        oauthSignature = URLEncoder.encode(oauthSignature, encoding);
        return oauthSignature;
    }

}

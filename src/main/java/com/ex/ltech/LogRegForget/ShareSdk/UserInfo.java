package com.ex.ltech.LogRegForget.ShareSdk;

import java.util.Map;

/**
 * The profile a third-party sign-in hands over (see {@link OnLoginListener#onRegister}): the
 * user's display name and the address of the user's picture, taken from the sign-in platform's
 * user-info map.
 */
public class UserInfo {

    /** Keys the platforms use for the display name, most specific first. */
    private static final String[] NAME_KEYS = {"nickname", "screen_name", "name", "userName"};
    /** Keys the platforms use for the picture address, largest picture first. */
    private static final String[] ICON_KEYS = {"figureurl_qq_2", "headimgurl", "avatar_large",
            "profile_image_url", "figureurl_qq_1", "avatar", "icon"};

    private String userName = "";
    private String userIcon = "";

    /**
     * Reads the name and picture from {@code res}; without a name in it, the platform's name
     * stands in, and without a picture the address is empty.
     */
    public static UserInfo fromPlatformResult(String platformName, Map<String, Object> res) {
        UserInfo info = new UserInfo();
        String name = firstText(res, NAME_KEYS);
        info.userName = name.isEmpty() ? (platformName == null ? "" : platformName) : name;
        info.userIcon = firstText(res, ICON_KEYS);
        return info;
    }

    private static String firstText(Map<String, Object> res, String[] keys) {
        if (res == null) {
            return "";
        }
        for (String key : keys) {
            Object value = res.get(key);
            if (value instanceof String && !((String) value).isEmpty()) {
                return (String) value;
            }
        }
        return "";
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }
}

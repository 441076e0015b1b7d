// Stand-in for the Ezviz open SDK's RemoteListUtil (the SDK is not served here): the playback
// screens' time formatting.
package com.videogo.remoteplayback.list;

import java.util.Locale;

/**
 * Formats durations for the playback time labels.
 */
public class RemoteListUtil {

    private RemoteListUtil() {
    }

    /** Seconds as "HH:mm:ss", e.g. 3725 gives "01:02:05"; negative counts as 0. */
    public static String convToUIDuration(int seconds) {
        int s = Math.max(0, seconds);
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}

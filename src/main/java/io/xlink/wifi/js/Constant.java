package io.xlink.wifi.js;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Settings of the app's cloud side: the base address every cloud request is built on, and the
 * product ids of the gateways that can be shared and that go to the voice-box cloud.
 * (Unlike com.ex.ltech.onepiontfive.main.Constant, which holds the 1.5 gateway's screen keys.)
 */
public class Constant {
    /**
     * Base address of the app's clouds (account, sharing, voice box, weather), with no trailing
     * "/". A run or test sets it before the app starts; it points at the local cloud stand-in.
     */
    public static String CLOUD_URL = "http://127.0.0.1:8080";

    /** The IR gateways; only these can be shared with other accounts. */
    public static final String[] SHARE_PRODUCT_ID_SET = {
            "160fa8b575e303e9160fa8b575e31601",
            "160fa2afd1a7f600160fa2afd1a7f601",
            "160fa2b2db6403e9160fa2b2db646801"
    };

    /** The gateways whose devices the voice-box (TianMao) cloud controls: the same IR gateways. */
    public static final List<String> TianMaoDevicePids =
            Collections.unmodifiableList(Arrays.asList(SHARE_PRODUCT_ID_SET));
}

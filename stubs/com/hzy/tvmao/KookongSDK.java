// Stand-in for the Kookong IR code library's KookongSDK (the library is not served here). The
// Kookong cloud is not reachable from here, so every request fails as it would without a network.
package com.hzy.tvmao;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hzy.tvmao.interf.IRequestResult;
import com.kookong.app.data.RemoteList;
import com.kookong.app.data.api.IrDataList;

/**
 * Entry point of the code library: init keeps the app context (the library's local database uses
 * it); the cloud requests answer onFail on the main thread.
 */
public class KookongSDK {

    /** The request could not reach the Kookong cloud. */
    private static final int ERROR_NETWORK = -1;
    /** A request before init. */
    private static final int ERROR_NOT_INIT = -2;

    private static Context context;
    private static String appKey;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private KookongSDK() {
    }

    /** Keeps the context and key; the key is checked by the cloud on the first request. */
    public static synchronized boolean init(Context context, String appKey, String deviceId) {
        KookongSDK.context = context.getApplicationContext();
        KookongSDK.appKey = appKey;
        return true;
    }

    public static synchronized Context getContext() {
        return context;
    }

    /** Lists the remote ids of a brand for a device type (a cloud request). */
    public static void getAllRemoteIds(int deviceType, int brandId, int spId, int areaId,
                                       IRequestResult<RemoteList> result) {
        fail(result);
    }

    /** Fetches the IR data of the given remote ids (a cloud request). */
    public static void getIRDataById(String rids, int deviceType, IRequestResult<IrDataList> result) {
        fail(result);
    }

    private static void fail(final IRequestResult<?> result) {
        final boolean initialised;
        synchronized (KookongSDK.class) {
            initialised = context != null && appKey != null;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (initialised) {
                    result.onFail(ERROR_NETWORK, "the Kookong cloud cannot be reached");
                } else {
                    result.onFail(ERROR_NOT_INIT, "KookongSDK.init was not called");
                }
            }
        });
    }
}

// Stand-in for the Kookong IR code library's KookongSDK (the library is not served here). The
// Kookong cloud is not reachable from here: its requests answer from the code libraries a run or
// test added through addRemote, and fail, as without a network, for anything nobody added.
package com.hzy.tvmao;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hzy.tvmao.interf.IRequestResult;
import com.kookong.app.data.RemoteList;
import com.kookong.app.data.api.IrData;
import com.kookong.app.data.api.IrDataList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry point of the code library: init keeps the app context (the library's local database uses
 * it); the cloud requests answer on the main thread from the added libraries: a brand's remote
 * ids by device type, and each remote's IR data by its id.
 */
public class KookongSDK {

    /** The request could not reach the Kookong cloud. */
    private static final int ERROR_NETWORK = -1;
    /** A request before init. */
    private static final int ERROR_NOT_INIT = -2;

    private static Context context;
    private static String appKey;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /** The remote ids of each device type and brand ("type/brand"), in the order added. */
    private static final Map<String, List<Integer>> remoteIds = new HashMap<String, List<Integer>>();
    private static final Map<Integer, IrData> irData = new HashMap<Integer, IrData>();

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

    /** Adds a remote (code set) with its IR data to the library of a brand and device type. */
    public static synchronized void addRemote(int deviceType, int brandId, int rid, IrData data) {
        String key = deviceType + "/" + brandId;
        if (!remoteIds.containsKey(key)) {
            remoteIds.put(key, new ArrayList<Integer>());
        }
        remoteIds.get(key).add(rid);
        irData.put(rid, data);
    }

    /** Lists the remote ids of a brand for a device type (a cloud request). */
    public static void getAllRemoteIds(int deviceType, int brandId, int spId, int areaId,
                                       IRequestResult<RemoteList> result) {
        RemoteList list = null;
        synchronized (KookongSDK.class) {
            if (remoteIds.containsKey(deviceType + "/" + brandId)) {
                list = new RemoteList();
                list.rids.addAll(remoteIds.get(deviceType + "/" + brandId));
            }
        }
        answer(result, list);
    }

    /** Fetches the IR data of the given remote ids, comma separated (a cloud request). */
    public static void getIRDataById(String rids, int deviceType, IRequestResult<IrDataList> result) {
        IrDataList list = new IrDataList();
        synchronized (KookongSDK.class) {
            for (String rid : rids.split(",")) {
                IrData data = irData.get(Integer.valueOf(rid.trim()));
                if (data == null) {
                    list = null;
                    break;
                }
                list.getIrDataList().add(data);
            }
        }
        answer(result, list);
    }

    /** Answers with the data, or fails when there is none (or before init). */
    private static <T> void answer(final IRequestResult<T> result, final T data) {
        final boolean initialised;
        synchronized (KookongSDK.class) {
            initialised = context != null && appKey != null;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!initialised) {
                    result.onFail(ERROR_NOT_INIT, "KookongSDK.init was not called");
                } else if (data == null) {
                    result.onFail(ERROR_NETWORK, "the Kookong cloud cannot be reached");
                } else {
                    result.onSuccess("ok", data);
                }
            }
        });
    }
}

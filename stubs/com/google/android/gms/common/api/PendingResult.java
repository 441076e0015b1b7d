// Stand-in for Google Play services' PendingResult (Play services are not served here).
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

/**
 * A call's result, handed to the callback on the main thread.
 */
public class PendingResult<R extends Result> {

    private final R result;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(final ResultCallback<? super R> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}

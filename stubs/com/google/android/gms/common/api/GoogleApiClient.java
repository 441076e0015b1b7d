// Stand-in for Google Play services' GoogleApiClient (Play services are not served here). Play
// services run on the phone itself, so a connection succeeds.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A connection to Play services for some APIs. connect and reconnect report onConnected on the
 * main thread; disconnect drops the connection.
 */
public class GoogleApiClient {

    /** Told when the client connected or the connection was suspended. */
    public interface ConnectionCallbacks {

        void onConnected(Bundle connectionHint);

        /**
         * Nothing here ever calls onConnectionSuspended, unlike Play services, which calls it when
         * the connection to the service is lost.
         */
        void onConnectionSuspended(int cause);
    }

    /** Told when the client could not connect. */
    public interface OnConnectionFailedListener {

        void onConnectionFailed(ConnectionResult result);
    }

    private final Context context;
    private final List<Api> apis;
    private final List<ConnectionCallbacks> callbacks;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connected;
    private int connectionSerial;

    private GoogleApiClient(Builder builder) {
        this.context = builder.context;
        this.apis = new ArrayList<Api>(builder.apis);
        this.callbacks = new ArrayList<ConnectionCallbacks>(builder.callbacks);
    }

    public Context getContext() {
        return context;
    }

    public boolean hasApi(Api api) {
        return apis.contains(api);
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    public synchronized void connect() {
        if (connected) {
            return;
        }
        final int serial = ++connectionSerial;
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (GoogleApiClient.this) {
                    // A disconnect since this connect cancels it.
                    if (serial != connectionSerial) {
                        return;
                    }
                    connected = true;
                }
                for (ConnectionCallbacks c : callbacks) {
                    c.onConnected(null);
                }
            }
        });
    }

    public synchronized void disconnect() {
        connected = false;
        connectionSerial++;
    }

    public void reconnect() {
        disconnect();
        connect();
    }

    /** Builds a client. */
    public static final class Builder {

        private final Context context;
        private final List<Api> apis = new ArrayList<Api>();
        private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            callbacks.add(callback);
            return this;
        }

        /** Play services are always there, so no failure is ever reported to this listener. */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        /**
         * A builder with no API added still builds here, unlike Play services, whose build throws
         * IllegalArgumentException when no API was added.
         */
        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}

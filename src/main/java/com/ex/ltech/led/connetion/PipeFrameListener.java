/*
 * Turns the xlink SDK's network listener into a single frame callback. Subclasses implement only
 * onFrame, and both pipe-data callbacks pass it the sending device and the raw bytes unchanged.
 * Every other SDK event has an empty body here, so connection, login, state and data point events
 * are ignored unless a subclass overrides them.
 */
package com.ex.ltech.led.connetion;

import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.bean.DataPoint;
import io.xlink.wifi.sdk.bean.EventNotify;
import io.xlink.wifi.sdk.listener.XlinkNetListener;

import java.util.List;

/**
 * An {@link XlinkNetListener} that hears only the frames devices send: pipe data and pipe sync
 * data both go to {@link #onFrame}; the SDK's other events are ignored.
 */
public abstract class PipeFrameListener implements XlinkNetListener {

    /** A frame {@code device} sent, as pipe data or as pipe sync data. */
    protected abstract void onFrame(XDevice device, byte[] data);

    /**
     * The pipe type is dropped, so onFrame cannot tell which pipe a frame came on.
     */
    @Override
    public void onRecvPipeData(short pipeType, XDevice device, byte[] data) {
        onFrame(device, data);
    }

    @Override
    public void onRecvPipeSyncData(short pipeType, XDevice device, byte[] data) {
        onFrame(device, data);
    }

    @Override
    public void onStart(int code) {
    }

    @Override
    public void onLogin(int code) {
    }

    @Override
    public void onLocalDisconnect(int code) {
    }

    @Override
    public void onDisconnect(int code) {
    }

    @Override
    public void onDeviceStateChanged(XDevice device, int state) {
    }

    @Override
    public void onDataPointUpdate(XDevice device, List<DataPoint> dataPoints, int code) {
    }

    @Override
    public void onEventNotify(EventNotify eventNotify) {
    }
}

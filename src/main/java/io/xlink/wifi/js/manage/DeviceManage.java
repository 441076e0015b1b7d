/*
 * Keeps the in-memory device list and mirrors every change into SharedPreferences as one JSON
 * string. When the instance is built, load parses that string, rebuilds each XDevice through
 * XlinkAgent.JsonToDevice and registers it with initDevice. Every add, replace, update or remove
 * then calls save, which writes the whole list back. Devices are keyed by MAC address, compared
 * ignoring case. The public methods that touch the list are synchronized on the instance.
 */
package io.xlink.wifi.js.manage;

import com.ex.ltech.hongwai.vo.ShareXdeviceVo;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.sharedevice.vo.SubscribeDeviceVo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.xlink.wifi.js.Constant;
import io.xlink.wifi.js.bean.Device;
import io.xlink.wifi.js.http.HttpManage;
import io.xlink.wifi.js.util.SharedPreferencesUtil;
import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The user's Wi-Fi devices, in list order, kept across starts (a JSON array in
 * SharedPreferencesUtil under "devices"). Each entry holds the Device's own fields and its xlink
 * device in the {@link ShareXdeviceVo} form, which XlinkAgent.JsonToDevice reads back; loaded
 * devices are handed to the xlink SDK again with initDevice.
 */
public class DeviceManage {
    private static final String DEVICES_KEY = "devices";
    private static final String XDEVICE_FIELD = "xdevice";
    private static DeviceManage instance;

    private final Gson gson = new Gson();
    /**
     * Kept in insertion order, or in positionInList order after saveDevices; no two entries share
     * a MAC, ignoring case.
     */
    private final ArrayList<Device> devices = new ArrayList<Device>();
    /** The application whose stored list this is. */
    private final MyApp app;

    private DeviceManage(MyApp app) {
        this.app = app;
        load();
    }

    /** The list of the running application, loaded from storage on first use. */
    public static synchronized DeviceManage getInstance() {
        // A different MyApp object discards the old list and reloads it from storage.
        if (instance == null || instance.app != MyApp.getApp()) {
            instance = new DeviceManage(MyApp.getApp());
        }
        return instance;
    }

    /** The xlink device the user has open now (MyApp.deviceMacAddress), or null. */
    public static XDevice getxDevice() {
        Device device = getInstance().getDevice(MyApp.deviceMacAddress);
        return device == null ? null : device.getXDevice();
    }

    /**
     * Adds a device from the cloud's subscription list (an entry accepted from a share): its
     * "id", "mac", "product_id" and "access_key" make the xlink device, which the SDK is told
     * about; its "source" is kept.
     */
    public static void parseAndInitDevice(SubscribeDeviceVo subscribeDeviceVo) {
        // Reading the vo through Gson's JSON tree lets fields be picked by name; text and number
        // turn a missing field into "" or 0.
        JsonObject vo = new Gson().toJsonTree(subscribeDeviceVo).getAsJsonObject();
        ShareXdeviceVo share = new ShareXdeviceVo();
        share.setDevice(new ShareXdeviceVo.DeviceBean.Builder()
                .setMacAddress(text(vo, "mac"))
                .setDeviceID(number(vo, "id"))
                .setProductID(text(vo, "product_id"))
                .setAccesskey(number(vo, "access_key"))
                .setDeviceInit(true)
                .build());
        try {
            // The ShareXdeviceVo is serialized with Gson and passed on as an org.json object, the
            // form JsonToDevice reads.
            XDevice xDevice = XlinkAgent.JsonToDevice(new JSONObject(new Gson().toJson(share)));
            XlinkAgent.getInstance().initDevice(xDevice);
            Device device = new Device(xDevice);
            // The entry is one accepted from a share; without a "source" it counts as shared.
            int source = number(vo, "source");
            device.setSource(source != 0 ? source : Device.SOURCE_SHARED);
            getInstance().addDevice(device);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A copy of the list in list order; the Device objects are the managed ones. */
    public synchronized ArrayList<Device> getDevices() {
        return new ArrayList<Device>(devices);
    }

    public synchronized Device getDevice(String mac) {
        if (mac == null) {
            return null;
        }
        for (Device device : devices) {
            // Compared with equalsIgnoreCase, so "AC:CF" and "ac:cf" match.
            if (mac.equalsIgnoreCase(device.getMacAddress())) {
                return device;
            }
        }
        return null;
    }

    /** The device with this xlink device id, or null. */
    public synchronized Device getDevice(int deviceId) {
        for (Device device : devices) {
            // Entries without an XDevice are skipped.
            if (device.getXDevice() != null && device.getXDevice().getDeviceId() == deviceId) {
                return device;
            }
        }
        return null;
    }

    /** Adds the device, or replaces the entry with the same MAC, and stores the list. */
    public synchronized void addDevice(Device device) {
        put(device);
        save();
    }

    public synchronized void addDevice(XDevice xDevice) {
        addDevice(new Device(xDevice));
    }

    /** Stores a changed device (added when it is not in the list yet). */
    public synchronized void saveDevice(Device device) {
        addDevice(device);
    }

    /**
     * Stores the given devices, adding new ones and replacing those with the same MAC; devices
     * not passed stay (removal is only by {@link #removeDevice(String)}). Ordered by their list
     * positions.
     */
    public synchronized void saveDevices(List<Device> list) {
        for (Device device : list) {
            put(device);
        }
        // Collections.sort is stable, so devices with equal positionInList keep their current
        // order.
        Collections.sort(devices, new Comparator<Device>() {
            @Override
            public int compare(Device a, Device b) {
                return Integer.compare(a.getPositionInList(), b.getPositionInList());
            }
        });
        save();
    }

    /** Takes the newer xlink device (address, keys) into the entry with its MAC. */
    public synchronized void updateDevice(XDevice xDevice) {
        Device device = getDevice(xDevice.getMacAddress());
        if (device != null) {
            device.setXDevice(xDevice);
            // Only a device already in the list changes; an unknown MAC is ignored and nothing is
            // written.
            save();
        }
    }

    public synchronized void removeDevice(String mac) {
        Device device = getDevice(mac);
        if (device != null) {
            devices.remove(device);
            // Storage is rewritten only when something was actually removed.
            save();
        }
    }

    /** A MAC address is usable when it has at least one hex digit that is not 0. */
    public boolean isUseableMacAddress(XDevice xDevice) {
        if (xDevice == null || xDevice.getMacAddress() == null) {
            return false;
        }
        String mac = xDevice.getMacAddress();
        for (int i = 0; i < mac.length(); i++) {
            char c = mac.charAt(i);
            // Character.digit returns -1 for separators and 0 for '0', so only 1 to f count. For
            // example, "00:00:00:00:00:00" is unusable and "00:00:00:00:00:01" is usable.
            if (Character.digit(c, 16) > 0) {
                return true;
            }
        }
        return false;
    }

    /** A device can be talked to when its MAC is usable and it has a product id. */
    public boolean isUseableXDevice(XDevice xDevice) {
        return isUseableMacAddress(xDevice) && xDevice.getProductId() != null
                && !xDevice.getProductId().isEmpty();
    }

    /**
     * Ends this account's subscription to the device in the xlink cloud
     * ({@code POST <Constant.CLOUD_URL>/v2/user/<appid>/unsubscribe}, {"device_id": id}).
     */
    public void unSubscribeDevice(int deviceId, HttpManage.ResultCallback<String> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("device_id", deviceId);
        } catch (JSONException e) {
            // JSONObject.put declares JSONException, which it raises for a null key; the literal
            // key never is null, so the exception is only rethrown unchecked.
            throw new IllegalStateException(e);
        }
        // post sends this with the access token when the URL begins with
        // HttpAgent.xlinkUrl("/v2/").
        HttpManage.getInstance().post(Constant.CLOUD_URL + "/v2/user/" + MyApp.getApp().getAppid()
                + "/unsubscribe", body, callback);
    }

    private void put(Device device) {
        for (int i = 0; i < devices.size(); i++) {
            // A matching MAC replaces the entry in place, so its index is kept and the new
            // object's positionInList stays as given.
            if (devices.get(i).getMacAddress().equalsIgnoreCase(device.getMacAddress())) {
                devices.set(i, device);
                return;
            }
        }
        // Only a position of Integer.MAX_VALUE is replaced, with the current size; e.g. a third
        // new device gets 2.
        if (device.getPositionInList() == Integer.MAX_VALUE) {
            device.setPositionInList(devices.size());
        }
        devices.add(device);
    }

    private void load() {
        String stored = SharedPreferencesUtil.queryValue(DEVICES_KEY);
        // queryValue returns "" when the key was never written.
        if (stored.isEmpty()) {
            return;
        }
        for (JsonElement element : JsonParser.parseString(stored).getAsJsonArray()) {
            try {
                JsonObject entry = element.getAsJsonObject();
                Device device = gson.fromJson(entry, Device.class);
                // Gson supplies the Device fields. The xdevice member is converted to org.json for
                // JsonToDevice, and the result is registered with the SDK before the list holds
                // it.
                XDevice xDevice = XlinkAgent.JsonToDevice(new JSONObject(entry.get(XDEVICE_FIELD).toString()));
                XlinkAgent.getInstance().initDevice(xDevice);
                device.setXDevice(xDevice);
                devices.add(device);
            } catch (Exception e) {
                // An entry that cannot be read back is dropped; the others load.
                e.printStackTrace();
            }
        }
    }

    private void save() {
        JsonArray array = new JsonArray();
        for (Device device : devices) {
            // A device without an XDevice is left out of storage, so it is gone after the next
            // load.
            if (device.getXDevice() == null) {
                continue;
            }
            JsonObject entry = gson.toJsonTree(device).getAsJsonObject();
            // add replaces any member already named xdevice among the Device's own fields.
            entry.add(XDEVICE_FIELD, gson.toJsonTree(describe(device)));
            array.add(entry);
        }
        // The whole list is rewritten on every change.
        SharedPreferencesUtil.keepShared(DEVICES_KEY, array.toString());
    }

    /** The xlink device as JSON, from the same device fields AddGatewayReq sends. */
    private static ShareXdeviceVo describe(Device device) {
        XDevice x = device.getXDevice();
        ShareXdeviceVo vo = new ShareXdeviceVo();
        vo.setDevice(new ShareXdeviceVo.DeviceBean.Builder()
                .setDeviceName(device.getName() == null ? "" : device.getName())
                .setAccesskey(8888)
                .setDeviceID(x.getDeviceId())
                .setDeviceInit(x.isInit())
                .setDeviceIP(x.getAddress() == null ? "" : x.getAddress().getHostAddress())
                .setMcuHardVersion(x.getMcuHardVersion())
                .setMacAddress(x.getMacAddress())
                .setMcuSoftVersion(x.getMcuSoftVersion())
                .setVersion(x.getVersion())
                .setSubkey(x.getSubKey())
                .setProductID(x.getProductId())
                .setDevicePort(x.getPort())
                .build());
        return vo;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int number(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            // A numeric string such as "12" reads as 12, while text such as "abc" raises
            // NumberFormatException and gives 0.
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }
}

/*
 * Wraps one Wi-Fi device's fields under a single device field; a DeviceBean is filled through its
 * Builder and handed to setDevice. The bean's private fields have no setters of their own, so only
 * the nested Builder can fill them. Each Builder setter returns the builder, so calls chain until
 * build.
 */
package com.ex.ltech.hongwai.vo;

/**
 * A Wi-Fi device described as JSON, {"device": {...}}, in the form XlinkAgent.JsonToDevice reads:
 * it is sent to the voice-box cloud as a gateway's "param", read back from it, and used to keep
 * the device list across starts.
 */
public class ShareXdeviceVo {
    private DeviceBean device;

    public void setDevice(DeviceBean device) {
        this.device = device;
    }

    /** The device's fields; the names are the JSON keys. */
    public static class DeviceBean {
        private String macAddress;
        private int deviceID;
        private String productID;
        private String deviceName;
        private String deviceIP;
        private int devicePort;
        private int version;
        private int mcuHardVersion;
        private int mcuSoftVersion;
        private boolean deviceInit;
        private int accesskey;
        private int subKey;

        /** Builds a DeviceBean field by field. */
        public static class Builder {
            /**
             * Created with the builder, so every setter writes straight into this one bean.
             */
            private final DeviceBean bean = new DeviceBean();

            public Builder setMacAddress(String macAddress) {
                bean.macAddress = macAddress;
                return this;
            }

            public Builder setDeviceID(int deviceID) {
                bean.deviceID = deviceID;
                return this;
            }

            public Builder setProductID(String productID) {
                bean.productID = productID;
                return this;
            }

            public Builder setDeviceName(String deviceName) {
                bean.deviceName = deviceName;
                return this;
            }

            public Builder setDeviceIP(String deviceIP) {
                bean.deviceIP = deviceIP;
                return this;
            }

            public Builder setDevicePort(int devicePort) {
                bean.devicePort = devicePort;
                return this;
            }

            public Builder setVersion(int version) {
                bean.version = version;
                return this;
            }

            public Builder setMcuHardVersion(int mcuHardVersion) {
                bean.mcuHardVersion = mcuHardVersion;
                return this;
            }

            public Builder setMcuSoftVersion(int mcuSoftVersion) {
                bean.mcuSoftVersion = mcuSoftVersion;
                return this;
            }

            public Builder setDeviceInit(boolean deviceInit) {
                bean.deviceInit = deviceInit;
                return this;
            }

            public Builder setAccesskey(int accesskey) {
                bean.accesskey = accesskey;
                return this;
            }

            /**
             * The method is named setSubkey but fills the subKey field.
             */
            public Builder setSubkey(int subKey) {
                bean.subKey = subKey;
                return this;
            }

            /**
             * Returns the same bean each time, so setter calls made after build also change a bean
             * already returned.
             */
            public DeviceBean build() {
                return bean;
            }
        }
    }
}

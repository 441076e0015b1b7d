/*
 * Holds a device response as a cmd number, a version and a nested entity0 with two strings, data
 * and tt; every field has a plain setter and getter, and nothing is checked or derived.
 */
package com.ex.ltech.led.vo;

public class DeviceRespVo {

    private int cmd;
    private Entity0Entity entity0;
    private double version;

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setEntity0(Entity0Entity entity0) {
        this.entity0 = entity0;
    }

    public void setVersion(double version) {
        this.version = version;
    }

    public int getCmd() {
        return cmd;
    }

    public Entity0Entity getEntity0() {
        return entity0;
    }

    public double getVersion() {
        return version;
    }

    /**
     * Static nested class, so it can be built without a DeviceRespVo; getEntity0 returns null
     * until setEntity0 is called.
     */
    public static class Entity0Entity {

        private String data;
        private String tt;

        public void setData(String data) {
            this.data = data;
        }

        public void setTt(String tt) {
            this.tt = tt;
        }

        public String getData() {
            return data;
        }

        public String getTt() {
            return tt;
        }
    }
}

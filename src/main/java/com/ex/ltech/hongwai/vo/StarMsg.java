/*
 * Immutable pair of the new star state and the device id it applies to.
 */
package com.ex.ltech.hongwai.vo;

/**
 * 收藏/取消收藏后发送何种消息，该设备关注还是取消关注
 */
public class StarMsg {
    boolean star;
    long dId;

    public StarMsg(boolean star, long dId) {
        this.star = star;
        this.dId = dId;
    }

    public boolean isStar() {
        return star;
    }

    public long getdId() {
        return dId;
    }
}

/*
 * Checks whether a voice-box sub-device query answer actually holds device rows before a caller
 * reads them.
 */
package com.ex.ltech.hongwai.vo;

/**
 * Answer of the voice-box cloud's query of a gateway's sub-devices (the rows of
 * {@link QuerySubDeviceRespVo}).
 */
public class VoiceBoxQueryDeviceRespVo extends QuerySubDeviceRespVo {

    /** True when the answer holds at least one device row. */
    public boolean isRowBeanUseable() {
        // Each level is tested in turn, so a missing data object or a missing row list reads as
        // false instead of throwing.
        return getData() != null && getData().getRows() != null && !getData().getRows().isEmpty();
    }
}

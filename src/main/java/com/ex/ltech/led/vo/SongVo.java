package com.ex.ltech.led.vo;

/**
 * One recorded song of a {@link SongRecord}.
 */
public class SongVo {
}

/*
 * Holds the list of one-key remote records that the cloud returns.
 */
package com.ex.ltech.hongwai.vo;

import java.util.List;

/**
 * Answer of the cloud's query of the user's one-key remote records: the records found.
 */
public class YkServerDataListVo {
    private List<YkServerDataVo> list;
}

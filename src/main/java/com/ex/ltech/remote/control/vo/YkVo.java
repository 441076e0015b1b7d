package com.ex.ltech.remote.control.vo;

/**
 * One saved remote control of the remote list that SaveYongkongListBusiness reads back from the
 * preferences (Gson); nothing reads its contents.
 */
public class YkVo {
}

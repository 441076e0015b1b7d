package com.ex.ltech.hongwai.vo;

import java.util.ArrayList;

/**
 * Ids of remote devices whose delete failed, kept so the deletes can be retried later.
 */
public class RemoteDeviceDelFaildeRecord {
    /**
     * Starts empty; the same id can appear twice, since nothing here checks for duplicates.
     */
    public ArrayList<Long> ids = new ArrayList<Long>();
}

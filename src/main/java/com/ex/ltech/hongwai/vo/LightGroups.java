/*
 * Stores the grouped devices as one bean in MyDbV2 and reads them back.
 */
package com.ex.ltech.hongwai.vo;

import com.ex.ltech.MyDbV2;

import java.util.ArrayList;

public class LightGroups {

    public MyRcDevices groupDevices;

    /**
     * Wraps the given list without copying it.
     */
    public LightGroups(ArrayList<MyRcDevice> groupDevices) {
        this.groupDevices = new MyRcDevices();
        this.groupDevices.myRcDevices = groupDevices;
    }

    /**
     * Replaces the first entry with the same getId() in place, else appends; the caller's
     * groupDevices is changed, then its whole list is saved.
     */
    public static void saveGroup(MyRcDevices groupDevices, MyRcDevice device) {
        boolean has = false;
        for (int i = 0; i < groupDevices.myRcDevices.size(); i++) {
            if (groupDevices.myRcDevices.get(i).getId() == device.getId()) {
                has = true;
                groupDevices.myRcDevices.set(i, device);
                break;
            }
        }
        if (!has) {
            groupDevices.myRcDevices.add(device);
        }
        MyDbV2.getInstance().putBean(new LightGroups(groupDevices.myRcDevices));
    }

    public static MyRcDevices getGroupDevices() {
        LightGroups group = MyDbV2.getInstance().getBean(LightGroups.class);
        if (group != null) {
            return group.groupDevices;
        }
        // With nothing stored, a newly built MyRcDevices is returned rather than null.
        return new MyRcDevices();
    }
}

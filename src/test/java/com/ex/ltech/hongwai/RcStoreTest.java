/*
 * Tests RcDbHelper's device list, which MyDb stores under MyApp.deviceMacAddress, and
 * YkServerDataHelper's insert and query against a LocalCloud that the test starts and stops
 * itself. The cloud test switches the signed-in user through MyApp's appid and auth, first with no
 * user and then with a freshly registered one.
 */
package com.ex.ltech.hongwai;

import com.ex.ltech.MyDb;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.hongwai.vo.YkServerDataListVo;
import com.ex.ltech.led.MyApp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.xlink.wifi.js.Constant;
import localcloud.LocalCloud;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ex.ltech.TestCloud.waitFor;
import static com.ex.ltech.TestCloud.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The local store of IR/sub-devices (RcDbHelper) and the one-key remote records in the cloud. */
@RunWith(RobolectricTestRunner.class)
public class RcStoreTest {

    @Before
    public void setUp() {
        // the local store is used unless an IR 4.0 gateway is open (a flag other tests leave set)
        RcConstant.setIsNewIr40Hardware(false);
    }

    /**
     * Only the id and name are set; that is all these store operations are checked on.
     */
    private static MyRcDevice device(long id, String name) {
        MyRcDevice device = new MyRcDevice();
        device.setId(id);
        device.mName = name;
        return device;
    }

    @Test
    public void aSavedDeviceReplacesTheOneWithItsIdAndIsStoredForTheGateway() {
        // The MAC is set directly; it is the key that saveIrDevice stores under and this test
        // reads back.
        MyApp.deviceMacAddress = "ACCF23006101";
        MyRcDevices devices = new MyRcDevices();
        RcDbHelper.getInstance().saveIrDevice(devices, device(1, "tv"));
        RcDbHelper.getInstance().saveIrDevice(devices, device(2, "fan"));
        // Id 1 is saved again: it replaces the first entry in place instead of being appended, so
        // the size stays 2 and position 0 holds "bedroom tv".
        RcDbHelper.getInstance().saveIrDevice(devices, device(1, "bedroom tv"));

        MyRcDevices stored = MyDb.getInstance(MyApp.getApp()).getBean("ACCF23006101", MyRcDevices.class);
        assertEquals(2, stored.myRcDevices.size());
        assertEquals("bedroom tv", stored.myRcDevices.get(0).mName);
        // findDevice returns the list's own object, not a copy.
        assertSame(devices.myRcDevices.get(1), RcDbHelper.getInstance().findDevice(devices, 2));

        // An unknown id yields a new device with that id, and the list is not changed.
        MyRcDevice unknown = RcDbHelper.getInstance().findDevice(devices, 77);
        assertEquals(77, unknown.getId());
        assertEquals(2, devices.myRcDevices.size());

        // Deleting writes the shortened list back to the store.
        RcDbHelper.getInstance().delDevice(devices, 1);
        stored = MyDb.getInstance(MyApp.getApp()).getBean("ACCF23006101", MyRcDevices.class);
        assertEquals("fan", stored.myRcDevices.get(0).mName);
        assertEquals(1, stored.myRcDevices.size());
    }

    @Test
    public void aOneKeyRemoteRecordIsStoredForTheSignedInUser() throws Exception {
        // A cloud of its own, not the TestCloud rule, so this test alone controls when it is
        // stopped.
        LocalCloud cloud = new LocalCloud();
        Constant.CLOUD_URL = cloud.start();
        try {
            // got[0] holds the inserted record's id; got[1] holds a query's result or "fail".
            final Object[] got = new Object[2];
            YkServerDataHelper.QueryYkDataCallback query = new YkServerDataHelper.QueryYkDataCallback() {
                @Override
                public void onQuerySuccess(YkServerDataListVo result) {
                    got[1] = result;
                }

                @Override
                public void onQueryFail() {
                    got[1] = "fail";
                }
            };
            // nobody signed in: the cloud refuses
            MyApp.getApp().setAppid(0);
            MyApp.getApp().setAuth("");
            YkServerDataHelper.queryYkDataFromServer(query);
            waitFor(() -> got[1] != null);
            assertEquals("fail", got[1]);

            JsonObject user = register("yk@example.com");
            MyApp.getApp().setAppid(user.get("id").getAsInt());
            MyApp.getApp().setAuth(user.get("key").getAsString());
            // The builder collects the record fields; the AC status is stored beside the name.
            YkServerDataHelper.insertYkData2Server(new YkServerDataHelper.YkDataParamsBuilder()
                    .irId(1203).irName("Living AC").deviceType(2).brandId(15).areaId(0).acStatus("26C cool").build(),
                    new YkServerDataHelper.InsertYkDataCallback() {
                        @Override
                        public void onInsertSuccess(String objectId) {
                            got[0] = objectId;
                        }
                    });
            waitFor(() -> got[0] != null);
            assertFalse(((String) got[0]).isEmpty());

            // Cleared so the wait below sees only the second query's answer.
            got[1] = null;
            YkServerDataHelper.queryYkDataFromServer(query);
            waitFor(() -> got[1] != null);
            assertNotNull(got[1]);
            assertTrue(got[1] instanceof YkServerDataListVo);
            // an AC record keeps its name beside its status
            JsonObject record = new Gson().toJsonTree(got[1]).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
            assertEquals("Living AC", record.get("irName").getAsString());
        } finally {
            // Stopped in finally, so a failed assertion does not leave the cloud running.
            cloud.stop();
        }
    }
}

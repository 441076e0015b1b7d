/*
 * Registers the app's remote-control sub-devices and gateways with a voice-box web service through
 * HttpAgent. Request objects are turned into JSON with Gson, and replies are handled in
 * asynchronous callbacks. Uploading one device takes two requests in a row: an addproduct call
 * returns a product id, then a background thread packages the device data and an addsubdevice call
 * posts it, while a progress dialog counts upward. The single shared instance keeps state between
 * calls: the manufacturer name, the last product id, the packaged request body, the progress
 * percent and the gateway counters. When RcConstant.IsPingOk is false, the upload paths skip the
 * network and report the local id, or false, straight away.
 */
package com.ex.ltech.hongwai.VoiceBox;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.room.AddDeviceHelper;
import com.ex.ltech.hongwai.vo.AddGatewayReq;
import com.ex.ltech.hongwai.vo.AddGatewayResp;
import com.ex.ltech.hongwai.vo.AddGatewayRespVo;
import com.ex.ltech.hongwai.vo.AddManufacturerReqVo;
import com.ex.ltech.hongwai.vo.AddProductReqVo;
import com.ex.ltech.hongwai.vo.DelGatewayReq;
import com.ex.ltech.hongwai.vo.DelSubDeviceReqVo;
import com.ex.ltech.hongwai.vo.GetProductIdRespVo;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.hongwai.vo.QueryGateway$DeviceReqVo;
import com.ex.ltech.hongwai.vo.UpLoadDeviceRespVo;
import com.ex.ltech.hongwai.vo.UpdataDeviceVo;
import com.ex.ltech.hongwai.vo.UpdataGatewayReq;
import com.ex.ltech.hongwai.vo.UploadSubDeviceMsg;
import com.ex.ltech.hongwai.vo.VoiceBoxQueryDeviceRespVo;
import com.ex.ltech.hongwai.vo.VoiceBoxQueryDeviceVo;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.UserFerences;
import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;

import io.xlink.wifi.js.Constant;
import io.xlink.wifi.js.bean.Device;
import io.xlink.wifi.js.http.HttpAgent;
import io.xlink.wifi.js.manage.DeviceManage;

import java.util.ArrayList;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

/**
 * 远程传输管理
 *
 */

public class RemoteDeviceManager {

    /**
     * The one shared instance, created lazily by instance() and then reused by every caller.
     */
    private static RemoteDeviceManager deviceDataManager=null;
    private RemoteDeviceManager(){}

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test inside the lock stops two threads that both passed the outer test from each
     * building one.
     */
    public static RemoteDeviceManager instance(){

        if(deviceDataManager==null){

            synchronized(RemoteDeviceManager.class){

                if(deviceDataManager==null)
                    deviceDataManager=new RemoteDeviceManager();
            }
        }
        return deviceDataManager;
    }


    String tag="RemoteDeviceManager ";
    /**
     * Holds the packaged addsubdevice body. The background thread in addDeviceInfo writes it and
     * the handler there reads it, so it always holds the body of the most recent packaging run.
     */
    String reqParmas;
    /**
     * Product id from the last addproduct reply. It starts at "1" and keeps its earlier value
     * whenever a reply carries no data.
     */
    private String respProductId = "1";

    private String productName = "";
    private String gatewayId = "1";
    /**
     * Sent as the manufacturer in every addproduct request until setManufacturerName replaces it.
     */
    private String manufacturerName = "1";

    /**
     * Counts successful gateway replies during addGatewayList and is reset at the start of each
     * run.
     */
    private int upLoadSuccessCount = 0;
    public void showIrGatewaySynDeviceNameDialog(final Activity mContext, final MyRcDevices rcDevices, final MyRcDevice rcDevice,
                                                 final UploadListener uploadListener) {
        // The gateway name is the device name with nonIrDeviceId appended, e.g. "Fan" and 3 give
        // "Fan3". This needs rcDevice.nonIrDevice to be set.
        String currentWifiGatewayName = rcDevice.mName + rcDevice.nonIrDevice.nonIrDeviceId;
        showDeviceNameDialog(mContext, rcDevices, rcDevice, uploadListener, currentWifiGatewayName);
    }


    public void showNetworkSynDeviceNameDialog(final Activity mContext, final MyRcDevices rcDevices, final MyRcDevice rcDevice
            , final UploadListener uploadListener, String wifiGatewayName) {

        showDeviceNameDialog(mContext, rcDevices, rcDevice, uploadListener, wifiGatewayName);
    }

    private void showDeviceNameDialog(final Activity mContext, final MyRcDevices rcDevices, final MyRcDevice rcDevice
            , final UploadListener uploadListener, final String wifiGatewayName){


        // The name is sent locally through AddDeviceHelper before any network check, so it is sent
        // even when the upload below is skipped.
        AddDeviceHelper.sendDeviceName(rcDevice);
        if(RcConstant.IsPingOk){
            final ProgressDialog dialog=new ProgressDialog(mContext);
            String msg = mContext.getString(R.string.data_req);
            dialog.setMessage(msg);
            dialog.show();

            // uploadDevice closes this dialog itself on each of its reply paths, so nothing here
            // dismisses it.
            uploadDevice(dialog, rcDevice, uploadListener, wifiGatewayName);

            // percent is a shared field, so it is reset before the counter starts or a previous
            // run's value would carry over.
            percent = 0;
            waiting(dialog);
        }else {
            uploadListener.onOk(rcDevice.mName, rcDevice.getId());
        }

    }

    int percent = 0;
    /**
     * A fake progress counter: it adds one, shows "<text><percent>%" while the dialog is open, and
     * re-posts itself every 2 seconds until percent reaches 100, then resets it to 0. On its own
     * it takes about 200 seconds. addDeviceInfo jumps percent to 99, so the next tick shows 100%
     * and the tick after that stops the loop.
     */
    private void waiting(final ProgressDialog waitDialog){
        percent++;
        if(waitDialog!=null && waitDialog.isShowing()){
            String wait = MyApp.getApp().getResString(R.string.data_req);
            waitDialog.setMessage(wait+percent+"%");
        }

        // The handler is bound to the calling thread's looper, so this must run on a thread that
        // has one, such as the UI thread.
        Handler handler=new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(percent<100)
                    waiting(waitDialog);
                else
                    percent=0;
            }
        },2000);
    }

    /**
     * Last parsed sub-device query reply from addSingleProduct.
     */
    private VoiceBoxQueryDeviceRespVo voiceBoxQueryDeviceRespVo;
    /**
     * @param mCustomProductname 用户设置的名字
     */
    public void uploadDevice(final ProgressDialog waitDialog, final MyRcDevice rcDevice, final UploadListener uploadListener
            , final String mCustomProductname
            ){
        // The product name is the voice-box prefix, then the room label, then a space and the
        // custom name. For example, outside China on IR40 hardware, an IR device in room 2 named
        // "TV" gives "echo room 2 TV". In China, for a non-IR device, it gives " TV".
        if(RcConstant.IsPingOk){
            AddProductReqVo req = new AddProductReqVo(DataPackagingManager.getProductTypeName(MyApp.getApp(),rcDevice.mType),
                    UserFerences.getUserFerences(MyApp.getApp()).getValue("user"),
                    manufacturerName,
                    (getVoiceBoxName() + getRoomName(rcDevice)) + " " + mCustomProductname,
                    DataPackagingManager.getAiProductType(MyApp.getApp(), rcDevice.mType));

            // Step one of the chain. Only its success handler goes on to addDeviceInfo, which is
            // step two.
            getProductId(req, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    // On failure the listener still gets onOk with the local id, so callers carry
                    // on. onFailde is never called from this method.
                    uploadListener.onOk(rcDevice.mName, rcDevice.getId());
                    if(waitDialog!=null && waitDialog.isShowing()){
                        waitDialog.dismiss();
                    }
                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    final GetProductIdRespVo getProductIdRespVo = gson.fromJson(s, GetProductIdRespVo.class);
                    // Without data in the reply, respProductId is left unchanged, so the previous
                    // product id (or the initial "1") is used for the device upload.
                    if(getProductIdRespVo.getData()!=null)
                        respProductId = "" + getProductIdRespVo.getData().getProductid();

                    // If the product id is empty, the dialog is closed and the chain stops without
                    // calling the listener at all.
                    if(respProductId.isEmpty()){
                        if(waitDialog!=null && waitDialog.isShowing()){
                            waitDialog.dismiss();
                        }
                        return;
                    }
                    addDeviceInfo(waitDialog, rcDevice, respProductId, new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                            // A failed device upload falls back to the local id, the same way a
                            // failed product request does.
                            uploadListener.onOk(rcDevice.mName, rcDevice.getId());
                            if(waitDialog!=null && waitDialog.isShowing()){
                                waitDialog.dismiss();
                            }
                        }
                        @Override
                        public void onSuccess(int i, Header[] headers, String s) {
                            final UpLoadDeviceRespVo upLoadDeviceRespVo = gson.fromJson(s, UpLoadDeviceRespVo.class);

                            // The name is stored only when the reply carries data; otherwise the
                            // listener gets the local id.
                            if(upLoadDeviceRespVo.getData()!=null){
                                rcDevice.setVoiceBoxProductname(mCustomProductname);
                                uploadListener.onOk(rcDevice.mName, upLoadDeviceRespVo.getData().getDeviceid());
                            }else {
                                uploadListener.onOk(rcDevice.mName, rcDevice.getId());
                            }

                            // Runs after either branch, so the dialog closes whether or not the
                            // reply carried data.
                            if(waitDialog!=null && waitDialog.isShowing()){
                                waitDialog.dismiss();
                            }
                        }
                    });
                }


            });
        }else {
            // No network: the local id is reported and any dialog is closed without sending a
            // request.
            uploadListener.onOk(rcDevice.mName, rcDevice.getId());
            if(waitDialog!=null && waitDialog.isShowing()){
                waitDialog.dismiss();
            }
        }


    }

    /**
     * Returns the prefix "echo " only when the app is not in China mode. Otherwise it returns an
     * empty string.
     */
    private String getVoiceBoxName() {
        if(!MyApp.getApp().isChina()) {
            return "echo ";
        }
        return "";
    }

    /**
     * Returns a room label only for IR devices on new IR40 hardware, e.g. room id 2 gives "room
     * 2". It is empty in every other case.
     */
    private String getRoomName(MyRcDevice rcDevice) {
        if(RcConstant.isNewIr40Hardware() && RcConstant.isIrDevice(rcDevice.mType)) {
            return "room " + RcConstant.getCurrentRoomId();
        }
        return "";
    }


    /**
     * Lists the sub-devices of the current user under the given MAC through the selectsubdevice
     * call. The raw reply goes to the caller's handler.
     */
    public void qureyDevices(String macAddress, TextHttpResponseHandler httpResult ){
        VoiceBoxQueryDeviceVo voiceBoxQueryDeviceVo = new VoiceBoxQueryDeviceVo(macAddress,
                UserFerences.getUserFerences(MyApp.getApp()).getValue("user"));
        String req = gson.toJson(voiceBoxQueryDeviceVo);
        HttpAgent.getInstance().smartVoiceBoxRequestInterface(req, "ysnetwork.base.user.device.selectsubdevice", httpResult);

    }





    /**
     * Lists the gateway devices of the current user through the selectmacdevice call.
     */
    public void qureyMacDevices( TextHttpResponseHandler httpResult ){
        String req = gson.toJson(new QueryGateway$DeviceReqVo(UserFerences.getUserFerences(MyApp.getApp()).getValue("user")));
        HttpAgent.getInstance().smartVoiceBoxRequestInterface(req, "ysnetwork.base.user.device.selectmacdevice", httpResult);


    }


    /**
     * One Gson instance, shared by all requests and reply parsing in this class.
     */
    final Gson gson = new Gson();

    /**
     * Only the manufacturer name is copied from the request object. It then applies to every later
     * addproduct request made through this instance.
     */
    public void setManufacturerName(Context context, AddManufacturerReqVo addManufacturerReqVo) {
        manufacturerName = addManufacturerReqVo.getManufacturername();
    }


    private void getProductId(AddProductReqVo req, TextHttpResponseHandler result ){
        String reqs = gson.toJson(req);
        // The full request JSON is printed to standard output before sending.
        System.out.println(tag + "reqParmas getProductId "+reqs);
        HttpAgent.getInstance().smartVoiceBoxRequestInterface(reqs, "ysnetwork.base.user.device.addproduct", result);


    }



    public void updataDevice(MyRcDevice myRcDevice, TextHttpResponseHandler resultHandle ){
        try {
            // The id sent is the local id, unless the device is saved on a gateway, in which case
            // its remote id is sent instead.
            long remoteId = myRcDevice.getId();

            if(RcConstant.isGatewaySavedDevice(myRcDevice)){
                remoteId = myRcDevice.getRemoteId();
            }

            // The whole device is serialized to JSON and sent along with its name.
            UpdataDeviceVo deviceVo = new UpdataDeviceVo(UserFerences.getUserFerences(MyApp.getApp()).getValue("user")
                    , "" + remoteId, myRcDevice.mName, gson.toJson(myRcDevice));

            String req = gson.toJson(deviceVo);

            HttpAgent.getInstance().smartVoiceBoxRequestInterface(req, "ysnetwork.base.user.device.updatesubdevice", resultHandle);


        } catch (Exception e) {
            // Any exception while building or sending is printed and swallowed, so the handler may
            // never be called.
            e.printStackTrace();
        }


    }

    /**
     * Checks the sub-devices under the current gateway MAC. If there are none, it uploads this
     * device with manufacturer "SingleWifiProduct", no dialog and a listener that ignores the
     * result. If there is at least one, it keeps the first row and deletes the rest, so the device
     * itself is not uploaded.
     */
    public void addSingleProduct(final MyRcDevice myRcDevice, final String deviceDefuatName) {
        VoiceBoxQueryDeviceVo voiceBoxQueryDeviceVo = new VoiceBoxQueryDeviceVo(MyApp.deviceMacAddress,
                UserFerences.getUserFerences(MyApp.getApp()).getValue("user"));
        String req = gson.toJson(voiceBoxQueryDeviceVo);
        HttpAgent.getInstance().smartVoiceBoxRequestInterface(req, "ysnetwork.base.user.device.selectsubdevice", new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String s) {
                voiceBoxQueryDeviceRespVo = gson.fromJson(s, VoiceBoxQueryDeviceRespVo.class);
                // A reply without data ends the flow silently; the failure callback below does the
                // same.
                if(voiceBoxQueryDeviceRespVo.getData() == null) return;

                if(voiceBoxQueryDeviceRespVo.getData().getTotal() == 0){
                    // This changes the shared manufacturer name, so later uploads through this
                    // instance also use "SingleWifiProduct".
                    setManufacturerName(null, new AddManufacturerReqVo("SingleWifiProduct"));
                    uploadDevice(null, myRcDevice, new UploadListener() {
                        @Override
                        public void onOk(String devName, long devId) {
                        }

                        @Override
                        public void onFailde() {}
                    }, deviceDefuatName);
                }else {
                    // 只保留第一个，其余的删除
                    for (int i = 1; i < voiceBoxQueryDeviceRespVo.getData().getRows().size(); i++) {
                        // Each delete is wrapped on its own, so a failing row does not stop the
                        // deletion of the rows after it.
                        try {
                            RemoteDeviceManager.instance().delDevice(MyApp.deviceMacAddress
                                    , voiceBoxQueryDeviceRespVo.getData().getRows().get(i).getDeviceid());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Waits 200 ms between delete requests, blocking the callback's thread.
                        // For example, with 3 rows, rows 1 and 2 are deleted with 400 ms of
                        // waiting.
                        SystemClock.sleep(200);
                    }
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
            }
        });


    }
    public void uploadSubDevice(final ArrayList<MyRcDevice> prepareUploadDevices) {
        // Removes the head of the caller's list, so the list shrinks as uploads go on and must not
        // be empty when this is called.
        final MyRcDevice prepareUploadDevice = prepareUploadDevices.remove(0);

        String sedName;
        // Types 10 and 11 are switch panels. Index 1 is used only when the second switch is
        // selected and the first is not; any other combination gives 0. Type 10 names are the
        // switch_rf_1 text plus the device id. Type 11 names are the switch_rf_2 text plus the id
        // plus the index, e.g. id 5 with only the second switch selected ends in "51".
        if(prepareUploadDevice.mType == 10 ||
                prepareUploadDevice.mType == 11) {
            int index = 0;
            if(prepareUploadDevice.nonIrDevice.irPanelSwitchSelected1 && prepareUploadDevice.nonIrDevice.irPanelSwitchSelected2) {
            }else if(!prepareUploadDevice.nonIrDevice.irPanelSwitchSelected1 && prepareUploadDevice.nonIrDevice.irPanelSwitchSelected2) {
                index = 1;
            }
            if(prepareUploadDevice.mType == 10) {
                sedName = MyApp.getApp().getResString(R.string.switch_rf_1) + prepareUploadDevice.nonIrDevice.nonIrDeviceId;
            }else {
                sedName = MyApp.getApp().getResString(R.string.switch_rf_2) + prepareUploadDevice.nonIrDevice.nonIrDeviceId + index;
            }
        }else if(prepareUploadDevice.mType == 24) {
            // For type 24, the index is the last selected channel, or 0 if none is selected. For
            // example, channels 1 and 3 selected give 3.
            int index = 0;
            for (int i = 0; i < prepareUploadDevice.nonIrDevice.tkPanelChannelVos.size(); i++) {
                if(prepareUploadDevice.nonIrDevice.tkPanelChannelVos.get(i).isSelected()) {
                    index = i;
                }
            }
            sedName = MyApp.getApp().getResString(R.string.switch_6) + prepareUploadDevice.nonIrDevice.nonIrDeviceId + index;
        }else {
            // Any other type uses its name followed by the device id.
            sedName = prepareUploadDevice.mName + prepareUploadDevice.nonIrDevice.nonIrDeviceId;
        }

        uploadDevice(null, prepareUploadDevice, new UploadListener() {
            @Override
            public void onOk(String devName, long devId) {

                // Devices upload one at a time in list order: the next upload starts only from
                // this callback, after the previous one has reported.
                if(prepareUploadDevices.size() > 0) {
                    uploadSubDevice(prepareUploadDevices);
                }
                // Links the local id with the id from the reply. This may be the local id again
                // when the upload fell back.
                EventBus.getDefault().post(new UploadSubDeviceMsg(prepareUploadDevice.getId(), devId));
            }

            @Override
            public void onFailde() {}
        }, sedName);
    }

    /**
     * Sends a delsubdevice request for one remote id under the given MAC. Both replies are
     * ignored.
     */
    public void delDevice(String macAddress,  long remoteId){

        DelSubDeviceReqVo delSubDeviceReqVo = new DelSubDeviceReqVo(UserFerences.getUserFerences(MyApp.getApp()).getValue("user")
                , remoteId+"", macAddress);
        String req = gson.toJson(delSubDeviceReqVo);

        HttpAgent.getInstance().smartVoiceBoxRequestInterface(req, "ysnetwork.base.user.device.delsubdevice", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {

            }
        });
    }


    /**
     * 开启线程打包数据
     */
    private void addDeviceInfo(final ProgressDialog waitDialog, final MyRcDevice myRcDevice, final String respProductId,
                               final TextHttpResponseHandler textHttpResponseHandler){

        // The handler runs on the caller's looper. It receives the signal once packaging finishes
        // and then sends the packaged body.
        final Handler handler = new Handler(Looper.myLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Setting 99 makes the waiting loop's next tick show 100% and then stop.
                percent = 99;
                if(waitDialog!=null && waitDialog.isShowing()){
                    String wait = MyApp.getApp().getResString(R.string.data_req);
                    waitDialog.setMessage(wait + percent + "%");
                }
                // reqParmas was written by the thread before it sent the message, so the freshly
                // packaged body is what gets posted here.
                HttpAgent.getInstance().smartVoiceBoxRequestInterface(reqParmas, "ysnetwork.base.user.device.addsubdevice", textHttpResponseHandler);
            }
        };

        new Thread(){
            @Override
            public void run() {
                super.run();

                // Packaging runs off the calling thread, and the handler message brings control
                // back to that thread for the request.
                reqParmas = DataPackagingManager.instance().getDeviceData(myRcDevice, respProductId );
                handler.sendEmptyMessage(0);
            }
        }.start();


    }

    /**
     * Registers the current gateway. If the reply has data and the gateway exists locally, its
     * returned device id is stored as the remote id and the device is saved. Failures are ignored.
     */
    public void addGateway() {
        addGateway(new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String s) {
                AddGatewayResp addGatewayResp = gson.fromJson(s, AddGatewayResp.class);
                if(addGatewayResp != null && addGatewayResp.getData() != null) {
                    Device device = DeviceManage.getInstance().getDevice(MyApp.deviceMacAddress);
                    if(device != null) {
                        device.setRemoteId(addGatewayResp.getData().getDeviceid());
                        DeviceManage.getInstance().saveDevice(device);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {

            }
        });
    }

    public void addGateway(TextHttpResponseHandler httpHandle) {
        // The body carries the user, the current MAC, the display name stored under "dName" plus
        // the MAC (empty string if none) and the data from DeviceManage.getxDevice().
        String reqs = gson.toJson(new AddGatewayReq(UserFerences.getUserFerences(MyApp.getApp()).getValue("user")
                , MyApp.deviceMacAddress
                , UserFerences.getUserFerences(MyApp.getApp()).spFerences.getString("dName" + MyApp.deviceMacAddress, "")).setData(DeviceManage.getxDevice()));
        HttpAgent.getInstance().smartVoiceBoxRequestInterface(reqs, "ysnetwork.base.user.device.addmacdevice", httpHandle);
    }

    public void addGateway(TextHttpResponseHandler httpHandle, String macAddress) {
        // Same as the overload above, but the MAC and stored-name key come from the argument; the
        // data still comes from DeviceManage.getxDevice().
        String reqs = gson.toJson(new AddGatewayReq(UserFerences.getUserFerences(MyApp.getApp()).getValue("user")
                , macAddress
                , UserFerences.getUserFerences(MyApp.getApp()).spFerences.getString("dName" + macAddress, "")).setData(DeviceManage.getxDevice()));
        HttpAgent.getInstance().smartVoiceBoxRequestInterface(reqs, "ysnetwork.base.user.device.addmacdevice", httpHandle);
    }

    /**
     * Receives one boolean per report: true when every expected gateway was uploaded, false
     * otherwise.
     */
    public interface upLoadGatewayListListener {
        void onResult(boolean isSuccess);
    }

    /**
     * Number of gateway replies addGatewayList waits for before reporting success.
     */
    int tianMaoDeviceCount = 0;

    /**
     * Holds the timeout runnable of addGatewayList. It is bound to the looper of the thread that
     * created this instance.
     */
    final Handler handler = new Handler(Looper.myLooper());




    /**
     * Uploads each eligible gateway with its own addmacdevice request. A gateway is eligible when
     * its product id is in TianMaoDevicePids, it is not yet uploaded, its MAC is not empty and its
     * source is not 2. Success is reported only when every eligible gateway succeeds before the
     * timeout.
     */
    public void addGatewayList(final ArrayList<Device> addGatewayList, final upLoadGatewayListListener resultListener) {
        if(!RcConstant.IsPingOk) {
            resultListener.onResult(false);
            return;
        }

        // Both counters are shared fields, so they are cleared before each run.
        upLoadSuccessCount = 0;
        tianMaoDeviceCount = 0;

        try {
            for (int i = 0; i < addGatewayList.size(); i++) {
                // Counting also requires a non-empty product id. A gateway is counted only when
                // all the eligibility checks hold.
                if(!addGatewayList.get(i).getXDevice().getProductId().isEmpty() &&
                        Constant.TianMaoDevicePids.contains(addGatewayList.get(i).getXDevice().getProductId())) {
                    if(!addGatewayList.get(i).isUpload() && !addGatewayList.get(i).getMacAddress().isEmpty()
                            && addGatewayList.get(i).getSource() != 2) {
                        tianMaoDeviceCount++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            // If counting throws, the count is raised by one so the upload pass below still runs.
            tianMaoDeviceCount++;
        }

        if(tianMaoDeviceCount > 0) {
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {

                    resultListener.onResult(false);
                }
            };
            // The timeout is one second per expected gateway, e.g. 3 gateways give 3000 ms. If it
            // fires, the listener gets false.
            handler.postDelayed(runnable, tianMaoDeviceCount * 1000);
            for (int i = 0; i < addGatewayList.size(); i++) {
                final Device device = addGatewayList.get(i);
                // Gateways without a MAC address or with source 2 are skipped and are not part of
                // the expected count.
                if(!device.isUpload() && !device.getMacAddress().isEmpty() && Constant.TianMaoDevicePids.contains(device.getXDevice().getProductId())
                        && device.getSource() != 2) {
                    String reqs = gson.toJson(new AddGatewayReq(UserFerences.getUserFerences(MyApp.getApp()).getValue("user")
                            , device.getMacAddress()
                            , UserFerences.getUserFerences(MyApp.getApp()).spFerences.getString("dName" + device.getMacAddress(), device.getMacAddress())
                    ).setData(device.getXDevice()));

                    HttpAgent.getInstance().smartVoiceBoxRequestInterface(reqs, "ysnetwork.base.user.device.addmacdevice", new TextHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String s) {

                            AddGatewayRespVo addGatewayRespVo = new Gson().fromJson(s, AddGatewayRespVo.class);
                            if(addGatewayRespVo != null && addGatewayRespVo.getData() != null) {
                                // When the reply has no param, this device's own param is sent
                                // through updataGatewayParma under the returned device id.
                                if(addGatewayRespVo.getData().getParam() == null) {
                                    // The param is taken from the device this reply belongs to.
                                    updataGatewayParma(addGatewayRespVo.getData().getDeviceid() + "", new AddGatewayReq().setData(device.getXDevice()).param);
                                }
                            }

                            // Marks the gateway as uploaded, so later runs skip it.
                            device.setUpload(true);

                            System.out.println("onSuccess " + device.getMacAddress());

                            upLoadSuccessCount += 1;
                            // When the last expected success arrives, e.g. the 2nd of 2, the list
                            // is saved, the timeout is cancelled and true is reported.
                            if(upLoadSuccessCount == tianMaoDeviceCount) {

                                DeviceManage.getInstance().saveDevices(addGatewayList);
                                DeviceManage.getInstance().getDevices();

                                handler.removeCallbacks(runnable);
                                resultListener.onResult(true);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                            // Any failure cancels the timeout and reports false. Because that
                            // reply is not counted as a success, the count can no longer reach the
                            // expected total, so true is not reported afterwards.
                            handler.removeCallbacks(runnable);
                            resultListener.onResult(false);
                        }
                    });

                    // Waits 50 ms between sends, blocking the calling thread.
                    SystemClock.sleep(50);
                }
            }
        }else {
            // With no eligible gateway, false is reported at once.
            resultListener.onResult(false);
        }
    }

    public void updataGatewayName(final String newName) {

        // Acts only when the current gateway's product id is in TianMaoDevicePids. The gateway
        // must exist in DeviceManage, since its lookup result is used directly.
        if(Constant.TianMaoDevicePids.contains(DeviceManage.getInstance().getDevice(MyApp.deviceMacAddress).getXDevice().getProductId())) {
            // Re-registers the gateway to learn its device id, then sends updatemacdevice with the
            // new name and a null param. Both replies of the update are ignored.
            addGateway(new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String s) {
                    AddGatewayResp addGatewayResp = new Gson().fromJson(s, AddGatewayResp.class);
                    if(addGatewayResp != null && addGatewayResp.getData() != null) {
                        String reqs = gson.toJson(new UpdataGatewayReq(UserFerences.getUserFerences(MyApp.getApp()).getValue("user")
                                , addGatewayResp.getData().getDeviceid() + ""
                                , newName
                                , null));

                        HttpAgent.getInstance().smartVoiceBoxRequestInterface(reqs, "ysnetwork.base.user.device.updatemacdevice", new TextHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String s) {

                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {

                            }
                        });
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {

                }
            });
        }
    }

    public void updateInstructionidCodeUrl(MyRcDevice myRcDevice) {

    }

    /**
     * 更新设备参数
     */
    public void updataGatewayParma (String deviceId, String param) {
        // Sends only the param: the name is null. The reply is ignored.
        String reqs = gson.toJson(new UpdataGatewayReq(UserFerences.getUserFerences(MyApp.getApp()).getValue("user")
                , deviceId
                , null
                , param));

        HttpAgent.getInstance().smartVoiceBoxRequestInterface(reqs, "ysnetwork.base.user.device.updatemacdevice", new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String s) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {

            }
        });

    }

    public void upgrateDeviceLocation(String rooomName, String deviceId, TextHttpResponseHandler textHttpResponseHandler) {
    }

    /**
     * Deletes a gateway by id through the deldevice call and passes the reply to the caller's
     * handler.
     */
    public void delGateway(String gatewayId, TextHttpResponseHandler textHttpResponseHandler) {
        String reqs = gson.toJson(new DelGatewayReq(UserFerences.getUserFerences(MyApp.getApp()).getValue("user")
                , gatewayId
        ));
        HttpAgent.getInstance().smartVoiceBoxRequestInterface(reqs, "ysnetwork.base.user.device.deldevice", textHttpResponseHandler);
    }
}

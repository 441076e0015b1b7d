/*
 * Runs a wireless sensor test. Tapping the test button shows a progress dialog and starts the
 * test: a start command for the sensor id from the fragment arguments is sent, and a listener is
 * set on the shared MyXlinkManeger. A 32F2 reply with status 01 or 02 swaps the progress dialog
 * for a success or failure tip dialog, and confirming success posts SensorTestOkEvent. Cancelling,
 * or tearing down the view mid-test, sends the stop command and clears the listener.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.TextNewSender.OnSenderLsn;
import com.ex.ltech.hongwai.view.SearchDeviceDialog;
import com.ex.ltech.hongwai.view.TipDialog;
import com.ex.ltech.led.R;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.led.utils.EventBusUtils;
import com.ex.ltech.led.vo.busevent.SensorTestOkEvent;
import com.ex.ltech.util.ViewUtils;

public class FtSensorTest1 extends Fragment {
    public static final String SENSOR_ID="sensor_id";
    AppCompatTextView mTvTestTip;
    private SearchDeviceDialog searchDeviceDialog;
    private TipDialog mTipDialog;
    /**
     * The sensor id goes into both the start and stop commands. It stays 0 when the fragment has
     * no arguments, because onViewCreated then returns early.
     */
    private int sensorID;
    private boolean isTesting;
    public FtSensorTest1(){

    }
    /**
     * Use this rather than the bare constructor so the sensor id travels in the arguments bundle,
     * which the fragment keeps across recreation.
     */
    public static FtSensorTest1 newInstance(int sensorId){
        FtSensorTest1 ft=new FtSensorTest1();
        Bundle bundle=new Bundle();
        bundle.putInt(SENSOR_ID,sensorId);
        ft.setArguments(bundle);
        return ft;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_sensor_test_1,container,false);
        ButterKnife.bind(this,view);
        ViewUtils.setBoldText(mTvTestTip);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle b=getArguments();
        if (b==null)return;
        sensorID=b.getInt(SENSOR_ID);
    }

    @Override
    public void onDestroyView() {
        // Stops a running test before the view goes away, so the device gets the stop command and
        // the listener no longer calls into this fragment.
        if (isTesting) test(false);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 显示测试对话框
     *@param show 显示或隐藏
     */
    private void showTestDialog(boolean show) {
        // Built once and reused. Its cancel ends the test with the stop command, and its timeout
        // reports failure.
        if (searchDeviceDialog == null) {
            searchDeviceDialog = new SearchDeviceDialog(getActivity()).setTextTip(getString(R.string.pair_wait))
                    .setTotalProgress(20).setFirstProgress(getResources().getColor(R.color.light_red))
                    .setProgressTextColor(getResources().getColor(R.color.light_red))
                    .setSecondProgress(getResources().getColor(R.color.yk_s_3))
                    .setProgress(0).setOnListener(new SearchDeviceDialog.OnListener() {
                        @Override
                        public void onCancel() {
                            //取消检测
                            test(false);
                        }

                        @Override
                        public void onTimeOut() {
                            //检测超时
                            showResultDialog(false);
                        }
                    });
        }
        // Showing also starts the test. Hiding only dismisses and sends nothing, so test(false)
        // can call back here without looping.
        if (show) {
            if (!searchDeviceDialog.isShowing())
                searchDeviceDialog.show();
            //开始检测
            test(true);
        } else {
            if (searchDeviceDialog.isShowing())
                searchDeviceDialog.dismiss();
        }
    }
    public void onViewClicked() {
        showTestDialog(true);
    }
    private void test(boolean test){
        if (test) {
            // isTesting is cleared in the else branch below and when a result is shown.
            if (!isTesting) {
                isTesting = true;
                MyXlinkManeger.getInstance().sendMoreThanOnce(CmdDateBussiness.instance().testWirelessSensor(sensorID, true));
                MyXlinkManeger.getInstance().setListener(new OnSenderLsn() {
                    @Override
                    public void onOk(String cmd, String uid_tag) {
                        // Assumes replies of at least eight characters. For a reply ending in
                        // 0132F2AB, the four characters before the last two give 32F2, and the two
                        // before those give status 01, a pass. Any other status is ignored and the
                        // progress dialog stays up.
                        if("32F2".equals(cmd.substring(cmd.length()-6,cmd.length()-2))){
                            if("01".equals(cmd.substring(cmd.length()-8,cmd.length()-6))){
                                showTestDialog(false);
                                showResultDialog(true);
                            }else if("02".equals(cmd.substring(cmd.length()-8,cmd.length()-6))){
                                showTestDialog(false);
                                showResultDialog(false);
                            }
                        }
                    }

                    @Override
                    public void onTimeout() {

                    }
                });
            }
        }else {
            isTesting=false;
            MyXlinkManeger.getInstance().sendMoreThanOnce(CmdDateBussiness.instance().testWirelessSensor(sensorID, false));
            // With the listener cleared, late replies to the start or stop command no longer open
            // result dialogs here.
            MyXlinkManeger.getInstance().setListener(null);
            showTestDialog(false);
        }
    }

    /**
     * 测试结果框
     * @param result 成功/失败
     */
    private void showResultDialog(boolean result){
        // Ends the test state locally before the dialog appears. Unlike test(false), no stop
        // command is sent, and the progress dialog is dismissed only where the caller does so.
        MyXlinkManeger.getInstance().setListener(null);
        isTesting=false;
        if(result) {
            showTipDialog(
                    R.mipmap.icon_pair_succes,
                    getString(R.string.sensor_test_success),
                    getString(R.string.sensor_test_success_2),
                    getString(R.string.next),
                    new TipDialog.OnCallBack() {
                        @Override
                        public void onConfirm() {
                            EventBusUtils.post(new SensorTestOkEvent());
                        }
                    });
        }else{
            // Failure passes a null callback, so nothing in this fragment reacts to the confirm
            // button.
            showTipDialog(
                    R.mipmap.icon_pair_fail,
                    getString(R.string.sensor_test_fail),
                    getString(R.string.sensor_test_fail_2),
                    getString(R.string.sensor_retest),
                    null);
        }
    }
    /**
     * Reuses one TipDialog and overwrites its icon, texts and callback on each call. A second
     * result therefore replaces the first in place instead of stacking a new dialog.
     */
    private void showTipDialog(int icon,String title,String content,String confirmText,TipDialog.OnCallBack onCallBack){
        if(mTipDialog==null){
            mTipDialog=new TipDialog(getActivity());
        }
        mTipDialog.setTipIcon(icon);
        mTipDialog.setTipTitle(title);
        mTipDialog.setTipContent(content);
        mTipDialog.setConfirmText(confirmText);
        mTipDialog.setOnCallBack(onCallBack);
        if(!mTipDialog.isShowing()) {
            mTipDialog.show();
        }
    }

}

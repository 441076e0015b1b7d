/*
 * Activity that walks the user through pairing a non-IR controlled device: it picks a Biz
 * implementation from the cfg_type extra, shows instructions, and drives that Biz through learn,
 * test and save. The user must tick a confirmation before onNext starts learning under a progress
 * dialog, and the Biz answers through Biz.View with either showOkDialog, which offers test,
 * confirm or retry, or deviceFull. For the panel type a Handler alternates two help pictures every
 * second until onDestroy.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule.config;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.view.FailTipsDialog;
import com.ex.ltech.hongwai.view.OkTipsDialog;
import com.ex.ltech.hongwai.view.SearchDeviceDialog;
import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;

public class AtYkLedCfgHelp extends MyBaseActivity implements Biz.View {

    ImageView mImageViewHelp;
    TextView mTextViewContent;
    TextView mTextViewNext;
    TextView mTextViewSelected;
    TextView mTextViewTip;
    ImageView mIvHelp2;
    TextView mTvContent2;
    /**
     * Confirmation state; onNext does nothing while it is false, and onRepeatStep resets it.
     */
    private boolean isSelected = false;

    Biz biz;
    /**
     * Intent extra key for the device type; onCreate defaults it to 14 when missing, which takes
     * the MBankBiz path.
     */
    public static final String CFG_TYPE = "cfg_type";
    private int type;
    private int nonIrDeviceId;
    private static final int CHANGE_PIC_1 = 1;
    private static final int CHANGE_PIC_2 = 2;
    SearchDeviceDialog searchDeviceDialog;
    /**
     * Panel variant from the Tk_Panel_Type_Key extra: 2, 3 and 4 select specific picture pairs,
     * and any other value falls back to the tk_panel_cfg pictures.
     */
    int tkPanelType = 1;
    /**
     * Main-looper handler that alternates the help picture: each message sets one frame and
     * schedules the other after 1000 ms, so the loop runs until onDestroy clears the queue.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CHANGE_PIC_1:
                    setDefautAllTkPanelBg();
                    mHandler.sendEmptyMessageDelayed(CHANGE_PIC_2, 1000);
                    break;
                case CHANGE_PIC_2:
                    if (tkPanelType == 2) {
                        mImageViewHelp.setBackgroundResource(R.mipmap.pic_tkpanel_1r_2);
                    } else if (tkPanelType == 3) {
                        mImageViewHelp.setBackgroundResource(R.mipmap.pic_tkpanel_2r_2);
                    } else if (tkPanelType == 4) {
                        mImageViewHelp.setBackgroundResource(R.mipmap.pic_tkpanel_3r_2);
                    } else {
                        mImageViewHelp.setBackgroundResource(R.mipmap.tk_panel_cfg_2);
                    }
                    mHandler.sendEmptyMessageDelayed(CHANGE_PIC_1, 1000);
                    break;
            }
        }
    };
    OkTipsDialog okTipsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_yk_cfg_help);
        ButterKnife.bind(this);
        setTitleView();
        // Types 14 through 21 share MBankBiz, 22 uses M16sBankBiz, and 24 uses TkPanelBiz with the
        // panel variant passed on.
        type = getIntent().getIntExtra(CFG_TYPE, 14);
        tkPanelType = getIntent().getIntExtra("Tk_Panel_Type_Key", 1);
        // -1 means no existing device id was passed; onConfigOk and onRepeatStep use it to decide
        // whether to save or delete.
        nonIrDeviceId = getIntent().getIntExtra("non_ir_device_id", -1);
        switch (type) {
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
                biz = new MBankBiz(this, type, this);
                break;
            case 22:
                biz = new M16sBankBiz(this, type, this);
                break;
            case 24:
                biz = new TkPanelBiz(this, type, this);
                ((TkPanelBiz) biz).setTkPanelType(tkPanelType);
                break;
        }
        // Types up to 22 get the static IR LED instructions; higher types get the panel text and
        // start the animation with frame two, because frame one is set immediately above.
        if (type <= 22) {
            mIvHelp2.setBackgroundResource(R.mipmap.add_ir_led_pic);
            mTvContent2.setText(R.string.ir_led_cfg_info);
            mTextViewTip.setText(R.string.ir_led_cfg_info2);
            mTextViewNext.setText(R.string.cfg);
            setTiTleTextRes(R.string.ir_led_cfg_title);
        } else {
            setDefautAllTkPanelBg();
            mTextViewContent.setText(R.string.tk_cfg_tips);
            mTextViewTip.setText(R.string.tk_cfg_tips2);
            mTextViewNext.setText(R.string.cfg);
            setTiTleTextRes(R.string.ir_led_cfg_title);
            mHandler.sendEmptyMessageDelayed(CHANGE_PIC_2, 1000);
        }
        // init receives the device id before setDid supplies the IR_DEVICE_ID_KEY extra, which
        // defaults to -1.
        biz.init(nonIrDeviceId);
        biz.setDid(getIntent().getLongExtra("IR_DEVICE_ID_KEY", -1));
    }

    /**
     * Chooses frame one of the panel picture pair for tkPanelType, matching the frame-two choices
     * in the handler.
     */
    private void setDefautAllTkPanelBg() {
        if (tkPanelType == 2) {
            mImageViewHelp.setBackgroundResource(R.mipmap.pic_tkpanel_1r_1);
        } else if (tkPanelType == 3) {
            mImageViewHelp.setBackgroundResource(R.mipmap.pic_tkpanel_2r_1);
        } else if (tkPanelType == 4) {
            mImageViewHelp.setBackgroundResource(R.mipmap.pic_tkpanel_3r_1);
        } else {
            mImageViewHelp.setBackgroundResource(R.mipmap.tk_panel_cfg_1);
        }
    }

    @Override
    public void deviceFull() {
        Toast.makeText(this, R.string.ir_device_full, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void showOkDialog() {
        // The search progress dialog is closed first so only the result dialog stays visible.
        if (null != searchDeviceDialog && searchDeviceDialog.isShowing())
            searchDeviceDialog.dismiss();

        // No second dialog is created while one is showing, so repeated success callbacks do not
        // stack dialogs.
        if (!(null != okTipsDialog && okTipsDialog.isShowing())) {
            okTipsDialog = new OkTipsDialog(this);
            okTipsDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            okTipsDialog.show();
            okTipsDialog.setListener(new OkTipsDialog.OnListener() {
                @Override
                public void onOnoff() {
                    biz.testOnOff();
                }

                @Override
                public void onConfigOk() {
                    if (okTipsDialog.isShowing()) {
                        okTipsDialog.dismiss();
                    }
                    // A device with no prior id is saved through the Biz before finishing with
                    // result 10000; an existing one finishes with the same result without saving.
                    if (-1 == nonIrDeviceId) {
                        biz.save(new Biz.SaveListener() {
                            @Override
                            public void onSaveOk() {
                                setResult(10000);
                                finish();
                            }
                        });
                    } else {
                        setResult(10000);
                        finish();
                    }

                }

                @Override
                public void onRepeatStep() {
                    okTipsDialog.dismiss();
                    isSelected = false;
                    // Only a device created in this flow (id -1) is deleted before the screen
                    // closes.
                    if (-1 == nonIrDeviceId)
                        biz.delDevice();
                    finish();
                }
            });
        }
    }

    private void setTitleView() {
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setBgWhite();
        showBottomLine();
    }

    /**
     * Toggles the confirmation mark and restyles the next button: red when ticked, gray when not.
     */
    public void onSeleted(View v) {
        isSelected = !isSelected;
        if (isSelected) {
            mTextViewNext.setBackgroundResource(R.drawable.red_shape);
            mTextViewNext.setTextColor(getResources().getColor(R.color.light_red));
            mTextViewSelected.setBackgroundResource(R.mipmap.time_seleted);
        } else {
            mTextViewNext.setBackgroundResource(R.drawable.gray_shape);
            mTextViewNext.setTextColor(getResources().getColor(R.color.light_gray));
            mTextViewSelected.setBackgroundResource(R.mipmap.time_no_seleted);
        }

    }

    public void onNext(View v) {
        if (isSelected) {
            // Progress dialog with a total of 20 steps starting at 0; its timeout opens the
            // failure dialog.
            searchDeviceDialog = new SearchDeviceDialog(this).setTextTip(getString(R.string.search_wait)).setTotalProgress(20).setProgress(0);
            searchDeviceDialog.show();
            searchDeviceDialog.setOnListener(new SearchDeviceDialog.OnListener() {
                @Override
                public void onTimeOut() {
                    FailTipsDialog failTipsDialog = new FailTipsDialog(AtYkLedCfgHelp.this);
                    failTipsDialog.show();
                    failTipsDialog.setListener(new FailTipsDialog.OnListener() {
                        @Override
                        public void onPositiveClick() {
                            // Retrying re-enters onNext with a null view; the view argument is
                            // unused and isSelected is still true, so learning restarts.
                            onNext(null);
                        }

                        @Override
                        public void onNegativeClick() {
                            finish();
                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            });
            // Learning starts after the dialog is shown, so a result arriving through showOkDialog
            // can dismiss it.
            biz.learn();
        }

    }

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, not only when finishing, so the listener is removed even when the
        // screen is merely hidden.
        biz.removeXLinkListener();
    }

    @Override
    protected void onDestroy() {
        if (null != mHandler) {
            // Clearing all pending messages stops the one-second picture loop, which would
            // otherwise keep rescheduling itself and touching views after destruction.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }
}

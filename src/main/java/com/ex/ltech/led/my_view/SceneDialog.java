/*
 * Shows a dialog that lists scenes in a four-column grid over a blurred home background and starts
 * a scene when its tile is tapped. setDevice must run before any tile tap or refreshList, because
 * it fills the name and state labels and takes the scene business object from SceneBizFactory. It
 * also copies that object's scenes into sceneVos, the list the adapter was built on. refreshList
 * reloads the scenes through the business object and replaces the adapter's data on success. The
 * enter button dismisses the dialog and then tells the registered IEnterDeviceListener.
 */
package com.ex.ltech.led.my_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.hongwai.AnimationUtils;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.scene.AbsSceneBiz;
import com.ex.ltech.hongwai.scene.IRefreshSceneListener;
import com.ex.ltech.hongwai.scene.IStartSceneListener;
import com.ex.ltech.hongwai.scene.SceneBizFactory;
import com.ex.ltech.hongwai.vo.SceneVo;
import com.ex.ltech.hongwai.vo.SceneVos;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.UserFerences;
import com.ex.ltech.led.utils.FastBlurUtil;

import io.xlink.wifi.js.bean.Device;
import io.xlink.wifi.js.util.SharedPreferencesUtil;

import java.util.ArrayList;

public class SceneDialog extends BaseDialog {

    private BaseQuickAdapter<SceneVo, BaseViewHolder> mAdapter;
    private AbsSceneBiz business;
    /**
     * The snapshot that business.send indexes with the tapped position, so it must hold the same
     * list the adapter shows.
     */
    private SceneVos mSceneVos;
    /**
     * The adapter's initial backing list, which setDevice refills in place; after refreshList
     * calls setNewData, the adapter shows mSceneVos.sceneVos instead.
     */
    public ArrayList<SceneVo> sceneVos = new ArrayList<>();

    public SceneDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        super.initView();

        (mAdapter = new BaseQuickAdapter<SceneVo, BaseViewHolder>(R.layout.it_scene_dialog, sceneVos) {
            @Override
            protected void convert(BaseViewHolder helper, final SceneVo item) {
                helper.setBackgroundRes(R.id.iv, RcConstant.getSceneIcon(item.getIconPos()));
                helper.setText(R.id.name, item.getName());
            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, final View view, int position) {
                // The tile animates before the scene is sent, and business is still null here if
                // setDevice was never called.
                AnimationUtils.zoomInZoomOutAnimation(view);
                business.send(mSceneVos, position, new IStartSceneListener() {
                    @Override
                    public void ok() {
                        Toast.makeText(mContext, R.string.scene_tip_3, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void faild() {

                    }
                });
            }
        });
        mRvScene.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // With 5dp on the left and right, two neighbouring tiles end up 10dp apart, and
                // each row gets 20dp of space below it.
                outRect.set(MyApp.getApp().dp2px(5), 0, MyApp.getApp().dp2px(5), MyApp.getApp().dp2px(20));
            }
        });
        mRvScene.setAdapter(mAdapter);
        mRvScene.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Tells RecyclerView that content changes do not alter its own size, so it can skip
        // relayout of itself.
        mRvScene.setHasFixedSize(true);
    }


    @Override
    protected boolean isBackDismiss() {
        return true;
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.dialog_scene;
    }

    /**
     * -1 is never a valid index, so the first show always decodes a background.
     */
    private int bgPosition = -1;

    @Override
    public void show() {
        super.show();
        int bg = SharedPreferencesUtil.queryIntValue("home_bg" + MyApp.getApp().getAppid());
        // For example, with stored value 2 and bgPosition -1, HOME_BG[2] is decoded and blurred; a
        // later show that still reads 2 reuses the existing bitmap.
        if (bgPosition != bg) {
            bgPosition = bg;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at a quarter of the width and height, which is one sixteenth of the pixels,
            // keeping the blur cheap.
            options.inSampleSize = 4;
            Bitmap bmpSrc = BitmapFactory.decodeResource(mContext.getResources(), RcConstant.HOME_BG[bgPosition], options);
            bmpSrc = FastBlurUtil.doBlur(bmpSrc, 20, false);
            mIvBg.setImageBitmap(bmpSrc);
        }
    }

    public void refreshList() {
        business.refreshSceneData(new IRefreshSceneListener() {
            @Override
            public void onOk() {
                // The adapter null check skips the update if initView has not yet created the
                // adapter.
                if (mAdapter != null) {
                    mSceneVos = business.getSceneVos();
                    mAdapter.setNewData(mSceneVos.sceneVos);
                }
            }

            @Override
            public void onTimeout() {

            }
        });

    }

    /**
     * These fields are package-visible so the ButterKnife binder can assign and clear them.
     */
    TextView mTvDeviceName;
    TextView mTvDeviceState;
    RecyclerView mRvScene;
    ImageView mIvBg;

    private Device mDevice;

    public void setDevice(Device mDevice) {
        this.mDevice = mDevice;
        // Looks up a custom name stored under "dName" plus the MAC address, with an empty string
        // as the default.
        String s = UserFerences.getUserFerences(mContext).spFerences.getString("dName" + this.mDevice.getMacAddress(), "");
        if (TextUtils.isEmpty(s)) {
            // When no custom name is stored, the label falls back to the default name for the
            // device's product id.
            mTvDeviceName.setText(Device.getDefaultName(mDevice.getXDevice().getProductId()));
        } else {
            mTvDeviceName.setText(s);
        }
        mTvDeviceState.setText(R.string.device_online);
        // This sets static state in RcConstant, so it affects other code that reads that flag, not
        // just this dialog.
        RcConstant.setIsNewIr40Hardware(mDevice.isIrGateway41());


        business = SceneBizFactory.getSceneBiz();
        mSceneVos = business.getSceneVos();
        sceneVos.clear();
        // Refills the existing list rather than replacing it, so an adapter built on sceneVos sees
        // the new items.
        sceneVos.addAll(mSceneVos.sceneVos);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private IEnterDeviceListener mIEnterDeviceListener;

    public void setIEnterDeviceListener(IEnterDeviceListener l) {
        mIEnterDeviceListener = l;
    }

    public void onClicked() {
        // The dialog dismisses before the listener runs, so the callback runs with the dialog
        // already closed.
        dismiss();
        if (mIEnterDeviceListener != null) {
            mIEnterDeviceListener.onEnter();
        }
    }


}

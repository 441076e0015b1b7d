/*
 * Lists five camera models, each with a name and a picture, and opens the scan screen when a row
 * is tapped. Every row starts the same AtScan for a result. A non-zero result is handed on to this
 * screen's caller and closes it, so one finished setup closes both screens. The title bar is set
 * through helpers of MyBaseActivity.
 */
package com.ex.ltech.hongwai.camera;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AtSelectCameraDevice extends MyBaseActivity {
    RecyclerView mRvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_select_camera_device);
        ButterKnife.bind(this);
        setTitleView();
        // The order of the adds is the order the rows appear.
        List<ItemVo> list = new ArrayList<>();
        list.add(new ItemVo(getString(R.string.lc_tf1_p),R.mipmap.pic_camera_1));
        list.add(new ItemVo(getString(R.string.lc_td1p),R.mipmap.pic_camera_2));
        list.add(new ItemVo(getString(R.string.lc_tp1c),R.mipmap.pic_camera_3));
        list.add(new ItemVo(getString(R.string.lc_ts1_p),R.mipmap.pic_camera_4));
        list.add(new ItemVo(getString(R.string.lc_tc6c_tc6),R.mipmap.pic_camera_5));
        BaseQuickAdapter<ItemVo, BaseViewHolder> adapter = new BaseQuickAdapter<ItemVo, BaseViewHolder>(R.layout.it_select_camera_device,list) {
            @Override
            protected void convert(BaseViewHolder helper, ItemVo item) {
                // setText returns the holder, which lets setBackgroundRes chain onto it.
                helper.setText(R.id.tv_device_name,item.getName())
                        .setBackgroundRes(R.id.iv_device_bg,item.getImageRes());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is not read, so every row leads to the same scan screen.
                startActivityForResult(new Intent(AtSelectCameraDevice.this, AtScan.class),0);
            }
        });
        mRvContent.setAdapter(adapter);
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
    }

    private void setTitleView() {
        setViewTitle();
        setBgWhite();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setTiTleTextRes(R.string.select_camera);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AtScan returns non-zero only when it passes on its own setup screen's result, so the
        // chain closes here too.
        if (resultCode != 0){
            setResult(resultCode);
            finish();
        }
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }

    /**
     * Row data for the list: a display name and a drawable resource id used as the row's
     * background.
     */
    public static class ItemVo{
        private String name;
        private int imageRes;

        public ItemVo(String name, int imageRes) {
            this.name = name;
            this.imageRes = imageRes;
        }

        public String getName() {
            return name;
        }

        public int getImageRes() {
            return imageRes;
        }
    }
}

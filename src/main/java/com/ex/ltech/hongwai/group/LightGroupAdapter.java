/*
 * Abstract list-adapter base for MyRcDevice rows. It decodes the two colour-bar bitmaps once from
 * application resources when it is constructed, so subclasses can draw them in every row without
 * decoding them again on each bind.
 */
package com.ex.ltech.hongwai.group;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;

import java.util.List;

public abstract class LightGroupAdapter extends BaseQuickAdapter<MyRcDevice,BaseViewHolder>  {
    protected Bitmap bmCt;
    protected Bitmap bmRgb;

    public LightGroupAdapter(int layoutResId, List<MyRcDevice> data) {
        super(layoutResId, data);
        Resources res = MyApp.getApp().getResources();
        bmCt = BitmapFactory.decodeResource(res, R.mipmap.bg_ctbar);
        bmRgb = BitmapFactory.decodeResource(res, R.mipmap.bg_colorbar);
    }
}

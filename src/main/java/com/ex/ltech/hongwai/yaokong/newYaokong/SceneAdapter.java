/*
 * Supplies an AdapterView with the scenes held in a SceneVos, and a tap on a scene's icon triggers
 * that scene. getView reuses rows through a ViewHolder stored as the view tag. initializeViews
 * picks the icon from the scene's icon type or from its saved picture file. Taps are forwarded to
 * the hosting AtDeviceList by position.
 */
package com.ex.ltech.hongwai.yaokong.newYaokong;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ex.ltech.hongwai.AnimationUtils;
import com.ex.ltech.hongwai.vo.SceneVo;
import com.ex.ltech.hongwai.vo.SceneVos;
import com.ex.ltech.led.R;
import com.ex.ltech.led.my_view.MLImageView;

public class SceneAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context context;

    /**
     * Caches the icon and name views of one row, so recycled rows skip findViewById.
     */
    protected class ViewHolder {
        private MLImageView ivIc;
        private TextView tvName;

    }

    /**
     * Read on every getCount and getItem call. After setSceneVos, the list redraws only once
     * notifyDataSetChanged is called.
     */
    SceneVos sceneVos;


    public SceneAdapter(Context context, SceneVos senceVos) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.sceneVos = senceVos;
    }


    public void setSceneVos(SceneVos sceneVos) {
        this.sceneVos = sceneVos;
    }

    @Override
    public int getCount() {

        // Positions index the inner list directly; a null SceneVos or a null inner list throws
        // here.
        return sceneVos.sceneVos.size();
    }

    @Override
    public SceneVo getItem(int position) {
        return sceneVos.sceneVos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder vh;
        // Only new rows are inflated and tagged. A recycled view already carries its holder in its
        // tag, which is read back below in both cases.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.it_scene_at_rc, null);
            vh = new ViewHolder();

            vh.ivIc = (MLImageView) view.findViewById(R.id.iv);
            vh.tvName = (TextView) view.findViewById(R.id.name);
            view.setTag(vh);
        }
        if (view != null) {
            int height = view.getMeasuredHeight();
        }
        vh = (ViewHolder) view.getTag();
        initializeViews((SceneVo) getItem(position), vh, position);
        return view;
    }


    private void initializeViews(SceneVo vo, final ViewHolder vh, final int position) {
        // Four built-in icon types map to bundled images. Any other type loads the scene's picture
        // file and falls back to the home icon when decoding returns null. A null icon type throws
        // NullPointerException here.
        if (vo.getSenceIcType().equals("outHome")) {
            vh.ivIc.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.rc_default_scene2));
        } else if (vo.getSenceIcType().equals("goHome")) {
            vh.ivIc.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.n_rc_home));
        } else if (vo.getSenceIcType().equals("sleep")) {
            vh.ivIc.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.rc_default_scene4));
        } else if (vo.getSenceIcType().equals("wakeup")) {
            vh.ivIc.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.rc_default_scene3));
        } else {
            // A decode that throws is only logged, which leaves the previous bitmap of a recycled
            // row on screen.
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(vo.getPicPath());
                if (bitmap != null) {
                    vh.ivIc.setImageBitmap(bitmap);
                } else {
                    vh.ivIc.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.n_rc_home));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // A new listener is set on each bind, so the captured position matches this row. The cast
        // requires the adapter's context to be an AtDeviceList, otherwise a tap throws
        // ClassCastException.
        vh.ivIc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtils.zoomInZoomOutAnimation(v);
                ((AtDeviceList) context).sendScene(position);
            }
        });
        vh.tvName.setText(vo.getName());

    }
}

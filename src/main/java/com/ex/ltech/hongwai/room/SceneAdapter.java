/*
 * Lists the scenes held in a SceneVos, showing each scene's icon and name. Tapping anywhere on a
 * row animates it and asks the hosting AtHome activity to send the scene at that position. Rows
 * are recycled through a ViewHolder stored in the view's tag.
 */
package com.ex.ltech.hongwai.room;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ex.ltech.hongwai.AnimationUtils;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.vo.SceneVo;
import com.ex.ltech.hongwai.vo.SceneVos;
import com.ex.ltech.led.R;
import com.ex.ltech.led.my_view.MLImageView;

public class SceneAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    SceneVos sceneVos;
    /**
     * The context must be an AtHome activity, because clicks cast it in order to call sendScene.
     */
    public SceneAdapter(Context context, SceneVos sceneVos) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.sceneVos = sceneVos;

    }

    /**
     * This swaps the data only. The caller must call notifyDataSetChanged for the list to redraw.
     */
    public void setSceneVos(SceneVos sceneVos) {
        this.sceneVos = sceneVos;
    }

    @Override
    public int getCount() {
        return sceneVos.sceneVos.size();
    }

    @Override
    public SceneVo getItem(int position) {

        return sceneVos.sceneVos.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position itself serves as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only new rows are inflated and have their child views looked up. Recycled rows reuse the
        // holder from their tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.it_scene_at_rc40,
                    parent, false);
            holder = new ViewHolder();
            holder.ivIc = (MLImageView)convertView.findViewById(R.id.iv);
            holder.tvName = (TextView)convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        initializeViews((SceneVo) getItem(position), convertView,holder,position);
        return convertView;
    }
    View.OnClickListener onClickListener;
    private void initializeViews(final SceneVo sceneVo, final View convertView, ViewHolder holder,final int position) {

        // getIconPos indexes SCENE_ICON_RES_BLACK directly, so it has to lie within that array's
        // range.
        holder.ivIc.setBackgroundResource(RcConstant.SCENE_ICON_RES_BLACK[sceneVo.getIconPos()]);
        holder.tvName.setText(sceneVo.getName());
        // The listener is rebuilt on every bind so that a recycled row sends its current position.
        // The same instance is set on the icon and the name, so tapping either acts like tapping
        // the row.
        convertView.setOnClickListener(onClickListener= new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtils.zoomInZoomOutAnimation(convertView);
                AnimationUtils.zoomInZoomOutAnimation(convertView);
                ((AtHome)context).sendScene(position);
            }

        });
        holder.ivIc.setOnClickListener(onClickListener);
        holder.tvName.setOnClickListener(onClickListener);

    }
    protected class ViewHolder {

        private TextView tvName;
        private MLImageView ivIc;

    }



}

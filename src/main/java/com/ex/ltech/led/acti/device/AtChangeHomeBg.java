/*
 * Lets the user pick a home background from the images in RcConstant.HOME_BG, shown in a
 * horizontal card gallery. The chosen index is stored in shared preferences under a key per app
 * id. It is read back to place the tick and to open the gallery at the saved card. Each confirmed
 * pick is saved and then announced with a ChangeHomeBgEvent so that other screens can react.
 */
package com.ex.ltech.led.acti.device;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;
import com.ex.ltech.led.utils.EventBusUtils;
import com.ex.ltech.led.vo.busevent.ChangeHomeBgEvent;
import com.ryan.rv_gallery.GalleryRecyclerView;

import io.xlink.wifi.js.util.SharedPreferencesUtil;

import java.util.Arrays;

public class AtChangeHomeBg extends MyBaseActivity {

    /**
     * This is filled by the ButterKnife binder during ButterKnife.bind in onCreate, before
     * initView uses it.
     */
    GalleryRecyclerView mRvContent;
    private int selectPosition = -1; //当前选中的背景位置
    private int lastSelectPostion = -1;  //记录上一次选中的位置
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_change_home_bg);
        ButterKnife.bind(this);
        setMyTitile();
        initView();
    }

    private void initView() {

        // The key ends with the app id, so each app id keeps its own choice. The same key is
        // written in onItemClick.
        selectPosition = SharedPreferencesUtil.queryIntValue("home_bg" + MyApp.getApp().getAppid());

        final BaseQuickAdapter mAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.item_card_view , Arrays.<Integer >asList(RcConstant.HOME_BG)) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, Integer imageUrl) {

                // BaseQuickAdapter's setGone shows the tick when the condition is true and hides
                // it otherwise, so only the card at selectPosition shows a tick.
                baseViewHolder.setGone(R.id.iv_tick , baseViewHolder.getAdapterPosition() == selectPosition);
                // The drawable is also used as its own placeholder, and dontAnimate skips the
                // fade, so a card redrawn by notifyItemChanged does not flicker.
                Glide.with(AtChangeHomeBg.this)
                        .load(imageUrl)
                        .placeholder(imageUrl)
                        .dontAnimate()
                        .into((ImageView) baseViewHolder.getView(R.id.imageView));

            }
        };
        mRvContent.setAdapter(mAdapter);

        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) mRvContent.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false); //设置为false后, 在更改数据后,使用notifyItem系列方法, 没有闪烁效果

        mRvContent.setLayoutManager(new LinearLayoutManager(this, GalleryRecyclerView.HORIZONTAL, false));
        // setUp comes last in the chain, after the speed, margins, animation, click listener and
        // start position are configured.
        mRvContent.initFlingSpeed(900) //设置滑动速度，可不设置
                .initPageParams(0, 50) // 设置页边距与卡片边距,单位dp,可不设置
                .setAnimFactor(0.1f) // 设置切换时非展示卡片缩放程度[0.0f,1.0f]
                .setAnimType(0)  // 设置切换动画类型
                .setOnItemClickListener(new GalleryRecyclerView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // A tap counts only on the card that is already centred; tapping a side
                        // card does nothing here.
                        if (mRvContent.getScrolledPosition() == position) {


                            lastSelectPostion = selectPosition;
                            selectPosition = position;

                            // Both the old card and the new card are redrawn, so the tick moves.
                            // For example, going from 0 to 2 refreshes items 0 and 2. On the first
                            // pick the old value is -1, and there is no earlier card to refresh.
                            if (lastSelectPostion != -1) {
                                mAdapter.notifyItemChanged(lastSelectPostion);
                            }

                            if (selectPosition != -1) {
                                mAdapter.notifyItemChanged(selectPosition);
                            }

                            // The choice is saved before the event is posted, so a receiver that
                            // reads this key sees the new index.
                            SharedPreferencesUtil.keepShared("home_bg" + MyApp.getApp().getAppid(), position);
                            EventBusUtils.post(new ChangeHomeBgEvent());
                        }
                    }
                })
                .autoPlay(false)
                .initPosition(selectPosition) //定位到上次选中的背景
                .setUp();




    }

    private void setMyTitile() {
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setBgWhite();
        showBottomLine();
        setTiTleTextRes(R.string.select_image);
    }



    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }


}

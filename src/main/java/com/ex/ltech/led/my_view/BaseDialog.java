/*
 * Base for full-screen dialogs with a transparent background, where a subclass supplies the
 * layout, the view setup and an optional entry animation. The constructor inflates the layout,
 * binds views with ButterKnife, calls initView and then asks for the animator. show starts that
 * animator, and dismiss cancels it if it is still running. Back-key and background-tap dismissal
 * stay off unless a subclass overrides isBackDismiss or isCancelable.
 */
package com.ex.ltech.led.my_view;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

public abstract class BaseDialog extends Dialog {

    protected Context mContext;

    protected AnimatorSet animatorSet;

    public BaseDialog(Context context) {
        super(context);
        // Must come before setContentView in init, since window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.mContext = context;
        preInit();
        init(context);
    }

    protected void preInit() {
    }

    private void init(Context context) {

        setContentView(View.inflate(context, provideLayoutId(), null));
        // Fills subclass fields during the super constructor, so those fields must have no
        // initializers, or Java would overwrite the bound views once this constructor returns.
        ButterKnife.bind(this);
        initView();
        // Comes after binding so the animator can target bound views.
        animatorSet = getAnimatorSet();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The default back-key cancel is turned off; back handling goes through onKeyDown and
        // isBackDismiss instead.
        setCancelable(false);
    }

    protected void initView() {
    }

    protected AnimatorSet getAnimatorSet() {
        return null;
    }

    protected abstract int provideLayoutId();

    @Override
    public void show() {
        super.show();
        if (animatorSet != null)
            animatorSet.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (animatorSet != null)
            if (animatorSet.isRunning())
                animatorSet.cancel();
    }

    /**
     * 是否点击后退退出
     */
    protected boolean isBackDismiss() {
        return false;
    }

    /**
     * 是否能点击外部取消
     */
    protected boolean isCancelable(){
        return false;
    }

    protected void onBackPressAction(){
        dismiss();
    }

    public void onViewClicked() {
        if (isCancelable()){
            dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isBackDismiss()) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressAction();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface IEnterDeviceListener {
        void onEnter();
    }
}

/*
 * Base for small dialogs whose subclasses supply a layout id and view setup. Each constructor
 * removes the title bar, inflates the layout, binds annotated views, runs the subclass setup and,
 * in the sized forms, fits the window to a share of the screen width at a given gravity.
 */
package com.ex.ltech.hongwai.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;

public abstract class BaseTipsDialog extends Dialog {
    protected Context mContext;


    /**
     * Order matters: the no-title feature must be requested before setContentView, binding needs
     * the inflated views, and initView runs after binding so it can use them.
     */
    public BaseTipsDialog(Context context, float widthRatio, float height, int gravity) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // getLayoutId and initView run from inside this super constructor, so a subclass's own
        // field initializers have not run yet when they are called.
        initView();
        initWindow(widthRatio, height, gravity);

    }

    public BaseTipsDialog(Context context, float widthRatio, int height, int gravity) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        initWindow(widthRatio, height, gravity);

    }


    /**
     * This form skips initWindow, so the window keeps its default size, background and gravity.
     */
    public BaseTipsDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();

    }

    /**
     * 布局
     */
    protected abstract int getLayoutId();

    /**
     * 初始化界面
     */
    protected abstract void initView();


    /**
     * Width is the screen width in pixels times widthRatio, truncated, e.g. 1080 × 0.7 gives 756.
     */
    protected void initWindow(float widthRatio, float height, int gravity) {

        WindowManager windowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // 得到窗口对象
        Window window = getWindow();
        // A transparent window background lets only the layout's own drawing show around the
        // content.
        window.setBackgroundDrawableResource(R.color.transparent100);
        // 窗口宽度为屏幕宽度乘以比例
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (metrics.widthPixels * widthRatio);
        // 设置窗口高度为包裹内容
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(gravity);
    }

    /**
     * Same sizing as the float form, e.g. 720 × 0.5 gives 360; the gravity places the window on
     * screen.
     */
    protected void initWindow(float widthRatio, int height, int gravity) {

        WindowManager windowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // 得到窗口对象
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparent100);
        // 窗口宽度为屏幕宽度乘以比例
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (metrics.widthPixels * widthRatio);
        // 设置窗口高度为包裹内容
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(gravity);
    }


}

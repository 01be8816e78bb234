/*
 * Base class for the screens. onCreate stores the activity as aty, sets the layout from
 * getLayoutId, binds ButterKnife fields and sets up the status bar. onPostCreate then calls
 * initActionBar, initWidget and initData, so views a subclass finds in its own onCreate are ready
 * for all three. It also dims the window behind popups, shows the pay-password popup and releases
 * the status-bar helper in onDestroy.
 */
package com.calnenex.dyhb.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.calnenex.dyhb.R;

import butterknife.ButterKnife;

import unnamed.ImmersionHelper;
import unnamed.PayPasswordDialog;

/**
 * 页面基类：onCreate 中设置布局并绑定控件，之后依次调用
 * initActionBar()、initWidget()、initData()
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The activity itself, which subclasses pass as the Context in their listeners and callbacks.
     */
    protected BaseActivity aty;
    protected ImmersionHelper mImmersionBar;
    private boolean swipeBackEnable = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aty = this;
        setEnableSwipeBack(true);
        // getLayoutId is called while the base onCreate is still running, so a subclass must
        // return the id without depending on state it sets up in its own onCreate.
        setContentView(getLayoutId());
        // Screens that do not bind their views themselves rely on this.
        ButterKnife.bind(this);
        mImmersionBar = ImmersionHelper.with(this);
        // false gives light status-bar text and true turns fitsSystemWindows on, over the theme
        // colour.
        setStatusBar(false, true);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Because these run from onPostCreate and not onCreate, a subclass can look up views after
        // super.onCreate and still have them set when these hooks run.
        initActionBar();
        initWidget();
        initData();
    }

    public abstract int getLayoutId();

    public void initActionBar() {
    }

    public void initWidget() {
    }

    public void initData() {
    }

    /**
     * 状态栏：默认主题色背景、白色字体
     */
    protected void setStatusBar(boolean isStatusDark, boolean isKeyDark) {
        mImmersionBar.fitsSystemWindows(isKeyDark).statusBarColor(R.color.color_theme).statusBarDarkFont(isStatusDark).init();
    }

    /**
     * 是否允许侧滑返回
     */
    protected void setEnableSwipeBack(boolean enable) {
        swipeBackEnable = enable;
    }

    public void setSwipeBackEnable(boolean enable) {
        setEnableSwipeBack(enable);
    }

    /**
     * 弹窗显示时加蒙层
     */
    public void makeWindowDark() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // An alpha of 0.5 makes the whole window half transparent. makeWindowLight sets it back to
        // 1, so every call here needs a matching call there.
        params.alpha = 0.5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    /**
     * 弹窗关闭时移除蒙层
     */
    public void makeWindowLight() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    /**
     * 从底部弹出支付密码框，校验通过后回调
     */
    public void showPayPopupWindow(String title, PayPasswordDialog.OnVerifiedListener listener) {
        PayPasswordDialog dialog = new PayPasswordDialog(this, listener);
        dialog.setTitle(title);
        // Anchored at the bottom of the content view with no offset.
        dialog.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if onCreate stopped before the helper was created.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}

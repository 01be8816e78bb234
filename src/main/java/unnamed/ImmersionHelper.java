package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：收集状态栏颜色、字体深浅等设置，init() 时应用到窗口
 */
public class ImmersionHelper {

    private Activity activity;
    private boolean fitsSystemWindows;
    private boolean transparent;
    private boolean darkFont;
    private int statusBarColor = Color.TRANSPARENT;
    private int navigationBarColor = -1;
    private boolean keyboardEnable;

    private ImmersionHelper(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionHelper with(Activity activity) {
        return new ImmersionHelper(activity);
    }

    /**
     * 内容是否避开状态栏
     */
    public ImmersionHelper fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    /**
     * 透明状态栏
     */
    public ImmersionHelper transparentStatusBar() {
        transparent = true;
        statusBarColor = Color.TRANSPARENT;
        return this;
    }

    /**
     * 状态栏字体是否深色
     */
    public ImmersionHelper statusBarDarkFont(boolean dark) {
        darkFont = dark;
        return this;
    }

    /**
     * 状态栏颜色（颜色资源）
     */
    public ImmersionHelper statusBarColor(int colorRes) {
        transparent = false;
        statusBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /**
     * 导航栏颜色（颜色资源）
     */
    public ImmersionHelper navigationBarColor(int colorRes) {
        navigationBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /**
     * 软键盘弹出时是否调整布局
     */
    public ImmersionHelper keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    /**
     * 应用到窗口
     */
    public ImmersionHelper init() {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
            if (navigationBarColor != -1) {
                window.setNavigationBarColor(navigationBarColor);
            }
        }
        int flags = window.getDecorView().getSystemUiVisibility();
        if (transparent) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
        return this;
    }

    public void applyStatusBar() {
        init();
    }

    public void destroy() {
        activity = null;
    }
}

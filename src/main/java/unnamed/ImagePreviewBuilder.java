package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calnenex.dyhb.activity.PhotoPreviewActivity;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;

/**
 * 图片预览：打开 PhotoPreviewActivity 全屏显示列表中的第一张（"url" 参数）。
 * 预览页关闭时回调：可选择时 onResult 收到图片列表，否则 onCancel 收到显示的地址。
 */
public class ImagePreviewBuilder {

    private final Context context;
    private ArrayList<String> checkedList = new ArrayList<>();
    private boolean checkable;
    private OnResultCallback<ArrayList<String>> resultCallback;
    private OnResultCallback<String> cancelCallback;

    ImagePreviewBuilder(Context context) {
        this.context = context;
    }

    /** 界面样式（预览页自带标题栏，不另外设置） */
    public ImagePreviewBuilder widget(Widget widget) {
        return this;
    }

    /** 要预览的图片地址 */
    public ImagePreviewBuilder checkedList(ArrayList<String> list) {
        this.checkedList = list == null ? new ArrayList<String>() : list;
        return this;
    }

    /** 图片是否可选择 */
    public ImagePreviewBuilder checkable(boolean checkable) {
        this.checkable = checkable;
        return this;
    }

    public ImagePreviewBuilder onResult(OnResultCallback<ArrayList<String>> callback) {
        this.resultCallback = callback;
        return this;
    }

    public ImagePreviewBuilder onCancel(OnResultCallback<String> callback) {
        this.cancelCallback = callback;
        return this;
    }

    /** 打开预览页，列表为空时不打开 */
    public void start() {
        if (checkedList.isEmpty()) {
            return;
        }
        final String url = checkedList.get(0);
        final Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            /** 本次打开的预览页 */
            private Activity preview;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (preview == null && activity instanceof PhotoPreviewActivity) {
                    preview = activity;
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity != preview) {
                    return;
                }
                if (!activity.isFinishing()) {
                    // 旋转等重建，等待新的预览页
                    preview = null;
                    return;
                }
                application.unregisterActivityLifecycleCallbacks(this);
                if (checkable) {
                    if (resultCallback != null) {
                        resultCallback.onAction(checkedList);
                    }
                } else if (cancelCallback != null) {
                    cancelCallback.onAction(url);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        Intent intent = new Intent(context, PhotoPreviewActivity.class).putExtra("url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

/*
 * Static helpers for short toasts, built on the application context; most overloads funnel into
 * show(Context, String), while showOnView places the toast just below a given view.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * 短提示
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void show(View view, String message) {
        show(view.getContext(), message);
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    /**
     * 提示显示在 view 的下方
     */
    public static void showOnView(View view, String message) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Toast toast = Toast.makeText(view.getContext().getApplicationContext(), message, Toast.LENGTH_SHORT);
        // With TOP gravity the y offset counts down from the top, so the toast starts at the
        // view's bottom edge; a view at screen y 300 and 100 tall gives an offset of 400.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, location[1] + view.getHeight());
        toast.show();
    }

    public static void showForView(View view, String message) {
        showOnView(view, message);
    }
}

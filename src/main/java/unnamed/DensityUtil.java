/*
 * Reads DisplayMetrics from the context's resources on every call, so each result follows the
 * current configuration; dp2px only forwards to dip2px.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Converts dp to pixels and reads the screen size, both from the context's display metrics.
 */
public class DensityUtil {

    /**
     * Rounds to the nearest pixel, so 12 dp at density 3 gives 36.
     */
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds instead of truncating: 10.5 dp at density 1.5 is
        // 15.75 and gives 16.
        return (int) (dp * density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}

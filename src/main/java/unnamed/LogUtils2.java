package unnamed;

import android.util.Log;

/**
 * Debug log with one fixed tag.
 */
public class LogUtils2 {
    private static final String TAG = "LogUtils2";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}

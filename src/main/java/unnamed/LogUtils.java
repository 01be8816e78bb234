package unnamed;

import android.util.Log;

/**
 * 异常日志
 */
public class LogUtils {

    private static final String TAG = "dyhb";

    private LogUtils() {
    }

    public static void print(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void error(Throwable e) {
        print(e);
    }

    public static void printError(Throwable e) {
        print(e);
    }

    public static void log(Throwable e) {
        print(e);
    }
}

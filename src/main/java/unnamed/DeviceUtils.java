/*
 * Computes a device identifier once per process and caches it in a static field; the method is
 * synchronized so concurrent first calls compute it only once.
 */
package unnamed;

import android.provider.Settings;
import android.text.TextUtils;

import com.yuntian.commom.BaseApplication;

import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceUtils {

    private static String deviceId;

    private DeviceUtils() {
    }

    /**
     * 设备标识：ANDROID_ID；取不到时用本次运行生成的随机标识
     */
    public static synchronized String getDeviceId() {
        if (deviceId == null) {
            String androidId = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            // An empty or missing ANDROID_ID falls back to a 32-character hex UUID.
            deviceId = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString().replace("-", "") : androidId;
        }
        return deviceId;
    }
}

/*
 * Stand-in for com.yzq.zxinglibrary.android.CaptureActivityHandler (zxing library by yzq), written
 * from the app's scanner screen: the main-thread handler of one capture session. The camera is a
 * device, so this stand-in only starts the session's viewfinder and stops the session when told.
 */
package com.yzq.zxinglibrary.android;

import android.os.Handler;
import android.os.Looper;

import unnamed.CameraManager;

public class CaptureActivityHandler extends Handler {

    private final BaseCaptureActivity activity;

    /** Starts a session on a camera whose driver is open. */
    public CaptureActivityHandler(BaseCaptureActivity activity, CameraManager cameraManager) {
        // This stub ignores cameraManager and only draws the viewfinder, unlike the library, which
        // starts a decode thread and the camera preview and asks for the first decode here.
        super(Looper.getMainLooper());
        this.activity = activity;
        activity.drawViewfinder();
    }

    /** Stops the session: drops whatever it still had queued. */
    public void quitSynchronously() {
        removeCallbacksAndMessages(null);
    }
}

/*
 * Stand-in for com.yzq.zxinglibrary.android.BaseCaptureActivity (zxing library by yzq), written
 * from the app's scanner screen: the activity a scanning screen extends, with what the capture
 * parts ask of it.
 */
package com.yzq.zxinglibrary.android;

import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.zxing.Result;
import com.yzq.zxinglibrary.view.ViewfinderView;

import unnamed.CameraManager;

public abstract class BaseCaptureActivity extends AppCompatActivity {

    /** The frame drawn over the camera preview. */
    public abstract ViewfinderView getViewfinderView();

    /** The handler of the running capture session, or null when none runs. */
    public abstract Handler getHandler();

    /** The camera of this screen. */
    public abstract CameraManager getCameraManager();

    /** Redraws the frame over the preview. */
    public abstract void drawViewfinder();

    /** A code was read; the screen handles its text. */
    protected abstract void handleDecode(Result result);
}

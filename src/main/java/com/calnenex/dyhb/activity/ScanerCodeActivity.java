/*
 * Runs a camera barcode scanner that returns the decoded text to its caller, and can also decode a
 * picture chosen from the gallery. Camera setup follows the preview surface lifecycle. onResume
 * builds a fresh camera manager and either opens the camera at once, if the surface still exists,
 * or waits for surfaceCreated. onPause stops the decode handler, closes the camera and removes the
 * surface callback. Both input paths end in handleDecode, which puts the text under the "result"
 * extra with RESULT_OK and finishes. Beep, vibration and viewfinder settings all come from one
 * scan configuration.
 */
package com.calnenex.dyhb.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.zxing.Result;
import com.calnenex.dyhb.R;
import com.yzq.zxinglibrary.android.BaseCaptureActivity;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.view.ViewfinderView;

import java.io.IOException;

import unnamed.ImmersionHelper;
import unnamed.BeepManager;
import unnamed.InactivityTimer;
import unnamed.CaptureCallback;
import unnamed.DialogDismissListener;
import unnamed.CameraManager;
import unnamed.DecodeCallback;
import unnamed.ImageDecodeTask;
import unnamed.ImageUtils;

public class ScanerCodeActivity extends BaseCaptureActivity
        implements SurfaceHolder.Callback, View.OnClickListener, CaptureCallback {

    private static final String TAG = ScanerCodeActivity.class.getSimpleName();

    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;

    private CameraManager cameraManager;
    private CaptureActivityHandler handler;

    /**
     * Tracks whether the preview surface currently exists. surfaceCreated sets it and
     * surfaceDestroyed clears it, and onResume uses it to decide whether to open the camera
     * directly.
     */
    private boolean hasSurface;

    private SurfaceView previewView;
    private ViewfinderView viewfinderView;
    private SurfaceHolder surfaceHolder;

    private ImageView photoView;

    //自定义扫码配置类
    public ZxingConfig zxingConfig;

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }
    /**
     * 沉浸式状态栏工具
     */
    private ImmersionHelper immersionBar;
    static {
        // Lets AppCompat views load vector drawables from resources on older platforms; this is
        // set once, when the class loads.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scaner_code);
        immersionBar=ImmersionHelper.with(this);
        //状态栏字体不使用深色
        immersionBar.statusBarDarkFont(false).init().applyStatusBar();
        //初始化控件
        initViews();

        hasSurface = false;
        //闲置计时器
        inactivityTimer = new InactivityTimer(this);
        //手机震动或蜂鸣
        beepManager = new BeepManager(this);
        //按配置设置蜂鸣与震动
        beepManager.setPlayBeep(zxingConfig.isPlayBeep());
        beepManager.setVibrate(zxingConfig.isShake());

    }

    //初始化控件
    private void initViews(){
        previewView = (SurfaceView) findViewById(R.id.preview_view);
        previewView.setOnClickListener(this);

        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        if (zxingConfig == null) {
            zxingConfig = new ZxingConfig();
        }

        viewfinderView.setZxingConfig(zxingConfig);
        photoView = (ImageView) findViewById(R.id.img_photo);

        findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        photoView.setOnClickListener(this);

        //检查设备是否支持闪光灯
        hasFlashFeature(getPackageManager());

    }

    /**
     * 检查设备上是否有闪光灯功能
     */
    public static boolean hasFlashFeature(PackageManager pm) {
        if (pm != null) {
            FeatureInfo[] features = pm.getSystemAvailableFeatures();
            if (features != null) {
                for (FeatureInfo f : features) {
                    if (f != null && PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) {
                        //判断设备是否支持闪光灯
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onTorchStateChanged(int state) {
    }
    @Override
    protected void onResume() {
        super.onResume();
        // A new manager is built on every resume because onPause closes the camera driver. The
        // handler is reset so initCamera creates a fresh decode handler for it.
        cameraManager = new CameraManager(getApplication(), zxingConfig);

        viewfinderView.setCameraManager(cameraManager);

        handler = null;

        surfaceHolder = previewView.getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            //activity暂停但是没关闭，所以surface还存在，surfaceCreated将不会调用，就需要手动调用
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            //添加surface回调，surfaceCreated被调用执行初始化摄像
            surfaceHolder.addCallback(this);
        }


        //准备好震动或蜂鸣
        beepManager.updatePrefs();
        //恢复闲置计时器
        inactivityTimer.onResume();
    }
    /**
     * A valid barcode has been found, so give an indication of success and show
     * the results.
     * 识别条码成功，接下来具体操作
     */
    @Override
    protected void handleDecode(Result result) {

        // Handles both live camera results and gallery images decoded in onActivityResult; the
        // caller reads the text from the "result" extra.
        Intent resultIntent = new Intent();
        //不做任何处理，返回上个页面
        resultIntent.putExtra("result", result.getText());

        this.setResult(RESULT_OK, resultIntent);

        ScanerCodeActivity.this.finish();
    }
    //初始化摄像
    private void initCamera(SurfaceHolder surfaceHolder) {
        // A missing holder is thrown as an error, and a camera that is already open makes a
        // repeated call return early.
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // Creating the handler starts the preview, which can also throw a
            // RuntimeException.
            if (handler == null) {
                // The handler is created only after the driver opens, so a failed open leaves
                // handler null and onPause skips stopping it.
                handler = new CaptureActivityHandler(this, cameraManager);
            }
        } catch (IOException ioe) {
            // I/O failures and runtime failures while opening both end in the same error dialog
            // instead of crashing the screen.
            Log.w(TAG, ioe);
            showCameraError();
        } catch (RuntimeException e) {
            // Barcode Scanner has seen crashes in the wild of this variety:
            // java.?lang.?RuntimeException: Fail to connect to camera service
            Log.w(TAG, "Unexpected error initializing camera", e);
            showCameraError();
        }
    }

    private void showCameraError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("扫一扫");
        builder.setMessage(getString(R.string.msg_camera_framework_bug));
        builder.setPositiveButton(R.string.button_ok, new DialogDismissListener(this));
        builder.setOnCancelListener(new DialogDismissListener(this));
        builder.show();
    }

    @Override
    protected void onPause() {
        // The decode handler is stopped and dropped before the camera driver closes; the driver is
        // closed even if no handler was ever created.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        // onResume adds the callback only when no surface exists; removing it here stops it from
        // being added again on each resume.
        if (!hasSurface) {
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // shutdown ends the inactivity timer for good, whereas onPause only suspends it.
        inactivityTimer.shutdown();
        super.onDestroy();
        //释放
        if (immersionBar != null)
            immersionBar.destroy();
    }
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag check opens the camera once per surface, since hasSurface stays true until
        // surfaceDestroyed.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void onClick(View v) {
        // initViews gives this listener only to the preview and the gallery image; a preview tap
        // matches no case.
        switch (v.getId()) {
            case R.id.flashLightLayout:
                cameraManager.setTorch(handler);
                break;
            case R.id.img_photo:
                //打开手机中的相册
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setType("image/*");
                // onActivityResult matches request code 10 to decode the chosen image.
                startActivityForResult(intent, 10);
                break;
            case R.id.backIv://返回 可在此操作
                ScanerCodeActivity.this.finish();
                break;
        }
    }

    /**
     * 处理选择的图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored. The picked URI is turned into a
        // file path and decoded by ImageDecodeTask. A hit goes through the same handleDecode as a
        // camera scan; a miss shows a toast and keeps the scanner open.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            String path= ImageUtils.getImagePath(this,data.getData());
            ImageDecodeTask task=new ImageDecodeTask(path, new DecodeCallback() {
                @Override
                public void onDecodeSuccess(Result result) {
                    ScanerCodeActivity.this.handleDecode(result);
                }

                @Override
                public void onDecodeFailed() {
                    Toast.makeText(ScanerCodeActivity.this, "抱歉，解析失败,换个图片试试.", Toast.LENGTH_SHORT).show();
                }
            });
            task.run();


        }
    }
}

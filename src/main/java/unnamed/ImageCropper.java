/*
 * Crops images directly, without showing any crop screen. A background thread centers a crop of
 * the requested aspect ratio on each image, decodes with power-of-two subsampling, scales to the
 * max size and saves in the chosen format. Failed images are logged and skipped. The saved paths
 * are then posted to the main thread and handed to the Activity's own onActivityResult with
 * request code 300. The builder setters must be called before start.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.yanzhenjie.durban.Controller;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 图片裁剪：按宽高比从每张图中间裁出最大的一块，缩到最大尺寸以内，写入输出目录。
 * 结果以请求码 300 回到页面的 onActivityResult，用 obtainResult(data) 取出裁剪后的路径。
 *
 * note: 用法
 *       ImageCropper.with(activity).setInputPaths(paths).setOutputDir(dir)
 *               .setAspectRatio(1F, 1F).setMaxSize(300, 300).start();
 */
public class ImageCropper {

    /** 裁剪结果的请求码 */
    public static final int REQUEST_CODE = 300;
    /**
     * Intent extra key under which the list of saved paths travels from deliver to obtainResult.
     */
    private static final String KEY_RESULT = "unnamed.ImageCropper.result";

    /** 格式：1 PNG，2 WEBP，其它 JPEG */
    private static final int FORMAT_PNG = 1;
    private static final int FORMAT_WEBP = 2;

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ArrayList<String> inputPaths = new ArrayList<>();
    private String outputDir;
    private int maxWidth;
    private int maxHeight;
    private float aspectX;
    private float aspectY;
    /**
     * Defaults to 0, which falls into the JPEG branch.
     */
    private int format;

    private ImageCropper(Activity activity) {
        this.activity = activity;
    }

    public static ImageCropper with(Activity activity) {
        return new ImageCropper(activity);
    }

    /** 取出裁剪结果的路径，没有结果时为空列表 */
    public static ArrayList<String> obtainResult(Intent data) {
        // A null Intent or a missing extra both give an empty list, never null.
        ArrayList<String> result = data == null ? null : data.getStringArrayListExtra(KEY_RESULT);
        return result == null ? new ArrayList<String>() : result;
    }

    /** 裁剪界面标题栏颜色（这里直接裁剪，不显示界面） */
    public ImageCropper setToolbarColor(int color) {
        return this;
    }

    /** 裁剪界面状态栏颜色（这里直接裁剪，不显示界面） */
    public ImageCropper setStatusBarColor(int color) {
        return this;
    }

    /** 裁剪界面标题栏文字和图标颜色（这里直接裁剪，不显示界面） */
    public ImageCropper setToolbarWidgetColor(int color) {
        return this;
    }

    /** 要裁剪的图片路径 */
    public ImageCropper setInputPaths(ArrayList<String> paths) {
        // The list is copied, so later changes to the caller's list do not affect a crop in
        // progress.
        this.inputPaths = paths == null ? new ArrayList<String>() : new ArrayList<>(paths);
        return this;
    }

    /** 裁剪结果保存目录 */
    public ImageCropper setOutputDir(String dir) {
        this.outputDir = dir;
        return this;
    }

    /** 结果最大宽高（像素），0 为不限 */
    public ImageCropper setMaxSize(int width, int height) {
        // Limits only tighten. After setMaxSize(300, 300), setMaxWidth(200) gives 200,
        // setMaxWidth(500) keeps 300, and 0 or a negative value keeps the previous limit.
        this.maxWidth = limit(maxWidth, width);
        this.maxHeight = limit(maxHeight, height);
        return this;
    }

    /** 结果最大宽度（像素），与 setMaxSize 取较小者 */
    public ImageCropper setMaxWidth(int width) {
        this.maxWidth = limit(maxWidth, width);
        return this;
    }

    /**
     * old <= 0 means there is no limit yet, so the first positive value is taken as it is.
     */
    private static int limit(int old, int value) {
        if (value <= 0) {
            return old;
        }
        return old <= 0 ? value : Math.min(old, value);
    }

    /** 裁剪宽高比，有一项不大于 0 时不裁剪只缩放 */
    public ImageCropper setAspectRatio(float x, float y) {
        this.aspectX = x;
        this.aspectY = y;
        return this;
    }

    /** 裁剪界面手势缩放方式（这里直接裁剪，不显示界面） */
    public ImageCropper setScaleMode(int mode) {
        return this;
    }

    /** 裁剪界面旋转按钮每次旋转的角度（这里直接裁剪，不显示界面，图片不旋转） */
    public ImageCropper setRotation(int degrees) {
        return this;
    }

    /** 保存格式：1 PNG，2 WEBP，其它 JPEG */
    public ImageCropper setFormat(int format) {
        this.format = format;
        return this;
    }

    /** 裁剪界面的控制按钮（这里直接裁剪，不显示界面） */
    public ImageCropper setOptions(Controller controller) {
        return this;
    }

    /**
     * 在后台线程裁剪全部图片，完成后在主线程回到页面的 onActivityResult(300, ...)：
     * 至少一张成功为 RESULT_OK，否则 RESULT_CANCELED
     */
    public void start() {
        // The worker reads the builder fields directly, so changing them after start can affect
        // images not yet cropped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> result = new ArrayList<>();
                for (int i = 0; i < inputPaths.size(); i++) {
                    try {
                        result.add(crop(inputPaths.get(i), i));
                    } catch (Exception e) {
                        Log.e("ImageCropper", "裁剪失败：" + inputPaths.get(i), e);
                    }
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent data = new Intent();
                        data.putStringArrayListExtra(KEY_RESULT, result);
                        deliver(result.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
                    }
                });
            }
        }, "ImageCropper").start();
    }

    /**
     * 裁剪在本页面内完成，结果交给页面自己的 onActivityResult，与裁剪页返回时相同
     */
    private void deliver(int resultCode, Intent data) {
        // A finishing Activity gets no result at all.
        if (activity.isFinishing()) {
            return;
        }
        try {
            // onActivityResult is protected on Activity, so it is looked up on Activity.class and
            // made accessible. A reflection failure is rethrown as IllegalStateException on the
            // main thread.
            Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            method.setAccessible(true);
            method.invoke(activity, REQUEST_CODE, resultCode, data);
        } catch (Exception e) {
            throw new IllegalStateException("裁剪结果无法返回页面", e);
        }
    }

    private String crop(String path, int index) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("无法识别的图片");
        }
        // 原图中居中的裁剪区域
        float cropW = options.outWidth;
        float cropH = options.outHeight;
        if (aspectX > 0 && aspectY > 0) {
            // Trims the wider side to the ratio. For a 4000×3000 image at 1:1, 4000/3000 > 1, so
            // cropW becomes 3000 and the crop is 3000×3000.
            float ratio = aspectX / aspectY;
            if (cropW / cropH > ratio) {
                cropW = cropH * ratio;
            } else {
                cropH = cropW / ratio;
            }
        }
        // 结果尺寸：缩到最大宽高以内
        float scale = 1F;
        // scale starts at 1, so images are only ever shrunk. With a 300×300 max, a 3000×3000 crop
        // gets scale 0.1 and an output of 300×300.
        if (maxWidth > 0) {
            scale = Math.min(scale, maxWidth / cropW);
        }
        if (maxHeight > 0) {
            scale = Math.min(scale, maxHeight / cropH);
        }
        int outW = Math.max(1, Math.round(cropW * scale));
        int outH = Math.max(1, Math.round(cropH * scale));
        // 按 2 的倍数缩小解码，解码后仍不小于结果尺寸
        int sampleSize = 1;
        // Doubles the sample size while both crop sides would still be at least the output size.
        // For the 3000×3000 crop with a 300 output, 3000/16 = 187.5 is too small, so the sample
        // size is 8 and a 4000×3000 source decodes to 500×375.
        while (cropW / (sampleSize * 2) >= outW && cropH / (sampleSize * 2) >= outH) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) {
            throw new IOException("图片解码失败");
        }
        // The crop is recomputed in decoded pixels, 3000 / 8 = 375, and clamped to the decoded
        // bitmap in case the decoder rounded its size down. Here x = (500 − 375) / 2 = 62 and y =
        // 0.
        int w = Math.max(1, Math.min(source.getWidth(), Math.round(cropW / sampleSize)));
        int h = Math.max(1, Math.min(source.getHeight(), Math.round(cropH / sampleSize)));
        int x = (source.getWidth() - w) / 2;
        int y = (source.getHeight() - h) / 2;
        Matrix matrix = new Matrix();
        // The matrix finishes the resize, here 300 / 375 = 0.8 on each axis, inside the same
        // createBitmap call that crops.
        matrix.setScale((float) outW / w, (float) outH / h);
        Bitmap cropped = Bitmap.createBitmap(source, x, y, w, h, matrix, true);

        Bitmap.CompressFormat compressFormat;
        String suffix;
        if (format == FORMAT_PNG) {
            compressFormat = Bitmap.CompressFormat.PNG;
            suffix = ".png";
        } else if (format == FORMAT_WEBP) {
            compressFormat = Bitmap.CompressFormat.WEBP;
            suffix = ".webp";
        } else {
            compressFormat = Bitmap.CompressFormat.JPEG;
            suffix = ".jpg";
        }
        // Without an output directory, the directory from FileHelper.getSaveDir is used. Missing
        // directories are created.
        File dir = outputDir != null ? new File(outputDir) : FileHelper.getSaveDir(activity);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The index keeps names apart when several images of one batch finish within the same
        // millisecond.
        File out = new File(dir, "crop_" + System.currentTimeMillis() + "_" + index + suffix);
        OutputStream os = new FileOutputStream(out);
        try {
            // Quality 90 applies to JPEG and WEBP. PNG is lossless and ignores it.
            if (!cropped.compress(compressFormat, 90, os)) {
                throw new IOException("保存失败");
            }
        } finally {
            os.close();
            // createBitmap can return the source itself, so it is recycled separately only when it
            // is a distinct bitmap, which avoids recycling one bitmap twice.
            if (cropped != source) {
                cropped.recycle();
            }
            source.recycle();
        }
        return out.getAbsolutePath();
    }
}

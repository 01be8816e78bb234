/*
 * Shrinks a picture in two steps on a new background thread: a power-of-two subsampled decode,
 * then an exact scale so the long side is at most 1280. The result is written as JPEG at quality
 * 60 into the app cache directory. The builder methods must run before launch, which reads source
 * and listener. onStart runs at once on the caller's thread, while onSuccess or onError is posted
 * to the main thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片压缩：长边缩到 1280 像素以内，以 JPEG 写入缓存目录，在后台线程进行
 *
 * note: 用法
 *       ImageCompressor.with(context).load(file).setListener(listener).launch();
 */
public class ImageCompressor {

    /** 压缩后长边的最大像素 */
    private static final int MAX_SIDE = 1280;
    /** JPEG 质量 */
    private static final int QUALITY = 60;

    private final Context context;
    /**
     * Results are posted through the main looper so the listener callbacks run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private File source;
    private CompressListener listener;

    private ImageCompressor(Context context) {
        // Keeps the application context when there is one, so the worker thread does not hold on
        // to an Activity passed in.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    /** 要压缩的图片 */
    public ImageCompressor load(File file) {
        this.source = file;
        return this;
    }

    public ImageCompressor setCompressListener(CompressListener listener) {
        this.listener = listener;
        return this;
    }

    public ImageCompressor setListener(CompressListener listener) {
        return setCompressListener(listener);
    }

    /**
     * 开始压缩：onStart 立即回调，结果回到主线程
     */
    public void launch() {
        // onStart runs synchronously on the calling thread, before the worker starts.
        if (listener != null) {
            listener.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File result = compress(source);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess(result);
                            }
                        }
                    });
                } catch (final Throwable e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(e);
                            }
                        }
                    });
                }
            }
        }, "ImageCompressor").start();
    }

    private File compress(File file) throws IOException {
        // A null file or a directory fails here with FileNotFoundException, which is reported
        // through onError.
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException("图片不存在：" + file);
        }
        // 先只读尺寸，按 2 的倍数缩小解码，长边接近 MAX_SIDE
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("无法识别的图片：" + file);
        }
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Doubles the sample size while the next halving still keeps the long side at 1280 or
        // more. A 5000 px side gives 2 (2500 px), because 5000 / 4 = 1250 is below 1280. A side of
        // exactly 1280 stays at 1.
        while (longSide / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("图片解码失败：" + file);
        }
        // 剩下的部分按比例缩放到 MAX_SIDE
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Continuing the example, 2500 px is scaled by 1280 / 2500 = 0.512 to 1280 px. Each
        // dimension is kept at least 1 px.
        if (side > MAX_SIDE) {
            float scale = (float) MAX_SIDE / side;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // createScaledBitmap can return the same bitmap, and it must not be recycled while
            // still in use.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        OutputStream os = new FileOutputStream(out);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os)) {
                throw new IOException("图片压缩失败：" + file);
            }
        } finally {
            // The stream is closed and the bitmap recycled whether or not compression succeeded.
            os.close();
            bitmap.recycle();
        }
        return out;
    }
}

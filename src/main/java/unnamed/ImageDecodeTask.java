/*
 * Reads a QR code or barcode from an image file with ZXing. The image is decoded at a power-of-two
 * reduction so its long side is at most 1500 px, and its pixels are copied into an RGB luminance
 * source. MultiFormatReader then runs on it with UTF-8 and try-harder hints. Any failure along the
 * way (empty path, unreadable image, nothing found) ends in onDecodeFailed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * 识别本地图片中的二维码（条码也可），结果交给 DecodeCallback。run() 在调用线程中执行。
 *
 * note: 用法
 *       new ImageDecodeTask(path, callback).run();
 */
public class ImageDecodeTask implements Runnable {

    /** 解码图片长边的最大像素，够识别又不占太多内存 */
    private static final int MAX_SIDE = 1500;

    private final String path;
    private final DecodeCallback callback;

    public ImageDecodeTask(String path, DecodeCallback callback) {
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        Result result = decode();
        if (result != null) {
            callback.onDecodeSuccess(result);
        } else {
            callback.onDecodeFailed();
        }
    }

    private Result decode() {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // Unlike the compressor, this keeps halving until the long side is at most 1500. A 4000 px
        // side becomes 4000 / 4 = 1000, because 2000 still exceeds 1500.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel, so a 1000×750 result takes about 3 MB here.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The bitmap is recycled as soon as its pixels are copied, since ZXing works only on the
        // array.
        bitmap.recycle();

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new MultiFormatReader().decode(binaryBitmap, hints);
        } catch (ReaderException e) {
            return null;
        }
    }
}

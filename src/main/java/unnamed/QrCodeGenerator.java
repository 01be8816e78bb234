package unnamed;

import android.graphics.Bitmap;

/**
 * 二维码生成（海报页用）
 */
public class QrCodeGenerator {

    /**
     * 把文本编码为二维码图片，logo 可为 null；失败时返回 null
     */
    public static Bitmap encode(String content, int width, int height, Bitmap logo) {
        return QrCodeUtils.createQrCode(content, width, height, logo);
    }
}

/*
 * Static helpers, never instantiated: random request IDs, plus view capture and gallery saving
 * handed to SignUtils.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.UUID;

/**
 * 生成请求标识，及海报截图保存
 */
public class IdGenerator {

    private IdGenerator() {
    }

    /**
     * 32 位随机标识（不含 -）
     */
    public static String generate() {
        // A UUID string is 36 characters with four hyphens, so removing them leaves 32 hex
        // characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 把 view 当前的样子画成图片，view 还没有大小时返回 null
     */
    public static Bitmap captureView(View view) {
        return SignUtils.captureView(view);
    }

    /**
     * 存到相册并提示结果
     */
    public static void saveBitmap(Context context, Bitmap bitmap) {
        SignUtils.saveBitmap(context, bitmap);
    }
}

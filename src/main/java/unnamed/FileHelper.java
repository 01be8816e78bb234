/*
 * Returns the same folder on every call and creates it when missing; getExternalFilesDir returns
 * null when external storage is not mounted, which triggers the internal fallback.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 应用文件目录
 */
public class FileHelper {

    /**
     * 应用保存图片的目录（外部存储中本应用的 Pictures 目录，不可用时用内部存储），不存在时创建
     */
    public static File getSaveDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}

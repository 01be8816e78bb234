/*
 * Entry point for picking several images: album wraps the context, and multipleChoice passes it to
 * a new AlbumChoice with multiple selection turned on, ready to be configured and started.
 */
package unnamed;

import android.content.Context;

/**
 * 相册选图入口（多选）
 *
 * note: 用法
 *       AlbumLoader.album(activity).multipleChoice().setLimitCount(2).onResult(listener).start();
 */
public class AlbumLoader {

    private final Context context;

    private AlbumLoader(Context context) {
        this.context = context;
    }

    /** 打开相册 */
    public static AlbumLoader album(Context context) {
        return new AlbumLoader(context);
    }

    /** 可选多张 */
    public AlbumChoice multipleChoice() {
        return new AlbumChoice(context, true);
    }
}

/*
 * Entry point for picking one image: image wraps the context, and singleChoice passes it to a new
 * AlbumChoice with multiple selection turned off, ready to be configured and started.
 */
package unnamed;

import android.content.Context;

/**
 * 相册选图入口（单选）
 *
 * note: 用法
 *       AlbumPicker.image(activity).singleChoice().onResult(listener).start();
 */
public class AlbumPicker {

    private final Context context;

    private AlbumPicker(Context context) {
        this.context = context;
    }

    /** 选择图片 */
    public static AlbumPicker image(Context context) {
        return new AlbumPicker(context);
    }

    /** 只选一张 */
    public AlbumChoice singleChoice() {
        return new AlbumChoice(context, false);
    }
}

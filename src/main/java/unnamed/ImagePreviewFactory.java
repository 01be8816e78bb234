package unnamed;

import android.content.Context;

/**
 * 图片预览入口
 *
 * note: 用法
 *       ImagePreviewFactory.gallery(context).checkedList(urls).checkable(false).start();
 */
public class ImagePreviewFactory {

    /** 预览一组图片 */
    public static ImagePreviewBuilder gallery(Context context) {
        return new ImagePreviewBuilder(context);
    }
}

package unnamed;

import java.io.File;

/**
 * 图片压缩回调，都在主线程调用
 */
public interface CompressListener {

    /** 开始压缩 */
    void onStart();

    /** 压缩完成，file 为缓存目录中的压缩结果 */
    void onSuccess(File file);

    /** 压缩失败 */
    void onError(Throwable e);
}

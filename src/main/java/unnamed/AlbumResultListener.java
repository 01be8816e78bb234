package unnamed;

/**
 * 相册选择结果回调
 */
public interface AlbumResultListener<T> {

    /** 选中的图片 */
    void onResult(T result);
}

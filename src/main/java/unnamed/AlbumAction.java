package unnamed;

/**
 * 相册选择结果回调
 */
public interface AlbumAction<T> {

    /** 选中的图片 */
    void onAction(T result);
}

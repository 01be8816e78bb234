package unnamed;

/**
 * 下载监听，全部在主线程回调
 */
public interface DownloadListener {

    /**
     * 下载出错（网络、服务器或存储错误）
     */
    void onDownloadError(int what, Exception exception);

    /**
     * 收到响应头，开始写文件
     *
     * @param isResume  是否接着上次的临时文件续传
     * @param rangeSize 续传时已有的字节数
     * @param allCount  文件总字节数，未知时为 -1
     */
    void onStart(int what, boolean isResume, long rangeSize, FileInfo fileInfo, long allCount);

    /**
     * @param progress  百分比（总大小未知时为 0）
     * @param fileCount 已下载字节数
     * @param speed     本次下载的速度（字节/秒）
     */
    void onProgress(int what, int progress, long fileCount, long speed);

    /**
     * 下载完成
     */
    void onFinish(int what, String filePath);

    /**
     * 下载被取消
     */
    void onCancel(int what);
}

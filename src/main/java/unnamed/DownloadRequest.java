/*
 * Describes one download, created by HttpFactory.createDownloadRequest and read by DownloadQueue;
 * its only changing state is the tag and the cancel flag.
 */
package unnamed;

/**
 * 下载请求：把 url 的内容存成 fileFolder/fileName
 */
public class DownloadRequest {

    private final String url;
    private final String fileFolder;
    private final String fileName;
    private final boolean rangeEnable;
    private final boolean deleteOnError;
    private Object tag;
    /**
     * Volatile because cancel may be called from any thread while the worker polls isCanceled
     * between reads.
     */
    private volatile boolean canceled;

    DownloadRequest(String url, String fileFolder, String fileName, boolean rangeEnable, boolean deleteOnError) {
        this.url = url;
        this.fileFolder = fileFolder;
        this.fileName = fileName;
        this.rangeEnable = rangeEnable;
        this.deleteOnError = deleteOnError;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * 取消下载，监听收到 onCancel
     */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public String getUrl() {
        return url;
    }

    public String getFileFolder() {
        return fileFolder;
    }

    public String getFileName() {
        return fileName;
    }

    public boolean isRangeEnable() {
        return rangeEnable;
    }

    public boolean isDeleteOnError() {
        return deleteOnError;
    }
}

/*
 * Runs each DownloadRequest on daemon threads from HttpFactory.newPool and posts listener calls to
 * the main thread. add registers the request so cancelAll can flag it. download then streams the
 * body into fileName.download, resuming with a Range header when allowed, and renames the file to
 * fileName at the end. Errors pass through HttpFactory.toError or storageError, and post drops any
 * callback whose request is cancelled by the time it runs.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.error.ServerError;
import com.yanzhenjie.nohttp.error.StorageReadWriteError;
import com.yanzhenjie.nohttp.error.StorageSpaceNotEnoughError;
import com.yuntian.commom.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * 下载队列：在后台线程池下载文件，监听回到主线程
 */
public class DownloadQueue {

    private static final int CONNECT_TIMEOUT = 10 * 1000;
    private static final int READ_TIMEOUT = 30 * 1000;
    /**
     * 两次进度回调的最短间隔（百分比变化时不受限）
     */
    private static final long PROGRESS_INTERVAL = 300;

    private final ExecutorService executor;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Concurrent set: cancelAll iterates it on the caller's thread while workers add and remove
     * entries.
     */
    private final java.util.Set<DownloadRequest> requests = java.util.Collections.newSetFromMap(new java.util.concurrent.ConcurrentHashMap<DownloadRequest, Boolean>());

    DownloadQueue(int threadPoolSize) {
        executor = HttpFactory.newPool(threadPoolSize, "download");
    }

    /**
     * 加入队列。先下载到 fileName.download，完成后改名为 fileName。
     */
    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        requests.add(request);
        executor.execute(() -> {
            download(what, request, listener);
            requests.remove(request);
        });
    }

    /**
     * 取消队列中所有未完成的下载
     */
    public void cancelAll() {
        for (DownloadRequest request : requests) {
            request.cancel();
        }
    }

    private void download(final int what, final DownloadRequest request, final DownloadListener listener) {
        if (request.isCanceled()) {
            // Uses handler.post directly, because post would drop the callback of a cancelled
            // request.
            handler.post(() -> listener.onCancel(what));
            return;
        }
        File folder = folderOf(request.getFileFolder());
        final File target = new File(folder, request.getFileName());
        File temp = new File(folder, request.getFileName() + ".download");
        HttpURLConnection connection = null;
        try {
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new StorageReadWriteError("无法创建目录：" + folder);
            }
            // Resumes only when rangeEnable is set and a temp file exists; an empty temp file
            // gives 0 and a full download.
            long rangeSize = request.isRangeEnable() && temp.isFile() ? temp.length() : 0;
            Map<String, String> headers = new LinkedHashMap<>();
            if (rangeSize > 0) {
                headers.put("Range", "bytes=" + rangeSize + "-");
            }
            connection = HttpFactory.open(HttpFactory.resolveUrl(request.getUrl()), RequestMethod.GET, headers,
                    CONNECT_TIMEOUT, READ_TIMEOUT);
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new ServerError("下载失败，Code：" + code);
            }
            // Resuming needs a 206 reply: a 200 to a Range request sets rangeSize back to 0, and
            // the FileOutputStream below then truncates the temp file instead of appending.
            final boolean isResume = rangeSize > 0 && code == HttpURLConnection.HTTP_PARTIAL;
            if (!isResume) {
                rangeSize = 0;
            }
            long length = connection.getContentLength();
            // Content-Length counts only the bytes still to come: 4000 bytes on disk plus 6000
            // sent gives allCount 10000, and an unknown length gives -1.
            final long allCount = length < 0 ? -1 : rangeSize + length;
            if (length > 0 && folder.getUsableSpace() < length) {
                throw new StorageSpaceNotEnoughError("存储空间不足，需要 " + length + " 字节");
            }
            final FileInfo fileInfo = new FileInfo(code, connection.getHeaderFields());
            final long startSize = rangeSize;
            post(request, () -> listener.onStart(what, isResume, startSize, fileInfo, allCount));

            InputStream in = connection.getInputStream();
            OutputStream out;
            try {
                out = new FileOutputStream(temp, isResume);
            } catch (IOException e) {
                // The input stream is closed by hand here, because the finally below covers only
                // the copy loop.
                in.close();
                throw storageError(e);
            }
            try {
                byte[] buffer = new byte[8192];
                long count = rangeSize;
                long startTime = System.currentTimeMillis();
                long lastPost = 0;
                int lastProgress = -1;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    if (request.isCanceled()) {
                        handler.post(() -> listener.onCancel(what));
                        // Returning leaves the temp file in place; the finally blocks close both
                        // streams and disconnect.
                        return;
                    }
                    try {
                        out.write(buffer, 0, len);
                    } catch (IOException e) {
                        throw storageError(e);
                    }
                    count += len;
                    long now = System.currentTimeMillis();
                    // Trace: 2500 of 10000 bytes gives 25; with no known total it stays 0, so only
                    // the 300 ms interval triggers updates.
                    final int progress = allCount > 0 ? (int) (count * 100 / allCount) : 0;
                    if (progress != lastProgress || now - lastPost >= PROGRESS_INTERVAL) {
                        lastProgress = progress;
                        lastPost = now;
                        final long fileCount = count;
                        // Counts only bytes of this run: 500000 new bytes after 2000 ms gives
                        // 250000 bytes per second, and Math.max avoids dividing by zero within the
                        // first millisecond.
                        final long speed = (count - rangeSize) * 1000 / Math.max(1, now - startTime);
                        post(request, () -> listener.onProgress(what, progress, fileCount, speed));
                    }
                }
            } finally {
                in.close();
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtils.print(e);
                }
            }

            // An existing target is deleted first; if that delete fails, the rename is skipped and
            // the error is thrown.
            if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                throw new StorageReadWriteError("无法保存文件：" + target);
            }
            post(request, () -> listener.onFinish(what, target.getAbsolutePath()));
        } catch (Exception e) {
            if (request.isDeleteOnError()) {
                // With deleteOnError unset the temp file stays, so a later request with
                // rangeEnable can resume from it.
                temp.delete();
            }
            final Exception error = HttpFactory.toError(e);
            post(request, () -> listener.onDownloadError(what, error));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 相对目录放在应用的外部文件目录下（没有外部存储时用内部文件目录）
     */
    private static File folderOf(String fileFolder) {
        File folder = new File(fileFolder);
        if (folder.isAbsolute()) {
            return folder;
        }
        Context context = BaseApplication.getContext();
        File base = context.getExternalFilesDir(null);
        return new File(base != null ? base : context.getFilesDir(), fileFolder);
    }

    private static Exception storageError(IOException e) {
        String message = e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
        // Only the message text marks a full disk: one containing No space left becomes
        // StorageSpaceNotEnoughError and every other write error becomes StorageReadWriteError,
        // with the IOException kept as cause.
        Exception error = message.contains("No space left")
                ? new StorageSpaceNotEnoughError(message)
                : new StorageReadWriteError(message);
        error.initCause(e);
        return error;
    }

    private void post(final DownloadRequest request, final Runnable callback) {
        handler.post(() -> {
            // The check runs on the main thread at delivery time, so a cancel made after posting
            // still suppresses onStart, onProgress, onFinish and onDownloadError.
            if (!request.isCanceled()) {
                callback.run();
            }
        });
    }
}

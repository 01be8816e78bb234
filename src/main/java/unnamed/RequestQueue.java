package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.RequestMethod;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;

/**
 * 请求队列：请求在后台线程池发出，监听回到主线程
 */
public class RequestQueue {

    private final ExecutorService executor;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final java.util.Set<HttpRequest<?>> requests = java.util.Collections.newSetFromMap(new java.util.concurrent.ConcurrentHashMap<HttpRequest<?>, Boolean>());

    RequestQueue(int threadPoolSize) {
        executor = HttpFactory.newPool(threadPoolSize, "http");
    }

    /**
     * 加入队列。主线程依次回调 onStart、onSucceed 或 onFailed、onFinish；请求取消后不再回调。
     *
     * @param what 原样交给监听的请求标识
     */
    public <T> void add(final int what, final HttpRequest<T> request, final RequestListener<T> listener) {
        requests.add(request);
        executor.execute(() -> {
            execute(what, request, listener);
            requests.remove(request);
        });
    }

    /**
     * 取消队列中所有未完成的请求
     */
    public void cancelAll() {
        for (HttpRequest<?> request : requests) {
            request.cancel();
        }
    }

    private <T> void execute(final int what, final HttpRequest<T> request, final RequestListener<T> listener) {
        if (request.isCanceled()) {
            return;
        }
        post(request, () -> listener.onStart(what));

        int code = 0;
        FileInfo fileInfo;
        byte[] data;
        try {
            HttpURLConnection connection = connect(request);
            try {
                code = connection.getResponseCode();
                fileInfo = new FileInfo(code, connection.getHeaderFields());
                data = HttpFactory.readAll(code >= 400 ? connection.getErrorStream() : connection.getInputStream());
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            fail(what, request, listener, new HttpResponse<T>(code, null, HttpFactory.toError(e)));
            return;
        }

        HttpResponse<T> response;
        try {
            response = new HttpResponse<>(code, request.parseResponse(fileInfo, data), null);
        } catch (Exception e) {
            fail(what, request, listener, new HttpResponse<T>(code, null, e));
            return;
        }
        final HttpResponse<T> succeed = response;
        post(request, () -> listener.onSucceed(what, succeed));
        post(request, () -> listener.onFinish(what));
    }

    /**
     * GET 和带请求体的 POST 把参数拼在地址后面；其余 POST 以表单发送参数
     */
    private HttpURLConnection connect(HttpRequest<?> request) throws Exception {
        String url = HttpFactory.resolveUrl(request.getUrl());
        String query = HttpFactory.encodeParams(request.getParams());
        byte[] body = null;
        String contentType = null;
        if (request.getMethod() == RequestMethod.POST) {
            if (request.getBody() != null) {
                body = request.getBody().getBytes("UTF-8");
                contentType = "application/json; charset=utf-8";
                url = HttpFactory.appendQuery(url, query);
            } else {
                body = query.getBytes("UTF-8");
                contentType = "application/x-www-form-urlencoded; charset=utf-8";
            }
        } else {
            url = HttpFactory.appendQuery(url, query);
        }

        HttpURLConnection connection = HttpFactory.open(url, request.getMethod(), request.getHeaders(),
                request.getConnectTimeout(), request.getReadTimeout());
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
        }
        return connection;
    }

    private <T> void fail(final int what, HttpRequest<T> request, final RequestListener<T> listener, final HttpResponse<T> response) {
        post(request, () -> listener.onFailed(what, response));
        post(request, () -> listener.onFinish(what));
    }

    private void post(final HttpRequest<?> request, final Runnable callback) {
        handler.post(() -> {
            if (!request.isCanceled()) {
                callback.run();
            }
        });
    }
}

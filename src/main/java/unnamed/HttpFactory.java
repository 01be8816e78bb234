/*
 * Builds request and download queues and requests, and holds the connection helpers that
 * RequestQueue and DownloadQueue share. A request URL goes through resolveUrl, which may swap its
 * scheme and host for the configured server and then percent-encodes it. open creates the
 * HttpURLConnection, readAll drains its body, and toError maps connection exceptions to NoHttp
 * error types. newPool supplies the worker threads of both queues.
 */
package unnamed;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 创建请求队列和请求，并放着两种队列共用的连接代码
 */
public class HttpFactory {

    /**
     * 设置 dyhb.server（系统属性，没有则读环境变量 DYHB_SERVER），只读一次；
     * 设置后替换每个请求地址的协议和主机（含端口）。
     */
    private static final String SERVER = readServer();

    private HttpFactory() {
    }

    public static RequestQueue createQueue(int threadPoolSize) {
        return new RequestQueue(threadPoolSize);
    }

    public static DownloadQueue createDownloadQueue(int threadPoolSize) {
        return new DownloadQueue(threadPoolSize);
    }

    /**
     * 响应体按响应头解码成字符串的请求
     */
    public static HttpRequest<String> createRequest(String url, RequestMethod method) {
        return new HttpRequest2<String>(url, method) {
            @Override
            public String parseResponse(FileInfo fileInfo, byte[] data) throws Exception {
                return ResponseDecoder.decode(fileInfo, data);
            }
        };
    }

    /**
     * @param rangeEnable   true：目录里有上次没下完的临时文件时断点续传
     * @param deleteOnError true：下载出错时删除临时文件
     */
    public static DownloadRequest createDownloadRequest(String url, String fileFolder, String fileName, boolean rangeEnable, boolean deleteOnError) {
        return new DownloadRequest(url, fileFolder, fileName, rangeEnable, deleteOnError);
    }

    private static String readServer() {
        String server = System.getProperty("dyhb.server");
        if (server == null || server.isEmpty()) {
            server = System.getenv("DYHB_SERVER");
        }
        if (server == null || server.isEmpty()) {
            return null;
        }
        // Strips every trailing slash, so the path taken from the request URL, which starts with
        // its own slash, is not doubled.
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server;
    }

    /**
     * 设置了 dyhb.server 时把地址的协议和主机换掉，路径和参数不变
     */
    static String resolveUrl(String url) {
        if (SERVER == null || url == null) {
            return escape(url);
        }
        // Without :// there is no host to replace, so the URL is only escaped.
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return escape(url);
        }
        int start = scheme + 3;
        int end = url.length();
        // The host part ends at the first /, ? or # after ://, or at the end of the URL;
        // everything from there on is kept, so a URL with no path keeps only its query or fragment
        // after the server.
        for (char c : new char[]{'/', '?', '#'}) {
            int index = url.indexOf(c, start);
            if (index >= 0 && index < end) {
                end = index;
            }
        }
        return escape(SERVER + url.substring(end));
    }

    /**
     * 地址里的中文、空格等按 UTF-8 百分号编码（页面把银行名等直接拼在地址里）
     */
    private static String escape(String url) {
        if (url == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (byte b : url.getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
            // Only spaces and the bytes of non-ASCII characters, which are negative as Java bytes,
            // are encoded; everything else, including an existing %, is copied, so é becomes
            // %C3%A9 and a space becomes %20.
            if (b < 0 || b == ' ') {
                // Masking turns the signed byte into 0–255 before hex formatting, e.g. -61 into
                // C3.
                builder.append('%').append(String.format("%02X", b & 0xff));
            } else {
                builder.append((char) b);
            }
        }
        return builder.toString();
    }

    /**
     * 参数编码成 a=1&b=2（UTF-8），null 值发空串
     */
    static String encodeParams(Map<String, ?> params) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            Object value = entry.getValue();
            builder.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"));
        }
        return builder.toString();
    }

    /**
     * 把查询串拼到地址后面，地址里已有 ? 时用 & 连接
     */
    static String appendQuery(String url, String query) {
        if (query.isEmpty()) {
            return url;
        }
        if (url.indexOf('?') < 0) {
            return url + "?" + query;
        }
        // A URL already ending in ? or & takes the query directly: x?a=1& plus b=2 gives
        // x?a=1&b=2, and x?a=1 gives the same through the & branch below.
        if (url.endsWith("?") || url.endsWith("&")) {
            return url + query;
        }
        return url + "&" + query;
    }

    /**
     * 打开连接并设置方式、超时（0 表示不限）和请求头
     */
    static HttpURLConnection open(String url, RequestMethod method, Map<String, String> headers, int connectTimeout, int readTimeout) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method.name());
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        // Caching is turned off so that each call reaches the server.
        connection.setUseCaches(false);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // A null header value is sent as an empty string rather than skipped.
            connection.setRequestProperty(header.getKey(), header.getValue() == null ? "" : header.getValue());
        }
        return connection;
    }

    /**
     * 读完输入流并关闭，流为 null 时返回空数组
     */
    static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            // Closes the stream even when a read fails, so callers need not close it.
            in.close();
        }
    }

    /**
     * 连接异常换成对应的错误类型，其他异常原样返回
     */
    static Exception toError(Exception e) {
        String message = e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
        Exception error;
        // The three specific types are subclasses of IOException and must be tested before it, or
        // they would all become NetworkError.
        if (e instanceof SocketTimeoutException) {
            error = new TimeoutError(message);
        } else if (e instanceof UnknownHostException) {
            error = new UnKnownHostError(message);
        } else if (e instanceof MalformedURLException) {
            error = new URLError(message);
        } else if (e instanceof IOException) {
            error = new NetworkError(message);
        } else {
            return e;
        }
        // The original exception is kept as the cause, and its class name stands in for a missing
        // message.
        error.initCause(e);
        return error;
    }

    /**
     * 固定大小的后台线程池（守护线程）
     */
    static ExecutorService newPool(int size, final String name) {
        final AtomicInteger count = new AtomicInteger();
        return Executors.newFixedThreadPool(size, runnable -> {
            // Threads are numbered per pool, such as download-1 and download-2, and are daemons,
            // so they never keep the process from exiting.
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });
    }
}

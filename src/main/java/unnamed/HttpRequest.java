/*
 * Holds everything needed to send one network request: URL, method, parameters, headers, timeouts
 * and an optional string body, plus a cancel flag. Callers fill it through the add and set
 * methods, and the sending side reads it back through the getters. Subclasses supply
 * parseResponse, which turns the status, the headers and the raw bytes into T. Cancelling only
 * sets a flag, so whoever delivers the result has to check isCanceled before calling a listener.
 */
package unnamed;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一个网络请求：地址、方式、参数、请求头、超时和请求体。由 RequestQueue 发出，
 * 响应由子类的 parseResponse 在工作线程解析。
 */
public abstract class HttpRequest<T> {

    private final String url;
    private final RequestMethod method;
    /**
     * Insertion order is kept, so parameters go out in the order they were added, and a repeated
     * key replaces the earlier value in place.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    /**
     * Both timeouts default to 10 seconds (10 * 1000 ms).
     */
    private int connectTimeout = 10 * 1000;
    private int readTimeout = 10 * 1000;
    private String body;
    private Context context;
    private Object tag;
    /**
     * volatile because cancel may be called on one thread while a worker thread reads isCanceled,
     * and the worker must see the new value.
     */
    private volatile boolean canceled;

    public HttpRequest(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    /**
     * 解析响应，在工作线程调用；抛出的异常交给 onFailed
     */
    public abstract T parseResponse(FileInfo fileInfo, byte[] data) throws Exception;

    /**
     * 添加参数：POST 作为表单发送，GET 拼在地址后面
     */
    public void add(String key, Object value) {
        // putAll and put both overwrite existing keys, so whichever call comes last wins.
        params.put(key, value);
    }

    public void add(Map<String, ?> map) {
        params.putAll(map);
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    /**
     * 连接超时（毫秒），0 表示不限
     */
    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    /**
     * 读取超时（毫秒），0 表示不限
     */
    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    /**
     * 以 json 字符串作为请求体（POST）；这时参数拼在地址后面
     */
    public void setBody(String body) {
        this.body = body;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * 取消后不再回调监听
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

    public RequestMethod getMethod() {
        return method;
    }

    /**
     * The live map is returned, not a copy, so changes a caller makes to it change this request.
     */
    public Map<String, Object> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public String getBody() {
        return body;
    }
}

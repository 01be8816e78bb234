/*
 * Marks requests whose subclasses parse the status, the headers and the raw response bytes
 * themselves; it only narrows the inherited abstract method.
 */
package unnamed;

import com.yanzhenjie.nohttp.RequestMethod;

/**
 * 由子类自己解析响应的请求（LoginRequest、字符串请求）
 */
public abstract class HttpRequest2<T> extends HttpRequest<T> {

    public HttpRequest2(String url, RequestMethod method) {
        super(url, method);
    }

    /**
     * @param fileInfo 状态码和响应头
     * @param data     响应体原始字节（没有时为空数组）
     */
    @Override
    public abstract T parseResponse(FileInfo fileInfo, byte[] data) throws Exception;
}

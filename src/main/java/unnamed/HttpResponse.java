/*
 * Immutable carrier for one request outcome: the status code, the parsed body and the failure
 * exception, only one of which is normally meaningful.
 */
package unnamed;

/**
 * 请求结果：成功时有解析后的实体，失败时有异常
 */
public class HttpResponse<T> {

    private final int responseCode;
    private final T body;
    private final Exception exception;

    /**
     * @param responseCode HTTP 状态码，没有收到响应时为 0
     */
    public HttpResponse(int responseCode, T body, Exception exception) {
        this.responseCode = responseCode;
        this.body = body;
        this.exception = exception;
    }

    /**
     * body(), getBody() and getData() all return the same field, so any of them can be used.
     */
    public T body() {
        return body;
    }

    public T getBody() {
        return body;
    }

    public T getData() {
        return body;
    }

    /**
     * 失败原因，成功时为 null
     */
    public Exception getException() {
        return exception;
    }

    public int responseCode() {
        return responseCode;
    }
}

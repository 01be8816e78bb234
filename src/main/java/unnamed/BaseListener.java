/*
 * Base for request callbacks. onFinish does nothing by default, and onFailed passes a failure on
 * to onResponse only when the subclass also implements ResponseCallback; otherwise the failure is
 * ignored.
 */
package unnamed;

/**
 * 页面回调的基类：HttpUtils 在请求失败时调 onFailed，结束时调 onFinish
 */
public abstract class BaseListener {

    /**
     * 失败交给 ResponseCallback.onResponse(状态码, 响应)；没有收到响应时状态码为 0
     */
    public void onFailed(int what, HttpResponse response) {
        if (this instanceof ResponseCallback) {
            ((ResponseCallback) this).onResponse(response.responseCode(), response);
        }
    }

    /**
     * 请求结束（成功或失败之后）
     */
    public void onFinish() {
    }
}

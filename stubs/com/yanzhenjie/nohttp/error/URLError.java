// Stands in for the NoHttp library's com.yanzhenjie.nohttp.error.URLError (not served on a registry).
package com.yanzhenjie.nohttp.error;

/**
 * 请求地址格式错误
 */
public class URLError extends Exception {

    public URLError(String message) {
        super(message);
    }
}

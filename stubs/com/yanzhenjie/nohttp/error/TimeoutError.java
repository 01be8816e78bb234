// Stands in for the NoHttp library's com.yanzhenjie.nohttp.error.TimeoutError (not served on a registry).
package com.yanzhenjie.nohttp.error;

/**
 * 连接或读取超时
 */
public class TimeoutError extends Exception {

    public TimeoutError(String message) {
        super(message);
    }
}

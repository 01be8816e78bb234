// Stands in for the NoHttp library's com.yanzhenjie.nohttp.error.UnKnownHostError (not served on a registry).
package com.yanzhenjie.nohttp.error;

/**
 * 找不到服务器地址
 */
public class UnKnownHostError extends Exception {

    public UnKnownHostError(String message) {
        super(message);
    }
}

// Stands in for the NoHttp library's com.yanzhenjie.nohttp.error.NetworkError (not served on a registry).
package com.yanzhenjie.nohttp.error;

/**
 * 网络不可用或连接中断
 */
public class NetworkError extends Exception {

    public NetworkError(String message) {
        super(message);
    }
}

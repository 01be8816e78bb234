// Stands in for the NoHttp library's com.yanzhenjie.nohttp.error.ServerError (not served on a registry).
package com.yanzhenjie.nohttp.error;

/**
 * 服务器返回错误状态码
 */
public class ServerError extends Exception {

    public ServerError(String message) {
        super(message);
    }
}

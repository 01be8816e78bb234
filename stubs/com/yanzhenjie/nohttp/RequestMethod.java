// Stands in for the NoHttp library's com.yanzhenjie.nohttp.RequestMethod (not served on a registry).
package com.yanzhenjie.nohttp;

/**
 * 请求方式
 */
public enum RequestMethod {

    GET,

    /**
     * Only GET and POST exist in this stub, unlike NoHttp, which also defines PUT, DELETE, HEAD
     * and other methods.
     */
    POST
}

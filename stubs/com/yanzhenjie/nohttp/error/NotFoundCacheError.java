// Stands in for the NoHttp library's com.yanzhenjie.nohttp.error.NotFoundCacheError (not served on a registry).
package com.yanzhenjie.nohttp.error;

/**
 * 没有找到缓存
 */
public class NotFoundCacheError extends Exception {

    public NotFoundCacheError(String message) {
        super(message);
    }
}

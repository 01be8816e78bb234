// Stands in for the NoHttp library's com.yanzhenjie.nohttp.error.StorageSpaceNotEnoughError (not served on a registry).
package com.yanzhenjie.nohttp.error;

/**
 * 存储空间不足
 */
public class StorageSpaceNotEnoughError extends Exception {

    public StorageSpaceNotEnoughError(String message) {
        super(message);
    }
}

// Stands in for the NoHttp library's com.yanzhenjie.nohttp.error.StorageReadWriteError (not served on a registry).
package com.yanzhenjie.nohttp.error;

/**
 * 文件读写失败
 */
public class StorageReadWriteError extends Exception {

    public StorageReadWriteError(String message) {
        super(message);
    }
}

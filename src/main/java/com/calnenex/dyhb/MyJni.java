/*
 * Gives static access to the signing key and holds no state; the private constructor keeps it from
 * being instantiated.
 */
package com.calnenex.dyhb;

import android.content.Context;

/**
 * 签名密钥。原来由 native 库给出，现在读设置 dyhb.signkey（系统属性，没有则读环境变量 DYHB_SIGNKEY）。
 */
public class MyJni {

    private MyJni() {
    }

    /**
     * 返回签名密钥，未设置时返回空串
     */
    public static String getSignkey(Context context) {
        String key = System.getProperty("dyhb.signkey");
        // An empty property counts as unset, so the environment variable is tried as well.
        if (key == null || key.isEmpty()) {
            key = System.getenv("DYHB_SIGNKEY");
        }
        return key == null ? "" : key;
    }
}

/*
 * Stand-in for com.yzq.zxinglibrary.bean.ZxingConfig (zxing library by yzq), written from the
 * app's scanner screen: the scanner's settings.
 */
package com.yzq.zxinglibrary.bean;

public class ZxingConfig {

    /**
     * These are fixed in this stub, unlike the library's config, which has setters for them.
     */
    private final boolean playBeep = true;
    private final boolean shake = true;

    /** Whether a read code beeps. */
    public boolean isPlayBeep() {
        return playBeep;
    }

    /** Whether a read code vibrates. */
    public boolean isShake() {
        return shake;
    }
}

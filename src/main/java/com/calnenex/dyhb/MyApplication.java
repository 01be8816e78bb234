/*
 * Keeps process-wide state on the application object. onCreate stores the instance that
 * getInstance returns, and the current user's info lives on that instance through setMyInfo and
 * getMyInfo. getUserInfo and setLoginState only forward to those methods.
 */
package com.calnenex.dyhb;

import com.calnenex.dyhb.model.CkeMyInfoBean;
import com.yuntian.commom.BaseApplication;

/**
 * 应用入口：保存当前用户信息和登录状态
 */
public class MyApplication extends BaseApplication {

    private static MyApplication instance;
    private static boolean loggedIn;
    private boolean sdkInited;
    private CkeMyInfoBean myInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run, so callers must not use it before the
        // application is created.
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * 用户同意隐私协议后才初始化
     */
    public void initSdk() {
        sdkInited = true;
    }

    public CkeMyInfoBean getMyInfo() {
        return myInfo;
    }

    public CkeMyInfoBean getUserInfo() {
        return getMyInfo();
    }

    public void setMyInfo(CkeMyInfoBean myInfo) {
        this.myInfo = myInfo;
    }

    public static void setLoggedIn(boolean login) {
        loggedIn = login;
    }

    public static void setLoginState(boolean login) {
        setLoggedIn(login);
    }
}

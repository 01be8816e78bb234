/*
 * Application subclass that Robolectric builds for tests. Only afterTest does any work: it cancels
 * everything HttpUtils still has in flight at the end of each test method. The other two hooks are
 * empty and exist only because the interface requires them.
 */
package com.calnenex.dyhb;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

import unnamed.HttpUtils;

/**
 * The app as tests run it: after each test its requests still under way are cancelled, so their
 * answers do not reach the next test's screens (robolectric.properties names this class).
 */
public class TestApp extends MyApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        HttpUtils.getInstance().cancelAll();
    }
}

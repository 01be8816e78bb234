/*
 * Requires a fingerprint check before MainAgentActivity opens, and sends the user to LoginActivity
 * when the check cannot run or fails. initData creates the identifier and a result listener, then
 * starts identification. A mismatch is reported in a hint dialog; success dismisses the dialog and
 * opens the main page. onPause cancels identification and sets identifyPaused, which onResume uses
 * to restart it with the same listener, so the listener is built once and reused.
 */
package com.calnenex.dyhb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnenex.dyhb.R;

import unnamed.FingerprintCallbacks;
import unnamed.FingerprintIdentifier;
import unnamed.LogUtils2;
import unnamed.ShakeHintDialog;

/**
 * 指纹识别页面
 */
public class FingerprintCheckActivity extends BaseActivity {

    private ShakeHintDialog dialog;
    private FingerprintIdentifier fingerprintManager;
    private FingerprintCallbacks.ResultListener resultListener;
    private boolean identifyPaused;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fingerprint_check;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        dialog = new ShakeHintDialog(aty);
        // Any error while the identifier is being set up sends the user to the login page instead.
        fingerprintManager = new FingerprintIdentifier(getApplicationContext(), new FingerprintCallbacks.ErrorListener() {
            @Override
            public void onError(Throwable e) {
                LogUtils2.log("初始指纹出错!");
                startActivityAndFinish(LoginActivity.class);
            }
        });
        resultListener = new FingerprintCallbacks.ResultListener() {
            @Override
            public void onSucceed() {//指纹验证通过
                dialog.dismiss();
                Log.e("Tag", "指纹验证");
                startActivity(new Intent(aty, MainAgentActivity.class));
                finish();
            }

            @Override
            public void onNotMatch(int errorTimes) {//不相等
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                dialog.showHint("指纹不匹配，剩余" + errorTimes + "次机会");
            }

            @Override
            public void onFailed(boolean isOutOfTryTimes) {
                // A final failure and a failure to start both go to login; isOutOfTryTimes is not
                // checked.
                startActivityAndFinish(LoginActivity.class);
            }

            @Override
            public void onStartFailed() {
                startActivityAndFinish(LoginActivity.class);
            }
        };
        fingerprintManager.startIdentify(5, resultListener);
    }

    @OnClick({R.id.fingerprint_icon, R.id.tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the icon does nothing here; only the login text leaves this page.
            case R.id.fingerprint_icon:
                break;
            case R.id.tv_login:
                startActivity(new Intent(aty, LoginActivity.class));
                finish();
                break;
        }
    }

    /**
     * 打开指定页面并关闭当前页面
     */
    private void startActivityAndFinish(Class<? extends Activity> activityClass) {
        startActivity(new Intent(aty, activityClass));
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // identifyPaused is set only by onPause, so onResume restarts identification only after
        // onPause has cancelled it.
        if (identifyPaused) {
            identifyPaused = false;
            fingerprintManager.startIdentify(5, resultListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Identification stops whenever the page leaves the foreground, not only when it is
        // destroyed; onResume starts it again and onDestroy cancels again.
        identifyPaused = true;
        fingerprintManager.cancelIdentify();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fingerprintManager.cancelIdentify();
    }
}

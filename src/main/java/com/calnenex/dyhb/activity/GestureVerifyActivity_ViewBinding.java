/*
 * Attaches GestureVerifyActivity's views. The constructor finds the lock pattern view in source
 * and stores it in the target's lockPattern field. It then gives tv_pwd and tv_login click
 * listeners that both forward to target.onClick(v), so the activity must tell the two apart by the
 * view passed in. unbind detaches the listeners and clears every reference. It may run once per
 * binding: a second call finds target null and throws.
 */
package com.calnenex.dyhb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yuntian.commom.widget.gesture.LockPatternView;
import com.calnenex.dyhb.R;

public class GestureVerifyActivity_ViewBinding<T extends GestureVerifyActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can remove the listener, because the activity has no field for these two
     * views.
     */
    private View viewTvPwd;
    private View viewTvLogin;

    @UiThread
    public GestureVerifyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.lockPattern = Utils.findRequiredViewAsType(source, R.id.lock_pattern, "field 'lockPattern'", LockPatternView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_pwd, "method 'onClick'");
        viewTvPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
        viewTvLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lockPattern = null;

        viewTvPwd.setOnClickListener(null);
        viewTvPwd = null;
        viewTvLogin.setOnClickListener(null);
        viewTvLogin = null;

        this.target = null;
    }
}

/*
 * Finds the ViewPager for GuideActivity's band field and makes tv_jump call onViewClicked through
 * a debouncing click listener. unbind clears band, removes the listener and drops target, so it
 * may run once only; a second call throws IllegalStateException.
 */
package com.calnenex.dyhb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnenex.dyhb.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
    protected T target;
    /**
     * tv_jump has no field on the activity, so this reference is what lets unbind detach its
     * listener.
     */
    private View viewTvJump;

    @UiThread
    public GuideActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.band = Utils.findRequiredViewAsType(source, R.id.band, "field 'band'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_jump, "method 'onViewClicked'");
        viewTvJump = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.band = null;

        viewTvJump.setOnClickListener(null);
        viewTvJump = null;

        this.target = null;
    }
}

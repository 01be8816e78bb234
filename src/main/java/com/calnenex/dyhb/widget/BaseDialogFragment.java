/*
 * Base class for dialog fragments. It stores the attached context, inflates and binds the subclass
 * layout, and then calls the two setup hooks in order. The ButterKnife binding is released when
 * the view is destroyed.
 */
package com.calnenex.dyhb.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 弹框 Fragment 基类：onCreateView 加载 getLayoutId() 的布局（保存在 rootView）并绑定
 * ButterKnife 控件，视图建好后依次调用 initViews()、initData()。
 * getLayoutId() 返回 0 时不加载，由子类自己在 onCreateView 中加载
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected Context context;
    protected View rootView;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set on attach and kept for later use; it is null before onAttach.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            // With layout 0, rootView stays null and no binding is made, so onDestroyView finds no
            // unbinder and skips the unbind.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        rootView = inflater.inflate(layoutId, container, false);
        // The Unbinder is kept so the bound views can be released in onDestroyView, when the view
        // goes away but the fragment may remain.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initData();
    }

    /**
     * 视图建好、控件已绑定后调用，设置控件
     */
    protected void initViews() {
    }

    /**
     * initViews 之后调用，填数据
     */
    protected void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Clearing the field keeps a later onDestroyView from unbinding a second time.
            unbinder = null;
        }
    }
}

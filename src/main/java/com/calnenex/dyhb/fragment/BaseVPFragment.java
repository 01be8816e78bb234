/*
 * Base for ViewPager pages that loads data only once the page is both created and shown.
 * onViewCreated and setUserVisibleHint each record their half of that condition and call
 * loadDataIfReady, since the pager may report visibility before or after the view exists. After
 * initData runs, both flags drop to false, so swiping back to the page does not reload.
 * onDestroyView also clears them, so a rebuilt view waits for both events again.
 */
package com.calnenex.dyhb.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * ViewPager 中的 fragment 基类，页面可见时才加载数据，且只加载一次
 */
public abstract class BaseVPFragment extends Fragment {
    protected View rootView;//持有当前滑动页面的布局View

    public Activity activity;

    public int getLayoutId() {
        return 0;
    }

    ;

    protected View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    private boolean viewCreated;
    private boolean isVisibleToUser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflateContentView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initViews(rootView);
        return rootView;
    }

    public void initViews(View view) {
    }

    protected abstract void initData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        loadDataIfReady();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.isVisibleToUser = true;  //界面可见后才设置为true
            loadDataIfReady();
        } else {
            this.isVisibleToUser = false; //对于可以缓存控件的Fragment来说，这里最好设置为false
        }
    }

    //初始化数据只进行1次
    private void loadDataIfReady() {
        // Example: a page that gets a visible hint before its view exists only sets
        // isVisibleToUser; onViewCreated then finds both flags true and calls initData.
        if (viewCreated && isVisibleToUser) {
            initData();
            viewCreated = false;  //加载完数据以后，用来控制数据只被加载1次，如果是需要每次界面可见都刷新则去掉这句话
            isVisibleToUser = false; //对于可以缓存控件的Fragment来说，这里最好设置为false
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so a recreated view waits for both creation and a new visible hint.
        viewCreated = false;
        isVisibleToUser = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

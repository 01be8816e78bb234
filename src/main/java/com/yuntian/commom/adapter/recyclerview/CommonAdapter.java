/*
 * Specialises the multi-type adapter for a single layout: every view type inflates mLayoutId.
 * Binding passes from bindData to convert and then to bindItem.
 */
package com.yuntian.commom.adapter.recyclerview;

import android.content.Context;

import com.yuntian.commom.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 单一布局的列表适配器：子类在 convert 中填充每一条
 * （bindItem 是同一个方法的另一个名字，子类覆盖其中任意一个即可）
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return mLayoutId;
    }

    @Override
    protected void bindData(ViewHolder holder, T t, int position) {
        convert(holder, t, position);
    }

    protected void convert(ViewHolder holder, T t, int position) {
        // A subclass that overrides convert without calling super skips bindItem, so override only
        // one of the two.
        bindItem(holder, t, position);
    }

    protected void bindItem(ViewHolder holder, T t, int position) {
    }
}

/*
 * Wraps a row view for RecyclerView and caches child lookups by id in a SparseArray, so
 * findViewById runs once per id per holder. Every setter goes through getView and returns this for
 * chaining. The image setters load through Glide using the Context given at construction.
 */
package com.yuntian.commom.adapter.recyclerview.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * 列表通用 ViewHolder：按 id 缓存子控件，并提供常用的设置方法
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final Context context;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    /**
     * 取 id 对应的子控件，第一次查找后缓存
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // The id must exist in itemView. An absent id caches null, the lookup repeats on each
        // call, and the setters below would then dereference null.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // This cast is unchecked: asking for the wrong view type throws ClassCastException where
        // the result is assigned, for example setText on an ImageView id.
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        tv.setTextColor(color);
        return this;
    }

    /**
     * true 显示，false 隐藏（GONE）
     */
    public ViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
        return this;
    }

    /**
     * 加载网络图片，placeholderResId 为 0 时不设占位图
     */
    public ViewHolder setImageUrl(int viewId, String url, int placeholderResId) {
        ImageView iv = getView(viewId);
        // The placeholder also serves as the error image when loading fails.
        if (placeholderResId != 0) {
            Glide.with(context).load(url).placeholder(placeholderResId).error(placeholderResId).into(iv);
        } else {
            Glide.with(context).load(url).into(iv);
        }
        return this;
    }

    /**
     * 同 setImageUrl
     */
    public ViewHolder setImage(int viewId, String url, int placeholderResId) {
        return setImageUrl(viewId, url, placeholderResId);
    }

    public ViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}

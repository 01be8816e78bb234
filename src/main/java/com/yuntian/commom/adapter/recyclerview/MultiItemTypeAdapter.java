/*
 * Base RecyclerView adapter that creates and binds rows. onCreateViewHolder inflates the layout a
 * subclass returns for the view type and wires click and long-click once per holder.
 * onBindViewHolder hands the item at that position to bindData. One OnItemClickListener receives
 * both kinds of click and is read at the moment of each click, so it can be set or replaced after
 * rows exist.
 */
package com.yuntian.commom.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yuntian.commom.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * RecyclerView 适配器基类：持有数据列表，按条目类型取布局，并分发条目的点击和长按
 */
public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    /**
     * The caller's list is kept by reference, not copied, so after changing it the caller must
     * notify the adapter; a null list counts as empty.
     */
    protected List<T> mDatas;
    private OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    /**
     * 条目类型对应的布局
     */
    protected abstract int getItemLayoutId(int viewType);

    /**
     * 把第 position 条数据绑定到 holder
     */
    protected abstract void bindData(ViewHolder holder, T t, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the view itself, but parent still supplies
        // the layout params.
        View itemView = LayoutInflater.from(mContext).inflate(getItemLayoutId(viewType), parent, false);
        final ViewHolder holder = new ViewHolder(mContext, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it reflects moves since binding;
                // NO_POSITION, as during removal, is ignored.
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, holder, position);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    return mOnItemClickListener.onItemLongClick(v, holder, position);
                }
                // An unhandled long click returns false, so the event is not consumed.
                return false;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // This runs only for positions below getItemCount, which is 0 for a null list, so mDatas
        // is non-null here.
        bindData(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 条目点击监听；onItemLongClick 返回 true 表示已处理长按
     */
    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}

/*
 * Shows a list of article images at a width of half the screen, minus 12 dp, with a height taken
 * from each item's own width and height strings. onCreateViewHolder always inflates the same item
 * layout, and each bind resizes that layout's image view before the image loads into it. The image
 * is requested at exactly the size that was set.
 */
package com.calnenex.dyhb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.ArticlesListBean;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.DensityUtil;
import unnamed.DecimalUtils;

public class DemoAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<ArticlesListBean.ArticleListBean> articleList;
    private int itemWidth;


    //绑定 BaseViewHolder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a BaseViewHolder.
        bindViewHolder(((DemoAdapter.BaseViewHolder) holder), position);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_material2, parent, false));
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        ArticlesListBean.ArticleListBean listBean = articleList.get(position);
        ImageView imageView = holder.image;

        String f1 = listBean.getField1();
        String f2 = listBean.getField2();
        // If either dimension is missing, the holder keeps the size and image from its previous
        // bind. For a recycled holder, that may belong to another item.
        if (TextUtils.isEmpty(f1) || TextUtils.isEmpty(f2)){
            return;
        }
        // Both strings must be integers, or Integer.parseInt throws NumberFormatException.
        int width = Integer.parseInt(f1);
        int height = Integer.parseInt(f2);

        // For example, a 1080 px screen at 3x density gives (1080 - 36) / 2 = 522.
        int ww = (DensityUtil.getScreenWidth(context)- DensityUtil.dp2px(context,12.0F))/2;
        double div = DecimalUtils.divide2(width, height);
        // With a width/height ratio of 0.75 (600 by 800), the height is 522 / 0.75 = 696.
        double hh = DecimalUtils.divide2(ww, div);

        // This cast needs the image's parent in the item layout to be a FrameLayout, or it throws
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = ww;
        layoutParams.height=(int)hh;
        imageView.setLayoutParams(layoutParams);
        ImageLoader.with(context)
                .load("https://cloud-portal.payments.example" +listBean.getImgUrl())
                .override(layoutParams.width,layoutParams.height)
                .into(imageView);
    }

    /**
     * The class is non-static because its constructor writes the enclosing adapter's itemWidth.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public BaseViewHolder(View itemView) {
            super(itemView);
            // This runs before the view has been laid out, so it reads the width of a freshly
            // inflated view.
            itemWidth = itemView.getWidth();
            image = (ImageView) itemView.findViewById(R.id.img1);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return articleList!=null?articleList.size():0;
    }
}

/*
 * Shows a full-screen share card for one article. Each time the dialog resumes, it reads the
 * article from the "data" argument, loads its image asynchronously and fills in the date and the
 * agent's phone. The image's orientation decides whether the tall or the wide image view is shown.
 * Save renders the relJt container into a bitmap, rounds its corners and stores it. A tap on
 * linear_main dismisses the dialog.
 */
package com.calnenex.dyhb.widget;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calnenex.dyhb.MyApplication;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.ArticlesListBean;

import unnamed.BitmapTarget;
import unnamed.ImageLoader;
import unnamed.ImageTransition;
import unnamed.SignUtils;
import unnamed.ToastUtils;

/**
 * 素材分享Fragment
 */
public class MaterialShareDialogFragment extends BaseDialogFragment {


    @BindView(R.id.img1)
    RoundedImageView img1;
    @BindView(R.id.img2)
    RoundedImageView img2;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.tv_titie)
    TextView tvTitie;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rel_content)
    RelativeLayout relContent;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.rel_jt)
    RelativeLayout relJt;

    Unbinder binding;
    private ArticlesListBean.ArticleListBean article;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This relies on onCreateView having bound the views. It clears the field references to
        // the views once the view is gone.
        binding.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_material_share;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The card is rebuilt on every resume, so returning from the background reloads the image.
        article = (ArticlesListBean.ArticleListBean) getArguments().getSerializable("data");
        loadArticle();
    }

    private void loadArticle() {
        // The tall layout is the default until the bitmap arrives and onResourceReady picks the
        // final layout.
        img1.setVisibility(View.GONE);
        img2.setVisibility(View.VISIBLE);
        relContent.setBackgroundResource(R.drawable.rectangle_white);
        // getImgUrl is treated as a path and joined to the fixed host.
        ImageLoader.with(context).load("https://cloud-portal.payservice.example" + article.getImgUrl()).asBitmap().into(new BitmapTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, ImageTransition<? super Bitmap> transition) {

                if (resource != null) {
                    // portrait images use the tall view, landscape ones the wide view
                    if (resource.getHeight() > resource.getWidth()) {
                        img2.setImageBitmap(resource);
                        img1.setVisibility(View.GONE);
                        img2.setVisibility(View.VISIBLE);
                        relContent.setBackgroundResource(R.drawable.rectangle_white);
                    } else {
                        img1.setImageBitmap(resource);
                        img1.setVisibility(View.VISIBLE);
                        img2.setVisibility(View.GONE);
                        // The wide layout uses a plain white colour instead of the rounded white
                        // drawable.
                        relContent.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
                    }
                }
            }
        });

        String createTime = article.getCreateTime();
        if (!TextUtils.isEmpty(createTime)) {
            // A non-empty createTime must have at least 10 characters. Characters 0-3 go to
            // tvTime1 and characters 5-9 go to tvTime2, and a shorter string throws
            // StringIndexOutOfBoundsException.
            tvTime1.setText(createTime.substring(0, 4));
            tvTime2.setText(createTime.substring(5, 10));
        }
        // The phone number comes from the application-wide account info, so that info must already
        // be loaded.
        tvMobile.setText(MyApplication.getInstance().getMyInfo().getAgentInfo().getAgentTel());
        tvContent.setText(article.getArticleTitle());

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        binding = ButterKnife.bind(this, v);
        return v;
    }

    @OnClick({R.id.linear_main, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_main:
                dismiss();
                break;
            case R.id.tv_save:

                // Rendering relJt captures the whole card, including the image, dates, title and
                // phone, as it is currently laid out.
                Bitmap bitmap = SignUtils.viewToBitmap(relJt);
                if(bitmap!=null){
                    // The corners are rounded with a radius of 20 before the bitmap is saved.
                    Bitmap bw =  SignUtils.toRoundCorner(bitmap, 20);
                    SignUtils.saveBitmap(context, bw);
                }else {
                    // Shown when the card could not be rendered into a bitmap.
                    ToastUtils.show(context,"合成图片失败！");
                }

                break;
        }
    }
}

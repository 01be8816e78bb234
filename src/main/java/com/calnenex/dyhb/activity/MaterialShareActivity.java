/*
 * Shows a horizontal row of article style tabs above a paged, pull-to-refresh list of articles.
 * The tab list always starts with a local "全部" entry at index 0 with an empty id, and the styles
 * from the server are appended after it. loadArticles reads styleIndex to choose the filter and
 * pageNumber to choose the page. It rebuilds the shared params map with a fresh random value and
 * signature each time. Tab clicks and pull-to-refresh reset pageNumber to 1 so that the response
 * replaces the list, while load-more appends to it. Each article row lets the user preview its
 * image, open a share dialog, save the image or copy the title.
 */
package com.calnenex.dyhb.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fingdo.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.album.api.widget.Widget;
import com.yuntian.commom.adapter.recyclerview.CommonAdapter;
import com.yuntian.commom.adapter.recyclerview.MultiItemTypeAdapter;
import com.yuntian.commom.adapter.recyclerview.base.ViewHolder;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.ArticleStyleListBean;
import com.calnenex.dyhb.model.ArticlesListBean;
import com.calnenex.dyhb.widget.MaterialShareDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.GetRequestBuilder;
import unnamed.HttpResponse;
import unnamed.ImageLoader;
import unnamed.BitmapTarget;
import unnamed.ImageTransition;
import unnamed.ImagePreviewBuilder;
import unnamed.ImagePreviewFactory;
import unnamed.OnResultCallback;
import unnamed.OnRefreshListener2;
import unnamed.RefreshLayout;
import unnamed.ObjectCallback;
import unnamed.RequestFactory;
import unnamed.SignUtils;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class MaterialShareActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.xrecyclerview_tab)
    RecyclerView xrecyclerviewTab;
    @BindView(R.id.xrecyclerview_marketingcirecle)
    RecyclerView xrecyclerviewMarketingcirecle;
    @BindView(R.id.state_layout_circle)
    StateLayout stateLayoutCircle;
    @BindView(R.id.switch_layout_circle)
    SmartRefreshLayout switchLayoutCircle;

    /**
     * Tab data; index 0 is the local placeholder, so server styles begin at index 1 and styleIndex
     * indexes directly into this list.
     */
    private List<ArticleStyleListBean.ArticleStyleBean> styles;
    /**
     * Position of the highlighted tab, starting at 0, which means no style filter is sent.
     */
    private int styleIndex;
    CommonAdapter<ArticleStyleListBean.ArticleStyleBean> styleAdapter;
    /**
     * Shared by loadStyles and loadArticles; each clears and refills it before building its
     * request, so its contents only ever describe the latest request.
     */
    Map<String, String> params = new HashMap<>();
    List<ArticlesListBean.ArticleListBean> articles;
    CommonAdapter<ArticlesListBean.ArticleListBean> articleAdapter;
    /**
     * Next 1-based page to request; it is reset to 1 on a tab change or a refresh, and it advances
     * only after a non-empty page arrives.
     */
    private int pageNumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_material_share;
    }

    @Override
    public void initData() {
        super.initData();
        tvTitle.setText("每日一推");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The placeholder tab is added before any server data, so it always keeps position 0 and
        // maps to the unfiltered list.
        styles = new ArrayList<>();
        ArticleStyleListBean.ArticleStyleBean style = new ArticleStyleListBean.ArticleStyleBean();
        style.setArticleStyleId("");
        style.setArticleStyleName("全部");
        styles.add(style);

        articles = new ArrayList<>();
        styleAdapter = new CommonAdapter<ArticleStyleListBean.ArticleStyleBean>(aty, R.layout.item_material_share_tab, styles) {
            @Override
            protected void convert(ViewHolder viewHolder, ArticleStyleListBean.ArticleStyleBean item, int position) {
                viewHolder.setText(R.id.tv_tab_name, item.getArticleStyleName());
                // Only the tab at styleIndex gets the theme colours; the rest are redrawn grey,
                // which is why a click calls notifyDataSetChanged on the whole adapter.
                if (styleIndex == position) {
                    viewHolder.setTextColor(R.id.tv_tab_name, ContextCompat.getColor(aty, R.color.white));
                    viewHolder.setBackgroundColor(R.id.tv_tab_name, ContextCompat.getColor(aty, R.color.color_theme));
                } else {
                    viewHolder.setTextColor(R.id.tv_tab_name, ContextCompat.getColor(aty, R.color.color_222222));
                    viewHolder.setBackgroundColor(R.id.tv_tab_name, ContextCompat.getColor(aty, R.color.color_e4e4e4));
                }
            }
        };
        styleAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // styleIndex must be updated before loadArticles runs, because that method reads
                // it to pick ArticleStyleId; resetting pageNumber makes the response clear the old
                // articles instead of appending to them.
                styleIndex = position;
                styleAdapter.notifyDataSetChanged();
                pageNumber = 1;
                loadArticles();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        xrecyclerviewTab.setLayoutManager(new LinearLayoutManager(aty, LinearLayoutManager.HORIZONTAL, false));
        xrecyclerviewTab.setAdapter(styleAdapter);


        articleAdapter = new CommonAdapter<ArticlesListBean.ArticleListBean>(aty, R.layout.item_material_share_content, articles) {
            @Override
            protected void convert(ViewHolder viewHolder, ArticlesListBean.ArticleListBean item, int position) {
                viewHolder.setText(R.id.tv_text, item.getArticleTitle());
                // The server gives a relative image path; rows without one hide the image view,
                // and others prefix the image host before loading.
                String url = item.getImgUrl();
                if (TextUtils.isEmpty(url)) {
                    viewHolder.setVisible(R.id.img, false);
                } else {
                    viewHolder.setVisible(R.id.img, true);
                    viewHolder.setImageUrl(R.id.img, "https://cloud-portal.example" + url, 0);
                }
                // These click handlers look up the article through the position captured when the
                // row was bound, not through item.
                viewHolder.setOnClickListener(R.id.img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        previewImage(articles.get(position).getImgUrl());
                    }
                });
                viewHolder.setOnClickListener(R.id.linear_share, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MaterialShareDialogFragment dialog = new MaterialShareDialogFragment();
                        Bundle args = new Bundle();
                        // The whole article bean is passed as a Serializable under "data" for the
                        // share dialog to read.
                        args.putSerializable("data", articles.get(position));
                        dialog.setArguments(args);
                        dialog.show(getSupportFragmentManager(), "share");
                    }
                });
                viewHolder.setOnClickListener(R.id.linear_save, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveImage(articles.get(position));
                    }
                });
                viewHolder.setOnClickListener(R.id.linear_copy, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SignUtils.copyText((Context) aty, articles.get(position).getArticleTitle());
                        ToastUtils.show(aty, "复制成功！");
                    }
                });
            }
        };


        xrecyclerviewMarketingcirecle.setLayoutManager(new LinearLayoutManager(aty));
        xrecyclerviewMarketingcirecle.setAdapter(articleAdapter);
        // Load-more sends the current pageNumber, which already points past the last loaded page;
        // refresh first resets it to 1.
        switchLayoutCircle.setOnRefreshLoadMoreListener(new OnRefreshListener2() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadArticles();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNumber = 1;
                loadArticles();
            }
        });
        // Both requests start at once; the article list does not wait for the tabs to load.
        loadStyles();
        loadArticles();
    }


    /**
     * Fetches the style tabs for the fixed ArticleTypeId. On status "1" it appends any returned
     * styles after the placeholder and redraws the tabs; any other status shows the server message
     * as a toast. The list is never cleared here.
     */
    private void loadStyles() {
        params.clear();
        String timestr = TimeUtils.getTimeString();
        String userId = UserPrefs.getInstance().getId();
        params.clear();
        UUID randomNum = UUID.randomUUID();
        params.put("random", randomNum.toString());
        // The signature covers timestr, the uid, the user id and the random UUID joined in that
        // order; the same values are also sent as separate fields.
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userId + randomNum.toString()));
        params.put("timestr", timestr);
        params.put("userid", userId);
        params.put("ArticleTypeId", "220082115302280744");
        RequestFactory.newRequest(aty, "https://cloud.example/yfapi/Article/GetArticleStyle", params)
                .showProgress(true)
                .execute(ArticleStyleListBean.class, new ObjectCallback<ArticleStyleListBean>() {
                    @Override
                    public void onSuccess(HttpResponse<ArticleStyleListBean> response) {
                        ArticleStyleListBean baseData = response.body();
                        if (baseData.getStatus().equals("1")) {
                            List<ArticleStyleListBean.ArticleStyleBean> addStyles = baseData.getArticleStyleList();
                            if (addStyles != null) {
                                styles.addAll(addStyles);
                            }
                            styleAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.show(aty, baseData.getMsg());
                        }
                    }
                });
    }

    /**
     * Requests pageNumber in pages of 10 for the fixed article type, adding ArticleStyleId only
     * when a real style tab is selected, then merges the result into articles.
     */
    private void loadArticles() {
        params.clear();
        String timestr = TimeUtils.getTimeString();
        String userId = UserPrefs.getInstance().getId();
        params.clear();
        UUID randomNum = UUID.randomUUID();
        params.put("random", randomNum.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userId + randomNum.toString()));
        params.put("timestr", timestr);
        params.put("userid", userId);
        // The page number is sent as a string, for example "1" for the first page.
        params.put("currentpage", "" + pageNumber);
        params.put("pagelimit", "10");
        params.put("ArticleTypeId", "220082115302280744");
        // Index 0 is the placeholder, so no style id is sent and all styles are returned.
        if (styleIndex != 0) {
            params.put("ArticleStyleId", styles.get(styleIndex).getArticleStyleId());
        }
        RequestFactory.newRequest(aty, "https://cloud.example/yfapi/Article/GetArticlelist", params)
                .showProgress(true)
                .execute(ArticlesListBean.class, new ObjectCallback<ArticlesListBean>() {
                    // Stops both the refresh and the load-more indicators, because either gesture
                    // may have started this request.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        switchLayoutCircle.finishRefresh();
                        switchLayoutCircle.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(HttpResponse<ArticlesListBean> response) {
                        ArticlesListBean baseData = response.body();
                        if (baseData.getStatus().equals("1")) {
                            // Example: after a tab click, pageNumber is 1, so the list is cleared;
                            // 10 items arrive and pageNumber becomes 2, and the next load-more
                            // asks for page 2 and appends. An empty page leaves pageNumber
                            // unchanged, so the next load-more asks for the same page again.
                            if (pageNumber == 1) {
                                articles.clear();
                            }
                            List<ArticlesListBean.ArticleListBean> addArticles = baseData.getArticleList();
                            if (addArticles != null && addArticles.size() > 0) {
                                pageNumber++;
                                articles.addAll(addArticles);
                            }
                            articleAdapter.notifyDataSetChanged();
                            // The empty view appears only when a successful response leaves no
                            // articles at all; a later page that comes back empty keeps the
                            // content view.
                            if (articles.size() > 0) {
                                stateLayoutCircle.showContentView();
                            } else {
                                stateLayoutCircle.showEmptyView();
                            }
                        } else {
                            // A non-"1" status leaves the list, pageNumber and the state view as
                            // they were and only shows the server message.
                            ToastUtils.show(aty, baseData.getMsg());
                        }
                    }
                });
    }

    /**
     * Opens a single-image gallery for the relative path after prefixing the image host; checking
     * is disabled, and both result callbacks do nothing.
     */
    private void previewImage(String url) {
        ArrayList<String> datas = new ArrayList<>();
        datas.add("https://cloud-portal.example" + url);
        ImagePreviewFactory.gallery(aty).widget(
                Widget.newDarkBuilder(aty).title("图片预览").statusBarColor(0).build()
        ).checkedList(datas).checkable(false)
                .onResult(new OnResultCallback<ArrayList<String>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<String> save) {

                    }
                }).onCancel(new OnResultCallback<String>() {
            @Override
            public void onAction(@NonNull String result) {

            }
        }).start();
    }

    /**
     * Loads the article image as a Bitmap from the prefixed URL and passes it to
     * SignUtils.saveBitmap only when the loaded bitmap is non-null.
     */
    private void saveImage(ArticlesListBean.ArticleListBean item) {
        ImageLoader.with(aty).load("https://cloud-portal.example" + item.getImgUrl())
                .asBitmap().into(new BitmapTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, ImageTransition<? super Bitmap> transitions) {
                if (bitmap != null) {
                    SignUtils.saveBitmap(aty, bitmap);
                }
            }
        });
    }


}

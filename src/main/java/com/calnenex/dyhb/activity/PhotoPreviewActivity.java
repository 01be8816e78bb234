/*
 * Shows one image in an AttacherImageView that has an ImageAttacher set on it. The image is loaded
 * from the URL passed in the "url" intent extra, and the toolbar's navigation button closes the
 * screen.
 */
package com.calnenex.dyhb.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.yanzhenjie.album.widget.photoview.AttacherImageView;
import com.calnenex.dyhb.R;

import unnamed.ImageAttacher;
import unnamed.ImageLoader;

public class PhotoPreviewActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img)
    AttacherImageView img;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_preview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle.setText("图片");
        // A missing extra gives a null URL, which is passed to ImageLoader unchanged.
        String url = getIntent().getStringExtra("url");
        ImageLoader.with(aty).load(url).into(img);
        // The attacher is built around the view and then set on it, so the view and its attacher
        // refer to each other.
        ImageAttacher attacher = new ImageAttacher(img);
        img.setAttacher(attacher);
    }
}

/*
 * Thin builder over Glide's request API. load creates the typed request and keeps it twice: once
 * as it is, for asBitmap and size, and once as a builder that placeholder, crossFade,
 * diskCacheStrategy and override keep replacing. into or preload then runs the built request. load
 * must come first, because both fields are null until it is called.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;

import java.io.File;

/**
 * 图片加载，交给 Glide 完成
 *
 * note: 用法
 *       ImageLoader.with(context).load(url).placeholder(resId).into(imageView);
 *       ImageLoader.with(context).load(url).asBitmap().into(new BitmapTarget<Bitmap>() {...});
 */
public class ImageLoader {

    private final RequestManager manager;
    /** load 得到的请求，asBitmap / size 由它转换 */
    private DrawableTypeRequest<?> typeRequest;
    /** 加上占位图、缓存方式等设置后的请求 */
    private DrawableRequestBuilder<?> request;

    private ImageLoader(RequestManager manager) {
        this.manager = manager;
    }

    /**
     * 请求跟随 context（Activity 时随页面生命周期暂停和取消）
     */
    public static ImageLoader with(Context context) {
        return new ImageLoader(Glide.with(context));
    }

    /** 加载网络地址或本地路径（网络地址同请求一样按 dyhb.server 换主机） */
    public ImageLoader load(String url) {
        // Only http and https addresses go through HttpFactory.resolveUrl; anything else,
        // including null, is passed to Glide as it is.
        boolean web = url != null && (url.startsWith("http://") || url.startsWith("https://"));
        return setRequest(manager.load(web ? HttpFactory.resolveUrl(url) : url));
    }

    /** 加载本地文件 */
    public ImageLoader load(File file) {
        return setRequest(manager.load(file));
    }

    /** 加载本地文件 */
    public ImageLoader loadFile(File file) {
        return load(file);
    }

    private ImageLoader setRequest(DrawableTypeRequest<?> typeRequest) {
        this.typeRequest = typeRequest;
        // Both fields start as the same request. Later option calls replace only request, so
        // typeRequest still holds the plain loaded request.
        this.request = typeRequest;
        return this;
    }

    /** 加载完成前显示的图片 */
    public ImageLoader placeholder(int resId) {
        request = request.placeholder(resId);
        return this;
    }

    /** 淡入显示 */
    public ImageLoader crossFade() {
        request = request.crossFade();
        return this;
    }

    /** 磁盘缓存方式 */
    public ImageLoader diskCacheStrategy(DiskCacheStrategy strategy) {
        request = request.diskCacheStrategy(strategy);
        return this;
    }

    /** 按给定宽高解码 */
    public ImageLoader override(int width, int height) {
        request = request.override(width, height);
        return this;
    }

    /** 加载到控件 */
    public void into(ImageView view) {
        request.into(view);
    }

    /** 只下载进缓存，不显示 */
    public void preload() {
        request.preload();
    }

    /** 以 Bitmap 形式加载，交给 BitmapTarget 处理 */
    public BitmapTypeRequest<?> asBitmap() {
        // Built from typeRequest, so placeholder, crossFade and other options set on this loader
        // are not carried over to the bitmap request.
        return typeRequest.asBitmap();
    }

    /**
     * 下载原图到缓存，get() 同步等待得到缓存文件（不要在主线程调用 get）
     */
    public FutureTarget<File> size(int width, int height) {
        // downloadOnly fetches the source into Glide's disk cache at the given size. The returned
        // future blocks in get() until the file is ready.
        return typeRequest.downloadOnly(width, height);
    }
}

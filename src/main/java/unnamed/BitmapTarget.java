/*
 * Adapts Glide's SimpleTarget callback into one that receives an ImageTransition instead of a
 * GlideAnimation. The final override wraps the animation and passes the resource on, so subclasses
 * implement only the abstract onResourceReady.
 */
package unnamed;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 接收加载结果的目标（原图大小），结果在 onResourceReady 中交给调用方
 *
 * note: 用法
 *       ImageLoader.with(context).load(url).asBitmap().into(new BitmapTarget<Bitmap>() {
 *           public void onResourceReady(Bitmap resource, ImageTransition<? super Bitmap> transition) {...}
 *       });
 */
public abstract class BitmapTarget<Z> extends SimpleTarget<Z> {

    /** 加载完成 */
    public abstract void onResourceReady(Z resource, ImageTransition<? super Z> transition);

    @Override
    public final void onResourceReady(Z resource, final GlideAnimation<? super Z> glideAnimation) {
        // Stays null when Glide passes no animation, so implementations must accept a null
        // transition.
        ImageTransition<Z> transition = null;
        if (glideAnimation != null) {
            transition = new ImageTransition<Z>() {
                @Override
                public boolean animate(Z current, ViewAdapter adapter) {
                    // Only passes the call on to the captured GlideAnimation and returns its
                    // result unchanged.
                    return glideAnimation.animate(current, adapter);
                }
            };
        }
        onResourceReady(resource, transition);
    }
}

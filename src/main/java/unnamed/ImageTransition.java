package unnamed;

import com.bumptech.glide.request.animation.GlideAnimation;

/**
 * 图片加载完成时的显示动画（BitmapTarget.onResourceReady 的第二个参数）
 */
public interface ImageTransition<R> extends GlideAnimation<R> {
}

package com.zennevex.shikamaru.presentation.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.zennevex.shikamaru.presentation.utils.FileUtils;

import java.io.File;

/**
 * Thin wrappers over Glide requests. Glide.with ties each request to the lifecycle of the given
 * context, so an Activity context pauses and clears loads along with that Activity.
 */
public class ImageLoaderManager {

    private static ImageLoaderManager mImageLoader = null;

    private ImageLoaderManager() {
    }

    /**
     * 单例初始化
     */
    public static ImageLoaderManager getInstance() {
        if (mImageLoader == null) {
            // Double-checked creation: the lock is taken only while the instance is still null.
            synchronized (ImageLoaderManager.class) {
                if (mImageLoader == null) {
                    mImageLoader = new ImageLoaderManager();
                }
            }
        }
        return mImageLoader;
    }


    /**
     * 默认用source缓存策略来加载图片
     *
     * @param context    当前Activity
     * @param path       图片路径
     * @param mImageView ImageView控件
     */
    public void loadImageView(Context context, String path, ImageView mImageView) {
        // SOURCE keeps only the original downloaded data on disk, so each display size is decoded
        // from it again.
        Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mImageView);
    }

    public void loadImageView(ImageView imageView, String path, @DrawableRes int defaultDrawable) {
        // The context comes from the view itself. A failed load shows defaultDrawable, and the
        // image is scaled with fitCenter.
        Glide.with(imageView.getContext()).load(path).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(defaultDrawable).fitCenter().into(imageView);
    }

    /**
     * Cancels a load still under way for the view and shows the drawable instead, for a recycled
     * row whose item has no picture.
     */
    public void showDefaultImage(ImageView imageView, @DrawableRes int defaultDrawable) {
        Glide.clear(imageView);
        imageView.setImageResource(defaultDrawable);
    }

    /**
     * 加载URI的图片
     *
     * @param context
     * @param path
     * @param mImageView
     */
    public void loadImageView(Context context, Uri path, ImageView mImageView) {
        Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mImageView);
    }

    /**
     * 调整图片加载大小
     *
     * @param context
     * @param path
     * @param mImageView
     */
    public void loadImageViewSize(Context context, String path, int width, int height, ImageView mImageView) {
        // Width and height are target pixels; for example, 200 and 200 size the image for a 200 by
        // 200 box instead of the view's measured size.
        Glide.with(context).load(path).override(width, height).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mImageView);
    }

    /**
     * 加载图片，并设置加载失败后的图片
     *
     * @param context
     * @param path
     * @param mImageView
     * @param lodingImage
     * @param errorImageView
     */
    public void loadImageViewLoding(Context context, String path, ImageView mImageView, int lodingImage, int errorImageView) {
        Glide.with(context).load(path).placeholder(lodingImage).error(errorImageView).dontAnimate().into(mImageView);
    }

    /**
     * 压缩大小
     *
     * @param context
     * @param path
     * @param width
     * @param height
     * @param mImageView
     * @param lodingImage
     * @param errorImageView
     */
    public void loadImageViewLodingSize(Context context, String path, int width, int height, ImageView mImageView, int lodingImage, int errorImageView) {
        // The placeholder shows while loading, and the error image replaces it on failure.
        Glide.with(context).load(path).override(width, height).placeholder(lodingImage).error(errorImageView).into(mImageView);
    }

    /**
     * 加载图片获取bitmap
     *
     * @param context context
     * @param url     加载地址
     */
    public void loadImage(Context context, String url, final ImageLoadCallback callback) {
        // asBitmap yields a Bitmap even for animated sources, which is the type the callback
        // expects.
        BitmapTypeRequest<String> builder = Glide.with(context).load(url).asBitmap();
        // SIZE_ORIGINAL decodes at full resolution, so a large image costs its full memory here.
        builder.diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // A null callback is allowed, and a null bitmap counts as a failure.
                if (callback != null) {
                    if (resource != null) {
                        callback.onSuccess(resource);
                    } else {
                        callback.onFailure();
                    }
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // The base target's own failure handling runs before the callback is told.
                super.onLoadFailed(e, errorDrawable);
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * 用skipMemoryCache设置跳过内存缓存
     *
     * @param context
     * @param path
     * @param mImageView
     */
    public void loadImageViewCache(Context context, String path, ImageView mImageView) {
        // The memory cache is bypassed, but the disk cache still applies.
        Glide.with(context).load(path).skipMemoryCache(true).into(mImageView);
    }

    /**
     * 设置加载优先级
     *
     * @param context
     * @param path
     * @param mImageView
     */
    public void loadImageViewPriority(Context context, String path, ImageView mImageView) {
        Glide.with(context).load(path).priority(Priority.NORMAL).into(mImageView);
    }


    /**
     * 用ALL磁盘缓存策略加载图片
     *
     * @param context
     * @param path
     * @param mImageView
     */
    public void loadImageViewDiskCache(Context context, String path, ImageView mImageView) {
        // ALL keeps both the original data and the resized result on disk, trading space for
        // faster repeat loads.
        Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.ALL).into(mImageView);
    }

    /**
     * 加载的时候执行动画
     *
     * @param context
     * @param path
     * @param mImageView
     */
    public void loadImageViewAnim(Context context, String path, int anim, ImageView mImageView) {
        Glide.with(context).load(path).animate(anim).into(mImageView);
    }

    /**
     * 设置缩略图支持
     *
     * @param context
     * @param path
     * @param mImageView
     */
    public void loadImageViewThumbnail(Context context, String path, ImageView mImageView) {
        // 0.1f first shows a tenth-size version, for example 40x30 for a 400x300 view, until the
        // full image arrives.
        Glide.with(context).load(path).thumbnail(0.1f).into(mImageView);
    }

    /**
     * 以centerCrop方式加载图片
     *
     * @param context
     * @param path
     * @param mImageView
     */
    public void loadImageViewCrop(Context context, String path, ImageView mImageView) {
        Glide.with(context).load(path).centerCrop().into(mImageView);
    }

    /**
     * 加载动态图asGif()：强制Glide返回一个GifDrawable对象。
     * <p>
     * 假如你加载的图片既不是动态图又不是静态图asBitmap()：强制Glide返回一个Bitmap对象。
     *
     * @param context
     * @param path
     * @param mImageView
     */
    public void loadImageViewDynamicGif(Context context, String path, ImageView mImageView) {
        // With asGif, the load fails for a source that is not a GIF, so the error path runs
        // instead.
        Glide.with(context).load(path).asGif().into(mImageView);
    }

    /**
     * 加载静态图
     *
     * @param context
     * @param path
     * @param mImageView
     */
    public void loadImageViewStaticGif(Context context, String path, ImageView mImageView) {
        // For a GIF, this shows only the first frame as a still bitmap.
        Glide.with(context).load(path).asBitmap().into(mImageView);
    }


    /**
     * 进行加载监听
     * RequestListener<>这个接口可以让你去监听加载的过程
     *
     * @param context
     * @param path
     * @param mImageView
     */
    public void loadImageViewListener(Context context, String path, ImageView mImageView, RequestListener<String,
            GlideDrawable> requstlistener) {
        Glide.with(context).load(path).listener(requstlistener).into(mImageView);
    }

    /**
     * 加载多个类型的图片资源ContentProvider,Android资源（或者是来自ApplicationContext的raw文件），本地文件/SD卡文件，
     * 直接在内存中读取的二进制流，收到网络请求的字节数组，来自网络的图像，来自网络的视频
     *
     * @param context
     * @param path
     * @param simpleTarget glide 不需要绑定一个目标View去加载图片，它提供了SimpleTarget 去对加载的内容进行设置
     */
    public void loadImageViewContent(Context context, String path, SimpleTarget<GlideDrawable> simpleTarget) {
        // No view is bound; the target receives the drawable and must display it itself.
        Glide.with(context).load(path).centerCrop().into(simpleTarget);
    }

    /**
     * 图片加载回调
     */
    public interface ImageLoadCallback {
        void onSuccess(Bitmap bitmap);

        void onFailure();
    }

//*******************************************缓存操作*****************************************************//

    /**
     * 清除磁盘缓存
     *
     * @param context
     */
    public void GuideClearDiskCache(Context context) {
        // Glide requires this call on a background thread and throws on the main thread.
        Glide.get(context).clearDiskCache();
    }


    /**
     * 获取缓存大小
     *
     * @param context
     * @return
     */
    public String getCacheSize(Context context) {
        String value;
        try {
            // Only this fixed subfolder of the app cache directory is measured. Any failure
            // returns the fixed failure text rather than throwing.
            File cacheFile = new File(context.getCacheDir() + "/image_catch");
            long cacheSize = FileUtils.getFolderSize(cacheFile);
            value = FileUtils.getFormatSize(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
            value = "获取失败";
        }
        return value;
    }

    /**
     * 清除Glide内存
     *
     * @param context
     */
    public void GuideClearMemory(Context context) {
        // Glide requires this call on the main thread.
        Glide.get(context).clearMemory();
    }
}

/*
 * Entry points that load a URL or a resource into an ImageView with Glide, optionally with
 * placeholder, error and fallback images or a circle crop. Each one first drops the request when
 * the context is an activity that is finishing or destroyed.
 */
package com.cybevo.common.utils.common;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载 (Glide)
 */
public class GlideUtil {

    public static void loadImageView(Context context, String url, ImageView imageView) {
        if (isGone(context)) return;
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImageView(Context context, int resId, ImageView imageView) {
        if (isGone(context)) return;
        Glide.with(context).load(resId).into(imageView);
    }

    public static void loadImageView(Context context, String url, ImageView imageView, int placeholder) {
        // The one image serves as placeholder, error and fallback.
        loadImageView(context, url, imageView, placeholder, placeholder);
    }

    public static void loadImageView(Context context, String url, ImageView imageView, int placeholder, int error) {
        if (isGone(context)) return;
        // Glide shows the placeholder while loading, the error image when the load fails, and the
        // fallback when url is null.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(error).fallback(error))
                .into(imageView);
    }

    /**
     * Round (circle-cropped) picture such as an avatar.
     */
    public static void loadImageViewCrop(Context context, String url, ImageView imageView, int placeholder) {
        if (isGone(context)) return;
        // The one placeholder image also covers a failed load and a null url.
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder).fallback(placeholder))
                .into(imageView);
    }

    /**
     * Glide refuses destroyed activities; such a late load is dropped.
     */
    private static boolean isGone(Context context) {
        // Only an Activity context is checked; any other context, such as the application, never
        // blocks the load.
        return context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }
}

/*
 * Opens the PictureSelector gallery or camera and hands results back through the activity's
 * onActivityResult. Images are shown with a Glide-backed image engine. Each picked picture goes
 * through a compress engine that writes a down-scaled JPEG into the cache. getPictureStrList then
 * picks the best available path from each returned LocalMedia: compressed, then cropped, then
 * real, then the raw path.
 */
package com.cybevo.common.utils.picture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.cybevo.common.utils.common.LogUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择/拍摄图片 (PictureSelector v3). The result comes back to the activity's onActivityResult
 * under the given request code and is read with PictureSelector.obtainSelectorList(data).
 * Every picture is also written as a smaller JPEG file (getCompressPath) ready for upload.
 */
public class PictureSelectorTools {

    /**
     * 相册选择
     */
    public static void goPhotoAlbumActivity(Activity activity, int mimeType, int maxSelectNum,
                                            List<LocalMedia> selected, int requestCode) {
        // The activity must really be a FragmentActivity, or this cast throws ClassCastException.
        // A maxSelectNum of 1 or less gives single selection, and anything above gives multiple
        // selection. A null selected list is replaced by an empty one, so nothing starts
        // preselected.
        PictureSelector.create((FragmentActivity) activity)
                .openGallery(mimeType)
                .setImageEngine(GlideEngine.INSTANCE)
                .setCompressEngine(CompressEngine.INSTANCE)
                .setSelectionMode(maxSelectNum > 1 ? SelectModeConfig.MULTIPLE : SelectModeConfig.SINGLE)
                .setMaxSelectNum(maxSelectNum)
                .isDisplayCamera(true)
                .setSelectedData(selected == null ? new ArrayList<>() : selected)
                .forResult(requestCode);
    }

    /**
     * One picture from the album.
     */
    public static void goAlbumActivity(Activity activity, int requestCode) {
        // Single image-only selection with nothing preselected, delegating every other setting to
        // goPhotoAlbumActivity.
        goPhotoAlbumActivity(activity, SelectMimeType.ofImage(), 1, null, requestCode);
    }

    /**
     * 拍照
     */
    public static void goTakePhotosActivity(Activity activity, int requestCode) {
        // Goes straight to the camera with no album screen, so no image engine is set. Only the
        // compress engine is needed to produce the smaller file.
        PictureSelector.create((FragmentActivity) activity)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(CompressEngine.INSTANCE)
                .forResultActivity(requestCode);
    }

    /**
     * A file path of the picture: compressed copy, else cropped, else the original file.
     */
    public static String getPictureStrList(LocalMedia media) {
        // A compressed flag alone is not enough. The path must be non-empty too, because
        // CompressEngine reports null for pictures it could not read.
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        // When a picture is both compressed and cropped, the compressed copy wins because it is
        // checked first.
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        if (!TextUtils.isEmpty(media.getRealPath())) {
            return media.getRealPath();
        }
        // Last resort. The raw path may be a content URI string rather than a file path.
        return media.getPath();
    }

    /**
     * Stateless adapter shared by all selector screens through INSTANCE, forwarding every load to
     * Glide with the given context.
     */
    private static final class GlideEngine implements ImageEngine {
        static final GlideEngine INSTANCE = new GlideEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            // Bounds the decoded size to maxWidth x maxHeight so large originals are not loaded at
            // full resolution.
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            // Album covers and grid cells are centre-cropped to fill square-ish cells, unlike the
            // plain loadImage.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void pauseRequests(Context context) {
            // Pauses and resumes every Glide request bound to this context, not only the
            // selector's ones.
            Glide.with(context).pauseRequests();
        }

        @Override
        public void resumeRequests(Context context) {
            Glide.with(context).resumeRequests();
        }
    }

    /**
     * Scales pictures down to at most 1280 px on the long side and writes them as JPEG into the
     * cache; a picture that cannot be read keeps no compressed path.
     */
    private static final class CompressEngine implements CompressFileEngine {
        /**
         * A single shared instance. It has no mutable fields, so sharing it across screens keeps
         * no state between them.
         */
        static final CompressEngine INSTANCE = new CompressEngine();
        private static final int MAX_SIDE = 1280;

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            for (Uri uri : source) {
                // Answers once per source URI, keyed by the URI string. The value is the new file
                // path, or null when compression failed, leaving that picture without a compressed
                // path.
                call.onCallback(uri.toString(), compress(context, uri));
            }
        }

        /**
         * Decodes twice: first only the size, then the pixels at a reduced sample. This avoids
         * ever holding the full-size bitmap in memory.
         */
        private String compress(Context context, Uri uri) {
            try {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                // The first decode consumes the stream, so the second pass opens a fresh one
                // through open().
                try (InputStream in = open(context, uri)) {
                    BitmapFactory.decodeStream(in, null, bounds);
                }
                // Smallest power of two whose integer division brings the long side to 1280 or
                // below. For 4000x3000: 4000/1 and 4000/2=2000 exceed 1280, but 4000/4=1000 does
                // not, so the sample is 4 and the result is about 1000x750. When the size is
                // unknown (-1), the loop never runs and the sample stays 1.
                int sample = 1;
                while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
                    sample *= 2;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sample;
                Bitmap bitmap;
                try (InputStream in = open(context, uri)) {
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                }
                // A null bitmap means the data could not be decoded as an image. In that case
                // nothing is written.
                if (bitmap == null) return null;
                File dir = new File(context.getCacheDir(), "compress");
                if (!dir.exists() && !dir.mkdirs()) return null;
                // The time stamp plus the URI hash keeps names apart when several pictures are
                // compressed in the same millisecond.
                File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
                // Recycled only after the JPEG is fully written, because compress reads the
                // pixels.
                bitmap.recycle();
                return file.getAbsolutePath();
            } catch (Exception e) {
                // Any failure, such as a missing file, denied permission or a full disk, is logged
                // and turned into null rather than propagated to the selector.
                LogUtils.e("compress " + uri + ": " + e);
                return null;
            }
        }

        private InputStream open(Context context, Uri uri) throws Exception {
            // A URI without a scheme, or with a file scheme, is read directly from its path.
            // Everything else, such as content URIs, goes through the ContentResolver.
            if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
                return new java.io.FileInputStream(uri.getPath());
            }
            return context.getContentResolver().openInputStream(uri);
        }
    }
}

// Stand-in for Fresco (com.facebook.fresco, see drawee.interfaces.DraweeController): one image to
// load, its size and its postprocessor, turned into a Glide request.
package com.facebook.imagepipeline.request;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.facebook.imagepipeline.common.ResizeOptions;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class ImageRequest {
    private final Uri source;
    private final ResizeOptions resizeOptions;
    private final Postprocessor postprocessor;

    ImageRequest(Uri source, ResizeOptions resizeOptions, Postprocessor postprocessor) {
        this.source = source;
        this.resizeOptions = resizeOptions;
        this.postprocessor = postprocessor;
    }

    /**
     * What Glide loads: a "res:" uri is the drawable of that id, an "asset:" uri the asset at its
     * path, anything else the uri itself.
     */
    public Object getModel() {
        if ("res".equals(source.getScheme())) return Integer.valueOf(source.getLastPathSegment());
        if ("asset".equals(source.getScheme())) return Uri.parse("file:///android_asset/" + source.getPath().replaceFirst("^/", ""));
        return source;
    }

    /** The request's size and postprocessor, applied to a Glide request of its model. */
    public <T> RequestBuilder<T> applyTo(RequestBuilder<T> builder) {
        if (resizeOptions != null) builder = builder.override(resizeOptions.width, resizeOptions.height);
        if (postprocessor != null) builder = builder.transform(new PostprocessorTransformation(postprocessor));
        return builder;
    }

    /** Runs the postprocessor on a mutable copy of the decoded bitmap. */
    private static class PostprocessorTransformation extends BitmapTransformation {
        private final Postprocessor postprocessor;

        PostprocessorTransformation(Postprocessor postprocessor) {
            this.postprocessor = postprocessor;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap bitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true);
            postprocessor.process(bitmap);
            return bitmap;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof PostprocessorTransformation && ((PostprocessorTransformation) o).postprocessor.getName().equals(postprocessor.getName());
        }

        @Override
        public int hashCode() {
            return postprocessor.getName().hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(postprocessor.getName().getBytes(StandardCharsets.UTF_8));
        }
    }
}

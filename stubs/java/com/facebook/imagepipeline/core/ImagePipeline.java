// Stand-in for Fresco (com.facebook.fresco, see drawee.interfaces.DraweeController): decodes images
// with Glide, and clears Glide's caches.
package com.facebook.imagepipeline.core;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

public class ImagePipeline {
    private final Context context;

    public ImagePipeline(Context context) {
        this.context = context;
    }

    public DataSource<CloseableReference<CloseableImage>> fetchDecodedImage(ImageRequest request, Object callerContext) {
        return new DataSource<>(() -> new CloseableReference<>(new CloseableImage(
                request.applyTo(Glide.with(context).asBitmap().load(request.getModel())).submit().get())));
    }

    /** Glide keys its caches by request, not by uri: the memory and disk caches are cleared whole. */
    public void evictFromCache(Uri uri) {
        evictFromMemoryCache(uri);
        new Thread(() -> Glide.get(context).clearDiskCache()).start();
    }

    /** Glide keys its memory cache by request, not by uri: it is cleared whole. */
    public void evictFromMemoryCache(Uri uri) {
        new Handler(Looper.getMainLooper()).post(() -> Glide.get(context).clearMemory());
    }
}
